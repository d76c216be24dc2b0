/*
 * Extends RelativeLayout and, once it has been inflated from XML, looks up a horizontal grid of
 * chord diagrams and a fret spinner by id. Callers fill the grid and listen to the spinner through
 * the two getters.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.content.Context;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.sec.musicstudio.R;

/**
 * Layout holding the grid of chord diagrams and the fret spinner.
 */
public class ChordDiagramListLayout extends RelativeLayout {

    private HorizontalGridView chordGrid;
    private Spinner fretSpinner;

    public ChordDiagramListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation finishes, so both getters return null until this
        // has run.
        bindViews();
    }

    private void bindViews () {
        chordGrid = (HorizontalGridView) findViewById(R.id.chord_gridview);
        fretSpinner = (Spinner) findViewById(R.id.fret_spinner);
    }

    public HorizontalGridView getGrid () {
        return chordGrid;
    }

    public Spinner getSpinner () {
        return fretSpinner;
    }

}
