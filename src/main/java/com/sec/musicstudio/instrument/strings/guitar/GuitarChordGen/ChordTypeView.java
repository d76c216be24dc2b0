/*
 * Extends RelativeLayout, binds a type spinner and an item container once inflation finishes, and
 * lets callers add or clear item views. It also keeps two caller-set strings: the selected chord
 * and its notation.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.sec.musicstudio.R;

public class ChordTypeView extends RelativeLayout {

    private Spinner typeSpinner;
    private LinearLayout itemLayout;
    private String selectedChord;
    private String selectedChordNotation;

    public ChordTypeView(Context context,AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews(){
        typeSpinner = (Spinner) findViewById(R.id.type_spinner);
        itemLayout = (LinearLayout) findViewById(R.id.chord_selection_item_layout);
    }

    public void addItemView (View v) {
        // Does nothing if inflation has not finished, because itemLayout is still null then.
        if(itemLayout!=null){
            itemLayout.addView(v);
        }
    }

    public void clearItems () {
        if(itemLayout!=null){
            // Removes every added item, so the container can be refilled from scratch.
            itemLayout.removeAllViews();
        }
    }

    public Spinner getSpinner () {
        // Returns null until onFinishInflate has bound the spinner.
        return typeSpinner;
    }

    public void setSelectedChordNotation (String s) {
        // The notation and the chord name are stored independently; this view reads neither one.
        selectedChordNotation = s;
    }

    public String getSelectedChordNotation () {
        return selectedChordNotation;
    }

    public void setSelectedChord (String s) {
        selectedChord = s;
    }

    public String getSelectedChord () {
        return selectedChord;
    }

}
