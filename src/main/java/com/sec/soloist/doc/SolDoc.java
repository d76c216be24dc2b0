/*
 * Holds one music project (sheets, mixer, music info, extras and header) and drives a native audio
 * engine by building command messages, serializing them with toByteArray and sending them through
 * the SolDriver singleton. Playback runs through play, doPlay and stop: positions are scaled by
 * 120/BPM, PREPARE_PLAY and an optional LOOP_DURATION command are sent, an end timer is posted on
 * a Handler, and only then is the transport started. Document state is guarded by the lock object
 * from mObject.mMusicInfo.getLock(), which changes when load swaps mObject; the doc-listener set
 * is guarded by this object's monitor instead. Export, freeze and SR register driver message
 * listeners that read shared fields such as mOnEndExp, mSavedPos and the progress-listener
 * references set before the native call.
 */
package com.sec.soloist.doc;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.IPCMInfo;
import com.sec.soloist.doc.iface.ISolDoc$PlayInfoObserver;
import com.sec.soloist.doc.iface.ISolDoc$PlaybackObserver;
import com.sec.soloist.doc.iface.ISolDoc$ICallback;
import com.sec.soloist.doc.iface.IRollbackObserver;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.instruments.AbstractCustomInstrument;
import com.sec.soloist.doc.port.SolLog;
import com.sec.soloist.driver.Message;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import com.sec.soloist.doc.iface.ISheet$SheetStateListener;
import com.sec.soloist.doc.iface.ISolDoc$OnProgressListener;
import com.sec.soloist.doc.iface.ISolDoc$OnSRListener;
import com.sec.soloist.doc.iface.ISolDoc$OnSheetChangeListener;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Command$SetTransport;
import com.sec.soloist.driver.Message$Common;
import com.sec.soloist.driver.Message$Common$Cmd;
import com.sec.soloist.driver.Message$Common$HeadsetPlug;
import com.sec.soloist.driver.Message$Common$LoopDuration;
import com.sec.soloist.driver.Message$Common$ScopeMute;
import com.sec.soloist.driver.Message$Midi;
import com.sec.soloist.driver.Message$Midi$Cmd;
import com.sec.soloist.driver.Message$Midi$ControlChangeEnable;
import com.sec.soloist.driver.Message$Mixer;
import com.sec.soloist.driver.Message$Mixer$Cmd;
import com.sec.soloist.driver.Message$Mixer$ExpAACSR;
import com.sec.soloist.driver.Message$Mixer$StartSR;
import com.sec.soloist.driver.Message$WaveIn;
import com.sec.soloist.driver.Message$WaveIn$SetWaveInGain;
import com.sec.soloist.driver.Message$WaveIn$Cmd;
import com.sec.soloist.driver.Message$WaveIn$SetAmplificationGain;
import com.sec.soloist.driver.Message$WaveIn$SetMonitor;
import com.sec.soloist.doc.iface.ISolDoc$DIRTY_FLAG;
import com.sec.soloist.doc.iface.ISolDoc$OnDocChangeListener;
import com.sec.soloist.doc.iface.ISolDoc$OnLoadListener;
import com.sec.soloist.driver.Message$Command$Builder;
/**
 * Package-private implementation of ISolDoc. The fields below are shared between caller threads,
 * the Handler callbacks and the driver message listeners. attachDoc also creates a short-lived
 * second instance to read sheets from another file.
 */
final class SolDoc implements ISolDoc {

    static final String TAG = "sc:j:" + SolDoc.class.getSimpleName();

