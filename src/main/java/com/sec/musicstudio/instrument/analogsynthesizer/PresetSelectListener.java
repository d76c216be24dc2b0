/*
 * Reacts to a choice in the preset spinner. Normally it loads the chosen preset into the fragment
 * and remembers the position, so that a failed load can move the spinner back; in the branch
 * checked first it applies the fragment's current parameters instead.
 */
package com.sec.musicstudio.instrument.analogsynthesizer;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileNotFoundException;

class PresetSelectListener implements AdapterView.OnItemSelectedListener {
    final AnalogControlFragment fragment;
    /**
     * Position of the last selection that was applied or loaded; INVALID_POSITION until one of
     * them succeeds.
     */
    private int lastPos = AdapterView.INVALID_POSITION;
    PresetSelectListener(AnalogControlFragment fragment){
        this.fragment=fragment;

    }

    @Override
    public void onItemSelected(AdapterView parent, View view,
                               int pos, long id) {
        // Because ready is cleared here, only one selection takes this branch until something sets
        // ready true again.
        if (((AnalogActivity) fragment.getActivity()).getComposerId()==4 && fragment.ready){
            fragment.applyParams();
            fragment.ready=false;
            lastPos = pos;
           }else {
            ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
            String name = parent.getSelectedItem().toString();

            try {
                fragment.loadPreset(name);
                lastPos = pos;
            } catch (FileNotFoundException e) {
                // A missing file is logged and the spinner returns to the previously applied
                // preset.
                e.printStackTrace();
                if (lastPos != AdapterView.INVALID_POSITION && lastPos != pos) {
                    parent.setSelection(lastPos);
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        // Do nothing.
    }
}
