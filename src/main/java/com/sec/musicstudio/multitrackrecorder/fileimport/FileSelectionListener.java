package com.sec.musicstudio.multitrackrecorder.fileimport;

import com.sec.soloist.doc.project.ProjectType;

/**
 * Listener for MIDI/Audio file selection/deselection.
 */
public interface FileSelectionListener {

    /**
     * Notifies the listener that the user has selected a file to import
     *
     * @param path the path to the file to import
     * @param fileType the type of file
     */
    void onFileSelected(String path, FileType fileType);

    /**
     * Notifies the listener that user has selected a file to import
     *
     * @param path the path to the file to import
     * @param projectType the kind of project to import
     */
    void onProjectSelected(String path, ProjectType projectType);

    /**
     * Notifies this listener that the file selection has been removed
     */
    void clear();
}
