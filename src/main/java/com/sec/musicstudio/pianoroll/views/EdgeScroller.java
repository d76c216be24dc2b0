package com.sec.musicstudio.pianoroll.views;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.pianoroll.PianoRollController;

import java.util.ArrayList;
import java.util.List;

public class EdgeScroller {
    List<ScrollListener> listeners = new ArrayList<>();
    final PianoRollController pianoRoll;
    final Handler handler = new Handler(Looper.getMainLooper());
    int deltaX, deltaY;
    float downX, downY;
    View view;
    /**
     * Repeats every 25 ms until removed or until view is null, reporting the press point in
     * content coordinates so drags follow the scroll.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.scrollBy(deltaX, deltaY);
                for (ScrollListener listener : listeners) {
                    listener.onScroll(downX + pianoRoll.getScrollX(),
                            downY + pianoRoll.getScrollY());
                }
                handler.postDelayed(this, 25);
            }
        }
    };

    EdgeScroller(View view, PianoRollController pianoRoll) {
        this.view = view;
        this.pianoRoll = pianoRoll;
    }

    void addListener(ScrollListener listener) {
        listeners.add(listener);
    }

    void removeListener(ScrollListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stops auto-scroll related stuff.
     */
    public void stop() {
        // Every touch release and every gesture state change calls this, so the view stays set
        // for the next drag.
        stopScroll();
    }

    /**
     * Scrolls the movable window if the finger is near the movable window's boundary.
     *
     * @param event             The touch event with the finger position.
     * @param canScrollVertical Is vertical scrolling allowed?
     * @param canScrollHor      Is horizontal scrolling allowed?
     */
    public void checkEdgeScroll(MotionEvent event, boolean canScrollVertical, boolean canScrollHor) {
        float x = event.getX();
        float y = event.getY();
        int width = view.getWidth();
        int height = view.getHeight();
        int scrollByX = 0;
        int scrollByY = 0;

        if (canScrollVertical) {
            // A 120 px band at each edge; speed grows with the square of the depth into it: at the
            // edge 120² × 0.0025 = 36 px per step, halfway in 9 px.
            if (height - 120 <= y) {
                float height1 = (y - height) + 120;
                scrollByY = (int) (height1 * height1 * 0.0025F);
            } else if (y - 120 <= 0) {
                float y2 = y - 120;
                scrollByY = (int) -(y2 * y2 * 0.0025F);
            }
        }

        if (canScrollHor) {
            if (width - 120 <= x) {
                float width1 = (x - width) + 120;
                scrollByX = (int) (width1 * width1 * 0.0025F);
            } else if (x - 120 <= 0) {
                float x2 = x - 120;
                scrollByX = (int) -(x2 * x2 * 0.0025F);
            }
        }

        if (scrollByX == 0 && scrollByY == 0) {
            stopScroll();
        } else {
            startScroll(event, scrollByX, scrollByY);
        }
    }

    /**
     * Starts autoscroll at given distance.
     *
     * @param event  Where the user pressed to start scrolling.
     * @param deltaX Scroll per frame horizontally.
     * @param deltaY Scroll per frame vertically.
     */
    private void startScroll(MotionEvent event, int deltaX, int deltaY) {
        if (view != null) {
            // Any queued task is removed first so only one scroll loop runs.
            stopScroll();
            // Stored as view positions; scrollTask adds the current scroll on every step.
            this.downX = event.getX();
            this.downY = event.getY();
            this.deltaX = deltaX;
            this.deltaY = deltaY;
            handler.post(scrollTask);
        }
    }

    public void stopScroll() {
        handler.removeCallbacks(scrollTask);
    }
}
