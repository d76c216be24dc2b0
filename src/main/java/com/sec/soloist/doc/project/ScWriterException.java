/*
 * Checked exception raised when a writer fails, optionally wrapping its cause.
 */
package com.sec.soloist.doc.project;

public class ScWriterException extends Exception {
    public ScWriterException(String message) {
        super(message);
    }

    public ScWriterException(String message, Throwable e) {
        super(message, e);
    }
}
