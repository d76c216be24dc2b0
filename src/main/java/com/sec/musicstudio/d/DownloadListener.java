/*
 * Receives one task's download events, keyed by its app id: progress, saved path, or error code.
 */
package com.sec.musicstudio.d;

/**
 * download result listner
 *
 */
public interface DownloadListener {
    void onProgress( String appId, long done, long total );
    void onComplete( String appId, String savePath );
    void onError( String appId, int resultCode );
}
