/*
 * An image view that spins its drawing around the view centre, advancing an angle each frame from
 * elapsed wall-clock time and redrawing itself continuously while running. start begins or resumes
 * the spin, pause freezes the angle, and setStartDegree makes the next running frame jump to a
 * given angle. During an optional ramp-up after start or resume, each step follows the start
 * interpolator but never exceeds the steady rate.
 */
package com.sec.musicstudio.common.view;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateImageView extends ImageView {

    /**
     * Milliseconds per full turn at steady speed; it divides the per-frame step, so it must be set
     * before starting.
     */
    private long duration;
    private long startDuration;
    private TimeInterpolator interpolator;

    private int direction = 1; // 1 / -1 => CW / CCW

    private long startTime;
    private long lastFrameTime;

    private float startDegree;
    private float lastInterpolated;

    private boolean started = false;
    private boolean running = false;
    private boolean interpolating = true;
    private boolean paused = false;

    private float currentDegree = 0;
    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStartDuration(long startDuration) {
        this.startDuration = startDuration;
    }

    public void setStartInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Accepts 0 for clockwise and 1 for counter-clockwise; any other value leaves the direction
     * unchanged.
     */
    public void setDirection(int direction) {
        if (direction == 0) { // CW
            this.direction = 1;
        } else if (direction == 1){ // CCW
            this.direction = -1;
        }
    }

    public float getCurrentDegree() {
        return currentDegree * direction;
    }

    /**
     * Clearing started makes the next running frame jump to this angle and restart the timing.
     */
    public void setStartDegree(float startDegree) {
        this.started = false;
        this.startDegree = startDegree;
    }

    public void start() {
        running = true;
        interpolating = true;
        lastInterpolated = 0;

        postInvalidate();
    }

    public void pause() {
        running = false;
        paused = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(running) {
            long timeNow = System.currentTimeMillis();
            if (started == false) {
                started = true;
                currentDegree = startDegree;
                lastFrameTime = timeNow;
                startTime = timeNow;

                canvas.rotate(startDegree * direction, getWidth() / 2.0f,
                        getHeight() / 2.0f);
            } else {
                // The first frame after a pause only restarts the ramp timer and does not advance
                // the angle; lastFrameTime is also updated below, so time spent paused does not
                // count as rotation.
                if(paused == true) {
                    paused = false;
                    interpolating = true;
                    startTime = timeNow;
                } else {
                    // Steady step: for example, a 2000 ms duration with 16 ms between frames gives
                    // 16 * 360 / 2000 = 2.88 degrees.
                    float delta = (timeNow - lastFrameTime) * 360f / (float)duration;

                    if (interpolating && interpolator != null && startDuration != 0) {
                        float d = (float)(timeNow - startTime) / (float)startDuration;
                        if (d < 1.0f) {
                            float interpolated = interpolator.getInterpolation(d)
                                                 * 360f;

                            // The ramp adds how much the interpolated angle grew since the last
                            // frame, capped at the steady step, so an eased start is never faster
                            // than full speed.
                            if (interpolated - lastInterpolated > delta) {
                                currentDegree += delta;
                            } else {
                                currentDegree += interpolated - lastInterpolated;
                            }
                            // The remainder keeps the angle below 360, so it does not grow without
                            // bound over a long spin.
                            currentDegree %= 360;
                            lastInterpolated = interpolated;
                        } else {
                            interpolating = false;
                            currentDegree += delta;
                            currentDegree %= 360;
                        }
                    } else {
                        currentDegree += delta;
                        currentDegree %= 360;
                    }
                }

                lastFrameTime = timeNow;

                canvas.rotate(currentDegree * direction, getWidth() / 2.0f,
                        getHeight() / 2.0f);
            }

            super.onDraw(canvas);

            // Requesting another draw from inside onDraw keeps the animation going until pause
            // clears the running flag.
            postInvalidate();
        } else {
            // When stopped, the last angle is still applied, so a paused view stays at its rotated
            // position.
            canvas.rotate(currentDegree * direction, getWidth() / 2.0f,
                    getHeight() / 2.0f);
            super.onDraw(canvas);
        }
    }
}
