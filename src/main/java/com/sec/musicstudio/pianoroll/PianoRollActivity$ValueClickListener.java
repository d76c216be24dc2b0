/*
 * Click listener that the activity sets on the parameter value text. Its click handler takes no
 * action.
 */
package com.sec.musicstudio.pianoroll;

import android.view.View;

class PianoRollActivity$ValueClickListener implements View.OnClickListener {
    final PianoRollActivity activity;

    PianoRollActivity$ValueClickListener(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void onClick(View v) {
    }
}
