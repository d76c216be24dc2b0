/*
 * Pairs a base path with a preview file name, both empty by default.
 */
package com.sec.musicstudio.instrument.looper.action;

public class PathSettings {
    public String basePath = "";
    public String previewFile = "";

    PathSettings() {
    }

    PathSettings(String basePath, String previewFile) {
        this.basePath = basePath;
        this.previewFile = previewFile;
    }

    /**
     * Null gives false; otherwise both fields must be equal strings.
     */
    public boolean matches(PathSettings other) {
        return other != null && this.basePath.equals(other.basePath) && this.previewFile.equals(other.previewFile);
    }
}
