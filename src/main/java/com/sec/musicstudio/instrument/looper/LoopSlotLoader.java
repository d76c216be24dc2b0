/*
 * Loads audio files into looper slots and time-stretches them to a tempo, reporting each outcome
 * to a PatternEventListener. loadSlot and stretchSlot find the loop whose id is the slot index
 * plus one, resolve its kit file on an AsyncTask, then hand the path to loadSlotSample or
 * stretchSlotSample on the main thread. A successful load does not report itself but continues
 * straight into a stretch to the studio BPM, so success is reported only by the stretch. Errors
 * are reported with mode -1 from the load path and -2 from the stretch path, and a finished
 * stretch with mode 0. Unless loadMode is 1100, each report increments finishedCount, and once it
 * equals the slot count the listener gets onPatternReset.
 */
package com.sec.musicstudio.instrument.looper;

import android.os.AsyncTask;
import android.util.Log;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.kit.KitManager;
import com.sec.musicstudio.kit.KitResult;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.instruments.ACIDInfo;
import com.sec.soloist.doc.instruments.looper.data.loop;
import com.sec.soloist.doc.instruments.looper.data.loops;

import java.util.List;

public class LoopSlotLoader {

    public static final String TAG = "sc:j:" + LoopSlotLoader.class.getSimpleName();
    /**
     * setListener has to be called before any result arrives, because notifyResult and the stretch
     * success callback call this listener directly.
     */
    PatternEventListener listener;
    /**
     * Passed to every onPatternEvent call; in mode 1100 results reach the listener but are not
     * counted toward checkAllFinished.
     */
    int loadMode = 1100;
    /**
     * Reports counted since the last reset; set back to 0 by clearAllSlots and when
     * checkAllFinished sees every slot done.
     */
    int finishedCount = 0;
    private ILooper looper;

    LoopSlotLoader(ILooper looper) {
        Log.d(TAG, "create LoopSlotLoader");
        this.looper = looper;
    }

    /**
     * loadMode is read when each result is reported, so a new mode also applies to tasks that are
     * already running.
     */
    void setLoadingMode(int mode) {
        Log.d(TAG, "set Loading mode : " + mode);
        this.loadMode = mode;
    }

