/*
 * Shows or hides the progress bar from the flag as read when it runs, not when it was posted. A
 * delayed show therefore respects a hide that happened in between.
 */
package com.sec.musicstudio.pianoroll;

import android.util.Log;
import android.view.View;

class PianoRollActivity$ProgressBarUpdate implements Runnable {
    final PianoRollActivity activity;

    PianoRollActivity$ProgressBarUpdate(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void run() {
        Log.d(PianoRollActivity.TAG, "Show progress bar: " + activity.progressVisible);
        activity.progressBarView.setVisibility(activity.progressVisible ? View.VISIBLE : View.GONE);
        if (activity.progressVisible) activity.progressBarView.bringToFront();
    }
}
