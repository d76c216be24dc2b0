/*
 * A slot state for a save in progress. The slot writes to a destination file, and this state waits
 * for a `save_success` or `save_failed` message about that file. On success the file is moved to
 * the target path, the previous state is restored, and the listener learns whether the move
 * worked. Messages about any other path come from older saves and are dropped.
 */
package com.sec.soloist.doc.instruments.looper.slot;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ILoopSlot.State;
import com.sec.soloist.doc.port.Log;

import java.io.IOException;

public class StateSaving extends ISlotState$SimpleState {
    private static final String TAG = "sc:j:" + StateSaving.class.getSimpleName();
    private final IAudioSlot.OnResult mListener;
    private ISlotState mPreviousState;
    private String mTargetFile, mDstFile;

    protected StateSaving(LoopSlot slot, String targetFile, String dstFile,
                          IAudioSlot.OnResult listener, ISlotState previousState) {
        super(slot);

        mListener = listener;
        mTargetFile = targetFile;
        mDstFile = dstFile;
        mPreviousState = previousState;
    }

    @Override
    public State getState() {
        return State.SAVING;
    }

    @Override
    public void clear() {
        Log.d(TAG, "Clearing!");
        // The pending save is cancelled before the clear and cleanup, and only then is the slot
        // marked empty.
        mSlot.sendCancelSaveCmd();
        mSlot.sendClearCmd();

        mSlot.cleanup();
        mSlot.setState(new StateEmpty(mSlot));

        Log.d(TAG, "Clearing finished");
    }

    @Override
    public void onMessageReceived(String msg) {
        // With a limit of 5, "a b c d e f" gives five words with the last being "e f". "a b c"
        // gives three words and is rejected.
        String[] words = msg.split(" ", 5);
        if (words.length != 5) {
            Log.w(TAG, "Ignored bad message: " + msg);
            return;
        }

        final String operation = words[1];
        // The fourth word names the file the message is about.
        final String path = words[3];

        if (!mDstFile.equals(path)) {
            Log.d(TAG, "Outdated message " + operation + " for slot " + mSlot.getId());
            return;
        }

        if (operation.equals("save_success")) {
            boolean exceptionThrown = false;
            try {
                FileUtils.moveFile(mDstFile, mTargetFile);
            } catch (IOException e) {
                e.printStackTrace();
                exceptionThrown = true;
            }

            // The previous state comes back before the listener runs, so callbacks see the slot as
            // it was before saving, even if the move failed.
            mSlot.setState(mPreviousState);
            if (mListener != null) {
                if (exceptionThrown) {
                    mListener.onError();
                } else {
                    mListener.onSuccess();
                }
            }
        } else if (operation.equals("save_failed")) {
            // A failed save leaves no partial destination file behind.
            FileUtils.clearFile(mDstFile);
            mSlot.setState(mPreviousState);
            if (mListener != null) {
                mListener.onError();
            }
        }
    }
}