    void setListener(PatternEventListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the counter along with the slots so the next batch of loads counts from zero.
     */
    void clearAllSlots() {
        KitManager.deleteTempFiles();
        // The cast relies on getLoopSlots returning ILoopSlot elements.
        for (ILoopSlot s : (List<ILoopSlot>) looper.getLoopSlots()) {
            s.clear();
        }
        finishedCount = 0;
    }

    /**
     * An id with no slot is ignored, and finishedCount is left unchanged.
     */
    void clearSlot(int slotId) {
        ILoopSlot s = looper.getLoopSlot(slotId);
        if (s != null) {
            s.clear();
        }
    }

    /**
     * Starts one asynchronous load per slot index; results come back in any order, and in a
     * counting mode the reset fires when the count reaches the slot count.
     */
    void loadAllSlots() {
        for (int slotId = 0; slotId < looper.getLoopSlots().size(); slotId++) {
            loadSlot(slotId);
        }
    }

    /**
     * Resolves each slot's kit file again, then stretches the slot from its loop tempo to bpm.
     */
    void stretchAllSlots(int bpm) {
        for (int slotId = 0; slotId < looper.getLoopSlots().size(); slotId++) {
            stretchSlot(slotId, bpm);
        }
    }

    /**
     * Errors carry an empty file path.
     */
    final void reportError(int mode, int slotId, String errorType) {
        notifyResult(mode, slotId, errorType, "");
    }

    /**
     * With 4 slots and loadMode other than 1100, the fourth report raises finishedCount to 4, so
     * checkAllFinished resets it to 0 and calls onPatternReset.
     */
    private void notifyResult(int mode, int slot, String errorType, String filePath) {
        listener.onPatternEvent(mode, loadMode, slot, errorType, filePath);
        if (loadMode != 1100) {
            finishedCount++;
            checkAllFinished();
        }
    }

    public void loadSlot(final int slot) {
        final loops loops = looper.getLoops();
        if (loops == null) {
            Log.w(TAG, "Not loading slot " + slot + "1, null loops");
            reportError(-1, slot, "unknown");
            return;
        }
        // Loop ids are 1-based while slot indexes are 0-based: slot 0 reads loop id 1.
        final loop loop = loops.findLoopById(slot + 1);
        if (loop != null) {
            // File resolution runs on a background thread; onPostExecute runs on the main thread,
            // so slot loading and listener calls happen there.
            new AsyncTask<Void, Void, KitResult>() {
                @Override
                protected KitResult doInBackground(Void... params) {
                    return KitManager.resolveKitFile(loop.getFileName(), loop.getPath());
                }

                @Override
                protected void onPostExecute(KitResult result) {
                    super.onPostExecute(result);
                    // Status 0 carries a usable path and goes on to loading; status 2 reports
                    // "not_installed" with the resolved path; any other status reports "unknown".
                    switch (result.status) {
                        case 0:
                            loadSlotSample(slot, loop.getTempo(), result.path);
                            break;
                        case 2:
                            notifyResult(-1, slot, "not_installed", result.path);
                            break;
                        default:
                            reportError(-1, slot, "unknown");
                            break;
                    }
                }
            }.execute();
        } else {
            Log.e(TAG, String.format("load loop %d is null", slot + 1));
            reportError(-1, slot, "unknown");
        }
    }

    /**
     * Follows the same steps as loadSlot but ends in a stretch to bpm, and its errors use mode -2.
     */
    public void stretchSlot(final int slot, final int bpm) {
        final loops loops = looper.getLoops();
        if (loops == null) {
            Log.w(TAG, "Not stretching slot " + slot + "1, null loops");
            reportError(-2, slot, "unknown");
            return;
        }
        final loop loop = loops.findLoopById(slot + 1);
        if (loop != null) {
            new AsyncTask<Void, Void, KitResult>() {
                @Override
                protected KitResult doInBackground(Void... params) {
                    return KitManager.resolveKitFile(loop.getFileName(), loop.getPath());
                }

                @Override
                protected void onPostExecute(KitResult result) {
                    super.onPostExecute(result);
                    switch (result.status) {
                        case 0:
                            stretchSlotSample(slot, loop.getTempo(), bpm, result.path);
                            break;
                        case 2:
                            notifyResult(-2, slot, "not_installed", result.path);
                            break;
                        default:
                            reportError(-2, slot, "unknown");
                            break;
                    }
                }
            }.execute();
        } else {
            Log.e(TAG, String.format("stretch loop %d is null", slot + 1));
            reportError(-2, slot, "unknown");
        }
    }

    /**
     * baseBPM is the source tempo of the file; 0 is allowed and is resolved later in
     * stretchSlotSample through resolveBpm.
     */
    public void loadSlotSample(final int slot, final int baseBPM, final String path) {
        final ILoopSlot ls = looper.getLoopSlot(slot);
        if (ls != null) {
            Log.d(TAG, String.format("load start - slot %d BPM: %d", slot, baseBPM));
            ls.load(path, baseBPM, new ILoopSlot.OnLoadingResult() {
                @Override
                public void onMemoryLimitReached() {
                    reportError(-1, slot, "memory_limit_reached");
                }

                @Override
                public void onFileToLongError(String path, String reason) {
                    reportError(-1, slot, "file_too_long_error");
                }

                @Override
                public void onFileAccessError(String path, String reason) {
                    reportError(-1, slot, "file_access_error");
                }

                @Override
                public void onFileUnknownError(String path, String reason) {
                    reportError(-1, slot, "file_unknown_error");
                }

                @Override
                public void onSuccess() {
                    // Stretches to the current studio BPM from StudioSettings rather than to a
                    // value chosen by the caller.
                    stretchSlotSample(slot, baseBPM, StudioSettings.getInstance().getBpm(), path);
                }

                @Override
                public void onError() {
                    reportError(-1, slot, "load_error");
                }

                // Progress is ignored; only final outcomes are reported.
                @Override
                public void onProgress(int percent) {
                }
            });
        } else {
            Log.e(TAG, String.format("load slot %d is null", slot));
            reportError(-1, slot, "unknown");
        }
    }

    /**
     * A nonzero baseBPM is returned unchanged. For 0, the slot's ACID tempo is used when it lies
     * in 60..240 inclusive, rounded, so 119.6 gives 120; a value such as 250 is rejected and the
     * tempo is estimated from the file at path.
     */
    private int resolveBpm(int slot, int baseBPM, final String path) {
        if (baseBPM == 0) {
            /** if kit file has ACID info, it's not needed BPM estimation **/
            if (looper.getLoopSlot(slot) != null) {
                ACIDInfo acidInfo = looper.getLoopSlot(slot).getACIDInfo();
                if (acidInfo != null) {
                    Log.d(TAG, String.format("slot %d ACID info is exist", slot));
                    /** but if tempo value from kit info is out of limit, we should trust BPM estimation **/
                    if (acidInfo.bpm >= 60.0f && acidInfo.bpm <= 240.0f) {
                        baseBPM = Math.round(acidInfo.bpm);
                        Log.d(TAG, String.format("slot %d's bpm is %d that loaded from ACID info", slot, baseBPM));
                    }
                }
            }
            // Still 0 when the slot is missing, has no ACID info, or its ACID tempo is out of
            // range.
            if (baseBPM == 0) {
                baseBPM = LooperUtils.estimateTempo(path);
                Log.d(TAG, String.format("slot %d's bpm is 0. Estimated BPM is %d", slot, baseBPM));
            }
        }
        return baseBPM;
    }

    /**
     * Stretches the slot from the resolved source tempo to desiredBPM; errors here use mode -2.
     */
    private void stretchSlotSample(final int slot, int baseBPM, final int desiredBPM, final String path) {
        final ILoopSlot ls = looper.getLoopSlot(slot);
        if (ls != null) {
            baseBPM = resolveBpm(slot, baseBPM, path);
            Log.d(TAG, String.format("stretch start - slot %d baseBPM : %d desiredBPM : %d", slot, baseBPM, desiredBPM));
            boolean started = ls.stretch(baseBPM, desiredBPM, new ILoopSlot.OnLoadingResult() {

                @Override
                public void onMemoryLimitReached() {
                    reportError(-2, slot, "memory_limit_reached");
                }

                @Override
                public void onFileToLongError(String path, String reason) {
                    reportError(-2, slot, "file_too_long_error");
                }

                @Override
                public void onFileAccessError(String path, String reason) {
                    reportError(-2, slot, "file_access_error");
                }

                @Override
                public void onFileUnknownError(String path, String reason) {
                    reportError(-2, slot, "file_unknown_error");
                }

                @Override
                public void onSuccess() {
                    // Success is reported with mode 0 and a null errorType, counted the same way
                    // as in notifyResult.
                    listener.onPatternEvent(0, loadMode, slot, null, "");
                    if (loadMode != 1100) {
                        finishedCount++;
                        checkAllFinished();
                    }
                }

                @Override
                public void onError() {
                    reportError(-2, slot, "stretch_error");
                }

                @Override
                public void onProgress(int percent) {
                }
            });
            // A false return means the stretch did not start, and it is reported as "unknown".
            if (!started) {
                reportError(-2, slot, "unknown");
            }
        } else {
            Log.e(TAG, String.format("stretch slot %d is null", slot));
            reportError(-2, slot, "unknown");
        }
    }

    /**
     * The check uses equality, so the reset fires only at the exact moment the count matches the
     * slot count read at that time.
     */
    final void checkAllFinished() {
        Log.d(TAG, String.format("finished slots count : %d  all slots count : %d", finishedCount, looper.getLoopSlots().size()));
        if (finishedCount == looper.getLoopSlots().size()) {
            finishedCount = 0;
            listener.onPatternReset();
        }
    }
}
