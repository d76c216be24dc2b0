/*
 * Adds a recorded chunk to the receiver's chunk list and moves it to the recording position. Each
 * execute inserts a fresh clone from getChunk. It finds the clone's index with indexOf, which
 * returns the first element equal to it, and passes that index to moveChunk.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

public class RecCommand extends AbstractCommand {
    private IChunk mChunk;

    private long mRecPos;

    public RecCommand(ISheet sheet, AbstractReceiver receiver, IChunk chunk, long recPos) {
        super(sheet);

        mReceiver = receiver;
        mChunk = chunk;
        mRecPos = recPos;
    }

    @Override
    public int execute() {
        super.execute();

        IChunk chunk = getChunk();
        mReceiver.mChunkList.add(chunk);

        int index = mReceiver.mChunkList.indexOf(chunk);

        mReceiver.moveChunk(index, mRecPos, null);
        return 0 /* OK */;
    }

    /**
     * Clones on every call, so repeated executes add separate copies. If cloning fails, this
     * returns null and execute adds null to the list.
     */
    public IChunk getChunk() {
        IChunk chunk = null;
        try {
            chunk = (Chunk) mChunk.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return chunk;
    }

}
