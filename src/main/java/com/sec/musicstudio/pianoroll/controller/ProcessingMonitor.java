/*
 * Counts tasks run on a caller-supplied looper and tells listeners when a burst of work starts and
 * when all of it has finished. post() moves every enqueue onto the main thread, where the count
 * going from zero to one triggers onProcessingStarted. QueueHandler decrements the shared
 * pendingCount after each task and, at zero, posts drainTask to the main thread, which calls
 * onProcessingFinished. Both notifications therefore reach listeners from the main thread.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class ProcessingMonitor {
    private static final String tag = ("sc:j:" + ProcessingMonitor.class.getSimpleName());
    /**
     * A listener added twice is held once, so add returns false. Iteration works on a snapshot, so
     * listeners may add or remove themselves during a callback.
     */
    private final Set<ProcessingListener> listeners = new CopyOnWriteArraySet<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final AtomicInteger pendingCount = new AtomicInteger();
    final Runnable drainTask = new Runnable() {
        public void run() {
            notifyFinished();
        }
    };
    private final QueueHandler queueHandler;

    public ProcessingMonitor(Looper looper) {
        this.queueHandler = new QueueHandler(this, looper);
    }

    public boolean addListener(ProcessingListener listener) {
        return this.listeners.add(listener);
    }

    public boolean removeListener(ProcessingListener listener) {
        return this.listeners.remove(listener);
    }

    public boolean isIdle() {
        return this.pendingCount.get() == 0;
    }

    public void post(final Runnable runnable) {
        // Looper.myLooper() is null on a thread without a looper; that compares unequal, so such
        // calls take the posted branch.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            enqueue(runnable);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    enqueue(runnable);
                }
            });
        }
    }

    private void enqueue(Runnable runnable) {
        // The first pending task signals the start of processing
        if (this.pendingCount.getAndIncrement() == 0) {
            notifyStarted();
        }
        this.queueHandler.post(runnable);
    }

    private void notifyStarted() {
        Log.d(tag, "Starting processing!");
        for (ProcessingListener listener : this.listeners) {
            listener.onProcessingStarted();
        }
    }

    final void notifyFinished() {
        Log.d(tag, "Finished processing!");
        for (ProcessingListener listener : this.listeners) {
            listener.onProcessingFinished();
        }
    }
}
