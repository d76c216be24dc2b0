/*
 * Sets a chunk's start and length through the receiver; the chunk's index is fixed when the
 * command is built, and execute uses that stored index after the base step.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

public class EditCommand extends AbstractCommand{
	
	private int mChunkIndex;
	private long mStartPos, mLength;
	
	public EditCommand(ISheet sh, AbstractReceiver recv, IChunk chunk, long start, long length) {
		super(sh);
		mReceiver = recv;
		mChunkIndex = mReceiver.getChunkIndex(chunk);
		mStartPos = start;
		mLength = length;
	}
	
	@Override
	public int execute() {
		super.execute();
		mReceiver.editChunk(mChunkIndex, mStartPos , mLength);
		return 0;
	}
}
