/*
 * A plain BaseGestureHandler that keeps every default behaviour and differs only in the name it
 * reports.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;

class DefaultGestureHandler extends BaseGestureHandler {

    DefaultGestureHandler(MultiSelectGesture editor, SelectionAnimator selectionAnimator, PianoRollPresenter pianoRollPresenter) {
        super(editor, selectionAnimator, pianoRollPresenter);
    }

    @Override
    public String getName() {
        return DefaultGestureHandler.class.getSimpleName();
    }
}
