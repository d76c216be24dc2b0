/*
 * Draws a MIDI sheet's drum pads as either step pads, built from the pad array, or key pads. setup
 * must run first, since it stores the sheet and array that setMode passes to the new pad object;
 * setValue then routes one pad's state to that object and redraws.
 */
package com.sec.musicstudio.instrument.drum;

import android.content.Context;
import android.util.AttributeSet;

import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.suf.view3.SolView;

public class DrumView extends SolView {

    private IMidiSheet sheet;

    private DrumStepPads stepPads;
    private DrumKeyPads keyPads;
    private int[] pads;

    public DrumView(Context context) {
        super(context);
    }

    public DrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrumView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setup(IMidiSheet sheet, int mode  , int[] pads) {
        this.sheet = sheet;
        this.pads = pads;

        setMode(mode);
    }

    public void setMode(int mode) {
        // Mode 1 clears the view before attaching step pads; other modes attach key pads without
        // clearing.
        if (mode == 1) {
            clear();
            stepPads = new DrumStepPads(this, sheet, pads);
            attach(stepPads);
        } else {
            keyPads = new DrumKeyPads(this, sheet);
            attach(keyPads);
        }
    }

    public void setValue(int id, boolean isSet) {
        // A non-empty array routes to step pads and a null one to key pads; an empty array changes
        // nothing.
        if (pads != null) {
            if (pads.length != 0) {
                stepPads.setValue(id, isSet);
                refresh();
            }
        } else {
            keyPads.setValue(id, isSet);
            refresh();
        }
    }
}
