/*
 * Each message with what 0 polls one Runnable from the fragment's pendingTasks and runs it on this
 * handler's thread; other codes get only normal dispatch. The fragment is held weakly, so messages
 * that arrive after it is collected do nothing.
 */
package com.sec.musicstudio.instrument.sampler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs the next queued task of the edit fragment when asked.
 */
class RunnableQueueHandler extends Handler {
    private WeakReference<SamplerEditFragment> viewRef;

    public RunnableQueueHandler(SamplerEditFragment view) {
        viewRef = new WeakReference<SamplerEditFragment>(view);
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (msg.what == 0) {
            SamplerEditFragment view = viewRef.get();
            if (view != null) {
                Runnable r = (Runnable) view.pendingTasks.poll();
                if (r != null) {
                    r.run();
                }
            }
        }
    }
}
