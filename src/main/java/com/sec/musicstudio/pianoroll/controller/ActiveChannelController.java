package com.sec.musicstudio.pianoroll.controller;

import android.util.Log;

import com.sec.musicstudio.pianoroll.model.PianoRollModel;

/**
 * This controller changes which channel of the model is active.
 * A value of -1 means that no channel is active.
 */
public class ActiveChannelController {

    private static final String TAG = "sc:j:" + ActiveChannelController.class.getSimpleName();

    private PianoRollModel model;

    public void setModel(PianoRollModel model) {
        this.model = model;
    }

    public void setActiveChannel(int channel)
            throws IllegalArgumentException {
        // Without a model the call is only logged, and it returns without throwing.
        if (model == null) {
            Log.e(TAG, "Cannot set active channel! Model is null.");
        } else {
            int maxChannel = model.getLaneCount();
            // Valid channels run from -1 (none) up to the lane count inclusive, and
            // anything else throws.
            if (channel < -1 || channel > maxChannel) {
                throw new IllegalArgumentException(String.format(
                        "Bad channel: %d! Allowed range: %d - %d",
                        channel,
                        -1,
                        maxChannel
                ));
            }
            int oldValue = model.getActiveChannel();
            // The model is written only when the channel actually changes.
            if (oldValue != channel) {
                Log.d(TAG, String.format(
                        "Changing active channel from %d to %d",
                        oldValue,
                        channel
                ));
                model.setActiveChannel(channel);
            }
        }
    }

    /**
     * Unlike setActiveChannel, this has no null check, so setModel must be called first.
     */
    public boolean isNoChannelActive() {
        return model.getActiveChannel() == -1;
    }

}
