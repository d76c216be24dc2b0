package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.ISheet;

import java.util.List;

/**
 * Records the edits made between its creation and its first execute as one step: the chunks at
 * creation are restored by undo, the chunks at the first execute by redo.
 */
public class SnapCommand extends AbstractCommand {
	private List mSnapData;

	public SnapCommand(ISheet sheet, AbstractReceiver receiver) {
		super(sheet);
		mReceiver = receiver;
		mBackupData = mReceiver.getCloneChunkList();
	}

	@Override
	public int execute() {
		if (mSnapData == null) {
			mSnapData = mReceiver.getCloneChunkList();
		} else {
			mReceiver.undo(getCloneChunkList(mSnapData));
		}
		return 0;
	}
}
