/*
 * Names two metronome sound fonts by bare file name. A full path is built by joining that name to
 * dataDirectory, which is set from Config when the enum class initializes.
 */
package com.sec.musicstudio.resource;

import com.sec.soloist.doc.Config;

/**
 * Metronome sound fonts stored under dataDirectory, named without extension.
 */
public enum DataResource {
    CUT_A                   ("ELEC_CUTA"),
    CUT_B                   ("ELEC_CUTB");

    /**
     * The field is public and not final, so any later assignment changes the directory used for
     * every constant.
     */
    public static String dataDirectory = Config.getFontDirectory();

    public String fileName;

    DataResource(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return fileName;
    }
}
