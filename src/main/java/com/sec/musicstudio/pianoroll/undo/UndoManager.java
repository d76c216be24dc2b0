/*
 * Keeps bounded undo and redo stacks of UndoableAction, with the top of each stack at the deque's
 * front. registerAction pushes a new action or appends it to an open group, while undo and redo
 * move one action between the stacks, and listeners hear of each change. Registration is switched
 * off while an action undoes or redoes, so model edits it triggers are not recorded again.
 */
package com.sec.musicstudio.pianoroll.undo;

import android.util.Log;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class UndoManager {
	private static final String TAG = "sc:j:" + UndoManager.class.getSimpleName();

	private final Deque<UndoableAction> undoStack = new LinkedList<UndoableAction>();
	private final Deque<UndoableAction> redoStack = new LinkedList<UndoableAction>();

	private final List<UndoListener> listeners = new ArrayList<UndoListener>();
	private final int maxUndoSize;
	/**
	 * Stays false while disableDepth is above zero, so disableRegistration and restoreRegistration
	 * must be called in matched pairs.
	 */
	private boolean registrationEnabled;
	private int disableDepth;
	/**
	 * While a group is open, canUndo and canRedo report false, and registered actions go into the
	 * group instead of onto the undo stack.
	 */
	private ActionGroup currentGroup;
	private int groupIndex;
	

	public UndoManager(int maxUndoSize) {
		super();
		this.maxUndoSize = maxUndoSize;
		registrationEnabled = true;
		disableDepth = 0;
		currentGroup = null;
		groupIndex = 0;
	}

	public synchronized boolean canUndo() {
		return !undoStack.isEmpty() && (currentGroup == null);
	}

	public synchronized boolean canRedo() {
		return !redoStack.isEmpty() && (currentGroup == null);
	}

	public synchronized void undo() {
		if (canUndo()) {
			disableRegistration();
			UndoableAction action = undoStack.removeFirst();
			action.undo();
			redoStack.addFirst(action);
			restoreRegistration();
			// Listeners run only after the stacks are updated and registration is restored.
			notifyUndone(action);
		}
	}

	public synchronized void redo() {
		if (canRedo()) {
			disableRegistration();
			UndoableAction action = redoStack.removeFirst();
			action.redo();
			undoStack.addFirst(action);
			restoreRegistration();
			notifyRedone(action);
		}
	}

	public synchronized void addListener(UndoListener listener) {
		listeners.add(listener);
	}

	public synchronized void removeListener(UndoListener listener) {
		listeners.remove(listener);
	}

	public synchronized void registerAction(UndoableAction action) {
		if (registrationEnabled == false)
			Log.e(TAG, "Tried to register undoable action " + action.getName() + " with registration disabled");
		else {
			if (currentGroup != null) {
				Log.d(TAG, "addToUndoGroup " + action.getName());
				currentGroup.addAction(action);
			} else {
				Log.d(TAG, "registerForUndo " + action.getName());
				undoStack.addFirst(action);
				trimUndoStack();
				// Any new action outside a group invalidates the redo history.
				clearRedoStack();
			}
			notifyRegistered(action, currentGroup);
		}
	}

	private void trimUndoStack() {
		// The oldest entries sit at the back, so with maxUndoSize 50 and 52 entries, the two
		// oldest are dropped.
		int trimValue = undoStack.size() - maxUndoSize;
		if (trimValue > 0) {
			for (int i = 0; i < trimValue; ++i) {
				undoStack.removeLast();
			}
			Log.d(TAG, "Trimmed undo stack by " + trimValue + " elements to " + undoStack.size() + " elements");
		}
	}

	private void clearRedoStack() {
		redoStack.clear();
	}

	public synchronized void disableRegistration() {
		++disableDepth;
		registrationEnabled = false;
	}

	public synchronized void restoreRegistration() {
		// Nested disables need as many restores: after two disables, the first restore only lowers
		// the depth to 1.
		if (disableDepth > 1)
			--disableDepth;
		else if (disableDepth == 1) {
			--disableDepth;
			registrationEnabled = true;
		} else
			throw new IllegalStateException("Unmatched calls to disableRegistrationEnabledWithMemory and restoreRegistrationEnabled");
	}

	private void notifyUndone(UndoableAction action) {
		for (UndoListener listener : listeners)
			listener.onUndone(action);		
	}

	private void notifyRedone(UndoableAction action) {
		for (UndoListener listener : listeners)
			listener.onRedone(action);		
	}

	private void notifyRegistered(UndoableAction action, ActionGroup group) {
		for (UndoListener listener : listeners)
			listener.onRegistered(action, group);		
	}

}
