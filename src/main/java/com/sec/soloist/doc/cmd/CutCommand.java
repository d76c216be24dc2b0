/*
 * Cuts one chunk: its index is looked up once, when the command is built, and execute passes that
 * stored index to the receiver after the base step.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

public class CutCommand extends AbstractCommand {
	private int mChunkIndex;
	
	public CutCommand(ISheet sheet, AbstractReceiver receiver, IChunk chunk) {
		super(sheet);
		mReceiver = receiver;
		mChunkIndex = mReceiver.getChunkIndex(chunk);
	}
	
	@Override
	public int execute() {
		super.execute();
		mReceiver.cutChunk(mChunkIndex);
		return 0;
	}
}
