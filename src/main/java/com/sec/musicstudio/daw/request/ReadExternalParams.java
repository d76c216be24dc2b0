/*
 * Immutable request parameters that carry only the project path to read; the package-private
 * constructor keeps creation within this package.
 */
package com.sec.musicstudio.daw.request;

public class ReadExternalParams implements RequestParams {
    private final String path;

    ReadExternalParams(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return ReadExternalParams.class.getSimpleName() + ": "
                + "ProjectPath = " + getPath()
                ;
    }
}
