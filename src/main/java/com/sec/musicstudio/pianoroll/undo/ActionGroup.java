/*
 * Composite undo step that replays its collected actions as one unit, in the order they were
 * added.
 */
package com.sec.musicstudio.pianoroll.undo;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

public class ActionGroup extends UndoableAction {
	private Deque<UndoableAction> actions = new ArrayDeque<UndoableAction>();

	protected ActionGroup() {
		super(null);
	}

	public void addAction(UndoableAction action) {
		actions.addLast(action);
	}

	@Override
	public void redo() {
		for (UndoableAction action : actions)
			action.redo();
	}

	@Override
	public void undo() {
		// Runs in reverse order, so for actions A then B, B is undone before A, which is the
		// opposite of how redo applied them.
		for (Iterator<UndoableAction> it = actions.descendingIterator(); it.hasNext();)
			it.next().undo();
	}
}
