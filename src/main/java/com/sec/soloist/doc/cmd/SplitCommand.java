package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.ISheet;

/**
 * Splits the chunk under an absolute position into two chunks.
 */
public class SplitCommand extends AbstractCommand {
	private long mPos;

	public SplitCommand(ISheet sheet, AbstractReceiver receiver, long pos) {
		super(sheet);
		mReceiver = receiver;
		mPos = pos;
	}

	@Override
	public int execute() {
		super.execute();
		mReceiver.split(mPos);
		return 0;
	}
}
