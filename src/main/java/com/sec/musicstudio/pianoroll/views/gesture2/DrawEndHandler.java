/*
 * Draw handler bound to the editor's bottom-right handle; it moves the right edge of the pending
 * draw action through dragRight and reports its name as the superclass name plus its own.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.action.DrawAction;

class DrawEndHandler extends AbstractDrawHandler {

    DrawEndHandler(MultiSelectGesture editor, SelectionAnimator range, PianoRollPresenter manager) {
        super(editor, range, manager, editor.getBottomRightHandle());
    }

    @Override
    void applyDelta(DrawAction drawAction, long deltaX) {
        drawAction.dragRight(deltaX);
    }

    @Override
    public String getName() {
        return super.getName() + "." + DrawEndHandler.class.getSimpleName();
    }
}
