package com.sec.musicstudio.multitrackrecorder.fileimport;

/**
 * Listener for import operations
 */
public interface ImportListener {

    /**
     * Notifies the listener that file import has finished
     */
    void onFinished();
}
