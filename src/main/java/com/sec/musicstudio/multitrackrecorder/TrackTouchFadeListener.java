/*
 * Fades a touched row button to 60% opacity while it is pressed and restores full opacity on
 * release or cancel.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.view.MotionEvent;
import android.view.View;

    class TrackTouchFadeListener implements View.OnTouchListener {
        final TrackEditListAdapter adapter;

        TrackTouchFadeListener(TrackEditListAdapter trackEditListAdapter) {
            this.adapter = trackEditListAdapter;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any action other than ACTION_UP and ACTION_CANCEL keeps the fade.
            if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                v.setAlpha(1.0F);
            } else {
                v.setAlpha(0.6F);
            }
            // Returns false so the touch still reaches the button's click listener.
            return false;
        }
    }
