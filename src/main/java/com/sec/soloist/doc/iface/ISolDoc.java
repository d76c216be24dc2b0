/*
 * Defines the contract of a song document: header values such as tempo, key, beat and bar; file
 * load, save and export; playback, recording and metronome control; sheets with selection and
 * freezing; and undo and redo. Dirty flags mark unsaved changes and are queried either as a whole
 * or per DIRTY_FLAG value. Read and write mode switches and their getters sit beside the file
 * methods. The listener types in this package carry load, document change, sheet change, progress
 * and song recognition events back to callers.
 */
package com.sec.soloist.doc.iface;

import android.graphics.Bitmap;

import com.sec.soloist.doc.ProjectInfo;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public interface ISolDoc {
    public static final String DOC_VERSION = "1.91";
    public static final int BPM_SOLDOC_BASE = 120;

    public static final int FORCE_PLAY_DELAY = 20;

    /* ~!@ 키 관련 */
    // minor keys are their relative major key plus KEY_MIN_BASE
    public static final int KEY_MIN_BASE = 100;

    /**
     * Major keys run from 0 to 11, one semitone at a time upward from C, so minor keys run from
     * 100 to 111. For example, KEY_E_MIN is KEY_G_MAJ (7) plus 100, which gives 107. Any value of
     * 100 or more, minus 100, gives its relative major.
     */
    public static final int KEY_C_MAJ = 0;
    public static final int KEY_A_MIN = KEY_C_MAJ+KEY_MIN_BASE;

    public static final int KEY_D_DOWN_MAJ = 1;
    public static final int KEY_B_DOWN_MIN = KEY_D_DOWN_MAJ+KEY_MIN_BASE;

    public static final int KEY_D_MAJ = 2;
    public static final int KEY_B_MIN = KEY_D_MAJ+KEY_MIN_BASE;

    public static final int KEY_E_DOWN_MAJ = 3;
    public static final int KEY_C_MIN = KEY_E_DOWN_MAJ+KEY_MIN_BASE;

    public static final int KEY_E_MAJ = 4;
    public static final int KEY_C_UP_MIN = KEY_E_MAJ+KEY_MIN_BASE;

    public static final int KEY_F_MAJ = 5;
    public static final int KEY_D_MIN = KEY_F_MAJ+KEY_MIN_BASE;

    public static final int KEY_G_DOWN_MAJ = 6;
    public static final int KEY_D_UP_MIN = KEY_G_DOWN_MAJ+KEY_MIN_BASE;

    public static final int KEY_G_MAJ = 7;
    public static final int KEY_E_MIN = KEY_G_MAJ+KEY_MIN_BASE;

    public static final int KEY_A_DOWN_MAJ = 8;
    public static final int KEY_F_MIN = KEY_A_DOWN_MAJ+KEY_MIN_BASE;

    public static final int KEY_A_MAJ = 9;
    public static final int KEY_F_UP_MIN = KEY_A_MAJ+KEY_MIN_BASE;

    public static final int KEY_B_DOWN_MAJ = 10;
    public static final int KEY_G_MIN = KEY_B_DOWN_MAJ+KEY_MIN_BASE;

    public static final int KEY_B_MAJ = 11;
    public static final int KEY_G_UP_MIN = KEY_B_MAJ+KEY_MIN_BASE;

    /* ~!@ Audio Export 관련 */
    public static final int EXPORT_TYPE_WAV = 0x01;
    /**
     * EXPORT_TYPE_WAV is 1, so the three export types run from 1 to 3 and no type has the value 0;
     * pass one of them as exportType to export.
     */
    public static final int EXPORT_TYPE_AAC = 0x02;
    public static final int EXPORT_TYPE_MP3 = 0x03;

    /**
     * The sample rate and bit rate constants equal the numbers in their names; pass them as
     * sampleRate and bitRate to export.
     */
    public static final int EXPORT_SAMPLE_RATE_44100 = 44100;
    public static final int EXPORT_SAMPLE_RATE_48000 = 48000;

    public static final int EXPORT_BIT_RATE_96000 = 96000;
    public static final int EXPORT_BIT_RATE_128000 = 128000;
    public static final int EXPORT_BIT_RATE_192000 = 192000;
    public static final int EXPORT_BIT_RATE_256000 = 256000;

    /* !@# Init/Clear methods */
    void init();
    void clear();

    /* !@# Tag methods */
    void setTag(String tag);
    String getTag();

    /* !@# Header methods */
    ProjectInfo getProjectInfo(String path);
    int getBPM();
    void setBPM(int bpm);
    /**
     * getKey and setKey use the plain int key encoding defined above.
     */
    int getKey();
    void setKey(int key);
    /**
     * Beat length and count are set together in one call but read back separately through
     * getBeatLength and getBeatCnt.
     */
    void setBeat(int length, int count);
    int getBeatCnt();
    int getBeatLength();
    float getBeatDuration();
    /**
     * This overload takes a tempo argument, so it can give a beat duration for a bpm other than
     * the one getBPM returns.
     */
    float getBeatDuration(int bpm);
    float getBarDuration();
    float getBarDuration(int bar);
    void setBar(int bar);
    int getBar();

    /* !@# Audio methods */
    void setVolumeMaster(float vol);
    float getVolumeMaster();

    void setMonitor(boolean enabled);

    void setWaveInGain(float gain);

    void setHeadsetPlug(boolean enabled);

    void setAmplificationGainValue(float value);

    /* !@# File methods */
    boolean load(String url, ISolDoc$OnLoadListener listener);
    boolean load(InputStream inputStream);
    boolean loadOnlyObject(String url);
    /**
     * Loads the project file on the calling thread; throws when it cannot be loaded.
     */
    void loadFromNBFile(String url);
    /**
     * The no-argument isObjectDirty and clearDirty pair with the setDirty methods declared among
     * the listener methods below.
     */
    boolean isObjectDirty();
    boolean save(String url);
    boolean save(String url, boolean keepHistory);
    boolean saveAsync(String url);
    void cancelExp();
    void clearDirty();

    /* !@# File Mode */
    void setWriteMode(boolean enabled); // 저장/로딩중 편집 금지
    void setReadMode(boolean enabled); // 재생/믹서/편집 금지

    boolean getIsReadMode();
    boolean getIsWriteMode();

    /* !@# Position methods */
    long getRealDuration();
    long getRealDuration(int barCnt);
    long getDuration();
    long getAudioLimit();

    boolean checkAudioLimit(long additionalDuration); // msec 단위
    long getEstimatedSize();

    long getPos();
    void setPos(long pos);

    long getLastBarPos(long pos);

    /* !@# Sheet methods */
    ISheet createSheet(int type);
    void deleteSheet(ISheet sheet);
    void replaceSheet(int index, ISheet sheet);

    ISheet[] getSheets();
    ISheet findSheetFromTag(String tag);
    int getIndexOfSheet(ISheet sheet);

    void selectSheet(ISheet sheet);
    /**
     * The selected sheet comes back in a raw WeakReference. Callers must call get() and handle
     * null, because the referent can be collected once nothing else holds it.
     */
    WeakReference getSelectedSheet();

    /* !@# Listener methods */
    void addOnDocChangedListener(ISolDoc$OnDocChangeListener listener);
    void removeOnDocChangedListener(ISolDoc$OnDocChangeListener listener);
    void setOnSheetChangeListener(ISolDoc$OnSheetChangeListener listener);
    void setOnSRListener(ISolDoc$OnSRListener listener);

    /**
     * Changes can be marked with no argument or with one of the two DIRTY_FLAG values;
     * isObjectDirty(flag) reads a single flag back.
     */
    void setDirty();
    void setDirty(ISolDoc$DIRTY_FLAG flag);
    boolean isObjectDirty(ISolDoc$DIRTY_FLAG flag);

    /* !@# Other methods */
    boolean isPartial();
    boolean attachDoc(String path);

    /* !@# Artwork images */
    Bitmap getArtwork();
    Bitmap getArtwork(String url);
    void setArtwork(Bitmap bitmap);

    /* !@# Export methods */
    boolean isExportable();
    /**
     * The two deprecated export forms have no progress listeners. The newer pair takes one
     * listener for raw progress and one for percent progress, and both get a long. startPos and
     * endPos bound the range to export in each form.
     */
    @Deprecated
    boolean export(String dir, int exportType, int bitRate, int sampleRate, long startPos, long endPos, Runnable callback);
    @Deprecated
    boolean export(String dir, String name, int exportType, int bitRate, int sampleRate, long startPos, long endPos, Runnable callback);
    boolean export(String dir, int exportType, int bitRate, int sampleRate, long startPos, long endPos, Runnable callback, ISolDoc$OnProgressListener progressListener, ISolDoc$OnProgressListener progressPercentListener);
    boolean export(String dir, String name, int exportType, int bitRate, int sampleRate, long startPos, long endPos, Runnable callback, ISolDoc$OnProgressListener progressListener, ISolDoc$OnProgressListener progressPercentListener);
    int getAllChunkCnt();

    /* !@# Playing methods */
    void play(Runnable finishRunnable);
    /**
     * The play overloads take an optional start time and a finishTime, and report completion
     * through either a Runnable or a PlaybackObserver. The IMidiSheet form takes one sheet and one
     * chunk instead.
     */
    void play(long time, Runnable finishRunnable, long finishTime);
    void play(long time, Runnable finishRunnable);
    void play(long time, ISolDoc$PlaybackObserver observer, long finishTime);
    void play(IMidiSheet sheet, IChunk chunk);
    void stop();

    boolean isLoopPlaying();
    boolean isPlaying();


    float getMetronomeVol();
    void setMetronomeVol(float vol);

    /**
     * The two startRec forms differ. One takes a Runnable, a mic device and a stereo flag; the
     * other takes an ICallback<Void>, a count-in and an append flag. stopRec takes a time and a
     * fade mode.
     */
    void startRec(ISheet pmSheet, long startTime, Runnable finishRunnable, int micDevice, boolean stereo);
    void startRec(ISheet pmSheet, long startTime, ISolDoc$ICallback<Void> callback, int countIn, boolean isAppend);
    void stopRec(long time, int fadeMode);

    boolean isRecording();

    /* ^*% Song Recognition */
    void startSR(String url);
    /**
     * startSR takes a url, while stopSR and cancelSR take no arguments.
     */
    void stopSR();
    void cancelSR();
    boolean isSaving();

    /* !@# Metronome methods */
    void enableMetronome(boolean enable);
    void setMetronomeMute(boolean enabled);
    void playMetronome();
    void playMetronomeOnly();
    void stopMetronome();
    void stopMetronomeOnly();

    boolean isMetronomeEnabled();
    boolean getAutoMetronomeVolume();
    void setAutoMetronomeVolume(boolean enabled);

    /* !@# Mixer methods */
    IMixer getMixer();

    /* !@# Extra methods */
    void setExtra(String strName, String strValue);
    /**
     * Extras are free-form string values stored and read by name.
     */
    String getExtra(String strName);

    void connect();
    void disconnect();
    void connectMic();
    void disconnectMic();

    /* Song Recognition Export */
    void expAACSR(String path);
    /**
     * Each register method here has a matching unregister method.
     */
    void registerExportListener();
    void unregisterExportListener();
    void registerFreezeListener();
    void unregisterFreezeListener();

    /* Freezing */
    void freezeSheet(ISheet sheet, Runnable callback, ISolDoc$OnProgressListener progressListener);
    /**
     * freezeSheet takes a sheet, a completion callback and a progress listener, while
     * cancelFreezing and unfreezeSheet take only the sheet. OnSheetChangeListener has matching
     * freeze and unfreeze callbacks.
     */
    void cancelFreezing(ISheet sheet);
    void unfreezeSheet(ISheet sheet);

    /* Undo/Redo */
    boolean canUndo();
    /**
     * canUndo and canRedo are the queries paired with undo and redo, which take an
     * IRollbackObserver.
     */
    void undo(IRollbackObserver rollbackObserver);
    boolean canRedo();
    void redo(IRollbackObserver rollbackObserver);
    void clearHistory();

    // ^*% Initialization
    void setPlayInfoObserver(ISolDoc$PlayInfoObserver ipi);

    /**
     * Both version getters return a float, while DOC_VERSION above is a String.
     */
    float getDocVersion();
    float getDocFileVersion();
}
