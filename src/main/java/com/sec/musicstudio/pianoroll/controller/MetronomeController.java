/*
 * Mirrors the studio-wide tempo into the piano roll model. Each bpm or beat change, and each newly
 * attached model, replaces the model's metronome with a fresh MetronomeSettings read from
 * StudioSettings.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.util.Log;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.TempoListener;
import com.sec.musicstudio.pianoroll.model.MetronomeSettings;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;

public class MetronomeController implements TempoListener {

    private static final String LOG_TAG = "sc:j:" + MetronomeController.class.getSimpleName();

    private PianoRollModel model;

    public MetronomeController() {
        // No model is set yet at construction, so this first update only logs the null-model
        // error; the effective refresh happens in setModel.
        StudioSettings.getInstance().addChangeListener(this);
        updateMetronome();
    }

    public void setModel(PianoRollModel model) {
        if (this.model != model) {
            this.model = model;

            updateMetronome();
        }
    }

    @Override
    public void onBeatChanged(int count, int length) {
        updateMetronome();
    }

    @Override
    public void onBpmChanged(int bpm) {
        updateMetronome();
    }

    private void updateMetronome() {
        if (model != null) {
            final StudioSettings settings = StudioSettings.getInstance();
            model.setMetronome(new MetronomeSettings(
                    settings.getBpm(),
                    settings.getBeatCount(),
                    settings.getBeatLength()));
        } else {
            Log.e(LOG_TAG, "Cannot update metronome! Model is null.");
        }
    }

}