    /**
     * Last position passed to setPos; getPos returns it. While playing it is not refreshed from
     * the transport; stop() copies the transport time back into it.
     */
    private transient long mPos = 0;
    /**
     * Posted on mEndPlayingHandler by doPlay, setPos and play(IMidiSheet, IChunk) to end non-loop
     * playback after the remaining time. It stops the transport and metronome itself and, unlike
     * stop(), does not call stop() on the sheets or send the zeroed LOOP_DURATION command.
     */
    private Runnable mEndPlaying = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "mEndPlaying called");
            // Cleared before setPos below, so that setPos does not see a playing doc and post this
            // same runnable again.
            mIsPlaying = false;
            SolDriver.getInst().setStopHeadsetDetecting(false);
            SolDriver.getInst().stopTransport();

            stopMetronome();

            // loop play가 아닌 경우, 현재 포지션을 maxDuration으로 이동해준다.
            if (mLoopDuration <= 1 && false == isRecording()) {
                long maxDuration = getDuration();
                setPos(maxDuration);
            }

            // Runs after the playing state is cleared, so the observer sees isPlaying() as false
            // and may start a new play from here.
            if (mEndPlayingObserver != null) {
                mEndPlayingObserver.run();
            }
        }
    };
    /**
     * Polling loop started only by setPlayInfoObserver; every POS_CHECK_TIME ms it reports the
     * transport time and doc duration. It returns without reposting once mIsPlaying is false, so
     * an observer set while nothing is playing gets no updates unless it is set again after play
     * starts.
     */
    private Runnable mPlayInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsPlaying == false) {
                return;
            }

            // getCurPos clamps negative transport times to 0, so the check below passes for every
            // value it returns.
            long curPos = getCurPos();
            // ignore if the curPos is less than 0.
            if (0 <= curPos) {
                long duration = getDuration();

                // The trial cutoff applies only when mIsPartial is set and CampaignManager
                // classifies the doc duration as a campaign duration.
                if (mIsPartial) {
                    if (CampaignManager.isCampaignDuration(duration)) {
                        // mPlayPos appears on both sides, so this reduces to curPos >= max trial
                        // duration; with a max of 30000 and curPos 30010 playback stops here.
                        if (mPlayPos + CampaignManager.getMaxTrialDuration() <= mPlayPos + curPos) {
                            // stop() removes this runnable from mPlayingHandler; returning skips
                            // the repost below so the loop really ends.
                            stop();
                            return;
                        }
                    }
                }

                if (mPlayInfoObserver != null) {
                    mPlayInfoObserver.onNewInfo(curPos, duration);
                }
            }
            // Reposting keeps the poll alive; removal happens in stop() or when
            // setPlayInfoObserver replaces the observer.
            mPlayingHandler.postDelayed(this, POS_CHECK_TIME);
        }
    }; // mPlayInfoRunnable
    /**
     * Created with no Looper argument, so both Handlers post to the looper of the thread that
     * constructs SolDoc; the end timer and the poll run there.
     */
    private Handler mEndPlayingHandler = new Handler();
    Handler mPlayingHandler = new Handler();

    /**
     * Extra length added to a sheet's real duration when freezing it.
     */
    private static final int REFLECTION = 3000;
    /**
     * Poll interval for mPlayInfoRunnable and the first delay in setPlayInfoObserver.
     */
    private static final int POS_CHECK_TIME = 35; // ms
    /**
     * Extras key whose value, when equal to BPM_SOLDOC_BASE as a string, marks that convertFixBPM
     * already converted the chunks.
     */
    private static final String EXTRA_KEY_FIX_BPM = "fixed_bpm_enable";
    /**
     * Extras key: the value "off" disables auto metronome volume; a missing key or any other value
     * leaves it on.
     */
    private static final String EXTRA_KEY_AUTO_METRONOME_VOLUME = "extra_auto_metronome_volume";
    /**
     * Extras keys holding "on" or "off"; only "on" reads back as true.
     */
    private static final String EXTRA_WRITE_MODE = "extra_write_mode";
    private static final String EXTRA_READ_MODE = "extra_read_mode";
    /**
     * Set true by play and cleared by stop and mEndPlaying; setPos reads it to decide whether to
     * reschedule the end timer.
     */
    boolean mIsPlaying;
    /**
     * Keeps playMetronome from sending a second start to the mixer; stopMetronome resets it.
     */
    private boolean mMetronomePlaying;

    /**
     * Cleared at every doPlay and chunk preview; it gates the trial cutoff in mPlayInfoRunnable.
     */
    private boolean mIsPartial;
    /**
     * Position captured by export and freezeSheet before the native job starts; cancelExp moves
     * the doc back to it.
     */
    long mSavedPos;
    /**
     * Start position of the current export job; freezeSheet sets it to 0.
     */
    long mExpPos;
    long mExportingDur; // ms

    /**
     * Target path and file name of the current export; the deprecated fileType overload and the
     * delegating overload pass a null path.
     */
    String mExportPath;
    transient String mExportFile;
    /**
     * Wave file created by freezeSheet: project workspace, the letter v, then the uptime in ms.
     */
    String mFrozenWaveFile;

    /**
     * Starts with a null referent so get() never needs a null check on the reference itself; only
     * a weak reference is kept, so callers must hold the listener strongly.
     */
    WeakReference mSheetListener = new WeakReference<ISolDoc$OnSheetChangeListener>(null);
    /**
     * Insertion-ordered set of weak references, touched only under this object's monitor.
     * WeakReference does not override equals, so adding the same listener twice stores two entries
     * and it is notified twice until removed.
     */
    private Set mDocListeners = new LinkedHashSet<WeakReference<ISolDoc$OnDocChangeListener>>();
    /**
     * Progress listeners set by the full export overload; held weakly, so callers must keep them
     * reachable for the whole export.
     */
    WeakReference<ISolDoc$OnProgressListener> mEncodingListener;
    WeakReference<ISolDoc$OnProgressListener> mExportingProgressListener;
    /**
     * Null until selectSheet runs and reset to null by clear(), so getSelectedSheet can return
     * null.
     */
    private WeakReference mSelSheet;

    /**
     * Driver listeners are created once per doc and registered by message type name in
     * registerExportListener and registerFreezeListener.
     */
    private ISolDriver$OnMessageReceivedListener mExpListener = new ExportMessageListener(this);

    private ISolDriver$OnMessageReceivedListener mProgressListener = new FreezingProgressMessageListener(this);

    /**
     * Set by startRec and cleared by stopRec only while the sheet still reports recording.
     */
    private transient WeakReference mRefCurRecordingSheet;

    /**
     * Play length multiplied by 120/BPM. doPlay treats values above 1 as loop play; the default
     * length of -1 yields a negative value and normal play.
     */
    private transient long mLoopDuration;
    /**
     * Tri-state: null means no connect or disconnect has run yet, so the first call of either
     * always reaches the driver.
     */
    private transient Boolean mMicConnected;
    private ISolDriver$OnMessageReceivedListener mEncodeListener = new EncodingProgressMessageListener(this);

    private ISolDriver$OnMessageReceivedListener mExportProgressListener = new ExportingProgressMessageListener(this);

    /**
     * Forwards the driver's "startWheel" message to every live doc listener, pruning entries whose
     * listener was collected.
     */
    private ISolDriver$OnMessageReceivedListener mStartWheelListener = new ISolDriver$OnMessageReceivedListener() {
        @Override
        public void OnMessageReceived(String type) {
            SolLog.d(TAG, "mStartWheelListener, type=" + type
                    + ", size=" + mDocListeners.size());
            if (type.equals("startWheel")) {
                // Same monitor as addOnDocChangedListener and removeOnDocChangedListener, so the
                // set cannot change under the iterator.
                synchronized (SolDoc.this) {
                    Iterator iter = mDocListeners.iterator();
                    while (iter.hasNext()) {
                        ISolDoc$OnDocChangeListener lsn = (ISolDoc$OnDocChangeListener)((WeakReference)iter.next()).get();
                        if (lsn != null) {
                            lsn.onStartingProgress();
                        }
                        else {
                            // Removing through the iterator keeps the loop from failing with
                            // ConcurrentModificationException while pruning.
                            iter.remove();
                        }
                    }
                }
            }
        }
    };

    /**
     * Mirror of mStartWheelListener for "stopWheel", calling onEndingProgress on each live
     * listener.
     */
    private ISolDriver$OnMessageReceivedListener mStopWheelListener = new ISolDriver$OnMessageReceivedListener() {
        @Override
        public void OnMessageReceived(String type) {
            SolLog.d(TAG, "mStopWheelListener, type=" + type
                    + ", size=" + mDocListeners.size());
            if (type.equals("stopWheel")) {
                synchronized (SolDoc.this) {
                    Iterator iter = mDocListeners.iterator();
                    while (iter.hasNext()) {
                        ISolDoc$OnDocChangeListener lsn = (ISolDoc$OnDocChangeListener)((WeakReference)iter.next()).get();
                        if (lsn != null) {
                        lsn.onEndingProgress();
                        }
                        else {
                            iter.remove();
                        }
                    }
                }
            }
        }
    };

    /**
     * Listener of end of SR
     */
    private ISolDriver$OnMessageReceivedListener mStopSRListener = new StopSRMessageListener(this);

    /**
     * Listener of end of EXP_AAC_SR
     */
    private ISolDriver$OnMessageReceivedListener mExpAACSRListener = new ExpAACSRMessageListener(this);

    private ISolDriver$OnMessageReceivedListener mFreezeListener = new FreezeMessageListener(this);

    /**
     * Base of getEstimatedSize: 1024 * 1024 * 2 = 2,097,152 bytes before wave files are added.
     */
    private static final long DEFAULT_FILE_SIZE = (1024 * 1024 * 2);
    /**
     * Callback for the end of an export or freeze; cancelExp runs it once and nulls it, while
     * cancelFreezing nulls it without running it.
     */
    Runnable mOnEndExp;
    ISheet mFreezingSheet;
    /**
     * Length requested from the native freeze: sheet real duration plus REFLECTION.
     */
    long mFreezingDur;
    WeakReference<ISolDoc$OnProgressListener> mFreezingProgressListener;
    /**
     * Starts with a null referent; replaced by setOnSRListener.
     */
    WeakReference<ISolDoc$OnSRListener> mSRListener = new WeakReference<ISolDoc$OnSRListener>(null);

    /**
     * Run by mEndPlaying when non-loop playback reaches its end timer; stop() and clear() drop it,
     * and play's own stop() call happens before doPlay stores the new one.
     */
    Runnable mEndPlayingObserver;

    ISolDoc$PlayInfoObserver mPlayInfoObserver;
    /**
     * Whole document content; load and loadOnlyObject replace it, which also replaces the lock
     * object every synchronized block uses.
     */
    SolDocObject mObject = new SolDocObject();
    /**
     * Derived data rebuilt by setHeader from mObject before each save; load takes the file's
     * header when one is present.
     */
    private SolDocHeaderObject mHeaderObject = new SolDocHeaderObject();
    /**
     * Play start multiplied by 120/BPM; the trial cutoff uses it as a base and setPos rewrites it
     * while playing.
     */
    private long mPlayPos;

    /**
     * Transport time at the last stop(), scaled back from transport units by BPM/120.
     */
    long mLastPlayedPos;

    /**
     * setPos(0) sends SET_TRANSPORT, so constructing a SolDoc already talks to the native driver.
     */
    public SolDoc() {
        setPos(0);
    }

    /**
     * Collects audio file paths from custom instruments that can save audio slots and from wave
     * sheets that have files. The HashSet drops duplicates, so the returned order is not the sheet
     * order.
     */
    private String[] getWaveFiles() {
        Set<String> ret = new HashSet<String>();
        synchronized (mObject.mMusicInfo.getLock()) {
            for (ISheet sheet : mObject.mSheets) {
                AbstractCustomInstrument ci = (AbstractCustomInstrument) sheet.getCustomInstrument();
                if (ci != null && ci.canSaveAudioSlots()) {
                    String[] files = ci.getWaveFiles();
                    ret.addAll(Arrays.asList(files));
                }

                if (sheet.getMode() == ISheet.MODE_WAVE && ((WaveSheet) sheet).getWaveFiles() != null) {
                    ret.addAll(Arrays.asList(((WaveSheet) sheet).getWaveFiles()));
                }
            }
        }
        return ret.toArray(new String[ret.size()]);
    } // getWaveFiles

    /**
     * Sums the PCM source durations of every chunk on wave sheets that have a track; null sheets,
     * other modes and trackless sheets are skipped.
     */
    private long getTotalLengthOfAudioSources() {
        long totalPlayTime = 0; // in ms
        // getSheets returns a copy and no lock is held, so sheets added during the loop are not
        // counted.
        ISheet[] sheets = getSheets();

        for (ISheet sheet : sheets) {
            if (sheet == null
                    || sheet.getMode() != ISheet.MODE_WAVE
                    || sheet.getTrack() == null) {
                continue;
            }
            IChunk[] audioChunks = sheet.getChunks();
            for (IChunk audioChunk : audioChunks) {
                // The cast requires every chunk source on a wave sheet to be an IPCMInfo; any
                // other source throws ClassCastException.
                IPCMInfo pcmSource = (IPCMInfo) audioChunk.getSource();
                totalPlayTime += pcmSource.getDuration();
            }
        }

        return totalPlayTime;
    }

    /**
     * Remaining audio budget; it becomes negative once the sources already exceed
     * Config.getMaxAudioLimit().
     */
    @Override
    public long getAudioLimit() {
        return Config.getMaxAudioLimit() - getTotalLengthOfAudioSources();
    }

    /**
     * Returns true when the remaining budget is shorter than the stretch from the start to the doc
     * end. At BPM 60, start 1000 scales to 2000; with duration 10000 and budget 5000, 5000 < 8000
     * gives true.
     */
    @Override
    public boolean checkAudioLimit(long startPos) {
        // Check audio track's limit
        long tempPos = (long) (120.0F / mObject.mMusicInfo.getBPM() * startPos);

        long availableAudioLimit = getAudioLimit();
        long docDur = getDuration();

        if (availableAudioLimit < (docDur - tempPos)) {
            return true;
        }
        return false;
    }

    /**
     * Core of playback; the caller must hold the music info lock and have already set mIsPlaying
     * and the position, as play does. Sheets start first, then the metronome, PREPARE_PLAY, loop
     * or end-timer setup, and finally the transport.
     */
    private void doPlay(long start, Runnable runnable, long length, long offset) {
        // Example: BPM 60 gives a ratio of 2.0, so start 1000 becomes startPos 2000 and length 500
        // becomes lengthBPM 1000.
        float ratio = 120.0F / mObject.mMusicInfo.getBPM();
        long startPos = (long) ((float)start * ratio);
        long lengthBPM = (long) (ratio * length);
        // end stays in unscaled units because getBBTFromPos applies the 120/BPM ratio itself.
        long end = start + length;
        mPlayPos = startPos;
        mEndPlayingObserver = runnable;
        getRealDuration();
        long maxDuration = getDuration();
        mIsPartial = false;

        // Only banded sheets are told to play; each gets the scaled start and the caller's offset.
        for (ISheet sheet : mObject.mSheets) {
            if (sheet.isBanded()) {
                AbstractSheet s = (AbstractSheet)sheet;
                s.doPlay(0, startPos, offset);
            }
        }

        playMetronome();

        Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.PREPARE_PLAY).build();
        SolDriver.getInst().sendCommand(cmd.toByteArray());
        mLoopDuration = lengthBPM;

        // Loop play posts no end timer, so a loop runs until stop() or another play.
        if (mLoopDuration > 1) {
            final int[] beginBBT = getBBTFromPos(start);
            final int[] endLoopBBT = getBBTFromPos(end);
            Log.d(TAG, String.format("loopStart bar=%d, beat=%d, tick=%d, loopEnd bar=%d, beat=%d, tick=%d",
                        beginBBT[0], beginBBT[1], beginBBT[2],
                        endLoopBBT[0], endLoopBBT[1], endLoopBBT[2]));

            int bpm = getBPM();
            // convert ms to frames at 48 kHz
            int loopStartFrame = (int) adjustFramePosition(48000L * start / 1000L, bpm);
            // Example: end 2000 ms is 96000 frames at 48 kHz; at BPM 60 adjustFramePosition
            // doubles it to 192000.
            int loopEndFrame = (int) adjustFramePosition(48000L * end / 1000L, bpm);

            Log.d(TAG, "Loop play startPos=" + start + " endPos=" + end + " startFrame=" + loopStartFrame + " endFrame=" + loopEndFrame + " duration=" + length);

            Message$Command loopDuration = Message$Command.newBuilder()
                    .setType(Message$Command$Cmd.COMMON)
                        .setCommon(Message$Common.newBuilder()
                                .setType(Message$Common$Cmd.LOOP_DURATION)
                                .setLoopDuration(Message$Common$LoopDuration.newBuilder()
                                        .setStartBar(beginBBT[0])
                                        .setStartBeat(beginBBT[1])
                                        .setStartTick(beginBBT[2])
                                        .setStartFrame(loopStartFrame)
                                        .setEndBar(endLoopBBT[0])
                                        .setEndBeat(endLoopBBT[1])
                                        .setEndTick(endLoopBBT[2])
                                        .setEndFrame(loopEndFrame))).build();
            SolDriver.getInst().sendCommand(loopDuration.toByteArray());
        } else {
            // Normal play: the end timer fires at the doc end or, while recording, when the audio
            // budget runs out.
            boolean isRecording = isRecording();

            Log.d(TAG, "Play startPosBPM= " + startPos + " rdur=" + maxDuration + "is recording=" + isRecording());
            if (isRecording) {
                boolean needMessage = checkAudioLimit(start);
                // Recording past the remaining budget: the timer uses the budget itself. With
                // budget 3000 the play ends 3000 ms after start even if the doc is longer.
                if (needMessage) {
                    long availableLimit = getAudioLimit();
                    long offTime = availableLimit;
                    mEndPlayingHandler.postDelayed(mEndPlaying, offTime);
                } else {
                    mEndPlayingHandler.postDelayed(mEndPlaying, maxDuration - startPos);
                }
            } else {
                // A start past the doc end gives a negative delay, which the Handler treats as
                // already due, so playback ends at once.
                mEndPlayingHandler.postDelayed(mEndPlaying, maxDuration - startPos);
            }
        }

        // Started last so the sheets, loop range and metronome are all set before the transport
        // moves.
        SolDriver.getInst().startTransport();
    }

    @Override
    public void play(IMidiSheet midiSheet, IChunk chunk) {
        synchronized (mObject.mMusicInfo.getLock()) {
            // Chunk length multiplied by 120/BPM; a 4000 length at BPM 240 gives 2000.
            long offbbt = (long) ((chunk.getLength() * 120.0F) / mObject.mMusicInfo.getBPM());
            long length = chunk.getLength();

            mPlayPos = 0;
            mEndPlayingObserver = null;

            getRealDuration();
            long maxDuration = getDuration();
            mIsPartial = false;

            midiSheet.playChunk(chunk, 0, 0, 0, 0);

            Message$Command cmd = Message$Command.newBuilder()
                    .setType(Message$Command$Cmd.PREPARE_PLAY).build();
            SolDriver.getInst().sendCommand(cmd.toByteArray());
            mLoopDuration = offbbt;

            // The end timer spans the whole doc duration, not the chunk length.
            mEndPlayingHandler.postDelayed(mEndPlaying, maxDuration - 0);
            SolDriver.getInst().startTransport();
        }
    }

    /**
     * Adds bar and beat durations at the current BPM plus the raw tick; unlike getBBTFromPos it
     * applies no 120/BPM scaling.
     */
    private long getTimeFromBBT(int bar, int beat, int tick) {
        float result = bar * getBarDuration(getBPM()) + beat * getBeatDuration(getBPM()) + tick;
        return (long) result;
    }

    /**
     * Splits a position into bar, beat and a tick remainder after scaling by 120/BPM. With bar
     * 2000, beat 500 and BPM 120, pos 4700 gives bar 2, remainder 700, beat 1 and tick 200; the
     * tick is the leftover duration, truncated.
     */
    private int[] getBBTFromPos(long pos) {
        int[] bbt = new int[3];

        int bpm = getBPM();
        long origPos = (long)((float)pos * 120.0F / (float)bpm);
        float beatDuration = this.getBeatDuration(bpm);
        float barDuration = this.getBarDuration(bpm);
        bbt[0] = (int)((float)origPos / barDuration);
        bbt[1] = (int)((origPos - (float)bbt[0] * barDuration) / beatDuration);
        bbt[2] = (int)((origPos - (bbt[0] * barDuration)) % beatDuration);

        return bbt;
    }

    /**
     * Scales a frame count by 120/BPM in float arithmetic, then truncates to long.
     */
    private static long adjustFramePosition(long frame, int currentBPM) {
        long ret = (long) (frame * 120.0F / (float)currentBPM);
        return ret;
    }

    @Override
    public ISheet findSheetFromTag(String tag) {
        synchronized (mObject.mMusicInfo.getLock()) {
            for (ISheet s : mObject.mSheets) {
                String sTag = s.getTag();
                if (tag != null && tag.equals(sTag)) {
                    return s;
                }
            }
            return null;
        }
    }

    /**
     * Reads the live transport time and clamps negative values to 0.
     */
    final long getCurPos() {
        long ret = SolDriver.getInst().getTransportTime();
        if (ret < 0) {
            ret = 0;
        }
        return ret;
    }

    /**
     * Rebuilds the header from scratch: artwork reference plus one tag list per sheet mode. Sheets
     * of any other mode are left out; callers hold the music info lock while the sheet list is
     * walked.
     */
    private void setHeader() {
        mHeaderObject.clear();
        mHeaderObject.mArtwork = mObject.mArtwork;
        mHeaderObject.mWaveSheetTagList = new ArrayList<String>();
        mHeaderObject.mMidiSheetTagList = new ArrayList<String>();
        mHeaderObject.mEventSheetTagList = new ArrayList<String>();

        for (ISheet sheet : mObject.mSheets) {
            if (sheet.getMode() == ISheet.MODE_WAVE) {
                mHeaderObject.mWaveSheetTagList.add(sheet.getTag());
            } else if (sheet.getMode() == ISheet.MODE_MIDI) {
                mHeaderObject.mMidiSheetTagList.add(sheet.getTag());
            } else if (sheet.getMode() == ISheet.MODE_EVENT) {
                mHeaderObject.mEventSheetTagList.add(sheet.getTag());
            }
        }
    }

    @Override
    public void setOnSheetChangeListener(ISolDoc$OnSheetChangeListener lsn) {
        mSheetListener = new WeakReference<ISolDoc$OnSheetChangeListener>(lsn);
    }

    @Override
    public synchronized void addOnDocChangedListener(ISolDoc$OnDocChangeListener lsn) {
        mDocListeners.add(new WeakReference<ISolDoc$OnDocChangeListener>(lsn));
    }

    @Override
    public synchronized void removeOnDocChangedListener(ISolDoc$OnDocChangeListener lsn) {
        Iterator iter = mDocListeners.iterator();
        while (iter.hasNext()) {
            ISolDoc$OnDocChangeListener l = (ISolDoc$OnDocChangeListener)((WeakReference)iter.next()).get();
            if (l == null || lsn.equals(l)) {
                iter.remove();
            }
        }
    }

    @Override
    public float getDocFileVersion() {
        return Float.valueOf("1.91");
    }

    @Override
    public boolean load(final InputStream is) {
        SolDocFile docFile = new SolDocFile(is);
        return load(docFile, null);
    }

    @Override
    public boolean load(String fileName, final ISolDoc$OnLoadListener lsn) {
        SolDocFile docFile = new SolDocFile(fileName);
        return load(docFile, lsn);
    }

    /**
     * Loads in a fixed order: header, onLoadHeader, clear of the old doc, swap to the new object,
     * onLoadObject, sheet wiring, dirty reset, position, header rebuild, BPM check, BPM conversion
     * and onDocLoad. A RuntimeException returns false, possibly after mObject was already swapped.
     */
    private boolean load(SolDocFile docFile, final ISolDoc$OnLoadListener lsn) {
        boolean success = true;
        SolDocHeaderObject headerObject = (SolDocHeaderObject)docFile.getHeaderObject();
        SolDocObject object = (SolDocObject)docFile.getObject();
        if (object != null) {
            if (headerObject != null) {
                // A file without a header keeps the previous header object, which setHeader
                // rebuilds further down.
                mHeaderObject = headerObject;
            }
            if (lsn != null) {
                // Called while the previous document is still in mObject.
                lsn.onLoadHeader(this);
            }
            try {
                // clear() mutates the old object, so it runs under the old object's lock before
                // the swap.
                synchronized (mObject.mMusicInfo.getLock()) {
                    clear();
                }
                // The incoming object's lock is taken because, once mObject is replaced, every
                // other method will lock on that new object.
                synchronized (object.mMusicInfo.getLock()) {
                    mObject = object;
                    if (lsn != null) {
                        lsn.onLoadObject(this);
                    }
                    for (ISheet sheet : mObject.mSheets) {
                        AbstractSheet s = (AbstractSheet)sheet;
                        // Each loaded sheet is initialized and gets its own state listener, the
                        // same wiring createSheet gives new sheets.
                        s.onLoad();

                        ISheet$SheetStateListener listener = createSheetStateListener(sheet);
                        sheet.addSheetStateListener(listener);
                    }
                    mObject.mMixer.onLoad();
                    // Cleared before the position reset and BPM conversion below, so the loaded
                    // doc starts with no dirty flags set by the load itself.
                    mObject.mMusicInfo.clearDirty();

                    Log.d(TAG, "[setTransport] load: position=" + 0);
                    // Sends SET_TRANSPORT with the BPM as read from the file; the range check
                    // follows.
                    setPos(0);
                    setHeader();

                    // BPM values at or below 0 or above 240 become 120; 0 and 300 both become 120
                    // while 240 is kept.
                    if (mObject.mMusicInfo.mBPM <= 0 || mObject.mMusicInfo.mBPM > 240) {
                        mObject.mMusicInfo.mBPM = 120;
                    }
                    // Runs after the BPM check so chunk conversion uses a BPM within range.
                    convertFixBPM();

                    notifyOnDocLoaded();
                }
            } catch (RuntimeException e) {
                success = false;
                Log.e(TAG, "Doc file loading failed.");
                e.printStackTrace();
            }
        } else {
            success = false;
        }

        return success;
    } // load

    @Override
    public void loadFromNBFile(String fileName) {
        if (!load(fileName, null)) {
            throw new IllegalStateException("Doc file loading failed: " + fileName);
        }
    }

    @Override
    public boolean loadOnlyObject(String fileName) {
        SolDocFile docFile = new SolDocFile(fileName);
        boolean success = true;
        try {
            SolDocHeaderObject headerObject = (SolDocHeaderObject)docFile.getHeaderObject();
            SolDocObject object = (SolDocObject)docFile.getObject();
            object.mVersion = String.valueOf(docFile.getDocVersion());
            mHeaderObject = headerObject;
            mObject = object;
        } catch (RuntimeException e) {
            success = false;
            Log.e(TAG, "Doc file loading failed.");
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Both notify methods take this object's monitor; load and clear call them while holding the
     * music info lock, so the lock order is music info lock first, then this.
     */
    synchronized private void notifyOnDocLoaded() {
        Iterator iter = mDocListeners.iterator();
        while (iter.hasNext()) {
            ISolDoc$OnDocChangeListener l = (ISolDoc$OnDocChangeListener)((WeakReference)iter.next()).get();
            if (l != null) {
                l.onDocLoad();
            }
            else {
                iter.remove();
            }
        }
    }

    synchronized private void notifyOnDocCleared() {
        Iterator iter = mDocListeners.iterator();
        while (iter.hasNext()) {
            ISolDoc$OnDocChangeListener l = (ISolDoc$OnDocChangeListener)((WeakReference)iter.next()).get();
            if (l != null) {
                l.onDocClear();
            }
            else {
                iter.remove();
            }
        }
    }

    /**
     * @brief Create a sheet state listener for descendant sheet.
     * @param sheet The owner sheet of this listener
     * @return a listener interface instance
     */
    private ISheet$SheetStateListener createSheetStateListener(final ISheet sheet) {
        ISheet$SheetStateListener listener = new SheetStateAdapter(this, sheet);

        return listener;
    } // createSheetStateListener

    /**
     * @brief Converts BPM information
     * <p>
     *     Converts BPM information of doc.
     */
    private void convertFixBPM() {
        // Conversion runs once per document: until the extras marker equals BPM_SOLDOC_BASE as a
        // string, every chunk of every sheet is converted with the current BPM, and then the
        // marker is written into mObject.mExtra.
        String fix = (String)mObject.mExtra.get(EXTRA_KEY_FIX_BPM);
        boolean enabled = fix != null && String.valueOf(BPM_SOLDOC_BASE).compareTo(fix) == 0;

        if(enabled == false) {
            for (ISheet sheet : mObject.mSheets) {
                IChunk[] chunks = sheet.getChunks();
                for (IChunk chunk : chunks) {
                    chunk.convertBPMInfo(mObject.mMusicInfo.getBPM());
                }
            }

            mObject.mExtra.put(EXTRA_KEY_FIX_BPM, Integer.toString(BPM_SOLDOC_BASE));
        }
    }

    @Override
    public boolean save(String fileName, boolean forceRefresh) {
        boolean forced = forceRefresh;
        synchronized (mObject.mMusicInfo.getLock()) {
            setHeader();
            SolDocFile docFile = new SolDocFile(getWaveFiles(), mObject, mHeaderObject);
            boolean result = docFile.saveFile(fileName, forced ? "1.91" : mObject.mVersion);
            if (result) {
                mObject.mMusicInfo.clearDirty();
            }
            return result;
        }
    } // save

    @Override
    public boolean save(String fileName) {
        // The one-argument save always forces the current version.
        return save(fileName, true);
    }


    @Override
    public boolean saveAsync(String fileName) {
        boolean success = false;
        String[] audioFiles = null;
        SolDocObject objectClone = null;
        synchronized (mObject.mMusicInfo.getLock()) {
            setHeader();
            audioFiles = getWaveFiles();
            objectClone = mObject.getObjectClone();
        }
        if (objectClone != null) {
            SolDocFile docFile = new SolDocFile(audioFiles, objectClone, mHeaderObject);
            success = docFile.saveFile(fileName, "1.91");
            if (success) {
                synchronized (mObject.mMusicInfo.getLock()) {
                    mObject.mMusicInfo.clearDirty(ISolDoc$DIRTY_FLAG.FLAG_1);
                }
            }
        }
        return success;
    }

    @Override
    public void play(long start, Runnable runnable) {
        // A length of -1 means play to the doc end with no loop.
        play(start, runnable, -1);
    }

    @Override
    public void play(long start, Runnable runnable, long length) {
        play(start, runnable, length, 0);
    }

    @Override
    public void play(long start, final ISolDoc$PlaybackObserver observer, long length) {
        play(start, new Runnable() {
            @Override
            public void run() {
                observer.onPlaybackEnd();
            }
        }, length);
    }

    /**
     * Stops any current play, positions the transport and then starts doPlay, all under the music
     * info lock so a concurrent stop cannot interleave.
     */
    private void play(final long start, final Runnable runnable, final long length, long offset) {
        synchronized (mObject.mMusicInfo.getLock()) {
            // If playing, stop() moves mPos to the current transport time, which the loop check
            // below compares against.
            stop();

            long startPos = start - offset;
            Log.d(TAG, "[setTransport] play: position=" + startPos);

            // For a loop, a position strictly inside the loop is kept. With start 4000 and length
            // 2000, curPos 5000 stays while curPos 4000 or 6000 is moved to 4000.
            if (length > 1) {
                long curPos = getPos();
                if (curPos <= startPos || curPos >= startPos + length) {
                    setPos(startPos);
                }
            } else {
                setPos(startPos);
            }
            // Set after the setPos calls above, so they ran while not playing and did not post the
            // end timer.
            mIsPlaying = true;
            SolLog.d(TAG, "play()");

            doPlay(start, runnable, length, offset);
        }
    } // play

    @Override
    public long getPos() {
        return mPos;
    }

    @Override
    public void setPos(long pos) {
        mPos = pos;
        setTransport(pos);

        // The re-post below happens whenever mIsPlaying is true, loop play included.
        if(isPlaying()){
            mPlayPos = (long)((float) pos * 120.0F / (float) getBPM());

            mEndPlayingHandler.removeCallbacks(mEndPlaying);
            mEndPlayingHandler.postDelayed(mEndPlaying, getDuration() - mPlayPos);
        }
    } // setPos

    /**
     * Converts the position to bar, beat and tick and sends it with the meter and tempo.
     * ticksPerBeat carries the beat duration at the current BPM, and barStartTick is always 0.
     */
    private void setTransport(long pos) {
        Log.i(TAG, "Try setTransport : " + pos);
        int[] bbt = this.getBBTFromPos(pos);
        int beatsPerBar = this.getBeatCnt();
        int beatType = this.getBeatLength();
        float ticksPerBeat = getBeatDuration(getBPM());
        int beatsPerMin = getBPM();

        Message$Command setTransport = Message$Command.newBuilder()
            .setType(Message$Command$Cmd.SET_TRANSPORT)
                .setSettransport(Message$Command$SetTransport.newBuilder()
                        .setBar(bbt[0])
                        .setBeat(bbt[1])
                        .setTick(bbt[2])
                        .setBarStartTick(0.0)
                        .setBeatsPerBar(beatsPerBar)
                        .setBeatType(beatType)
                        .setTicksPerBeat(ticksPerBeat)
                        .setBeatsPerMinute(beatsPerMin))
                .build();
        SolDriver.getInst().sendCommand(setTransport.toByteArray());
    }

    @Override
    public void play(Runnable runnable) {
        // Starts from the stored position, not from the live transport time.
        long start = getPos();
        play(start, runnable);
    }

    @Override
    public void stop() {
        synchronized (mObject.mMusicInfo.getLock()) {
            SolLog.d(TAG, "stop()");

            SolDriver.getInst().stopTransport();

            if (mIsPlaying) {
                // Inverse of the play scaling: BPM 60 and transport time 2000 give 1000.
                mLastPlayedPos = (long)((float) getCurPos() * getBPM() / 120.0F);
                Log.d(TAG, "[setTransport] stop: position=" + mLastPlayedPos);
                // setPos still sees mIsPlaying true and posts the end timer again; the
                // removeCallbacks below cancels it, so that step must stay after this call.
                setPos(mLastPlayedPos);
            }

            for (ISheet sheet : mObject.mSheets) {
                sheet.stop();
            }

            mEndPlayingHandler.removeCallbacks(mEndPlaying);
            mPlayingHandler.removeCallbacks(mPlayInfoRunnable);

            mIsPlaying = false;

            mEndPlayingObserver = null;
            stopMetronome();

            // Sent on every stop, looping or not; an all-zero range clears any loop set by doPlay.
            Message$Command stopLoopPlaying = Message$Command.newBuilder()
                    .setType(Message$Command$Cmd.COMMON)
                        .setCommon(Message$Common.newBuilder()
                                .setType(Message$Common$Cmd.LOOP_DURATION)
                                .setLoopDuration(Message$Common$LoopDuration.newBuilder()
                                        .setStartBar(0)
                                        .setStartBeat(0)
                                        .setStartTick(0)
                                        .setStartFrame(0)
                                        .setEndBar(0)
                                        .setEndBeat(0)
                                        .setEndTick(0)
                                        .setEndFrame(0))).build();
            SolDriver.getInst().sendCommand(stopLoopPlaying.toByteArray());
        }
    } // stop

    @Override
    public void startRec(final ISheet recSheet, final long start, Runnable runnable, int countIn, final boolean isAppend) {
        SolLog.d(TAG, "startRec()");
        // A null sheet only logs; nothing plays and no callback runs.
        if(recSheet == null) {
            SolLog.d(TAG, "Recording sheet is not set.");

        } else {
            mRefCurRecordingSheet = new WeakReference<ISheet>(recSheet);

            // Mute current recording zone
            final int[] beginBBT = this.getBBTFromPos(start);
            final int startBar = beginBBT[0];
            final int startBeat = beginBBT[1];
            final int startTick = beginBBT[2];
            setScopeMute(0, 0, 0, startBar, startBeat, startTick);

            // Count-in length at the current BPM, passed to the sheet's startRec as its last
            // argument.
            long rrdrPos = (long) (countIn * getBeatDuration(getBPM()));
            ((AbstractSheet)recSheet).startRec(start, isAppend, rrdrPos);

            long startPos= start - (long)((float)countIn * getBeatDuration());
            play(startPos, runnable, -1, 0);
        }
    } // startRec

    @Override
    public void startRec(ISheet recSheet, long start, final ISolDoc$ICallback<Void> callback, int countIn, boolean isAppend) {
        startRec(recSheet, start, new Runnable() {
            @Override
            public void run() {
                callback.onComplete(null);
            }
        }, countIn, isAppend);
    }

    @Override
    public void stopRec(long curPos, int countIn) {
        SolLog.d(TAG, "stopRec()");
        // Clear mute setting
        setScopeMute(0, 0, 0, 0, 0, 0);

        if (mRefCurRecordingSheet == null) {
            return;
        }

        ISheet recSheet = (ISheet)mRefCurRecordingSheet.get();
        // The reference stays set if the sheet was collected or has already stopped recording;
        // only a live recording sheet is stopped and released.
        if (recSheet != null && recSheet.isRecording() == true) {
            ((AbstractSheet)recSheet).stopRec(curPos, countIn);
            mRefCurRecordingSheet = null;
        }
    }

    /**
     * Sends the muted range as bar, beat and tick pairs; all zeros clear the mute.
     */
    private void setScopeMute(int start_bar, int start_beat, int start_tick, int end_bar, int end_beat, int end_tick) {
        Message$Command scopeMute = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.COMMON)
                    .setCommon(Message$Common.newBuilder()
                            .setType(Message$Common$Cmd.SCOPE_MUTE)
                            .setScopeMute(Message$Common$ScopeMute.newBuilder()
                                    .setStartBar(start_bar)
                                    .setStartBeat(start_beat)
                                    .setStartTick(start_tick)
                                    .setEndBar(end_bar)
                                    .setEndBeat(end_beat)
                                    .setEndTick(end_tick))).build();
        SolDriver.getInst().sendCommand(scopeMute.toByteArray());
    }


    @Override
    public ISheet createSheet(int sheetMode) {
        ISheet newSheet = null;
        synchronized (mObject.mMusicInfo.getLock()) {
            switch (sheetMode) {
                case ISheet.MODE_WAVE: {
                    newSheet = new WaveSheet(mObject.mMusicInfo, mObject.mMixer);
                    mObject.mSheets.add(newSheet);
                    break;
                }
                case ISheet.MODE_MIDI: {
                    newSheet = new MidiSheet(mObject.mMusicInfo, mObject.mMixer);
                    mObject.mSheets.add(newSheet);
                    break;
                }
                case ISheet.MODE_EVENT: {
                    newSheet = new EventSheet(mObject.mMusicInfo);
                    mObject.mSheets.add(newSheet);
                    break;
                }
            }
        }

        if (newSheet != null) {
            ISheet$SheetStateListener l = createSheetStateListener(newSheet);
            newSheet.addSheetStateListener(l);
        }
        return newSheet;
    }

    @Override
    public void deleteSheet(ISheet sheet) {
        synchronized (mObject.mMusicInfo.getLock()) {
            sheet.clear();
            mObject.mSheets.remove(sheet);
            mObject.mMusicInfo.setDirty();
            ISolDoc$OnSheetChangeListener listener = (ISolDoc$OnSheetChangeListener) mSheetListener.get();
            if (listener != null) {
                listener.onSheetDelete(sheet);
            }
        }
    }

    @Override
    public void replaceSheet(int index, ISheet sheet) {
        synchronized (mObject.mMusicInfo.getLock()) {
            if (sheet != null) {
                ISheet oldSheet = mObject.mSheets.remove(index);
                mObject.mSheets.add(index, sheet);
                mObject.mMusicInfo.setDirty();
                ISolDoc$OnSheetChangeListener listener = (ISolDoc$OnSheetChangeListener) mSheetListener.get();
                if (listener != null && oldSheet != null) {
                    listener.onSheetReplace(oldSheet, sheet);
                }
            }
        }
    }

    @Override
    public ISheet[] getSheets() {
        return mObject.mSheets == null ? null : mObject.mSheets.toArray(new ISheet[mObject.mSheets.size()]);
    }

    @Override
    public int getIndexOfSheet(ISheet sheet) {
        int index = -1;
        synchronized (mObject.mMusicInfo.getLock()) {
            index = mObject.mSheets.indexOf(sheet);
        }
        return index;
    }

    @Override
    public void clear() {
        synchronized (mObject.mMusicInfo.getLock()) {
            SolLog.d(TAG, "clear()");
            stop();
            mObject.clear();
            // HistoryManager is a singleton, so this wipes undo and redo for every document.
            HistoryManager.getInstance().clear();
            mEndPlayingObserver = null;
            mPlayInfoObserver = null;
            mSelSheet = null;
            mHeaderObject.clear();
            notifyOnDocCleared();
        }
    }

    @Override
    public void init() {
        synchronized (mObject.mMusicInfo.getLock()) {
            SolLog.d(TAG, "init()");
        }
    }

    @Override
    public void setVolumeMaster(float vol) {
        synchronized (mObject.mMusicInfo.getLock()) {
            mObject.mMixer.setVolumeMaster(vol);
            if (getAutoMetronomeVolume()) {
                mObject.mMixer.setMetronomeVol(vol, mObject.mMusicInfo.mEnableMetronome);
            }
        }
    }

    @Override
    public void setAutoMetronomeVolume(boolean autoMetronomeVolume) {
        synchronized (mObject.mMusicInfo.getLock()) {
            // Auto mode stores null rather than deleting the key; getAutoMetronomeVolume reads
            // both null and a missing key as on.
            String value = autoMetronomeVolume ? null : "off";
            mObject.mExtra.put(EXTRA_KEY_AUTO_METRONOME_VOLUME, value);

            // Turning auto on copies the master volume to the metronome at once.
            if(autoMetronomeVolume) {
                float vol = mObject.mMixer.getVolumeMaster();
                mObject.mMixer.setMetronomeVol(vol, mObject.mMusicInfo.mEnableMetronome);
            }
        }
    } // setAutoMetronomeVolume

    @Override
    public void setMetronomeMute(boolean mute) {
        mObject.mMixer.setMetronomeMute(mute, mObject.mMusicInfo.mEnableMetronome);
    }

    @Override
    public boolean getAutoMetronomeVolume() {
        boolean autoMetronomeVolume = true;
        String text = (String)mObject.mExtra.get(EXTRA_KEY_AUTO_METRONOME_VOLUME);

        if(text != null && "off".equals(text)) {
            autoMetronomeVolume = false;
        }

        return autoMetronomeVolume;
    } // getAutoMetronomeVolume

    @Override
    public float getVolumeMaster() {
        synchronized (mObject.mMusicInfo.getLock()) {
            return mObject.mMixer.getVolumeMaster();
        }
    }

    @Override
    public void setBar(int barCnt) {
        synchronized (mObject.mMusicInfo.getLock()) {
            mObject.mMusicInfo.mBar = barCnt;
            for (ISheet sheet : mObject.mSheets) {
                AbstractSheet s = (AbstractSheet)sheet;
                s.resizeBar();
            }
        }
    }

    @Override
    public int getBar() {
        synchronized (mObject.mMusicInfo.getLock()) {
            return mObject.mMusicInfo.mBar;
        }
    }

    @Override
    public void setBPM(int bpm) {
        synchronized (mObject.mMusicInfo.getLock()) {
            for (ISheet sheet : mObject.mSheets) {
                AbstractSheet s = (AbstractSheet)sheet;
                s.changeBPM(bpm);
            }
            mObject.mMusicInfo.mBPM = bpm;
            float barDuration = getBarDuration();
            // Bar count is 1.2E06 divided by the bar duration at the new BPM, truncated; a bar
            // duration of 2000 gives 600 bars.
            mObject.mMusicInfo.mBar = (int) (1.2E06F / barDuration);
            Log.d(TAG, "[setTransport]setBPM: position=" + mPos);
            // Resends the stored position so the engine picks up the new tempo.
            setTransport(mPos);
        }
    }

    @Override
    public int getBPM() {
        return mObject.mMusicInfo.mBPM;
    }

    @Override
    public void setKey(int key) {
        synchronized (mObject.mMusicInfo.getLock()) {
            for (ISheet sheet : mObject.mSheets) {
                AbstractSheet s = (AbstractSheet)sheet;
                s.changeKey(key);
            }
            mObject.mMusicInfo.mKey = key;
        }
    }

    @Override
    public int getKey() {
        synchronized (mObject.mMusicInfo.getLock()) {
            return mObject.mMusicInfo.mKey;
        }
    }

    @Override
    public void setBeat(int beatCount, int beatLength) {
        synchronized (mObject.mMusicInfo.getLock()) {
            mObject.mMusicInfo.mBeatCnt = beatCount;
            mObject.mMusicInfo.mBeatLength = beatLength;
            for (ISheet sheet : mObject.mSheets) {
                AbstractSheet s= (AbstractSheet)sheet;
                s.resizeBar();
            }

            float barDuration = getBarDuration();
            mObject.mMusicInfo.mBar = (int) (1.2E06F / barDuration);

            setTransport(mPos);
        }
    }

    @Override
    public int getBeatCnt() {
        return mObject.mMusicInfo.mBeatCnt;
    }

    @Override
    public int getBeatLength() {
        return mObject.mMusicInfo.mBeatLength;
    }

    @Override
    public void undo(IRollbackObserver observer) {
        synchronized (mObject.mMusicInfo.getLock()) {
            HistoryManager.getInstance().undo(observer);
        }
    }

    @Override
    public void redo(IRollbackObserver observer) {
        synchronized (mObject.mMusicInfo.getLock()) {
            HistoryManager.getInstance().redo(observer);
        }
    }

    @Override
    public void clearHistory() {
        synchronized (mObject.mMusicInfo.getLock()) {
            HistoryManager.getInstance().clear();
        }
    }

    @Override
    public long getDuration() {
        synchronized (mObject.mMusicInfo.getLock()) {
            long duration = (long) (mObject.mMusicInfo.getBarDuration() * mObject.mMusicInfo.getBar());
            return duration;
        }
    }

    @Override
    public long getRealDuration() {
        return getRealDuration(BPM_SOLDOC_BASE);
    }

    @Override
    public long getRealDuration(int bpm) {
        synchronized (mObject.mMusicInfo.getLock()) {
            long rdur = 0;

            for (ISheet sheet : mObject.mSheets) {
                if (sheet.isVisible()) {
                    IChunk[] chunks = sheet.getChunks();
                    for (IChunk chunk : chunks) {
                        long st = chunk.getStartPos(bpm);
                        long len = chunk.getLength(bpm);
                        long t = st + len;
                        if (t > rdur) {
                            rdur = t;
                        }
                    }
                }
            }
            return rdur;
        }
    }

    @Override
    public boolean canUndo() {
        synchronized (mObject.mMusicInfo.getLock()) {
            return (HistoryManager.getInstance().canUndo());
        }
    }

    @Override
    public boolean canRedo() {
        synchronized (mObject.mMusicInfo.getLock()) {
            return (HistoryManager.getInstance().canRedo());
        }
    }

    @Override
    public void setArtwork(Bitmap bitmap) {
        synchronized (mObject.mMusicInfo.getLock()) {
            mObject.mArtwork.setBitmap(bitmap);
        }
    }

    @Override
    public Bitmap getArtwork() {
        synchronized (mObject.mMusicInfo.getLock()) {
            return mObject.mArtwork.getBitmap();
        }
    }

    @Override
    public Bitmap getArtwork(String fileName) {
        synchronized (mObject.mMusicInfo.getLock()) {
            Bitmap bitmap = null;
            SolDocFile docFile = new SolDocFile(fileName, true, true);
            SolDocHeaderObject headerObject = (SolDocHeaderObject)docFile.getHeaderObject();
            if (headerObject != null) {
                bitmap = headerObject.mArtwork.getBitmap();
            }
            return bitmap;
        }
    }

    @Override
    public ProjectInfo getProjectInfo(String fileName) {
        SolDocFile docFile = new SolDocFile(fileName, true, true);
        SolDocHeaderObject headerObject = (SolDocHeaderObject)docFile.getHeaderObject();
        SolDocObject object = (SolDocObject)docFile.getObject();
        float version = docFile.getDocVersion();
        if (headerObject != null) {
            return new ProjectInfo(headerObject, version);
        } else if (object != null) {
            return new ProjectInfo(object, version);
        } else {
            return null;
        }
    }

    @Override
    public void setTag(String tag) {
        synchronized (mObject.mMusicInfo.getLock()) {
            mObject.mTag = tag;
        }
    }

    @Override
    public String getTag() {
        synchronized (mObject.mMusicInfo.getLock()) {
            return mObject.mTag;
        }
    }

    /**
     * @brief Sets play info observer.
     *
     * Sets play info observer that is updating
     * progress bar of play.
     *
     * @param observer The interface instance of play info observer
     */
    @Override
    public void setPlayInfoObserver(ISolDoc$PlayInfoObserver observer) {
        synchronized (mObject.mMusicInfo.getLock()) {
            // Tries to remove already added member from pending queue
            mPlayingHandler.removeCallbacks(mPlayInfoRunnable);

            mPlayInfoObserver = observer;

            // Passing null stops polling.
            if (observer != null) {
                mPlayingHandler.postDelayed(mPlayInfoRunnable, POS_CHECK_TIME);
            }
        }
    } // setPlayInfoObserver

    @Override
    public boolean isPlaying() {
        return mIsPlaying;
    }

    @Override
    public boolean isLoopPlaying() {
        return (mIsPlaying && mLoopDuration > 0);
    }

    @Override
    public float getBarDuration() {
        return mObject.mMusicInfo.getBarDuration();
    }

    @Override
    public float getBarDuration(int bpm) {
        return mObject.mMusicInfo.getBarDuration(bpm);
    }

    @Override
    public boolean isRecording() {
        boolean isRecording = false;

        for (ISheet sheet : mObject.mSheets) {
            if (sheet.isRecording() == true) {
                isRecording = true;
                break;
            }
        }
        return isRecording;
    }

    @Override
    public float getBeatDuration() {
        return mObject.mMusicInfo.getBeatDuration();
    }

    @Override
    public float getBeatDuration(int bpm) {
        return mObject.mMusicInfo.getBeatDuration(bpm);
    }

    @Override
    public long getLastBarPos(long pos) {
        synchronized (mObject.mMusicInfo.getLock()) {
            return mObject.mMusicInfo.getLastBarPos(pos);
        }
    }

    @Override
    @Deprecated
    public boolean export(final String exportPath, final int fileType,
            final int bitWidth, final int bitRate, final long start,
            final long length, final Runnable runnable) {
        synchronized (mObject.mMusicInfo.getLock()) {
            mExportPath = null;
            mOnEndExp = runnable;
            mExpPos = start;
            mExportFile = exportPath;
            registerExportListener();
            // Paths passed to the mixer are prefixed with the native project workspace.
            getMixer().export(Config.getProjectNativeWorkspace() + exportPath, fileType, bitWidth, bitRate, length);
            mSavedPos = getPos();
            mExportingDur = length;
            return true;
        }
    } // export

    @Override
    @Deprecated
    public boolean export(String path, final String fileName,
            final int quality, final int bitWidth, final int bitRate, final long start,
            final long length, final Runnable runnable) {
        synchronized (mObject.mMusicInfo.getLock()) {
            mExportPath = path;
            mOnEndExp = runnable;
            mExpPos = start;
            mExportFile = fileName;
            registerExportListener();
            getMixer().export(Config.getProjectNativeWorkspace() + fileName, quality, bitWidth, bitRate, length);
            mExportingDur = length; // ms
            mSavedPos = getPos();
            return true;
        }
    } // export

    @Override
    public boolean export(final String exportPath, final int fileType,
            final int bitWidth, final int bitRate, final long start,
            final long length, final Runnable runnable,
            ISolDoc$OnProgressListener exportingLsn,
            ISolDoc$OnProgressListener encodingLsn) {
        // Delegates with a null target path.
        return export(null, exportPath, fileType, bitWidth, bitRate,
                start, length, runnable, exportingLsn, encodingLsn);
    }

    @Override
    public boolean export(String path, final String fileName,
            final int quality, final int bitWidth, final int bitRate, final long start,
            final long length, final Runnable runnable,
            ISolDoc$OnProgressListener exportingLsn,
            ISolDoc$OnProgressListener encodingLsn) {
        synchronized (mObject.mMusicInfo.getLock()) {
            Log.d(TAG, "export() path=" + path);
            mExportPath = path;
            mOnEndExp = runnable;
            mExpPos = start;
            mExportFile = fileName;
            mExportingProgressListener = new WeakReference<ISolDoc$OnProgressListener>(exportingLsn);
            mEncodingListener = new WeakReference<ISolDoc$OnProgressListener>(encodingLsn);
            registerExportListener();
            getMixer().export(Config.getProjectNativeWorkspace() + fileName, quality, bitWidth, bitRate, length);
            mExportingDur = length; // ms
            mSavedPos = getPos();
            return true;
        }
    }


    @Override
    public void cancelExp() {
        stop();
        if (mOnEndExp != null) {
            mOnEndExp.run();
            mOnEndExp = null;
        }
        Log.d(TAG, "[setTransport]cancelExp: position=" + mSavedPos);
        setPos(mSavedPos);
        Message$Command cancelExp = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer
                        .newBuilder()
                                .setType(Message$Mixer$Cmd.CANCEL_EXP))
                .build();
        SolDriver.getInst().sendCommand(cancelExp.toByteArray());
        unregisterExportListener();
    }

    @Override
    public boolean isExportable() {

        synchronized (mObject.mMusicInfo.getLock()) {
            boolean exportable = false;

            for (ISheet sheet : mObject.mSheets) {
                if (sheet.isVisible() && !sheet.isEmpty()) {
                    exportable = true;
                    break;
                }
            }
            return exportable;
        }
    }

    @Override
    public boolean attachDoc(String path) {
        boolean result = false;
        SolDoc doc = new SolDoc();
        doc.load(path, null);
        ISheet[] sheets = doc.getSheets();
        if (sheets != null) {
            synchronized (mObject.mMusicInfo.getLock()) {
                for (ISheet sheet : sheets) {
                    mObject.mSheets.add(sheet);
                    AbstractSheet s = (AbstractSheet)sheet;
                    s.setMusicInfo(mObject.mMusicInfo);
                }
                result = true;
            }
        }
        return result;
    }

    @Override
    public IMixer getMixer() {
        synchronized (mObject.mMusicInfo.getLock()) {
            return mObject.mMixer;
        }
    }

    @Override
    public void connect() {
        synchronized (mObject.mMusicInfo.getLock()) {
            for (ISheet sheet : mObject.mSheets) {
                sheet.connect();
            }
        }
    }

    @Override
    public void disconnect() {
        synchronized (mObject.mMusicInfo.getLock()) {
            for (ISheet sheet : mObject.mSheets) {
                sheet.disconnect();
            }
        }
    }

    @Override
    public void selectSheet(ISheet sheet) {
        synchronized (mObject.mMusicInfo.getLock()) {
            mSelSheet = new WeakReference<ISheet>(sheet);
            if (sheet != null) {
                sheet.onSelection();
            }
        }
    }

    @Override
    public WeakReference getSelectedSheet() {
        return mSelSheet;
    }

    @Override
    public void freezeSheet(ISheet sheet, Runnable runnable,
            ISolDoc$OnProgressListener lsn) {
        if (sheet.isFrozen()) {
            return;
        } else {
            ITrack tr = sheet.getTrack();
            if (tr == null) {
                runnable.run();
                return;
            }

            mFreezingProgressListener = new WeakReference<ISolDoc$OnProgressListener>(lsn);

            mOnEndExp = runnable;
            mExpPos = 0;
            mFreezingSheet = sheet;
            mSavedPos = getPos();
            registerFreezeListener();
            // uptimeMillis keeps file names distinct between freezes in the same boot session.
            mFrozenWaveFile = Config.getProjectWorkspace() + "v" + SystemClock.uptimeMillis();
            mFreezingDur = sheet.getRealDuration() + REFLECTION;
            tr.freeze(Config.convertPathToNativePath(mFrozenWaveFile), mFreezingDur);
        }
    } // freezeSheet

    @Override
    public void unfreezeSheet(ISheet sheet) {
        Log.d(TAG, "unfreezeSheet");
        if (sheet.isFrozen()) {
            ISheet mis = sheet.getFrozenSheet();
            ITrack mit = mis.getTrack();
            String eq = mis.getExtra("Track.eq");
            if (eq != null) {
                mit.setEqEnabled(Boolean.parseBoolean(eq));
            }
            String df = mis.getExtra("Track.audio_effect");
            if (df != null) {
                mit.setAudioEffectEnabled(Boolean.parseBoolean(df));
            }
            EffectorInfo[] effects = mit.getEffector();
            String dv1 = mis.getExtra("Track.effector1");
            if (dv1 != null) {
                boolean state = Boolean.parseBoolean(dv1);
                // An effector extra with an array shorter than two entries throws
                // ArrayIndexOutOfBoundsException.
                if (effects != null && effects[0] != null) {
                    effects[0].setEnabled(state);
                }
            }
            String dv2 = mis.getExtra("Track.effector2");
            if (dv2 != null) {
                boolean state = Boolean.parseBoolean(dv2);
                if (effects != null && effects[1] != null) {
                    effects[1].setEnabled(state);
                }
            }
            mit.setEffector(effects);
            mis.disconnect();
            // deleteSheet also marks the doc dirty and notifies the sheet-change listener.
            deleteSheet(mis);
            sheet.setFrozenSheet(null);
            sheet.unfreeze();
        }
    } // unfreezeSheet

    @Override
    public void cancelFreezing(ISheet sheet) {
        if (mFreezingSheet == null) {
            return;
        } else {
            ITrack tr = sheet.getTrack();
            if (tr != null) {
                mOnEndExp = null;
                mFreezingSheet = null;
                synchronized (mObject.mMusicInfo.getLock()) {
                    stop();
                }
                tr.cancelFreezing();
            }
            unregisterFreezeListener();
        }
    }

    @Override
    public void enableMetronome(boolean enable) {
        mObject.mMusicInfo.mEnableMetronome = enable;
        // Re-applies the mixer's current mute state together with the new enable flag.
        mObject.mMixer.setMetronomeMute(mObject.mMixer.mMetroMute, mObject.mMusicInfo.mEnableMetronome);
    }

    @Override
    public boolean isMetronomeEnabled() {
        return mObject.mMusicInfo.mEnableMetronome;
    }

    @Override
    public void setMetronomeVol(float vol) {
        synchronized (mObject.mMusicInfo.getLock()) {
            mObject.mMixer.setMetronomeVol(vol, mObject.mMusicInfo.mEnableMetronome);
        }
    }

    @Override
    public void playMetronome() {
        synchronized (mObject.mMusicInfo.getLock()) {
            if (mMetronomePlaying == false) {
                mMetronomePlaying = true;
                int barDuration = (int) mObject.mMusicInfo.getBarDuration(mObject.mMusicInfo.getBPM());
                int beatCnt = mObject.mMusicInfo.mBeatCnt;
                mObject.mMixer.playMetronome(barDuration, beatCnt);
            }
        }
    }

    @Override
    public void playMetronomeOnly() {
        long lastBarPos = (long) (getDuration() * 120.0F / getBPM());

        int[] bbt = this.getBBTFromPos(lastBarPos);
        final int startBar = bbt[0];
        final int startBeat = bbt[1];
        final int startTick = bbt[2];
        setScopeMute(0, 0, 0, startBar, startBeat, startTick);
        playMetronome();

        SolDriver.getInst().startTransport();
    }

    @Override
    public void stopMetronomeOnly() {
        // Clear mute setting
        setScopeMute(0, 0, 0, 0, 0, 0);

        SolDriver.getInst().stopTransport();
        stopMetronome();
    }

    @Override
    public void stopMetronome() {
        mMetronomePlaying = false;
        mObject.mMixer.stopMetronome();
    }

    @Override
    public float getMetronomeVol() {
        synchronized (mObject.mMusicInfo.getLock()) {
            return mObject.mMixer.getMetronomeVol();
        }
    }

    @Override
    public boolean isObjectDirty() {
        // FLAG_0 is the default dirty flag checked.
        return isObjectDirty(ISolDoc$DIRTY_FLAG.FLAG_0);
    }

    @Override
    public boolean isObjectDirty(ISolDoc$DIRTY_FLAG dirty_flag) {
        synchronized (mObject.mMusicInfo.getLock()) {
            return mObject.mMusicInfo.isDirty(dirty_flag);
        }
    }

    @Override
    public String getExtra(String key) {
        synchronized (mObject.mMusicInfo.getLock()) {
            return mObject.mExtra == null ? null : (String) mObject.mExtra.get(key);
        }
    }

    @Override
    public void setExtra(String key, String value) {
        synchronized (mObject.mMusicInfo.getLock()) {
            if (mObject.mExtra == null) {
                mObject.mExtra = new HashMap<String, String>();
            }
            mObject.mExtra.put(key, value);
        }
    }

    @Override
    public boolean isPartial() {
        return mIsPartial;
    }

    @Override
    public void connectMic() {
        Log.d(TAG, "connectMic");
        synchronized (mObject.mMusicInfo.getLock()) {
            Log.d(TAG, "mMicConnected : " + mMicConnected);
            if (mMicConnected == null || mMicConnected == false) {
                mMicConnected = true;
                SolDriver.getInst().connect("in:capture_1", "SolClient:leftIn", false, true);
                SolDriver.getInst().connect("in:capture_2", "SolClient:rightIn", false, true);
            }
        }
    }

    @Override
    public void disconnectMic() {
        Log.d(TAG, "disconnectMic");
        synchronized (mObject.mMusicInfo.getLock()) {
            Log.d(TAG, "mMicConnected : " + mMicConnected);
            if (mMicConnected == null || mMicConnected == true) {
                mMicConnected = false;
                SolDriver.getInst().disconnect("in:capture_1", "SolClient:leftIn", false, true);
                SolDriver.getInst().disconnect("in:capture_2", "SolClient:rightIn", false, true);
            }
        }
    }

    @Override
    public long getEstimatedSize() {
        String[] files = getWaveFiles();
        long size = DEFAULT_FILE_SIZE;
        for (String s : files) {
            if (s != null) {
                File f = new File(s);
                size += f.length();
            }
        }
        return size;
    }

    @Override
    public void setWaveInGain(float gain) {
        Message$Command waveInGain = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.WAVE_IN)
                .setWaveIn(Message$WaveIn.newBuilder()
                        .setType(Message$WaveIn$Cmd.SET_WAVE_IN_GAIN)
                        .setSetWaveInGain(Message$WaveIn$SetWaveInGain.newBuilder()
                                .setValue(gain))).build();
        SolDriver.getInst().sendCommand(waveInGain.toByteArray());
    }

    @Override
    public void setMonitor(boolean enabled) {
        Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.WAVE_IN)
                .setWaveIn(Message$WaveIn.newBuilder()
                        .setType(Message$WaveIn$Cmd.SET_MONITOR)
                        .setMonitor(Message$WaveIn$SetMonitor.newBuilder()
                                .setEnable(enabled))).build();

        SolDriver.getInst().sendCommandNoBlock(cmd.toByteArray());
    }

    @Override
    public void setAmplificationGainValue(float gain) {
        Message$Command ampGain = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.WAVE_IN)
                    .setWaveIn(Message$WaveIn.newBuilder()
                            .setType(Message$WaveIn$Cmd.SET_AMPLIFICATION_GAIN)
                            .setAmplificationGain(Message$WaveIn$SetAmplificationGain.newBuilder()
                                    .setValue(gain))).build();
        SolDriver.getInst().sendCommand(ampGain.toByteArray());
    }

    @Override
    public void setHeadsetPlug(boolean connect) {
        Message$Command headsetPlug = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.COMMON)
                        .setCommon(Message$Common.newBuilder()
                                .setType(Message$Common$Cmd.HEADSET_PLUG)
                                .setHeadset(Message$Common$HeadsetPlug.newBuilder()
                                        .setPlug(connect))).build();
        SolDriver.getInst().sendCommand(headsetPlug.toByteArray());
    }

    @Override
    public float getDocVersion() {
        return Float.valueOf(mObject.mVersion);
    }

    @Override
    public boolean isSaving() {
        synchronized (mObject.mMusicInfo.getLock()) {
            for (ISheet sheet : mObject.mSheets) {
                if (sheet.isBanded() && ((AbstractSheet)sheet).isSaving()) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void clearDirty() {
        synchronized (mObject.mMusicInfo.getLock()) {
            mObject.mMusicInfo.clearDirty();
        }
    }

    @Override
    public void setDirty() {
        synchronized (mObject.mMusicInfo.getLock()) {
            mObject.mMusicInfo.setDirty();
        }
    }

    @Override
    public void setDirty(ISolDoc$DIRTY_FLAG dirty_flag) {
        synchronized (mObject.mMusicInfo.getLock()) {
            mObject.mMusicInfo.setDirty(dirty_flag);
        }
    }

    @Override
    public void setWriteMode(boolean enabled) {
        synchronized (mObject.mMusicInfo.getLock()) {
            mObject.mExtra.put(EXTRA_WRITE_MODE, enabled ? "on" : "off");
        }
    }

    @Override
    public void setReadMode(boolean enabled) {
        synchronized (mObject.mMusicInfo.getLock()) {
            mObject.mExtra.put(EXTRA_READ_MODE, enabled ? "on" : "off");
            // Read mode also toggles control-change handling via setEvent.
            setEvent(enabled);
        }
    }

    @Override
    public boolean getIsWriteMode() {
        String text = (String) mObject.mExtra.get(EXTRA_WRITE_MODE);
        return text != null && "on".equals(text);
    }

    @Override
    public boolean getIsReadMode() {
        String text = (String) mObject.mExtra.get(EXTRA_READ_MODE);
        return text != null && "on".equals(text);
    }

    /**
     * Sends one control-change-enable command for each sheet whose tag contains CTRL but not
     * EVENT; commands carry no sheet identity, so tags CTRL_A and CTRL_EVENT give exactly one
     * command. It takes no lock itself.
     */
    public void setEvent(boolean enabled) {
        for (ISheet sheet: mObject.mSheets) {
            String sheetTag = sheet.getTag();
            if ((sheetTag == null) || !(sheetTag).contains("CTRL"))
                continue;
            else if (!sheetTag.contains("EVENT")) {
                Message$Command$Builder midi = Message$Command.newBuilder()
                        .setType(Message$Command$Cmd.MULTI_MIDI)
                            .addMultiMidi(Message$Midi.newBuilder()
                                    .setType(Message$Midi$Cmd.CONTROL_CHANGE_ENABLE)
                                    .setControlChangeEnable(Message$Midi$ControlChangeEnable.newBuilder()
                                            .setEnable(enabled)));
                SolDriver.getInst().sendCommand(midi.build().toByteArray());
            }
        }
    }

    @Override
    public void startSR(String rawFile) {
        Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                    .setMixer(Message$Mixer.newBuilder()
                            .setType(Message$Mixer$Cmd.START_SR)
                            .setSrRawFile(Message$Mixer$StartSR.newBuilder()
                                    .setFileName(rawFile))).build();
        SolDriver.getInst().sendCommand(cmd.toByteArray());
    }

    @Override
    public void stopSR() {
        SolDriver.getInst().registerMessageListener("stopSR", mStopSRListener);
        Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                    .setMixer(Message$Mixer.newBuilder()
                            .setType(Message$Mixer$Cmd.STOP_SR)).build();
        SolDriver.getInst().sendCommand(cmd.toByteArray());
    }

    @Override
    public void cancelSR() {
        Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                    .setMixer(Message$Mixer.newBuilder()
                            .setType(Message$Mixer$Cmd.CANCEL_SR)).build();
        SolDriver.getInst().sendCommand(cmd.toByteArray());
    }

    @Override
    public void expAACSR(String rawFile) {
        SolDriver.getInst().registerMessageListener("expAACSR", mExpAACSRListener);
        Message$Command cmd = Message$Command.newBuilder()
                .setType(Message$Command$Cmd.MIXER)
                    .setMixer(Message$Mixer.newBuilder()
                            .setType(Message$Mixer$Cmd.EXP_AAC_SR)
                            .setSrAACFile(Message$Mixer$ExpAACSR.newBuilder()
                                    .setFileName(rawFile))).build();
        SolDriver.getInst().sendCommand(cmd.toByteArray());
    }

    @Override
    public void setOnSRListener(ISolDoc$OnSRListener lsn) {
        mSRListener = new WeakReference<ISolDoc$OnSRListener>(lsn);
    }

    @Override
    public void registerExportListener() {
        Log.d(TAG, "registerExportListener()");
        SolDriver.getInst().registerMessageListener("stopExp", mExpListener);
        SolDriver.getInst().registerMessageListener("startWheel", mStartWheelListener);
        SolDriver.getInst().registerMessageListener("stopWheel", mStopWheelListener);
        SolDriver.getInst().registerMessageListener("processExport", mExportProgressListener);
        SolDriver.getInst().registerMessageListener("processEncoding", mEncodeListener);
    }

    @Override
    public void unregisterExportListener() {
        Log.d(TAG, "unregisterExportListener()");
        SolDriver.getInst().unregisterMessageListener("stopExp");
        SolDriver.getInst().unregisterMessageListener("startWheel");
        SolDriver.getInst().unregisterMessageListener("stopWheel");
        SolDriver.getInst().unregisterMessageListener("processExport");
        SolDriver.getInst().unregisterMessageListener("processEncoding");
    }

    @Override
    public void registerFreezeListener() {
        Log.d(TAG, "registerFreezeListener()");
        SolDriver.getInst().registerMessageListener("stopExp", mFreezeListener);
        SolDriver.getInst().registerMessageListener("startWheel", mStartWheelListener);
        SolDriver.getInst().registerMessageListener("stopWheel", mStopWheelListener);
        SolDriver.getInst().registerMessageListener("processFreezer", mProgressListener);
    }

    @Override
    public void unregisterFreezeListener() {
        Log.d(TAG, "unregisterFreezeListener()");
        SolDriver.getInst().unregisterMessageListener("stopExp");
        SolDriver.getInst().unregisterMessageListener("startWheel");
        SolDriver.getInst().unregisterMessageListener("stopWheel");
        SolDriver.getInst().unregisterMessageListener("processFreezer");
    }

    @Override
    public int getAllChunkCnt() {
        int count = 0;
        for (ISheet sheet : getSheets()) {
            if (sheet != null) {
                IChunk[] chunks = sheet.getChunks();
                if (chunks != null) {
                    count += chunks.length;
                }
            }
        }
        return count;
    }
}
