package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

/**
 * Renames a chunk by its index, which is fixed when the command is built.
 */
public class RenameCommand extends AbstractCommand {
	private int mChunkIndex;
	private String mName;

	public RenameCommand(ISheet sheet, AbstractReceiver receiver, IChunk chunk, String name) {
		super(sheet);
		mReceiver = receiver;
		mChunkIndex = mReceiver.getChunkIndex(chunk);
		mName = name;
	}

	@Override
	public int execute() {
		super.execute();
		mReceiver.renameChunk(mChunkIndex, mName);
		return 0;
	}
}
