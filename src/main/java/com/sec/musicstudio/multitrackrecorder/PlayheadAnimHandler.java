/*
 * Eases a PlayheadView from one time to another over a fixed 300 ms of uptime, using a chain of
 * what=0 messages. start records the origin and distance and posts the first message. Each
 * dispatch sets the view's time and posts the next message until the curve ends, then calls
 * onAnimationEnd. The view is held weakly, so a collected view stops the chain.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;

public class PlayheadAnimHandler extends Handler {

    private long                    startTime    = 0;
    private long                    fromValue    = 0;
    /**
     * This is the distance in time units added to fromValue at the end, not a length in
     * milliseconds.
     */
    private long                    duration     = 0;
    private DecelerateInterpolator  interpolator = new DecelerateInterpolator();
    private WeakReference           owner;

    public PlayheadAnimHandler(PlayheadView owner) {
        this.owner = new WeakReference(owner);
    }

    public void start(long from, long duration) {
        startTime = SystemClock.uptimeMillis();
        fromValue = from;
        this.duration = duration;

        sendEmptyMessage(0);
    }

    public void cancel() {
        // Removing the queued step ends the chain, because only a dispatch posts the next one.
        removeMessages(0);
    }

    /**
     * Advances the animation by one step
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        PlayheadView view = (PlayheadView) owner.get();

        if (view != null) {
            long now = SystemClock.uptimeMillis();
            long elapsed = now - startTime;
            // Progress over a fixed 300 ms, clamped to 1. For example, 150 ms elapsed gives 0.5,
            // which the default DecelerateInterpolator (1-(1-t)^2) maps to 0.75, so from 1000 with
            // distance 400 the time becomes 1300.
            float input = Math.min((float) elapsed / 300.0f, 1.0f);

            float interpolatedInput = interpolator.getInterpolation(input);
            long newTime = (long) (fromValue + (duration * interpolatedInput));

            view.setTime(newTime);

            // Schedule the next step until the animation is complete
            if (input < 1.0f) {
                // Posted with no delay, so steps run as often as the looper reaches them.
                sendEmptyMessage(0);
            } else {
                view.onAnimationEnd();
            }
        }
    }
}
