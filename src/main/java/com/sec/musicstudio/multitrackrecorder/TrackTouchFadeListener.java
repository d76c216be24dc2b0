package com.sec.musicstudio.multitrackrecorder;

import android.view.MotionEvent;
import android.view.View;

    /**
     * Fades a touched button to 60% opacity while it is pressed.
     */
    class TrackTouchFadeListener implements View.OnTouchListener {
        final TrackEditListAdapter adapter;

        TrackTouchFadeListener(TrackEditListAdapter trackEditListAdapter) {
            this.adapter = trackEditListAdapter;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 1 and 3 are MotionEvent ACTION_UP and ACTION_CANCEL. Any other action keeps the
            // fade.
            if (event.getAction() == 3 || event.getAction() == 1) {
                v.setAlpha(1.0F);
            } else {
                v.setAlpha(0.6F);
            }
            // Returning false lets the click listener still receive the touch.
            return false;
        }
    }
