package com.sec.soloist.doc.iface;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.soloist.doc.EffectorInfo;

/**
 * This is the common sheet contract. getMode returns one of the int MODE_ values. Passing null as
 * the range to copy or cut sets no range, and later edit calls then take null as well. Check
 * canPaste before paste. Freeze and unfreeze work as a pair, with the frozen copy held through
 * getFrozenSheet/setFrozenSheet. Snapshot history is bracketed by dumpSnapStartToHistory and
 * dumpSnapEndToHistory. Names come in three kinds, custom, default and export, each with its own
 * setter and getter.
 */
public interface ISheet {
    /**
     * These are literal key strings, so renaming one would stop matching any data already stored
     * under the old text.
     */
    static final String SH_KEY_INST = "Instrument";
    static final String SH_KEY_PKG = "PackageName";
    static final String SH_KEY_EFF1 = "Effector1";
    static final String SH_KEY_EFF2 = "Effector2";

    /**
     * These are key strings for sheet extra fields. Changing a value breaks lookups of entries
     * already stored under the previous string.
     */
    static final String EXTRA_KEY_CUSTOM_NAME = "custom_name";
    static final String EXTRA_KEY_DEFAULT_NAME = "default_name";
    static final String EXTRA_KEY_EXPORT_NAME = "export_name";
    static final String EXTRA_KEY_NAME = "name";
    /**
     * This key is camelCase while the keys above are snake_case. Keep the spelling exactly as
     * written.
     */
    static final String EXTRA_KEY_NAME_IS_USER = "isUserName";

    /**
     * Wave sheet.
     */
    static final int MODE_WAVE = 0;

    /**
     * MIDI sheet (base mode).
     */
    static final int MODE_MIDI = 1;

    /**
     * Event sheet (may have MIDI extension).
     */
    static final int MODE_EVENT = 2;

    /**
     * These MODE_MIDI_ constants are Strings, not ints. They are never values of getMode(), which
     * returns the int MODE_WAVE..MODE_MIX_EVENT, so do not compare them with getMode results.
     */
    static final String MODE_MIDI_NORMAL = "NORMAL";
    static final String MODE_MIDI_EVENT  = "EVENT";

    /**
     * MIX-EVENT sheet (EVENT-like, with MIX instrument).
     */
    static final int MODE_MIX_EVENT = 3;

    /**
     * This is another String mode value, separate from the int sheet modes.
     */
    static final String MODE_MIDI_MIXER_CTRL = "CTRL";

    /**
     * This key string must match exactly wherever it is read.
     */
    static final String DRUM_UI_TYPE = "drumUiType";

    /**
     * These are name length bounds. A 30-character name is within MAX and 31 exceeds it, while an
     * empty string falls below MIN.
     */
    static final int TRACK_NAME_MAX_LENGTH = 30;
    static final int TRACK_NAME_MIN_LENGTH = 1;

    /**
     * Get/generate/cache sheet raw data.
     */
    byte[] getRawData();

    /**
     * Set raw sheet data.
     */
    void setRawData(byte[] data);

    /**
     * Clear sheet.
     */
    void clear();

    /**
     * Copy data range to clipboard.
     * @param rect chunk range or null (no range will be set; call edit methods with null param)
     */
    void copy(IChunk rect);

    /**
     * Copy data range to another sheet with time.
     */
    void copy(IChunk rect, long time, ISheet sheetSlave);

    /**
     * Cut data range to clipboard.
     * @param rect chunk range or null (no range will be set; call edit methods with null param)
     */
    void cut(IChunk rect);

    /**
     * Check if some data may be paste.
     * @return <code>true</code> if some data available
     */
    boolean canPaste();

    /**
     * Paste saved data at position.
     */
    void paste(long pos);

    /**
     * Apply effect
     * @param appInfo effect app info
     * @param indexOfEffect effect index
     */
    void setEffect(SapaAppInfo appInfo, int indexOfEffect);
    /**
     * Remove effect
     */
    String removeEffect(int indexOfEffect);

    /**
     * Attach instrument
     * @param info instrument app info
     */
    void setInstrument(SapaAppInfo info);

    /**
     * Remove instrument
     */
    String removeInstrument();

    /**
     * Set proper recorded source (for recording from dedicated track).
     */
    void onSelection();

    /**
     * Add listener to listen sheet states
     */
    void addSheetStateListener(ISheet$SheetStateListener listener);

    /**
     * Remove listener to listen sheet states
     */
    void removeSheetStateListener(ISheet$SheetStateListener listener);

    /**
     * Get track to which this sheet is link to.
     */
    ITrack getTrack();

    /**
     * Paste saved data on top of all data starting on position.<br/>
     * If no data selected - switches to insert mode until paste operation.<br/>
     */
    void paste(long pos, IChunk args);

    /**
     * Attach custom instrument to play with sheet.
     * @param instrID instrument ID of available instruments
     * @return attached instrument
     */
    ICustomInstrument attachCustomInstrument(int instrID);

