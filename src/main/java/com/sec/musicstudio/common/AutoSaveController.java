/*
 * Runs the periodic temp save on a looper thread. A delayed message triggers a check of the main
 * document, and a dirty document is written in the background by a TempSaveTask. That task
 * schedules the next check when it finishes. While running is true, a clean document is instead
 * rechecked every 10000 ms.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ISolDoc$DIRTY_FLAG;

class AutoSaveController extends Handler {
    private TempSaveTask saveTask;
    /**
     * TempSaveTask reads this too: when it is false, a finished save is not renamed into place and
     * no further check is scheduled.
     */
    boolean running = false;
    static final String TAG = "AutoSaveController";

	public AutoSaveController(Looper looper) {
		super(looper);
	}

	final void startAutoSave(int firstSaveDelay) {
		Log.i(TAG, "start auto save.");
        this.running = true;

        scheduleSave(firstSaveDelay);
    }

    final void stopAutoSave() {
        Log.i(TAG, "stop auto save.");
        this.running = false;
    }

    /**
     * A positive delay replaces any pending check with one after that many milliseconds. Zero or
     * less saves synchronously right away, but only if the document is dirty.
     */
    final synchronized void scheduleSave(int delay) {
        if (delay > 0) {
            if (hasMessages(0)) {
                removeMessages(0);
            }
            sendEmptyMessageDelayed(0, delay);
        } else {
            ISolDoc doc = SolDocFactory.getInst().findDoc("main_soldoc_key");
            if (doc != null && doc.isObjectDirty(ISolDoc$DIRTY_FLAG.FLAG_1)) {
                saveTempFile(false);
            }
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        ISolDoc doc = SolDocFactory.getInst().findDoc("main_soldoc_key");
        if (doc != null) {
            if (doc.isObjectDirty(ISolDoc$DIRTY_FLAG.FLAG_1)) {
                saveTempFile(true);
            } else if (running) {
                scheduleSave(10000);
            }
        }
    }

    /**
     * Only one task is tracked, so a new save cancels the previous one and finishTempSave then
     * discards that one's result.
     */
    private void saveTempFile(boolean asynchronous) {
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        saveTask = new TempSaveTask(this);

        if (asynchronous) {
            saveTask.execute();
            Log.i(TAG, "start temp saving in background...");
        } else {
            boolean result = saveTask.writeTempFile();
            saveTask.finishTempSave (result);
        }
    }
}
