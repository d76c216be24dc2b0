/*
 * A click listener holding a base fret and a fret array. On click it wraps them in a
 * ChordFingering and hands that to the adapter's activity, which must be a ChordSelectionActivity.
 * getEventName supplies a fixed event name to AbstractClickListener.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

class DiagramChordListener extends AbstractClickListener {

    final DiagramAdapter adapter;
    final int baseFret;
    final int[] fretNumbers;

    DiagramChordListener(DiagramAdapter adapter, int baseFret, int[] fretNumbers) {

        this.adapter = adapter;
        this.baseFret = baseFret;
        this.fretNumbers = fretNumbers;
    }

    @Override
    public void onAction(View v) {
        // The new fingering shares the captured fret array, because the ChordFingering constructor
        // stores it without copying.
        ChordFingering fingering = new ChordFingering(baseFret, fretNumbers);
        ((ChordSelectionActivity)adapter.activity).setChordFromFingering(fingering);
    }

    @Override
    protected String getEventName(View v) {
        return "1898";
    }
}
