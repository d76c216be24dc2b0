/*
 * Sends an unknown-key event through Instrumentation about once a second, on a dedicated
 * high-priority thread, while running. start creates the thread and handler on first use, sets
 * running and queues the first message. Each dispatch injects the key and reposts itself while
 * running is true. stop clears the flag and the queued messages but keeps the thread for later
 * starts, and finalize quits the thread only if it is still running.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

/**
 * While running, injects a key event on a background thread once per interval.
 */
public class FtKeepAliveController {
    private HandlerThread handlerThread;
    private Handler handler;
    private final String tag = "FTModule";
    private final int intervalMs = 1000;
    private final int repeatCount = 0;
    /**
     * Read on the handler thread and written under the lock by start and stop.
     */
    boolean running = false;

    public synchronized void start() {
        Log.i(tag, "Start FT module.");
        if(handlerThread == null) {
            handlerThread = new HandlerThread(tag, Thread.MAX_PRIORITY);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper()) {

                private android.app.Instrumentation instrumentation =
                        new android.app.Instrumentation();

                @Override
                public void dispatchMessage(Message msg) {
                    super.dispatchMessage(msg);
                    try {
                        // sendKeyDownUpSync blocks until the event is handled and cannot be called
                        // from the main thread, hence the worker thread. Without event-injection
                        // permission it throws SecurityException, and because the repost is then
                        // skipped, the loop stops.
                        instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_UNKNOWN);
                        if(running) sendEmptyMessageDelayed(0, intervalMs);
                    } catch (SecurityException exception) {
                        Log.i(tag, "Failed to INJECT_EVENT");
                    }
                }
            };
        }
        running = true;
        handler.sendEmptyMessageDelayed(0, intervalMs);
    }

    public synchronized void stop() {
        Log.i(tag, "Stop FT module.");
        running = false;
        // Needs a prior start, since the handler is created there.
        handler.removeMessages(0);
    }

    private synchronized void release() {
        if(running) {
            stop();
            handlerThread.quit();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }
}
