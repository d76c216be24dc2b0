/*
 * A click listener tied to one list position. On click it writes that position into the adapter's
 * selectedIndex and then calls updateSelection.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

class DiagramSelectListener extends AbstractClickListener {

    final DiagramAdapter adapter;
    final int position;

    DiagramSelectListener(DiagramAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onAction(View v) {
        adapter.selectedIndex = position;
        adapter.updateSelection();
    }
}
