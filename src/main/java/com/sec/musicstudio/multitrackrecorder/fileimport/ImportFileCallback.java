package com.sec.musicstudio.multitrackrecorder.fileimport;

/**
 * Told when a file is chosen by name and when that choice is cleared.
 */
public interface ImportFileCallback {

    void onFileSelected(String name);

    void onSelectionCleared();

}
