/*
 * Click handler for the edit parameters button. It does nothing while the activity has no
 * presenter yet.
 */
package com.sec.musicstudio.pianoroll;

import android.view.View;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.pianoroll.views.VelocityInputField;

class PianoRollActivity$EditParametersClickListener extends AbstractClickListener {
    final PianoRollActivity activity;

    PianoRollActivity$EditParametersClickListener(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void onAction(View view) {
        if(activity.rollController != null) {
            // Modes that use the transport block editing. This is the same rule updateUndoRedoMenu
            // applies to the undo buttons.
            if(!activity.rollController.getModel().getMode().usesTransport()) {
                // With a selection it opens a velocity input field as a custom dialog. Otherwise
                // it shows a short toast instead, as does a transport mode.
                if(activity.rollController.getSelectionTool().hasSelection()) {
                    VelocityInputField inputField = new VelocityInputField(activity);
                    activity.showCustomDialog(inputField, true);
                } else {
                    Toast.makeText(activity.getApplicationContext(), R.string.no_note_selected, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), R.string.not_allowed_during_playback, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
