package com.sec.musicstudio.multitrackrecorder.fileimport;

/**
 * The two kinds of file the import screen distinguishes.
 */
public enum ImportFileType {
    /**
     * audio type
     */
    AUDIO,
    /**
     * midi type
     */
    MIDI
}
