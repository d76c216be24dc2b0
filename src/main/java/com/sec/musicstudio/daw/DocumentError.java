/*
 * Named error kinds for document operations, with no values or behaviour attached.
 */
package com.sec.musicstudio.daw;

public enum DocumentError {
    FileAccessFailed,
    InvalidState,
    ModelNotLoaded,
    ScReaderException,
    ScWriterFailure,
    Unspecified
}
