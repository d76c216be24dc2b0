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
        // Only message code 989888 is handled, and other codes are ignored. The pending task runs
        // before it is finished.
        if (msg != null && msg.what == 989888) {
            this.service.runPendingTask();
            this.service.finishPendingTask();
        }
    }
}
