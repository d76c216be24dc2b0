package com.sec.musicstudio.pianoroll.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Every message dispatched on this handler counts as one pending task, so only the monitor should
 * post here.
 */
class QueueHandler extends Handler {
    final ProcessingMonitor monitor;

    QueueHandler(ProcessingMonitor monitor, Looper looper) {
        super(looper);
        this.monitor = monitor;
    }

    public void dispatchMessage(Message message) {
        super.dispatchMessage(message);
        // Once the last pending task has run, report completion on the main thread
        if (this.monitor.pendingCount.decrementAndGet() == 0) {
            this.monitor.mainHandler.post(this.monitor.drainTask);
        }
    }
}
