/*
 * Turns a level from Volume.getDb into a rotation for one meter bar and animates the bar to it.
 * AmpSignalListener owns one instance per channel. Each instance remembers its last target angle
 * and when it last saw a level at or above -21. Rises animate over 50 ms and falls over 500 ms,
 * both with deceleration, so the needle jumps up and sinks slowly.
 */
package com.sec.musicstudio.mixer.amp;

import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

class VuMeterBarAnimator {

    final AmpSignalListener mListener;
    private float currentRotation;
    private long lastUpdateTime;
    private ImageView meterBar;

    VuMeterBarAnimator(AmpSignalListener ampSignalListener, ImageView barIv) {
        mListener = ampSignalListener;
        lastUpdateTime = 0;
        // Starts at the resting angle, -60, matching the rotation given to the bar in
        // onActivityCreated.
        currentRotation = mListener.ampFragment.initialRotation;
        meterBar = barIv;
    }

    final void updateNeedle(float db) {
        float rotation;

        // Following code will restrict update rate
        if (db < -21) {
            long time = SystemClock.uptimeMillis();
            if ((time - lastUpdateTime) < 100) {
                return;
            }

            if (Float.compare(mListener.ampFragment.initialRotation, currentRotation) == 0) {
                return;
            }

            rotation = mListener.ampFragment.initialRotation;
        } else if (-21 <= db && db < 0) {
            // Maps -21..0 onto -58..15.5. For example, -21 gives -58, -10.5 gives -21.25, and a
            // level just under 0 gives about 15.5.
            rotation = (float) mListener.ampFragment.initialRotation + 2 + ((db + 21.0f) * 3.5f);
            lastUpdateTime = SystemClock.uptimeMillis();
        } else {
            // Levels of 0 and above rise at 6 degrees each from 15. For example, 0 gives 15, 5
            // gives 45, and 7.5 or more reaches 60 and is clamped below.
            rotation = db * 6 + 15.0f;
            lastUpdateTime = SystemClock.uptimeMillis();
        }

        if (rotation < mListener.ampFragment.initialRotation) {
            return;
        }

        // -initialRotation is +60, the highest angle the bar is allowed to reach.
        if (rotation > -mListener.ampFragment.initialRotation) {
            rotation = -mListener.ampFragment.initialRotation;
        }

        if (rotation > currentRotation) {
            if (meterBar != null) {
                meterBar.animate().rotation(rotation).setDuration(50)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(null)
                        .start();
            }
        } else {
            if (meterBar != null) {
                meterBar.animate().rotation(rotation).setDuration(500)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(null)
                        .start();
            }
        }
        // The stored angle is the animation's target, not the bar's live rotation, so later
        // comparisons are made against where the needle is heading.
        currentRotation = rotation;
    }
}
