/*
 * Saves a sheet's chunk list before a command runs and puts it back on undo, through the receiver
 * that subclasses place in mReceiver. execute stores deep clones of the receiver's chunks.
 * unexecute gives the receiver a fresh clone of that backup, so the backup can be reused for
 * repeated undos. The sheet is held weakly and passed to rollback observers.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IRollbackObserver;
import com.sec.soloist.doc.iface.ISheet;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractCommand implements ICommand {

	protected AbstractReceiver mReceiver;

	private String mTag;

	protected WeakReference mSheetRef;

	List mBackupData;

	AbstractCommand(ISheet sheet) {
		mSheetRef = new WeakReference(sheet);
	}

	/**
	 * execute must run first, because mBackupData stays null until it does.
	 */
	public int unexecute() {
		mReceiver.undo(getCloneChunkList(mBackupData));
		return 0;
	}

	public int execute() {
		mBackupData = mReceiver.getCloneChunkList();
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see com.sec.soloist.doc.cmd.ICommand#sendRollbackEvent(com.sec.soloist.doc.iface.IRollbackObserver, boolean)
	 */
	@Override
	public void sendRollbackEvent(IRollbackObserver observer, boolean isSetSave) {
		// The weak reference may have been cleared, and then the observer receives a null sheet.
		if (observer != null) observer.onSheetChanged((ISheet) mSheetRef.get(), isSetSave);
	}

	/* (non-Javadoc)
	 * @see com.sec.soloist.doc.cmd.ICommand#setTag(java.lang.String)
	 */
	@Override
	public void setTag(String tag) {
		mTag = tag;
	}

	/* (non-Javadoc)
	 * @see com.sec.soloist.doc.cmd.ICommand#getTag()
	 */
	@Override
	public String getTag() {
		return mTag;
	}

	protected List getCloneChunkList(List list) {
		List cloneList = new LinkedList();
		try {
			for (Iterator it = list.iterator(); it.hasNext();) {
				IChunk chunk = (IChunk) it.next();
				cloneList.add((IChunk) chunk.clone());
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return cloneList;
	}
}
