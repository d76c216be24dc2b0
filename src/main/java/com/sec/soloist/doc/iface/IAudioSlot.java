package com.sec.soloist.doc.iface;

import com.sec.soloist.doc.instruments.ACIDInfo;

import java.util.List;

/**
 * A slot keeps two files side by side, an original and a separate playback file. Each has its own
 * path, gain list and length, so the two can differ.
 */
public interface IAudioSlot {

    ACIDInfo getACIDInfo();

    /**
     * This is a raw List, so the element type is not fixed by this interface.
     */
    List getAllWaveFiles();

    /**
     * gets id of current slot
     *
     * @return an id value
     */
    int getId();

    /**
     * gets gain map of currently loaded file
     *
     * @return local file gain map
     */
    List getOriginalFileGains();

    /**
     * This is the length of the file named by getOriginalWaveFile, not of the playback file.
     */
    long getOriginalFileLength();

    /**
     * gets currently represented Wave file with original density
     *
     * @return path to Wave file with original density
     */
    String getOriginalWaveFile();

    /**
     * gets gain map of playback file
     *
     * @return playback file gain map
     */
    List getPlaybackFileGains();

    /**
     * This is the length of the file named by getPlaybackWaveFile and may differ from
     * getOriginalFileLength.
     */
    long getPlaybackFileLength();

    /**
     * gets currently playback Wave file
     *
     * @return path to Wave file
     */
    String getPlaybackWaveFile();

    /**
     * Returns true if slot has currently loaded file and false otherwise
     *
     * @return true if slot has currently loaded file and false otherwise
     */
    boolean isEmpty();

    /**
     * saves currently loaded file under specified name
     *
     * @param name     name
     * @param callback result callback
     * @return true in success, false otherwise
     */
    boolean save(String name, OnResult callback);

    /**
     * removes all currently loaded files in playback dir
     */
    void clear();

    /**
     * represents results of any long non-execution-threaded call/async call
     */
    interface OnResult {

        /**
         * gets called on success
         */
        void onSuccess();

        /**
         * gets called on error
         */
        void onError();

        /**
         * called periodically
         *
         * @param percent current progress
         */
        void onProgress(final int percent);
    }

    /**
     * represents results of long loading call
     */
    interface OnLoadingResult
            extends IAudioFile.OnUseFileErrorListener, OnResult {

    }
}
