/*
 * Handler that dispatches each message normally and then clears its board's touching flag. It
 * holds the board only weakly, so a pending message does not keep the board reachable, and a
 * collected board is skipped.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class KeyboardHandler extends Handler {
    private WeakReference boardRef;
    public KeyboardHandler(SmartBoard board) {
        boardRef = new WeakReference(board);
    }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        SmartBoard board = (SmartBoard) boardRef.get();
        if (board != null)
        board.touching = false;
    }
}
