package com.sec.musicstudio.pianoroll.views.b;

import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.TimedMagnitude;

// KeySelection is responsible for creating key selections
class KeySelection {
    /**
     * The key under the first pointer at down; a committed selection covers this whole row.
     */
    int anchorKey;
    boolean pending;
    final PianoRollTouchHandler owner;

    KeySelection(PianoRollTouchHandler owner) {
        this.owner = owner;
        // Starts armed, so the very first long press can select.
        pending = true;
    }

    void begin(int key) {
        // if we're playing, don't interfere
        EditMode editMode = owner.pianoRoll.getModel().getMode();
        if (editMode == EditMode.PLAYING || editMode == EditMode.RECORDING) {
            // Disarmed during playback or recording. The next begin() outside those modes arms it
            // again.
            pending = false;
            return;
        }

        // n.b. selection isn't committed until a long press
        this.pending = true;
        this.anchorKey = key;
    }

    void commit() {
        ContractionModeManager cm = ContractionModeManager.peekInstance();
        // Skipped while contracted; a null manager counts as not contracted.
        if (pending && (cm == null || cm.isContracted() == false)) {
            // consume the pending selection so it is only created once until arm() is called again
            pending = false;

            owner.pianoRoll.getModeController().setMode(EditMode.SELECT_CUSTOM);
            // Long.MIN_VALUE through Long.MAX_VALUE covers the entire timeline for the anchored
            // key.
            owner.pianoRoll.getSelectionTool().selectWithin(new TimedMagnitude(anchorKey, Long.MIN_VALUE, Long.MAX_VALUE));
        }
    }

    void onKeyChanged(int key) {
        // if we ever get a key different from where we started, it means a drag is occurring; reject this
        if (key != anchorKey)
            pending = false; // reject this key
    }

    // ready the key selection operation to happen; commit() will actually create it
    void arm() {
        // Called on every final ACTION_UP.
        pending = true;
    }
}
