/*
 * No-op ProcessingListener, so callers override only the callback they need.
 */
package com.sec.musicstudio.pianoroll.controller;

public class ProcessingAdapter implements ProcessingListener {
    public void onProcessingStarted() {
    }

    public void onProcessingFinished() {
    }
}
