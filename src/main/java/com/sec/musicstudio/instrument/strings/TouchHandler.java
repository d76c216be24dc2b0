/*
 * Base dispatcher that unpacks a MotionEvent for one string view into per-pointer down, up, move
 * and cancel callbacks, which subclasses override. It keeps the set of pointers whose down was
 * consumed, the string's touch rectangle, and a slide flag mirrored into the shared TouchState.
 * Subclasses also get hit tests and slide-target checks against that shared state.
 */
package com.sec.musicstudio.instrument.strings;

import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

public class TouchHandler {
    private static final String TAG = TouchHandler.class.getSimpleName();

    /**
     * Pointer ids are added only when onPointerDown returns true and removed only when onPointerUp
     * returns true.
     */
    private Set activePointers;
    /**
     * Reused by every getTouchRect call, so a returned rectangle is overwritten by the next call.
     */
    private Rect hitRect;
    private boolean slideEnabled;
    private final StringView view;

    private int stringIndex; // Index position of the TouchHandler

    public TouchHandler(StringView view, int stringIndex) {
        hitRect = new Rect();
        this.stringIndex = 0;
        activePointers = new HashSet();
        this.slideEnabled = false;
        this.view = view;
        this.stringIndex = stringIndex;
        // reset() runs the subclass override before the subclass constructor body, so an override
        // must not rely on fields that body sets.
        reset();
    }

    public void setStringIndex(int index) {
        stringIndex = index;
    }

    protected void reset() {
    }

    protected StringView getView() {
        return this.view;
    }

    protected Rect getTouchRect() {
        // getHitRect fills the rectangle in the touch area's parent coordinates.
        getView().getStringTouchAreaView().getHitRect(hitRect);
        return hitRect;
    }

    public void dispatchTouchEvent(MotionEvent event, int value) {
        int action = MotionEventCompat.getActionMasked(event);
        // Down, up and cancel use the pointer that changed, taken from the action index.
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        int x = (int) event.getX(index);
        int y = (int) event.getY(index);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (onPointerDown(pointerId, x, y, value)) {
                    activePointers.add(Integer.valueOf(pointerId));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (onPointerUp(pointerId, x, y, value)) {
                    activePointers.remove(Integer.valueOf(pointerId));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerCount = event.getPointerCount();
                int historySize = event.getHistorySize();

                // Historical samples are replayed in time order, covering every pointer per
                // sample, before the current positions, so fast drags are seen step by step.
                for (int historyIndex = 0; historyIndex < historySize; historyIndex++) {
                    for (int pointerIndex = 0; pointerIndex < pointerCount; pointerIndex++) {
                        int histX = (int) event.getHistoricalX(pointerIndex, historyIndex);
                        int histY = (int) event.getHistoricalY(pointerIndex, historyIndex);
                        onPointerMove(event.getPointerId(pointerIndex), histX, histY, value);
                    }
                }
                for (int pointerIndex = 0; pointerIndex < pointerCount; pointerIndex++) {
                    int currentX = (int) event.getX(pointerIndex);
                    int currentY = (int) event.getY(pointerIndex);
                    onPointerMove(event.getPointerId(pointerIndex), currentX, currentY, value);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelTouches(pointerId, x, y);
                break;
            default:
                break;
        }
    }

    protected boolean onPointerUp(int pointerId, int x, int y, int value) {
        return false;
    }

    protected boolean onPointerDown(int pointerId, int x, int y, int value) {
        return false;
    }

    protected void onPointerMove(int pid, int x, int y, int value) {
    }

    /**
     * Drops every tracked pointer, not just pid, and then resets subclass state.
     */
    protected void cancelTouches(int pid, int x, int y) {
        if (activePointers != null && getView() != null) {
            getView().releaseTouch();
            getView().resetTouchPosition();
            activePointers.clear();
        }
        reset();
    }

    protected boolean isInsideTouchArea(int x, int y) {
        Rect rect = getTouchRect();
        // Strict comparisons place points on the edges outside.
        return rect.left < x && rect.right > x && rect.top < y && rect.bottom > y;
    }

    protected int getTouchCenterY() {
        return getTouchRect().centerY();
    }

    protected boolean isSlideEnabled() {
        return slideEnabled;
    }

    protected void setSlideEnabled(boolean isEnabled) {
        // Mirrored into TouchState so other strings' handlers see the slide; isIdle reads that
        // shared flag, not this one.
        this.slideEnabled = isEnabled;
        TouchState.getInstance().setSlideEnabled(isEnabled);
    }

    protected boolean isIdle() {
        return TouchState.getInstance().isSlideDisabled();
    }

    /**
     * For a higher string index than the slide's, the touch centre must be at least startY plus
     * the range; for a lower index, at most. The string at the current index never qualifies.
     */
    protected boolean isBeyondSlideTarget(int startY) {
        return getView() != null
                && ((getView().getStringIndex() > TouchState.getInstance().getCurrentIndex() && getTouchCenterY() >= TouchState.getInstance().getSlideRange() + startY)
                || (getView().getStringIndex() < TouchState.getInstance().getCurrentIndex() && getTouchCenterY() <= TouchState.getInstance().getSlideRange() + startY));
    }

    /**
     * The strict opposite of isBeyondSlideTarget for strings other than the current one.
     */
    protected boolean isBeforeSlideTarget(int startY) {
        return getView() != null
                && ((getView().getStringIndex() > TouchState.getInstance().getCurrentIndex() && getTouchCenterY() < TouchState.getInstance().getSlideRange() + startY)
                || (getView().getStringIndex() < TouchState.getInstance().getCurrentIndex() && getTouchCenterY() > TouchState.getInstance().getSlideRange() + startY));
    }

    protected boolean isClamped() {
        return TouchState.getInstance().isClamped();
    }

    protected boolean sameSign(int x, int y) {
        // A zero on either side counts as not the same sign.
        return x * y > 0;
    }
}
