/*
 * A click listener tied to one list position. On click it redraws the adapter's diagram from the
 * fingering stored at that position, passing its base fret and per-string arrays to
 * DiagramAdapter.drawDiagram.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

class DiagramApplyListener extends AbstractClickListener {

    final DiagramAdapter adapter;
    final int position;

    DiagramApplyListener(DiagramAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAction(View v) {
        // The item is looked up when the click happens, so the adapter's list must still hold an
        // entry at this position.
        adapter.drawDiagram(adapter.items.get(position).baseFret,
                adapter.items.get(position).fretNumbers,
                adapter.items.get(position).fretNames,
                adapter.items.get(position).fingerNames,
                adapter.items.get(position).fingerNumbers);
    }
}
