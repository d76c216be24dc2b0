/*
 * Holds the matrix, paint, visibility flag and timing for one drag sprite that GlowDrawer
 * positions and draws.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;

public class TimedRotation {

    Matrix matrix = new Matrix();
    Paint paint = new Paint();
    boolean visible = false;
    long startTime;
    int direction;
    int angle;

    /**
     * startTime is set delay ms ahead of now, so GlowDrawer's 600 ms display window begins only
     * after the delay.
     */
    public void start(int delay, int direction, int angle) {
        this.startTime = SystemClock.uptimeMillis() + (long)delay;
        this.direction = direction;
        this.angle = angle;
    }
}
