/*
 * Callbacks that UndoManager fires after an action is undone, registered or redone.
 */
package com.sec.musicstudio.pianoroll.undo;

public interface UndoListener {
	void onUndone(UndoableAction action);
	void onRegistered(UndoableAction action, ActionGroup group);
	void onRedone(UndoableAction action);
}
