/*
 * Checked exception raised when a project cannot be read, optionally wrapping its cause.
 */
package com.sec.soloist.doc.project;

public class ScReaderException extends Exception {
    public ScReaderException(String message) {
        super(message);
    }

    public ScReaderException(String message, Throwable e) {
        super(message, e);
    }
}
