package com.sec.soloist.doc;

import android.util.Log;

import com.sec.soloist.doc.cmd.ICommand;
import com.sec.soloist.doc.iface.IRollbackObserver;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * This class is used to manage operation history. It keeps a linked list of
 * commands which perform some operations. Commands are object representation of
 * operations (command pattern). Each command implements undo/redo operation.
 * History manager aggregates commands in history and adds tags to them, so
 * that commands added within one transaction are undone and redone together.
 */
public class HistoryManager {
	private static final String TAG = "sc:j:" + HistoryManager.class.getSimpleName();
	
	/**
	 * History size (actions count).
	 */
	private static final int MAX_CNT = 24;
	
	private LinkedList<ICommand> mHistory;
	private String mTransactionTimeStamp;
	/**
	 * Number of executed commands. Entries at index mTop and above have been undone and are what
	 * redo replays.
	 */
	private int mTop;
	private boolean mRegistrationEnabled = true;
	
	/**
	 * Eager singleton, so all callers share one history.
	 */
	private static HistoryManager sInst = new HistoryManager();
	
	/**
	 * Default constructor, hidden.
	 */
	private HistoryManager() {
		mHistory = new LinkedList<ICommand>();
		mTop = 0;
	}
	
	/**
	 * Get the single history manager object.
	 * 
	 * @return The manager object.
	 */
	public static HistoryManager getInstance() {
		return sInst;
	}
	
	public void beginTransaction() {
		mTransactionTimeStamp = Long.valueOf(System.currentTimeMillis()).toString();
	}
	
	public void endTransaction() {
		mTransactionTimeStamp = null;
	}
	
	/**
	 * Undo previous operation. Automatically chooses commands of same tag
	 * (i.e. all commands from group).
	 */
	public void undo(IRollbackObserver observer) {
		String tag = null;
		// Walks back over consecutive commands with the same transaction tag. An untagged command
		// is undone alone, and a tagged group stops at the first command with a different tag or
		// no tag.
		while (mTop > 0) {
			ICommand cmd = mHistory.get(mTop - 1);
			String cmdTag = cmd.getTag();
			if (tag == null) {
				tag = cmdTag;
			} else {
				if (cmdTag == null || !tag.equals(cmdTag)) {
					break;
				}
			}
			cmd.unexecute();
			cmd.sendRollbackEvent(observer, true);
			mTop--;
			if (cmdTag == null) {
				break;
			}
		}
	}
	
	/**
	 * Redo previous operation. Automatically chooses commands of same tag (i.e.
	 * all commands from group).
	 */
	public void redo(IRollbackObserver observer) {
		String tag = null;
		// Mirror of undo: replays forward from mTop while the tag matches, and replays an untagged
		// command alone.
		while (mTop < mHistory.size()) {
			ICommand cmd = mHistory.get(mTop);
			String cmdTag = cmd.getTag();
			if (tag == null) {
				tag = cmdTag;
			} else {
				if (cmdTag == null || !tag.equals(cmdTag)) {
					break;
				}
			}
			cmd.execute();
			cmd.sendRollbackEvent(observer, false);
			mTop++;
			if (cmdTag == null) {
				break;
			}
		}
	}
	
	/**
	 * Clear all commands in history and set current position (top) to zero.
	 */
	public void clear() {
		mHistory.clear();
		mTop = 0;
	}
	
	/**
	 * Cut off actions available for redo - cut off the unexecuted commands
	 * following the first one from history
	 */
	public void cutRedoActions() {
		if (mTop != mHistory.size()) {
			// The command at index mTop stays. Only the commands after it are removed, and mTop is
			// left unchanged.
			ListIterator<ICommand> iter = mHistory.listIterator(mTop + 1);
			while (iter.hasNext()) {
				iter.next();
				iter.remove();
			}
		}
	}
	
	/**
	 * Get size of history.
	 * 
	 * 
	 * @return Size of history.
	 */
	public int size() {
		return mHistory.size();
	}
	
	public void add(ICommand cmd) {
		if (!mRegistrationEnabled) {
			Log.d(TAG, String.format("Cannot add command %s. Registration is disabled!", cmd));
			return;
		}
		// Adding after an undo drops every redoable command, so mTop equals the size before the
		// append.
		if (mTop != mHistory.size()) {
			reduceHistory();
		}
		// Evicts the oldest entries a whole group at a time until there is room. An untagged head
		// goes alone, and a tagged head takes every following command with that tag. An untagged
		// command right after a group stays. mTop needs no shift because it is reset below.
		while (mHistory.size() >= MAX_CNT) {
			String tag = null;
			boolean firstPass = true;
			while (mHistory.size() > 0) {
				String cmdTag = mHistory.get(0).getTag();
				if (cmdTag == null) { // cmd not in a group
					if (firstPass) {
						mHistory.remove(0);
					}
					break;
				} else if (tag == null) { // set tag
					tag = cmdTag;
				} else if (!cmdTag.equals(tag)) { // passed all cmds in the same tag
					break;
				}
				mHistory.remove(0);
				firstPass = false;
			}
		}
		// Outside a transaction the tag is null, so the command becomes its own undo step.
		cmd.setTag(mTransactionTimeStamp);
		mHistory.add(cmd);
		mTop = mHistory.size();
	}
	
	public boolean canUndo() {
		return (mHistory.size() > 0) && (mTop > 0);
	}
	
	public boolean canRedo() {
		return (mHistory.size() > 0) && (mTop < mHistory.size());
	}
	
	public void setRegistrationEnabled(boolean registrationEnabled) {
		mRegistrationEnabled = registrationEnabled;
		Log.d(TAG, "Setting registration enabled to: " + registrationEnabled);
	}
	
	/**
	 * Reduce history - get rid of unexecuted commands
	 */
	private void reduceHistory() {
		// Drops commands from the end until the size equals mTop. This relies on mTop never
		// exceeding the size.
		while (mTop != mHistory.size()) {
			int size = mHistory.size();
			if (size > 0) {
				mHistory.remove(size - 1);
			}
		}
	}
}
