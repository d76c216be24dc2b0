/*
 * Draw handler bound to the editor's bottom-left handle; it moves the left edge of the pending
 * draw action through dragLeft and reports its name as the superclass name plus its own.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.action.DrawAction;

class DrawStartHandler extends AbstractDrawHandler {

    DrawStartHandler(MultiSelectGesture editor, SelectionAnimator range, PianoRollPresenter manager) {
        super(editor, range, manager, editor.getBottomLeftHandle());
    }

    @Override
    void applyDelta(DrawAction drawAction, long deltaX) {
        drawAction.dragLeft(deltaX);
    }

    @Override
    public String getName() {
        return super.getName() + "." + DrawStartHandler.class.getSimpleName();
    }
}
