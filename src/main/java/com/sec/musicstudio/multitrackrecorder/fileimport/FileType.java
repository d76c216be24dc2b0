package com.sec.musicstudio.multitrackrecorder.fileimport;

/**
 * Enumeration of file types we support importing
 */
public enum FileType {
    /**
     * No file.
     */
    NONE(0),

    /**
     * MIDI file.
     */
    MIDI(1),

    /**
     * Audio file.
     */
    AUDIO(2),

    /**
     * DAW project file. Supported project types for import are defined in {@link com.sec.soloist.doc.project.ProjectType}
     */
    DAW_PROJECT(3);

    private final int code;

    FileType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static FileType fromCode(int code) {
        FileType result = NONE;
        for (FileType type : FileType.values()) {
            if (type.getCode() == code) {
                result = type;
                break;
            }
        }
        return result;
    }

}