    /**
     * Check if custom instrument is attached to sheet.
     * @return <code>true</code> if instrument is attached
     */

    boolean isCustomInstrumentAttached();

    /**
     * Detach custom instrument from sheet.
     */
    boolean detachCustomInstrument();

    /**
     * Get attached custom instrument.
     * @return attached instrument or null if no instrument attached
     */
    ICustomInstrument getCustomInstrument();

    /**
     * Get custom instrument type
     * @return custom instrument type or -1
     */
    int getCustomInstrumentType();

    /**
     * Get sheet tag (colouring).
     * @return tag or null
     */
    String getTag();

    /**
     * Set sheet tag (colouring).
     * @param tag tag or null
     */
    void setTag(String tag);

    /**
     * Freeze sheet.
     */
    void freeze();

    /**
     * Return frozen sheet data.
     */
    ISheet getFrozenSheet();

    /**
     * Set frozen sheet data.
     */
    void setFrozenSheet(ISheet sh);

    /**
     * Unfreeze sheet.
     */
    void unfreeze();

    /**
     * Get old custom effectors.
     * Used for converting old sheet effectors to hanlex library.
     */
    public EffectorInfo[] getOldEffectors();

    /**
     * Check if sheet is frozen.
     */
    boolean isFrozen();

    /**
     * Sheet name set be user.
     */
    void setCustomName(String name);

    /**
     * Sheet name set automatically.
     */
    void setDefaultName(String name);

    /**
     * Sets name what will be used for sheet exports.
     */
    void setExportName(String name);

    /**
     * Explicitely set dirty state of sheet (need to rebuild/cache-update all data).
     */
    void setDirty();

    /**
     * Disconnect sheet from riff writer (used during resume).
     */
    void disconnect();

    /**
     * Connect sheet into riff write mode (e.g. on resume).
     */
    void connect();

    /**
     * Get sheet custom name (set by user).
     */
    String getCustomName();

    /**
     * Get sheet default name (set by imports, recordings).
     */
    String getDefaultName();

    /**
     * Returns export name (e.g. sheet custom name or default name).
     * @return sheet name for exports
     */
    String getExportName();

    /**
     * Set sheet extra fields.
     */
    void setExtra(String key, String value);

    /**
     * Check if sheet data is empty.
     * @return true if empty
     */
    boolean isEmpty();

    /**
     * Get sheet extra fields.
     */
    String getExtra(String key);

    /**
     * Get sheet mode: {@link #MODE_WAVE}, {@link #MODE_MIDI}, {@link #MODE_EVENT} or {@link #MODE_MIX_EVENT}.
     */
    int getMode();

    /**
     * Stop playback.
     */
    void stop();

    /**
     * Set sheet visibility
     * @param isVisible <code>true</code> to show sheet (default)
     */
    void setVisible(boolean isVisible);

    /**
     * Check if sheet visible on mixer.
     * @return <code>true</code> if visible
     */
    boolean isVisible();

    /**
     * Play specified frame range in sheet. Works only for sheets with MIDI extension.
     * @param sheetStartFrame frame where sheet starts play
     * @param sheetEndFrame frame where sheet should stop
     * @param startFrame frame to cut from sheet start
     * @param endFrame frame to mute from sheet end
     */
    void playChunk(IChunk chunk, long sheetStartFrame, long sheetEndFrame, long startFrame, long endFrame);

    /**
     * Split sheet onto parts with particular size set in frames
     */
    boolean split(long size);

    /**
     * Split sheet onto parts of chunk length and particular size set in frames
     */
    boolean split(IChunk chunk, long size);

    /**
     * Dump sheet snapshot start to history.
     */
    void dumpSnapStartToHistory();

    /**
     * Dump sheet snapshot end to history.
     */
    void dumpSnapEndToHistory();

    /**
     * Add empty chunk from specified position to specified size.
     */
    void edit(IChunk chunk, long pos, long size);

    /**
     * Delete chunk.
     */
    void remove(IChunk chunk);

    /**
     * Get sheet chunks.
     */
    IChunk[] getChunks();

    /**
     * Remove all editing rects.
     */
    void removeAll();

    /**
     * Make sheet switch to waveform band mode
     */
    void setBand(boolean band);

    /**
     * Return whether the sheet is switched to waveform band mode
     */
    boolean isBanded();

    /**
     * Moves chunk to another time.
     * @param chunk audio chunk
     * @param pos position in frames
     */
    void move(IChunk chunk, long pos);

    /**
     * Moves chunk to another time.
     * @param chunk audio chunk
     * @param pos position in frames
     */
    void move(IChunk chunk, long pos, ISheet sheetSlave);

    /**
     * Stop chunk playback.
     */
    public void stopChunk(IChunk chunk);

    /**
     * Rename chunk.
     * @param name new name
     */
    void rename(IChunk chunk, String name);

    /**
     * Get sheet real duration.
     */
    public long getRealDuration();

    /**
     * Check if sheet is recording now.
     * @return <code>true</code> if sheet is recording
     */
    boolean isRecording();
}
