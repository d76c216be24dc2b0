package com.sec.musicstudio.pianoroll;

import android.view.View;

/**
 * Attached to the parameter value text; onClick has no effect.
 */
class PianoRollActivity$1 implements View.OnClickListener {
    final PianoRollActivity activity;

    PianoRollActivity$1(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void onClick(View v) {
    }
}
