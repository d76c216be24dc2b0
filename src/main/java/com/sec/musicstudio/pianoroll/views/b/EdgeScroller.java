package com.sec.musicstudio.pianoroll.views.b;

import android.content.res.Resources;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Auto-scrolls while a single pointer sits in the top or bottom 15% of the view, with ticks
 * re-posted on its own HandlerThread. Two-finger vertical drags are passed straight through as
 * scroll deltas.
 */
class EdgeScroller
{
    private static final String TAG = "sc:j:" + EdgeScroller.class.getSimpleName();

    private final HandlerThread thread;
    final Handler handler;
    private final float slop;
    private final Runnable scrollTask;

    /**
     * This is volatile because scrollTask reads it on the scroller thread while touch events write
     * it.
     */
    volatile float velocity = 0;  // how fast the keyboard scrolls while the pointer is near the top or bottom edge
    ScrollListener scrollListener;

    private float lastSecondY = 0;
    private float lastY = 0;      // y of the single-pointer down

    EdgeScroller(Resources resources, ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        thread = new HandlerThread("KeyboardScrollerThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        // A 3dp threshold in pixels, for example 6px at density 2.
        slop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, resources.getDisplayMetrics());

        scrollTask = new Runnable() {
            @Override
            public void run() {
                // keep scrolling while there is a velocity
                ScrollListener listener = EdgeScroller.this.scrollListener;
                if (listener != null && velocity != 0) {
                    listener.onScroll(velocity);
                    // then re-post in 160 ms
                    handler.postDelayed(this, 160);
                }
            }
        };
    }
    
    void onPointerDown(View v, MotionEvent event) {
        if (event.getPointerCount() == 1)
            lastY = event.getY();
    }

    void onPointerMove(View v, MotionEvent event) {
        Float newVelocity = velocity;

        if (event.getPointerCount() == 1) {
            // A lastY of 0 means no single-pointer down has been recorded, so a down at exactly y
            // 0 never starts edge scrolling.
            if (lastY != 0 && Math.abs(event.getY() - lastY) > slop) {  // if we've moved more than our slop threshold since touch down
                // Velocity equals how far the pointer is inside a band. With height 1000, y 900
                // gives 50 and y 100 gives -50.
                float deltaBot = event.getY() - (v.getHeight() * 0.85f);
                float deltaTop = (v.getHeight() * (1 - 0.85f)) - event.getY();

                if (deltaBot > 0)
                    newVelocity = deltaBot;
                else if (deltaTop > 0)
                    newVelocity = -deltaTop;
                else
                    newVelocity = 0f;
            }
        }
        else if (event.getPointerCount() == 2) {
            // The first two-finger move only records y. Later moves scroll by the change in the
            // first pointer's y.
            if (lastSecondY != 0) {
                scrollListener.onScroll(lastSecondY - event.getY());
            }
            lastSecondY = event.getY();
        }

        // A task is posted only when scrolling starts; later moves in a band just update the
        // velocity, and reaching zero ends the running chain on its next tick.
        boolean start = velocity == 0 && newVelocity != 0;
        velocity = newVelocity;
        if (start) {
            handler.removeCallbacks(scrollTask);
            handler.post(scrollTask);
        }
    }

    void reset() {
        // Posted ticks are not removed; they stop on their next run because velocity is now 0.
        velocity = 0f;
        lastY = 0f;
        lastSecondY = 0f;
    }

    void stop() {
        // The listener is cleared first so pending ticks stop. quitSafely drops delayed ticks and
        // runs only messages already due.
        scrollListener = null;
        thread.quitSafely();
    }
}
