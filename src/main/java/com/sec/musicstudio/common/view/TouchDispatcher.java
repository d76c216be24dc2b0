package com.sec.musicstudio.common.view;

import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

/**
 * Special handler for simple touch events.
 */
public class TouchDispatcher {

    /**
     * Scratch rect reused by every hit test to avoid allocating per event.
     */
    private Rect hitRect = new Rect();
    
    /**
     * Down inside the receiver starts tracking. Up inside ends it, and cancel ends it wherever it
     * is. Moves start or stop tracking as a pointer enters or leaves.
     */
    public void dispatch(TouchTrackable receiver, MotionEvent event) {
        
        final int action = MotionEventCompat.getActionMasked(event); // Mask for the Action
        final int index = event.getActionIndex(); // Index of the Pointer that generated the Action
        final int touchId = event.getPointerId(index); // Unique Id of the Pointer
        // These are the coordinates of the pointer that caused the action. For moves they are
        // overwritten per pointer.
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);
        
        int pointerCount, historySize;
        
        switch(action) {
        case MotionEvent.ACTION_DOWN: // pressed
        case MotionEvent.ACTION_POINTER_DOWN:
            if (isInside(receiver, x, y)) {
                beginTracking(receiver, touchId);
            }
            break;
            
        // A release outside the rect leaves tracking unchanged; a move out of the rect has already
        // stopped it.
        case MotionEvent.ACTION_CANCEL:
            if (receiver.isTracking()) {
                endTracking(receiver, touchId);
            }
            break;
            
        case MotionEvent.ACTION_UP: // released
        case MotionEvent.ACTION_POINTER_UP:
            if (isInside(receiver, x, y)) {
                endTracking(receiver, touchId);
            }
            break;
            
        case MotionEvent.ACTION_MOVE: // moved
            pointerCount = event.getPointerCount();
            historySize = event.getHistorySize();
            for (int i = 0; i < pointerCount; ++i) {
                
                final int id = event.getPointerId(i);
                
                // Only the tracked pointer, or any pointer when none is
                // tracked, updates the tracking state.
                final int trackedId = receiver.getTrackingTouchId();
                if ((trackedId == -1) || (trackedId == id)) {
                    
                    // Historical samples come first, oldest first, then the current position, so
                    // enter and leave changes apply in time order.
                    for (int j = 0; j < historySize; ++j) {
                        x = (int) event.getHistoricalX(i, j);
                        y = (int) event.getHistoricalY(i, j);
                        
                        updateTracking(receiver, id, isInside(receiver, x, y));
                    }
                    
                    x = (int) event.getX(i);
                    y = (int) event.getY(i);
                    
                    updateTracking(receiver, id, isInside(receiver, x, y));
                }
            }
            break;
        default:
            break;
        }
        
    }

    /**
     * Starts or stops tracking the receiver as a moving pointer enters or
     * leaves it.
     *
     * @param receiver The receiver object. It must not be <code>null</code>.
     * @param touchId The id of the pointer that generated the event.
     * @param isInside Whether the pointer is inside the receiver.
     */
    protected void updateTracking(TouchTrackable receiver, int touchId, boolean isInside) {
        if (isInside) {
            if (!receiver.isTracking()) {
                receiver.setTrackingTouchId(touchId);
                // Type 2 marks a move-driven change. Down uses 0, and up or cancel uses 1.
                receiver.setTracking(true, 2);
            }
        } else {
            if (receiver.isTracking()) {
                receiver.setTrackingTouchId(-1);
                receiver.setTracking(false, 2);
            }
        }
    }

    /**
     * Begin tracking given view.
     */
    protected void beginTracking(TouchTrackable receiver, int touchId) {
        receiver.setTrackingTouchId(touchId);
        receiver.setTracking(true, 0);
    }

    /**
     * Stop tracking given view.
     */
    protected void endTracking(TouchTrackable receiver, int touchId) {
        // Tracking is cleared whichever pointer was released.
        receiver.setTrackingTouchId(-1);
        receiver.setTracking(false, 1);
    }
    
    private boolean isInside(TouchTrackable receiver, int x, int y) {
        receiver.getHitRect(hitRect);
        // Comparisons are strict, so points on the rect's edges count as outside.
        return hitRect.left < x && hitRect.right > x && hitRect.top < y && hitRect.bottom > y;
    }
}
