/*
 * Base for a sheet of timed chunks in a music document, handing chunk storage and audio work to a
 * receiver that each subclass builds from the MusicInfo. Most chunk edits are wrapped in a command
 * that is added to the HistoryManager singleton and then executed. After that the MusicInfo is
 * marked dirty, all while holding the lock MusicInfo supplies. Playback runs through a Sequencer
 * created on first play, and the recording flags decide whether play starts at all. Instrument,
 * effect and freeze changes are stored as string extras or saved effectors and announced to
 * registered state listeners.
 */
package com.sec.soloist.doc;

import android.util.Log;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.soloist.doc.cmd.AbstractReceiver;
import com.sec.soloist.doc.cmd.CutCommand;
import com.sec.soloist.doc.cmd.EditCommand;
import com.sec.soloist.doc.cmd.ICommand;
import com.sec.soloist.doc.cmd.MoveCommand;
import com.sec.soloist.doc.cmd.PasteCommand;
import com.sec.soloist.doc.cmd.RemoveCommand;
import com.sec.soloist.doc.cmd.RenameCommand;
import com.sec.soloist.doc.cmd.SnapCommand;
import com.sec.soloist.doc.cmd.SplitCommand;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ICustomInstrument;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISheet$SheetStateListener;
import com.sec.soloist.doc.iface.ISource;
import com.sec.soloist.doc.iface.ITrack;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class AbstractSheet implements ISheet, Serializable {
    private static final long serialVersionUID = 2;
    private static final String TAG = "sc:j:" + AbstractSheet.class.getSimpleName();
    /**
     * Null means no custom instrument is attached; reads and writes happen under the MusicInfo
     * lock.
     */
    protected ICustomInstrument mCustomInstrument;
    /**
     * Track effectors saved by freeze and put back by unfreeze.
     */
    private EffectorInfo[] mOldEffectors;
    /**
     * Set by doPlay and passed to the receiver by playChunk, so chunk playback is measured from
     * the same start.
     */
    private transient long mPlayStartTime;
    /**
     * Transient, so it is null after deserialization and after clear; getSequencer builds a new
     * one when next needed.
     */
    private transient Sequencer mSequencer;
    protected String mTag;
    /**
     * Pending snap command, held between dumpSnapStartToHistory and dumpSnapEndToHistory.
     */
    protected transient ICommand mTempCommand;
    protected MusicInfo mMusicInfo;
    /**
     * Receives every chunk operation this class forwards; it is created once in the constructor.
     */
    protected AbstractReceiver mReceiver;
    protected boolean mVisible;
    protected boolean mIsBanded;
    private byte[] mRawData;
    protected boolean mIsFrozen;
    private ISheet mFrozenSheet;
    /**
     * Transient, so it is null after deserialization; getSheetStateListeners creates it on demand
     * rather than relying on construction.
     */
    private transient Set mSheetStateListeners;
    private transient boolean mIsRecording;

    protected transient boolean mIsOverlapRecording;
    /**
     * Size passed to the last stopRec call.
     */
    protected transient long mRecordingUnit = 0;
    protected transient boolean mIsSaving = false;
    /**
     * String attributes by key; not transient, so they are serialized with the sheet.
     */
    protected Map mExtra = new HashMap();

    protected abstract AbstractReceiver createReceiver(MusicInfo info);

    protected abstract void moveSource(ISource iSource, ISheet iSheet);

    protected abstract void onLoad();

    /**
     * createReceiver is an overridable call made here, so it runs before any subclass field
     * initializer or constructor body. An override may rely only on its MusicInfo argument.
     */
    public AbstractSheet(MusicInfo musicInfo) {
        this.mMusicInfo = musicInfo;
        this.mReceiver = createReceiver(musicInfo);
        this.mIsRecording = false;
        this.mIsOverlapRecording = false;
        this.mVisible = true;
        this.mIsBanded = true;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public boolean detachCustomInstrument() {
        // Logs and returns false when nothing is attached. Otherwise it clears the instrument and
        // drops the reference.
        synchronized (this.mMusicInfo.getLock()) {
            if (!isCustomInstrumentAttached()) {
                Log.e(TAG, "Unable to delete custom instrument because nothing was attached");
                return false;
            }
            this.mCustomInstrument.clear();
            this.mCustomInstrument = null;
            return true;
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public boolean isCustomInstrumentAttached() {
        // Called from inside other blocks that hold the same lock; Java monitors are reentrant, so
        // the nesting does not block.
        synchronized (this.mMusicInfo.getLock()) {
            return this.mCustomInstrument != null;
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public ICustomInstrument getCustomInstrument() {
        synchronized (this.mMusicInfo.getLock()) {
            return this.mCustomInstrument;
        }
    }

    /**
     * Takes no lock and needs getTrack to return a track whenever an instrument is attached, since
     * its id is passed to onLoad.
     */
    protected final void loadCustomInstrument() {
        if (isCustomInstrumentAttached()) {
            this.mCustomInstrument.onLoad(getTrack().getId());
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public int getCustomInstrumentType() {
        synchronized (this.mMusicInfo.getLock()) {
            // Returns -1 when no custom instrument is attached.
            if (!isCustomInstrumentAttached()) {
                return -1;
            }
            return this.mCustomInstrument.getInstrumentType();
        }
    }

    /**
     * Not synchronized itself; its callers in this class hold the MusicInfo lock or check the
     * field under it.
     */
    private Sequencer getSequencer() {
        if (this.mSequencer == null) {
            this.mSequencer = new Sequencer(this);
        }
        return this.mSequencer;
    }

    void setMusicInfo(MusicInfo musicInfo) {
        // The field is replaced before locking, so the lock taken below belongs to the new
        // MusicInfo.
        this.mMusicInfo = musicInfo;
        synchronized (this.mMusicInfo.getLock()) {
            this.mReceiver.setMusicInfo(musicInfo);
        }
    }

    void changeBPM(int bpm) {
        this.mReceiver.changeBPM(bpm);
    }

    void doPlay(long startTime, long unitSize, long recordedDuration) {
        synchronized (this.mMusicInfo.getLock()) {
            // Playback starts only when not recording or when recording overlaps. For example,
            // after startRec(p) recording is on without overlap, so doPlay does nothing until
            // stopRec. After startRec(p, true, u) it plays.
            if (!this.mIsRecording || this.mIsOverlapRecording) {
                this.mPlayStartTime = startTime;
                getSequencer().start(getChunks(), startTime, unitSize, unitSize, this.mReceiver.getDuration(), 0L, recordedDuration);
            }
        }
    }

    /**
     * Same as a recording that does not overlap, with a unit size of 0.
     */
    public void startRec(long startPos) {
        startRec(startPos, false, 0L);
    }

    /**
     * Only the two flags change here; startPos and unitSize are not stored, and no lock is taken.
     */
    public void startRec(long startPos, boolean isOverlapRecording, long unitSize) {
        this.mIsRecording = true;
        this.mIsOverlapRecording = isOverlapRecording;
    }

    /**
     * Keeps recordedSize in mRecordingUnit and turns recording off; prefCut is not used in this
     * class.
     */
    public void stopRec(long recordedSize, int prefCut) {
        this.mRecordingUnit = recordedSize;
        this.mIsRecording = false;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public boolean isRecording() {
        return this.mIsRecording;
    }

    void resizeBar() {
        synchronized (this.mMusicInfo.getLock()) {
            this.mReceiver.resizeBar();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void clear() {
        // Releases the custom instrument and the receiver's content, and drops the sequencer so a
        // later doPlay builds a fresh one.
        synchronized (this.mMusicInfo.getLock()) {
            if (isCustomInstrumentAttached()) {
                this.mCustomInstrument.clear();
            }
            this.mReceiver.clear();
            this.mSequencer = null;
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void stop() {
        synchronized (this.mMusicInfo.getLock()) {
            // A sheet that never played has no sequencer, so there is nothing to stop.
            if (this.mSequencer != null) {
                this.mSequencer.stop();
            }
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void playChunk(IChunk chunk, long endPos, long fromPos, long fromTick, long toTick) {
        synchronized (this.mMusicInfo.getLock()) {
            // Uses the start time stored by the last doPlay and the document's current BPM.
            this.mReceiver.playChunk(this.mPlayStartTime, chunk, endPos, fromPos, fromTick, toTick, this.mMusicInfo.getBPM());
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void stopChunk(IChunk chunk) {
        synchronized (this.mMusicInfo.getLock()) {
            this.mReceiver.stopChunk(chunk);
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void copy(IChunk chunk) {
        synchronized (this.mMusicInfo.getLock()) {
            this.mReceiver.copyChunk(chunk);
            this.mMusicInfo.setDirty();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void paste(long startTime) {
        paste(startTime, null);
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void paste(long startTime, IChunk editChunk) {
        // Like the other undoable edits below, it builds a command, registers it with
        // HistoryManager, executes it and marks the document dirty, all under the lock; keep that
        // order when adding edits.
        synchronized (this.mMusicInfo.getLock()) {
            ICommand pasteCommand = new PasteCommand(this, this.mReceiver, startTime, editChunk);
            HistoryManager.getInstance().add(pasteCommand);
            pasteCommand.execute();
            this.mMusicInfo.setDirty();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public boolean canPaste() {
        synchronized (this.mMusicInfo.getLock()) {
            return this.mReceiver.canPaste();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void cut(IChunk chunk) {
        synchronized (this.mMusicInfo.getLock()) {
            ICommand cutCommand = new CutCommand(this, this.mReceiver, chunk);
            HistoryManager.getInstance().add(cutCommand);
            cutCommand.execute();
            this.mMusicInfo.setDirty();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void move(IChunk sourceChunk, long startTime) {
        synchronized (this.mMusicInfo.getLock()) {
            ICommand moveCommand = new MoveCommand(this, this.mReceiver, sourceChunk, startTime);
            HistoryManager.getInstance().add(moveCommand);
            moveCommand.execute();
            this.mMusicInfo.setDirty();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void move(IChunk chunk, long startTime, ISheet toSheet) {
        // Runs only when both sheets report the same mode; otherwise nothing changes and nothing
        // is marked dirty.
        synchronized (this.mMusicInfo.getLock()) {
            if (getMode() == toSheet.getMode()) {
                IChunk newChunk = null;
                try {
                    // If cloning fails, the stack trace is printed and the original chunk stays in
                    // place.
                    newChunk = (IChunk) chunk.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                if (newChunk != null) {
                    // The original is removed through remove, which records a RemoveCommand.
                    // toSheet.paste then records its own entry when the target is an
                    // AbstractSheet, so the move becomes separate history entries.
                    remove(chunk);
                    // The clone's source is handed to the target before the clone is copied into
                    // it.
                    moveSource(newChunk.getSource(), toSheet);
                    // toSheet.copy takes the target's MusicInfo lock while this sheet's lock is
                    // held; when both share a MusicInfo the reentrant monitor allows it.
                    toSheet.copy(newChunk);
                    toSheet.paste(startTime);
                }
                this.mMusicInfo.setDirty();
            }
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void copy(IChunk chunk, long startTime, ISheet toSheet) {
        synchronized (this.mMusicInfo.getLock()) {
            // Same flow as the cross-sheet move above, except the original chunk is kept.
            if (getMode() == toSheet.getMode()) {
                IChunk newChunk = null;
                try {
                    newChunk = (IChunk) chunk.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                if (newChunk != null) {
                    moveSource(newChunk.getSource(), toSheet);
                    toSheet.copy(newChunk);
                    toSheet.paste(startTime);
                }
                this.mMusicInfo.setDirty();
            }
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void edit(IChunk chunk, long duration, long offset) {
        synchronized (this.mMusicInfo.getLock()) {
            ICommand editCommand = new EditCommand(this, this.mReceiver, chunk, duration, offset);
            HistoryManager.getInstance().add(editCommand);
            editCommand.execute();
            this.mMusicInfo.setDirty();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void remove(IChunk targetChunk) {
        synchronized (this.mMusicInfo.getLock()) {
            ICommand removeCommand = new RemoveCommand(this, this.mReceiver, targetChunk);
            HistoryManager.getInstance().add(removeCommand);
            removeCommand.execute();
            this.mMusicInfo.setDirty();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void removeAll() {
        synchronized (this.mMusicInfo.getLock()) {
            this.mReceiver.removeAllChunk();
            this.mMusicInfo.setDirty();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public boolean split(long startTime) {
        synchronized (this.mMusicInfo.getLock()) {
            ICommand splitCommand = new SplitCommand(this, this.mReceiver, startTime);
            HistoryManager.getInstance().add(splitCommand);
            splitCommand.execute();
            this.mMusicInfo.setDirty();
        }
        return true;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public boolean split(IChunk target, long startTime) {
        synchronized (this.mMusicInfo.getLock()) {
            // The split point is relative to the chunk. For example, a chunk starting at 960 split
            // at 240 is cut at 1200.
            ICommand splitCommand = new SplitCommand(this, this.mReceiver, target.getStartPos() + startTime);
            HistoryManager.getInstance().add(splitCommand);
            splitCommand.execute();
            this.mMusicInfo.setDirty();
        }
        return true;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void rename(IChunk oldChunk, String newName) {
        synchronized (this.mMusicInfo.getLock()) {
            ICommand renameCommand = new RenameCommand(this, this.mReceiver, oldChunk, newName);
            HistoryManager.getInstance().add(renameCommand);
            renameCommand.execute();
            this.mMusicInfo.setDirty();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void dumpSnapStartToHistory() {
        synchronized (this.mMusicInfo.getLock()) {
            // Only creates and holds the command. dumpSnapEndToHistory registers and executes it,
            // and a second start before an end replaces the pending one.
            this.mTempCommand = new SnapCommand(this, this.mReceiver);
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void dumpSnapEndToHistory() {
        synchronized (this.mMusicInfo.getLock()) {
            // Does nothing when no start was recorded, and clears the pending command so a
            // repeated end call is ignored.
            if (this.mTempCommand != null) {
                HistoryManager.getInstance().add(this.mTempCommand);
                this.mTempCommand.execute();
                this.mMusicInfo.setDirty();
                this.mTempCommand = null;
            }
        }
    }

    void changeKey(int offset) {
        synchronized (this.mMusicInfo.getLock()) {
            this.mReceiver.changeKey(offset);
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public IChunk[] getChunks() {
        synchronized (this.mMusicInfo.getLock()) {
            return this.mReceiver.getChunks();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void setTag(String tag) {
        this.mTag = tag;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public String getTag() {
        return this.mTag;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void setVisible(boolean visible) {
        this.mVisible = visible;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public boolean isVisible() {
        return this.mVisible;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public boolean isEmpty() {
        synchronized (this.mMusicInfo.getLock()) {
            return this.mReceiver.isEmpty();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public long getRealDuration() {
        synchronized (this.mMusicInfo.getLock()) {
            return this.mReceiver.getRealDuration();
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public boolean isBanded() {
        return this.mIsBanded;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void setBand(boolean enabled) {
        this.mIsBanded = enabled;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void connect() {
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void disconnect() {
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public String getExtra(String key) {
        // Returns null for a key that was never set or was set to null.
        return (String) this.mExtra.get(key);
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void setExtra(String key, String value) {
        this.mExtra.put(key, value);
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void onSelection() {
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void setInstrument(SapaAppInfo info) {
        // Writes only the PackageName key, then notifies each listener of the attached instrument.
        setExtra("PackageName", info.getApp().getPackageName());
        Iterator iterator = getSheetStateListeners().iterator();
        while (iterator.hasNext()) {
            ((ISheet$SheetStateListener) iterator.next()).onInstrumentAttached(info);
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public String removeInstrument() {
        // Clears the instrument and both effect slots, and notifies listeners with the previous
        // instrument value, which may be null.
        String instrument = getExtra("Instrument");
        setExtra("Instrument", null);
        setExtra("Effector1", null);
        setExtra("Effector2", null);
        Iterator iterator = getSheetStateListeners().iterator();
        while (iterator.hasNext()) {
            ((ISheet$SheetStateListener) iterator.next()).onInstrumentDetached(instrument);
        }
        return instrument;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void setEffect(SapaAppInfo info, int slotNo) {
        Log.d(TAG, "setEffect");
        String instanceId = info.getApp().getInstanceId();
        Log.d(TAG, "instanceId:" + instanceId);
        // Slot 0 maps to Effector1; any other number, such as 1 or 5, maps to Effector2.
        String extra = slotNo == 0 ? "Effector1" : "Effector2";
        setExtra(extra, instanceId);
        Iterator iterator = getSheetStateListeners().iterator();
        while (iterator.hasNext()) {
            ((ISheet$SheetStateListener) iterator.next()).onEffectAttached(instanceId, slotNo);
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public String removeEffect(int slotNo) {
        // Uses the same slot-to-key mapping as setEffect and returns the old value, or null if the
        // slot was empty.
        String extra = slotNo == 0 ? "Effector1" : "Effector2";
        String strValue = getExtra(extra);
        setExtra(extra, null);
        Iterator iterator = getSheetStateListeners().iterator();
        while (iterator.hasNext()) {
            ((ISheet$SheetStateListener) iterator.next()).onEffectDetached(strValue, slotNo);
        }
        return strValue;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public boolean isFrozen() {
        return this.mIsFrozen;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void freeze() {
        // Freezing also turns banding off; unfreeze turns it back on.
        this.mIsFrozen = true;
        this.mIsBanded = false;
        ITrack track = getTrack();
        // With no track, the effectors are neither saved nor cleared, and mOldEffectors keeps any
        // earlier value.
        if (track != null) {
            this.mOldEffectors = track.getEffector();
            track.setEffector(null);
        }
        synchronized (this.mMusicInfo.getLock()) {
            this.mMusicInfo.setDirty();
        }
        Log.d(TAG, "freeze track");
        Set listeners = getSheetStateListeners();
        Log.d(TAG, "listeners: " + listeners);
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((ISheet$SheetStateListener) iterator.next()).onSheetFreeze(this);
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void unfreeze() {
        this.mIsFrozen = false;
        this.mIsBanded = true;
        ITrack track = getTrack();
        // Effectors are restored only if freeze saved some; mOldEffectors is kept afterward, so
        // getOldEffectors still returns them.
        if (track != null && this.mOldEffectors != null) {
            track.setEffector(this.mOldEffectors);
        }
        synchronized (this.mMusicInfo.getLock()) {
            this.mMusicInfo.setDirty();
        }
        Iterator iterator = getSheetStateListeners().iterator();
        while (iterator.hasNext()) {
            ((ISheet$SheetStateListener) iterator.next()).onSheetUnfreeze(this);
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void setFrozenSheet(ISheet frozenSheet) {
        this.mFrozenSheet = frozenSheet;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public ISheet getFrozenSheet() {
        return this.mFrozenSheet;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public byte[] getRawData() {
        return this.mRawData;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void setRawData(byte[] rawData) {
        this.mRawData = rawData;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public EffectorInfo[] getOldEffectors() {
        return this.mOldEffectors;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void setDirty() {
        synchronized (this.mMusicInfo.getLock()) {
            this.mMusicInfo.setDirty();
        }
    }

    boolean isSaving() {
        return this.mIsSaving;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void addSheetStateListener(ISheet$SheetStateListener listener) {
        // No lock is taken here, unlike removeSheetStateListener; the concurrent set handles the
        // add.
        getSheetStateListeners().add(listener);
    }

    private Set getSheetStateListeners() {
        // Lazy creation. The null check is repeated inside the lock. CopyOnWriteArraySet ignores duplicate
        // listeners and lets the loops above iterate while listeners are added or removed.
        if (this.mSheetStateListeners == null) {
            synchronized (this.mMusicInfo.getLock()) {
                if (this.mSheetStateListeners == null) {
                    this.mSheetStateListeners = new CopyOnWriteArraySet();
                }
            }
        }
        return this.mSheetStateListeners;
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void removeSheetStateListener(ISheet$SheetStateListener listener) {
        synchronized (this.mMusicInfo.getLock()) {
            getSheetStateListeners().remove(listener);
        }
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public String getCustomName() {
        return (String) this.mExtra.get("custom_name");
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void setCustomName(String customName) {
        // Keeps at most 30 characters. For example, a 45-character name keeps its first 30, while
        // a 12-character name is stored whole. A null name throws NullPointerException. The two
        // setters below use the same limit.
        int extraLen = Math.min(customName.length(), 30);
        this.mExtra.put("custom_name", customName.substring(0, extraLen));
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public String getDefaultName() {
        return (String) this.mExtra.get("default_name");
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void setDefaultName(String name) {
        int extraLen = Math.min(name.length(), 30);
        this.mExtra.put("default_name", name.substring(0, extraLen));
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public String getExportName() {
        return (String) this.mExtra.get("export_name");
    }

    @Override // com.sec.soloist.doc.iface.ISheet
    public void setExportName(String name) {
        int extraLen = Math.min(name.length(), 30);
        this.mExtra.put("export_name", name.substring(0, extraLen));
    }
}
