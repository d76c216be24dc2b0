/*
 * Undoable command that moves one chunk to a new position, using the chunk index resolved when the
 * command is built.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

public class MoveCommand extends AbstractCommand {
	private int mChunkIndex;
	private long mPos;

	public MoveCommand(ISheet sheet, AbstractReceiver receiver, IChunk chunk,
			long pos) {
		super(sheet);

		mReceiver = receiver;
		// The index reflects the receiver's chunk order at construction.
		mChunkIndex = mReceiver.getChunkIndex(chunk);
		mPos = pos;
	}

	@Override
	public int execute() {
		super.execute();

		mReceiver.moveChunk(mChunkIndex, mPos, null);
		return 0;
	}
}
