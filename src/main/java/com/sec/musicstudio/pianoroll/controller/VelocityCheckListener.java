/*
 * Reacts to the velocity toggle by refreshing each Refreshable channel the toolbar controller
 * holds. It then switches the expand button's content description and the presenter's mode:
 * velocity changing when checked, custom selection when unchecked. getEventName picks the event
 * code for the new state.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.widget.CompoundButton;

import com.sec.musicstudio.common.analytics.AbstractCheckedChangeListener;
import com.sec.musicstudio.pianoroll.Refreshable;
import com.sec.musicstudio.pianoroll.model.EditMode;

class VelocityCheckListener extends AbstractCheckedChangeListener {
    final PianoRollToolbarController controller;

    VelocityCheckListener(PianoRollToolbarController controller) {
        this.controller = controller;
    }

    @Override
    public void onCheckedAction(CompoundButton buttonView, boolean isChecked) {
        // channels may be null, in which case the refresh step is skipped and only the description
        // and mode change.
        if(controller.channels != null) {
            for(Refreshable channel : controller.channels) {
                channel.refresh();
            }
        }

        if(isChecked) {
            controller.expandButton.setContentDescription(controller.closeMidiCtrlDescription);
            controller.presenter.getModeController().setMode(EditMode.VELOCITY_CHANGING);
        } else {
            controller.expandButton.setContentDescription(controller.openMidiCtrlDescription);
            controller.presenter.getModeController().setMode(EditMode.SELECT_CUSTOM);
        }
    }

    @Override
    protected String getEventName(CompoundButton buttonView, boolean isChecked) {
        // One fixed event code for checked and another for unchecked.
        return isChecked ? "1017" : "1041";
    }

}
