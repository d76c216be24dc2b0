package com.sec.soloist.doc.iface;

import java.util.List;

public interface IAudioFile {

    /**
     * Each format pairs a numeric id with a file extension. OTHER uses "unknown" in place of a
     * real extension.
     */
    enum Format {
        /**
         * The ids 0, 1 and 2 follow declaration order, so each id equals the constant's ordinal.
         */
        OTHER(0, "unknown"), WAVE(1, "wav"), AAC(2, "m4a");

        private int mId;
        private String mExtension;

        Format(int id, String extension) {
            mId = id;
            mExtension = extension;
        }
    }

    boolean delete();

    /**
     * duration of Wave file in milliseconds
     *
     * @return duration of Wave file in milliseconds
     */
    long getDuration();

    /**
     * gain per density of Wave file
     *
     * @return gain map per density of Wave file
     */
    List getGains();

    /**
     * gets the file path
     *
     * @return the file path
     */
    String getPath();

    /**
     * Holder for the arguments that open a file: a path and its format. Both fields are public and
     * can be changed after construction.
     */
    class Params {
        public String filePath;
        public Format format;

        public Params(String path, Format format) {
            super();

            filePath = path;
            this.format = format;
        }
    }

    /**
     * Each of the three error callbacks receives the failing path and the caller's tag, so one
     * listener can serve several files.
     */
    interface OnUseFileErrorListener {
        void onFileAccessError(String path, String tag);
        void onFileToLongError(String path, String tag);
        void onFileUnknownError(String path, String tag);
    }
}
