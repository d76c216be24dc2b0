package com.samsung.sconnectionservice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs queued work of an AudioConnectionService on the given looper's thread.
 */
final class AudioServiceHandler extends Handler {
    final AudioConnectionService service;

    public AudioServiceHandler(AudioConnectionService audioConnectionService, Looper looper) {
        super(looper);
        this.service = audioConnectionService;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // Only MSG_PENDING_TASK is handled, and other codes are ignored. The pending task runs
        // before it is finished.
        if (msg != null && msg.what == AudioConnectionService.MSG_PENDING_TASK) {
            this.service.runPendingTask();
            this.service.finishPendingTask();
        }
    }
}
