/*
 * Fixed set of failure reasons, with Unspecified as the catch-all.
 */
package com.sec.musicstudio.daw;

public enum DawFailureReason {
	FileAccessFailed,
	InvalidState,
	ModelNotLoaded,
	ScReaderException,
	ScWriterFailure,
	Unspecified
}
