/*
 * Removes a chunk through the receiver by index. The index is looked up once in the constructor,
 * so execute removes whatever chunk sits at that index when it runs.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

public class RemoveCommand extends AbstractCommand {
    private int mChunkIndex;

    public RemoveCommand(ISheet sheet, AbstractReceiver receiver, IChunk chunk) {
        super(sheet);

        mReceiver = receiver;
        mChunkIndex = mReceiver.getChunkIndex(chunk);
    }

    @Override
    public int execute() {
        super.execute();
        mReceiver.removeChunk(mChunkIndex);
        return 0 /* OK */;
    }
}
