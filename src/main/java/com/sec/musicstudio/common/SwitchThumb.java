/*
 * Builds the thumb by running the base view setup and then adding a single knob image as a square
 * child.
 */
package com.sec.musicstudio.common;

import com.sec.musicstudio.R;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The knob of the metronome's on/off switch.
 */
class SwitchThumb extends SlideThumb {

    SwitchThumb(Context context, SlideToggleView parent) {
        super(context, parent);
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView knob = new ImageView(context);
        knob.setImageResource(R.drawable.sc_ic_default_bg);
        // Converts 24 dp to pixels and truncates; at density 2.0 the knob is 48 by 48 pixels.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(knob, new ViewGroup.LayoutParams(size, size));
    }
}
