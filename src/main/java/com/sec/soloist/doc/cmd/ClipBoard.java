/*
 * One shared instance, created when the class loads and reached through the package-private
 * getInstance, holds the last backed-up chunk and note; each setter replaces the previous value.
 */
package com.sec.soloist.doc.cmd;

public class ClipBoard {
	private static ClipBoard mInstance = new ClipBoard();
	private Chunk mBackupChunk = null;
	private NoteEvent mBackupNote = null;

	static ClipBoard getInstance() {
		return mInstance;
	}

	public Chunk getBackupChunk() {
		return mBackupChunk;
	}

	public void setBackupChunk(Chunk backupChunk) {
		this.mBackupChunk = backupChunk;
	}
	
	public NoteEvent getBackupNote() {
		return mBackupNote;
	}
	
	public void setBackupNote(NoteEvent backupNote) {
		this.mBackupNote = backupNote;
	}
	
}
