/*
 * Check-change handler that shows the channel popup at the stored anchor and commits erasing-notes
 * mode, but only while the toolbar controller has a tool change pending; the checked value is not
 * read.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.view.View;
import android.widget.CompoundButton;

import com.sec.musicstudio.pianoroll.model.EditMode;

class EraseCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PianoRollToolbarController controller;
    final View anchor;

    EraseCheckListener(PianoRollToolbarController controller1, View view) {
        this.controller = controller1;
        this.anchor = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // ToolbarTouchListener sets this flag on an allowed touch; changes made while it is false,
        // as during PendingToolChangeTask, are ignored.
        if(controller.pendingToolChange) {
            controller.showChannelPopup(anchor, buttonView);
            controller.commitToolMode(EditMode.ERASING_NOTES);
        }
    }
}
