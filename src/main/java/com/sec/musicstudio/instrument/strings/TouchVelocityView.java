/*
 * Turns touch events into a velocity value and forwards every event, with that value, to each
 * registered TouchHandler. The value starts from pressure and is raised to at least 21 on a
 * pointer down. On move it is replaced by the clamped vertical speed from a VelocityTracker, which
 * a down creates and the last pointer up or a cancel recycles.
 */
package com.sec.musicstudio.instrument.strings;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.sec.musicstudio.common.image.SamsungApiDelegate;

import java.util.ArrayList;

public class TouchVelocityView extends View {
    private final String simpleName = TouchVelocityView.class.getSimpleName();
    private ArrayList<TouchHandler> listeners = new ArrayList<TouchHandler>();
    /**
     * Read once when the class loads, so it is shared by all instances and not refreshed later.
     */
    private static int velocityKeyMode = SamsungApiDelegate.getInstance().getVelocityKeyMode();
    private VelocityTracker velocityTracker;

    public TouchVelocityView(Context context) {
        super(context);
    }

    public void addListener(TouchHandler listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        int vel = (int) (event.getPressure() * 100.0f); //by default, use pressure values

        //in velocity key mode 2, finger touches read axis 47 instead of the pressure
        if (velocityKeyMode == 2 &&
                event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            // Axis 47 is scaled so that a reading of 63 gives 100.
            vel = (int) ((event.getAxisValue(47) / 63.0f) * 100.0f);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: //a pointer goes down
            case MotionEvent.ACTION_POINTER_DOWN:
                vel = Math.max(21, vel); //use a min value
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Relies on a preceding down having obtained the tracker.
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000, 40000.0f); //second arg is maxVelocity
                // The Y velocity in pixels per second is halved before clamping; for example 20000
                // becomes 10000, whose square root gives 100.
                vel = clampVelocity((int) velocityTracker.getYVelocity(event.getPointerId(event.getActionIndex())) / 2);
                break;
            case MotionEvent.ACTION_UP: // stopped touching
            case MotionEvent.ACTION_POINTER_UP:
                // The tracker is kept while other pointers remain down, so it is only recycled
                // when the last one lifts.
                if (event.getPointerCount() == 1) {
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        for (TouchHandler listener : listeners) {
            listener.dispatchTouchEvent(event, vel);
        }
        // Consumes every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    protected int clampVelocity(int v) {
        // The square root compresses the speed, then the result is held to 21..110; for example
        // 400 gives 20, which is raised to 21.
        int vel = (int) Math.sqrt(Math.abs(v));
        if (vel > 110) {
            vel = 110;
        }
        if (vel <= 21) {
            vel = 21;
        }
        return vel;
    }

    public void setViewModeChange(int what) {
        for (TouchHandler listener : listeners) {
            listener.setStringIndex(what);
        }
    }
}
