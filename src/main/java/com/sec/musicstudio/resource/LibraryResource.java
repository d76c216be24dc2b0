/*
 * Lists sixteen sampler clips as four sets of four, named SAMPLE set_slot. toString returns the
 * stored file name exactly as written, including the .wav extension and any spaces, such as "NF
 * Bass A.wav".
 */
package com.sec.musicstudio.resource;

import com.sec.soloist.doc.Config;

/**
 * Sampler library files stored under libraryDirectory. Paths use the underscore form of the file
 * name.
 */
public enum LibraryResource {
    SAMPLE1_1   ("Ohh.wav"),
    SAMPLE1_2   ("Yeah.wav"),
    SAMPLE1_3   ("Ahh.wav"),
    SAMPLE1_4   ("Ehh.wav"),
    SAMPLE2_1   ("Guitar A.wav"),
    SAMPLE2_2   ("Guitar B.wav"),
    SAMPLE2_3   ("Guitar C.wav"),
    SAMPLE2_4   ("Guitar D.wav"),
    SAMPLE3_1   ("NF Bass A.wav"),
    SAMPLE3_2   ("NF Bass B.wav"),
    SAMPLE3_3   ("NF Bass C.wav"),
    SAMPLE3_4   ("NF Bass D.wav"),
    SAMPLE4_1   ("Glitch A.wav"),
    SAMPLE4_2   ("Glitch B.wav"),
    SAMPLE4_3   ("Glitch C.wav"),
    SAMPLE4_4   ("Glitch D.wav");

    /**
     * Public and not final; it is set from Config's sampler directory when the enum class
     * initializes.
     */
    public static String libraryDirectory = Config.getExInsSamplerDirectory();

    public String fileName;

    LibraryResource(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        return fileName;
    }
}
