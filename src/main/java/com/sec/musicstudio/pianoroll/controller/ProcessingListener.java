/*
 * Callbacks for when queued processing begins and when all of it has ended.
 */
package com.sec.musicstudio.pianoroll.controller;

public interface ProcessingListener {
    void onProcessingStarted();

    void onProcessingFinished();
}
