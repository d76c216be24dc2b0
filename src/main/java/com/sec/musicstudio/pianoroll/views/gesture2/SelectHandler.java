/*
 * A base tool whose start ends any editor drag through super.start and then resets the shared
 * selection animator; everything else keeps the default behaviour.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;

class SelectHandler extends BaseGestureHandler {

    SelectHandler(MultiSelectGesture editor, SelectionAnimator range, PianoRollPresenter manager) {
        super(editor, range, manager);
    }

    @Override
    public void start() {
        super.start();
        selection.reset();
    }

    @Override
    public String getName() {
        return SelectHandler.class.getSimpleName();
    }

}
