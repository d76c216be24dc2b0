/*
 * Turns the select toggle into a switch between custom and select-all modes, acting only while the
 * toolbar controller has a tool change pending. The next mode depends on the current mode and,
 * when that is neither selection mode, on the select button's background level. The channel popup
 * is shown only when moving to select-all.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.view.View;
import android.widget.CompoundButton;

import com.sec.musicstudio.pianoroll.model.EditMode;

class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PianoRollToolbarController controller;
    final View anchor;

    SelectAllCheckListener(PianoRollToolbarController controller1, View view) {
        controller = controller1;
        anchor = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(controller.pendingToolChange) {
            EditMode mode = controller.presenter.getModel().getMode();
            // Checked: select-all moves to custom, and custom moves to select-all with the popup.
            if(isChecked) {
                if(mode == EditMode.SELECT_ALL) {
                    controller.commitToolMode(EditMode.SELECT_CUSTOM);
                } else if(mode == EditMode.SELECT_CUSTOM) {
                    controller.showChannelPopup(anchor, buttonView);
                    controller.commitToolMode(EditMode.SELECT_ALL);
                } else {
                    // From any other mode, e.g. drawing, a background level of 0 picks custom and
                    // any other level picks select-all with the popup.
                    if(controller.selectNotesButton.getBackground().getLevel() == 0) {
                        controller.commitToolMode(EditMode.SELECT_CUSTOM);
                    } else {
                        controller.showChannelPopup(anchor, buttonView);
                        controller.commitToolMode(EditMode.SELECT_ALL);
                    }
                }
            } else {
                // Unchecked: custom moves to select-all with the popup, and every other mode,
                // select-all included, moves to custom.
                if(mode == EditMode.SELECT_CUSTOM) {
                    controller.showChannelPopup(anchor, buttonView);
                    controller.commitToolMode(EditMode.SELECT_ALL);
                } else {
                    controller.commitToolMode(EditMode.SELECT_CUSTOM);
                }
            }
        }
    }
}
