package com.sec.musicstudio.multitrackrecorder.fileimport;

import com.sec.soloist.doc.project.ProjectType;

class FileSelection {

    /**
     * Type of the selected file
     */
    FileType type;

    /**
     * Path to the selected file
     */
    String path;

    /**
     * Project type of the selected file
     */
    ProjectType projectType = ProjectType.Unknown;

    @Override
    public String toString() {
        return "FileSelected{" +
                "fileType=" + type +
                ", path='" + path + '\'' +
                ", projectType=" + projectType +
                '}';
    }
}
