/*
 * Base for reversible edits: a name used in logging, plus undo and redo steps.
 */
package com.sec.musicstudio.pianoroll.undo;

public abstract class UndoableAction {
	private String name;
	
	public UndoableAction(String name) {
		super();
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	public abstract void undo();

	public abstract void redo();
}
