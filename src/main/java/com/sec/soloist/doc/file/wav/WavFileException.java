package com.sec.soloist.doc.file.wav;

/**
 * Thrown when a file is not a PCM wave file that WavFile can read.
 */
public class WavFileException extends Exception {
	private static final long serialVersionUID = 1L;

	public WavFileException(String message) {
		super(message);
	}
}
