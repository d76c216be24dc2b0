/*
 * Group element that turns raw multi-touch events into press, release and move callbacks for one
 * area identified by groupId. It keeps the set of pointer ids currently inside its area. The first
 * pointer to enter fires a press, the last one to leave or lift fires a release, and positions
 * inside the area go to the move listener. Move events replay historical samples, so pointers
 * sliding onto or off the area press or release it. A PointerState target can block all input or
 * limit it to one pointer.
 */
package com.sec.musicstudio.instrument.keyboard.element.multitouch;

import android.view.MotionEvent;

import com.sec.musicstudio.instrument.keyboard.element.ElementGroup;
import com.sec.musicstudio.instrument.keyboard.element.KeyboardView;

import java.util.HashSet;
import java.util.Set;

public class MultiTouchElement extends ElementGroup {

    private int groupId;

    protected boolean dragging = false;

    /**
     * Read by onTouch: state 2 ignores every event and state 1 filters events by pointer id. It is
     * set through addChild, which does not add it to the drawn children.
     */
    private PointerState target;

    private PointerListener pointerListener;
    private PointerMoveListener moveListener;
    /**
     * True between a press callback and the matching release.
     */
    private boolean active;

    /**
     * Integer pointer ids currently inside the area.
     */
    private Set activePointers = new HashSet();

    /**
     * The y where the press began, passed to the move listener as a reference. Moves do not change
     * it, e.g. a press at 120 followed by a move to 90 reports y 90 with lastY 120.
     */
    private float lastY = 0;

    public MultiTouchElement(KeyboardView view, int groupId) {
        super(view);
        this.groupId = groupId;
    }

    public void setPointerListener(PointerListener pointerListener) {
        this.pointerListener = pointerListener;
    }

    public void setMoveListener(PointerMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void addChild(PointerState element) {
        target = element;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /**
     * Delay handed to onPointerPressed; subclasses may derive it from the event.
     */
    protected int getPressDelay(MotionEvent event) {
        return 100;
    }

    @Override
    public void onTouch(MotionEvent event, float parentX, float parentY) {

        // state 2 blocks all input, state 1 restricts it to the target's pointer
        if ((target == null) || (target.getState() != 2)) {
            if ((target != null) && (target.getState() == 1)) {
                int targetPid = target.getPointerId();
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // In state 1 a new pointer is refused whenever the target already holds a
                        // pointer id of 0 or more.
                        if (targetPid >= 0) {
                            return;
                        }
                        break;

                    default:
                        // Other actions pass only when the target's pointer id equals this
                        // element's groupId.
                        if (targetPid == groupId) {
                            break;
                        }
                        return;
                }
            }
            int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
            // The position comes from the pointer that changed, made relative to the parent.
            int pointerIndex = event.getActionIndex();
            int pointerId = event.getPointerId(pointerIndex);
            float childX = event.getX(pointerIndex) - parentX;
            float childY = event.getY(pointerIndex) - parentY;

            // Cancel releases a held press and forgets all pointers without checking position.
            if (actionCode == MotionEvent.ACTION_CANCEL) {
                if (active && (pointerListener != null)) {
                    pointerListener.onPointerReleased(groupId, this);
                }
                active = false;
                activePointers.clear();
            } else if (contains(childX, childY) || (actionCode == MotionEvent.ACTION_MOVE) || (actionCode == MotionEvent.ACTION_UP) || (actionCode == MotionEvent.ACTION_POINTER_UP)) {
                switch (actionCode) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        activePointers.add(pointerId);
                        if (!active) {
                            active = true;
                            // Nothing in this class clears dragging except setDragging.
                            dragging = true;
                            if (pointerListener != null) {
                                pointerListener.onPointerPressed(groupId, this, getPressDelay(event));
                            }
                        }
                        lastY = childY;

                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        activePointers.remove(pointerId);
                        // A release fires only when the last tracked pointer lifts and a listener
                        // is set.
                        if ((pointerListener != null) && active && (activePointers.size() == 0)) {
                            pointerListener.onPointerReleased(groupId, this);
                            active = false;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int count = event.getPointerCount();
                        int historySize = event.getHistorySize();
                        // Historical samples are replayed oldest first for every pointer before
                        // the current positions, so an area crossed between two events is still
                        // pressed and released.
                        for (int histIndex = 0; histIndex < historySize; ++histIndex) {
                            for (int i = 0; i < count; ++i) {
                                int pid = event.getPointerId(i);
                                float x = event.getHistoricalX(i, histIndex) - parentX;
                                float y = event.getHistoricalY(i, histIndex) - parentY;
                                trackPointer(pid, x, y, getPressDelay(event));
                            }
                        }
                        for (int i = 0; i < count; ++i) {
                            int pid = event.getPointerId(i);
                            float x = event.getX(i) - parentX;
                            float y = event.getY(i) - parentY;
                            trackPointer(pid, x, y, getPressDelay(event));
                        }

                        break;
                }
            }
        }
    }

    /**
     * Entering the area adds the pointer and fires a press if none was active. Leaving removes it
     * and fires a release if it was the last one. Because a point inside the area was just added
     * to the set, the move listener fires for every inside sample.
     */
    private void trackPointer(int pointerId, float childX, float childY, int pressDelay) {
        if (contains(childX, childY)) {
            activePointers.add(pointerId);
            if (!active) {
                if (pointerListener != null) {
                    pointerListener.onPointerPressed(groupId, this, pressDelay);
                    // On this path lastY is reset only when a listener is set.
                    lastY = childY;
                }
                active = true;
            }
        }
        else {
            if (activePointers.remove(pointerId) && active && (activePointers.size() == 0)) {
                if (pointerListener != null) {
                    pointerListener.onPointerReleased(groupId, this);
                }
                active = false;
            }
        }
        if (contains(childX, childY) && activePointers.contains(pointerId)) {
            if (moveListener != null) {
                moveListener.onPointerMove(childX, childY, this, lastY);
            }
        }
    }

}
