/*
 * Keeps the enabled and pressed state of scale lanes in step with the model's active channel,
 * refreshing whenever a model is attached or its active channel changes.
 */
package com.sec.musicstudio.pianoroll.controller;

import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.ResolutionListener;

/**
 * Enables the scale lanes that match the model's active channel.
 */
public class NoteHighlighter implements ResolutionListener {

    private PianoRollModel model;

    /**
     * Moves the resolution listener from the previous model to the new one and refreshes the lanes
     * at once, so they match the new model without waiting for a channel event. Passing the
     * current model again does nothing.
     */
    public void setModel(PianoRollModel model) {
        if (this.model != model) {
            if (this.model != null) {
                this.model.removeResolutionListener(this);
            }
            this.model = model;
            if (model != null) {
                model.addResolutionListener(this);
                updateItems(this.model.getActiveChannel());
            }
        }
    }

    /**
     * Press changes affect only enabled lanes. Disabled lanes keep their state.
     */
    public void pressLane(Lane laneItem) {
        if (laneItem.isEnabled())
            laneItem.setPressed(true);
    }


    /**
     * Same rule as pressLane: only enabled lanes are released.
     */
    public void releaseLane(Lane laneItem) {
        if (laneItem.isEnabled())
            laneItem.setPressed(false);
    }

    @Override
    public void onActiveChannelChanged(int prevChannel, int channel) {
        updateItems(channel);
    }

    /**
     * A lane is enabled when its item list contains the channel; for -1, any lane with at least
     * one item is enabled and an empty lane is disabled.
     */
    private void updateItems(int channel) {
        for (Lane lane : model.getScale().getLanes()) {
            // -1 stands for every channel
            if (channel == -1) {
                lane.setEnabled(lane.getItems().size() > 0);
            } else {
                lane.setEnabled(lane.getItems().contains(channel));
            }
        }
    }

}
