package com.sec.musicstudio.daw;

import com.sec.musicstudio.daw.request.Request;

/**
 * Interface which can be used to notify listeners on the status of the import.
 */
public interface ProgressListener {

    /**
     * RequestHandler's implementation reposts each call to the main looper before notifying.
     */
    void onProgress(final Request request, final int percent);
}
