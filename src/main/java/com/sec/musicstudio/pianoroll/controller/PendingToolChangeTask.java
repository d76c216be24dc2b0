/*
 * Runnable that resets the toolbar to the edit mode given at construction: it dismisses the string
 * selector dialog, clears the pressed state of four toolbar buttons, and applies the mode through
 * updateToolState.
 */
package com.sec.musicstudio.pianoroll.controller;

import com.sec.musicstudio.pianoroll.model.EditMode;

class PendingToolChangeTask implements Runnable {
    final PianoRollToolbarController controller;
    final EditMode mode;

    PendingToolChangeTask(PianoRollToolbarController controller, EditMode mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The flag is saved and cleared so the check listeners, which act only while it is true,
        // skip their popup and mode commit for any toggles updateToolState changes; the saved
        // value is restored afterwards.
        boolean changed = controller.pendingToolChange;
        controller.pendingToolChange = false;
        controller.stringSelectorDialog.dismiss();
        controller.stringPickerButton.setPressed(false);
        controller.selectNotesButton.setPressed(false);
        controller.eraseButton.setPressed(false);
        controller.drawButton.setPressed(false);
        controller.updateToolState(mode);
        controller.pendingToolChange = changed;
    }

}
