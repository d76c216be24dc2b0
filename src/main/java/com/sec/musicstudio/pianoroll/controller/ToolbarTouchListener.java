/*
 * Touch gate for toolbar buttons: a touch may change the tool only while the presenter's current
 * mode does not use the transport and the presenter is neither busy nor locked.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.sec.musicstudio.common.analytics.AbstractTouchListener;
import com.sec.musicstudio.pianoroll.model.EditMode;

class ToolbarTouchListener extends AbstractTouchListener {
    final PianoRollToolbarController controller;

    ToolbarTouchListener(PianoRollToolbarController toolbarController) {
        this.controller = toolbarController;
    }
    @Override
    public boolean onAction(View view, MotionEvent event) {
        EditMode destination = controller.presenter.getModel().getMode();
        boolean canChange = !destination.usesTransport() &&
                !controller.presenter.isBusy();
        canChange = canChange && !controller.presenter.isLocked();
        if(canChange) {
            // Marks the change as pending so the check listeners run their popup and mode commit
            // for the toggle this touch produces.
            controller.pendingToolChange = true;
            return false;
        } else {
            ((Button)view).setPressed(false);
            // A refused touch un-presses the view, which must be a Button for that cast; transport
            // use is reported before a lock, and a presenter that is only busy gets no message.
            if(destination.usesTransport()) {
                controller.showNotAllowedDuringPlayback();
            } else if(controller.presenter.isLocked()) {
                controller.showUnableContractionMode();
            }
            return true;
        }
    }
}
