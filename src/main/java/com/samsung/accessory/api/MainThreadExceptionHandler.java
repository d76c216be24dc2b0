/*
 * Uncaught-exception handler that does not deal with the error on the failing thread but posts the
 * thread and throwable as a task on the main looper; the byte constructor only gives package code
 * a way to reach the private one.
 */
package com.samsung.accessory.api;

import android.os.Handler;
import android.os.Looper;

final class MainThreadExceptionHandler implements Thread.UncaughtExceptionHandler {

    private MainThreadExceptionHandler(){
        super();
    }

    MainThreadExceptionHandler(byte b) {
        this();
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable){
         new Handler(Looper.getMainLooper()).post(new MainThreadExceptionHandler$1(thread, throwable));
    }
}
