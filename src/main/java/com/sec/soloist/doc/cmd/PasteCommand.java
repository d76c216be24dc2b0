/*
 * Pastes a stored chunk at position mTo through the receiver. The constructor keeps the given
 * chunk, or, if none is given, a clone of the clipboard's backup chunk, so later clipboard changes
 * do not affect this command. If that clone fails, the chunk stays null and execute passes null to
 * pasteChunk.
 */
package com.sec.soloist.doc.cmd;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

public class PasteCommand extends AbstractCommand {
    private long mTo;

    private IChunk mSavedChunk;

    public PasteCommand(ISheet sheet, AbstractReceiver receiver, long to,  IChunk original) {
        super(sheet);

        mReceiver = receiver;
        mTo = to;
        if (original == null) {
            try {
                mSavedChunk = (IChunk) ClipBoard.getInstance().getBackupChunk().clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        else {
            mSavedChunk = original;
        }
    }

    @Override
    public int execute() {
        super.execute();

        mReceiver.pasteChunk(mTo, mSavedChunk);
        return 0 /* OK */;
    }
}
