/*
 * Installs itself as a host's dispatch listener and decides, for each touch event, whether
 * dispatch may go on, based on registered child views. On ACTION_DOWN it records which child, if
 * any, contains the touch in screen coordinates. A second pointer landing outside that child makes
 * dispatchTouchEvent return false, and ACTION_UP clears the record. It never intercepts.
 */
package com.sec.musicstudio.pianoroll.views.b;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// filters touch dispatching to registered child views
public class ChildTouchFilter implements DispatchListener {
    private TouchHost host;
    private List children = new ArrayList();
    private View activeChild;   // if != null, we assume we can only send events to the same target

    /**
     * Create an event-routing interceptor for this host.
     * @param host host whose dispatching is filtered
     */
    public ChildTouchFilter(TouchHost host) {
        this.host = host;
        // Registering here makes the filter active as soon as it is constructed.
        host.setDispatchListener(this);
    }

    public void addChild(int viewId) {
        // Ids the host cannot resolve are dropped silently; the same view added twice is stored
        // twice.
        View view = host.getView(viewId);
        if (view != null)
            children.add(view);
    }

    @Override
    public boolean interceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean res = true;
        // Index of the pointer this action refers to; only meaningful for pointer-down and
        // pointer-up actions.
        int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                activeChild = findChildAt(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // getX(index) is relative to the view; adding rawX minus getX() converts it to
                // screen coordinates. Example: first pointer at view x 100 and raw x 300, second
                // pointer at view x 150, gives screen x 350.
                if (activeChild != null && !isInside(event.getX(index) + event.getRawX() - event.getX(),
                        event.getY(index) + event.getRawY() - event.getY(), activeChild))
                    res = false;
                break;
            case MotionEvent.ACTION_UP:
                activeChild = null;
                break;
        }

        return res;
    }

    private View findChildAt(MotionEvent event) {
        for (Object child : children) {
            View view = (View) child;
            // The first registered child containing the point wins, so overlapping children
            // resolve in registration order.
            if (isInside(event.getRawX(), event.getRawY(), view))
                return view;
        }
        return null;
    }

    private boolean isInside(float x, float y, View child) {
        int xy[] = new int[2];
        child.getLocationOnScreen(xy);
        int left = xy[0];
        int top = xy[1];
        // Strict comparisons exclude points lying exactly on any edge.
        return x > left && x < left + child.getWidth() && y > top && y < top + child.getHeight();
    }
}
