/*
 * Turns raw pointer events on one fretted string into notes, pitch bends and slides for its
 * FretStringView. One pointer at a time sounds the string. The handler starts in phase 1, and the
 * first touch inside the area switches it to phase 0. A later touch to the right takes over, and
 * lifting hands the string to a remaining pointer or releases it. Vertical drags past a dead zone
 * bend the pitch; once a slide starts, the pointer, string index and offset go into the shared
 * TouchState, which other strings' handlers read in phase 1 to bend along. A touch in the
 * right-hand mute zone palm-mutes instead of playing.
 */
package com.sec.musicstudio.instrument.strings;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FretTouchHandler extends TouchHandler {

    /**
     * Pitch-bend units per pixel of vertical distance from the touch-down y.
     */
    private static final int PITCH_BEND_DEPTH = 21;
    private static final double SLIDE_THRESHOLD_FACTOR = 1.6;
    private final int touchViewHeight;
    /**
     * Holds the pointer id sounding this string, or -1; setActiveString mirrors changes into
     * TouchState.
     */
    private int activeStringIndex;
    /**
     * True while a slide started on another string is bending this one.
     */
    private boolean fretActive;
    private int currentX;
    private int currentY;
    /**
     * Pointer holding palm mute, or -1.
     */
    private int palmMutePointer;
    /**
     * Set by applySlide so a later lift or cancel calls onRelease to straighten the string.
     */
    private boolean releasePending;
    /**
     * 1 when no pointer sounds the string, 0 while one does.
     */
    private int phase;

    /**
     * Maps each pointer id that touched down inside the area to its latest Point; pointerValues
     * keeps the value each pointer brought at touch-down.
     */
    private Map touchPoints;
    private Map pointerValues;

    private final int slideThreshold;
    private final int dragStep;

    public FretTouchHandler(StringView view, int index) {
        super(view, index);
        activeStringIndex = -1;
        fretActive = false;
        phase = 1;
        currentY = -1;
        currentX = -1;
        palmMutePointer = -1;
        releasePending = false;
        touchViewHeight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_touch_view_height);
        touchPoints = new HashMap();
        pointerValues = new HashMap();
        // The slide threshold is 1.6 times the left neck margin, and dragStep is a fifth of the
        // touch recognition height; both are fixed at construction.
        slideThreshold = (int) (GlobalResources.getResources().getDimensionPixelSize(R.dimen.neck_margin_left) * SLIDE_THRESHOLD_FACTOR);
        dragStep = GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_6_touch_recog_height) / 5;
    }

    private boolean isPastCurrentX(int newX) {
        return currentX < newX;
    }

    private boolean canSlideTo(int pointer) {
        return phase == 0 && touchPoints.size() > 0 && pointer != -1;
    }

    /**
     * The first entry visited is taken as is. A later entry replaces it only when its x is greater
     * yet still left of currentX. Example with currentX 300 and points at 100, 250 and 400:
     * visiting 100 first ends at 250, while visiting 400 first keeps 400, so HashMap order
     * matters.
     */
    private int findFurthestPointerId() {
        int bestX = -1;
        int bestId = -1;
        Set<Map.Entry> entries = touchPoints.entrySet();
        for (Map.Entry entry : entries) {
            int pointId = (Integer)entry.getKey();
            int pointX = ((Point)entry.getValue()).x;
            if (bestX == -1) {
                bestX = pointX;
                bestId = pointId;
            } else if (pointX > bestX && pointX < currentX) {
                bestX = pointX;
                bestId = pointId;
            }
        }
        return bestId;
    }

    private int toPitchBend(int y) {
        // 8192 is the centre of the 14-bit pitch bend range, 16383 its maximum
        int pitchBendValue = absDiff(currentY, y) * PITCH_BEND_DEPTH + 8192;
        // The distance counts in either direction, so moving up or down bends the same way.
        // Example: 100 px gives 100 × 21 + 8192 = 10292, while 400 px would give 16592 and is
        // capped to 16383.
        return pitchBendValue <= 16383 ? pitchBendValue : 16383;
    }

    private int absDiff(int a, int b) {
        return Math.abs(a - b);
    }

    @Override
    protected void reset() {
        // Also called from the TouchHandler constructor; setActiveString(-1) removes this string
        // from TouchState's touched set.
        phase = 1;
        setActiveString(-1);
        currentX = -1;
        currentY = -1;
    }

    private void setActiveString(int pointer) {
        // Only a change of value reaches TouchState, keyed by the view's string index. A hand-over
        // between pointers re-adds an index that is already present, and addTouch ignores it.
        if (activeStringIndex != pointer && getView() != null) {
            activeStringIndex = pointer;
            if (activeStringIndex == -1) {
                TouchState.getInstance().removeTouch(Integer.valueOf(getView().getStringIndex()));
            } else {
                TouchState.getInstance().addTouch(Integer.valueOf(getView().getStringIndex()));
            }
        }
    }

    @Override
    protected void cancelTouches(int pid, int x, int y) {
        // super releases the view's touch, clears activePointers and calls reset. The steps below
        // then undo the slide, the borrowed bend, any pending release and palm mute, each only if
        // it is in effect.
        super.cancelTouches(pid, x, y);
        if (getView() != null) {
            if (isSlideEnabled()) {
                getView().resetTouchPosition();
                setSlideEnabled(false);
                getView().resetView();
            }
            if (fretActive) {
                getView().resetView();
                fretActive = false;
            }
            if (releasePending) {
                getView().resetTouchPosition();
                getView().onRelease();
                releasePending = false;
            }
            if (pointerValues != null) {
                pointerValues.clear();
            }
            touchPoints.clear();
            if (palmMutePointer != -1) {
                getView().setPalmMute(false);
                palmMutePointer = -1;
            }
        }
    }

    @Override
    protected boolean onPointerUp(int pid, int x, int y, int idx) {
        if (getView() == null) {
            return false;
        }
        // Lifting the palm-mute pointer only ends the mute and is never reported as consumed.
        if (pid == palmMutePointer) {
            getView().setPalmMute(false);
            palmMutePointer = -1;
            return false;
        }
        touchPoints.remove(Integer.valueOf(pid));
        // onAlphaChanged(2) straightens this string and restarts its fade when the slide that was
        // bending it ends.
        if (fretActive && pid == TouchState.getInstance().getActivePointer()) {
            getView().onAlphaChanged(2);
            fretActive = false;
        }
        boolean consumed = false;
        // Only the sounding pointer's lift is consumed, so TouchHandler drops only that pointer
        // from activePointers.
        if (pid == activeStringIndex) {
            consumed = true;
            int nextPointer = findFurthestPointerId();
            // Hand-over: another held pointer takes the string and any slide is cleared first. Its
            // fret sounds (id 0) before the old fret stops (id 1), both with the lifting pointer's
            // stored value.
            if (canSlideTo(nextPointer)) {
                setActiveString(nextPointer);
                int oldX = currentX;
                currentX = ((Point)touchPoints.get(nextPointer)).x;
                currentY = ((Point)touchPoints.get(nextPointer)).y;
                if (isSlideEnabled()) {
                    getView().resetTouchPosition();
                    getView().resetView();
                    setSlideEnabled(false);
                }
                getView().onTouch(0, computeOffset(currentX), ((Integer)pointerValues.get(pid)).intValue());
                getView().onTouch(1, computeOffset(oldX), ((Integer)pointerValues.get(pid)).intValue());
            } else if (isSlideEnabled()) {
                getView().onTouch(1, computeOffset(x), ((Integer)pointerValues.get(pid)).intValue());
                reset();
                getView().resetTouchPosition();
                getView().resetView();
                setSlideEnabled(false);
            } else {
                // Plain lift: a bend left by applySlide is straightened, the state returns to
                // phase 1, and then the note at the lift position stops.
                if (releasePending) {
                    getView().onRelease();
                    releasePending = false;
                }
                reset();
                getView().resetTouchPosition();
                getView().onTouch(1, computeOffset(x), ((Integer)pointerValues.get(pid)).intValue());
            }
        }
        return consumed;
    }

    @Override
    protected boolean onPointerDown(int pid, int x, int y, int i) {
        if (getView() == null) {
            return false;
        }
        // Every pointer that goes down stores its value, palm-mute ones included, because later
        // ups and moves look it up by pointer id.
        if (pointerValues != null) {
            pointerValues.put(pid, i);
        }
        // The mute zone right of getFingerMuteArea mutes instead of playing and is not consumed.
        if (isInsideTouchArea(x, y) && getView().onSlideUp(x)) {
            palmMutePointer = pid;
            getView().setPalmMute(true);
            return false;
        } else if (isInsideTouchArea(x, y) && !fretActive) {
            touchPoints.put(pid, new Point(x, y));
            // First touch: it becomes the sounding pointer, records its position as the bend and
            // slide origin, and starts the note at its fret.
            if (phase == 1) {
                setActiveString(pid);
                currentX = x;
                currentY = y;
                phase = 0;
                getView().onTouch(0, computeOffset(x), ((Integer)pointerValues.get(pid)).intValue());
                adjustStringLayout(x);
                return true;
            } else if (phase == 0) {
                // A touch right of the sounding one takes over, and i is reused to hold the old x
                // so the old fret stops after the new one starts. A touch to the left is tracked
                // but plays nothing.
                if (isPastCurrentX(x)) {
                    setActiveString(pid);
                    i = currentX;
                    currentX = x;
                    currentY = y;
                    getView().onTouch(0, computeOffset(x), ((Integer)pointerValues.get(pid)).intValue());
                    getView().onTouch(1, computeOffset(i), ((Integer) pointerValues.get(pid)).intValue());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onPointerMove(int pid, int x, int y, int ref) {
        if (getView() != null) {
            boolean consumed = false;
            int slideX = x;
            // For the active slide pointer, layout never uses an x left of slideThreshold, and
            // inside the neck margin its y is pinned to the touch-down y. Setting consumed only
            // skips the palm-mute exit check.
            if (pid == TouchState.getInstance().getActivePointer() && x < slideThreshold) {
                slideX = slideThreshold;
                if (getView().onSlideDown(x)) {
                    y = currentY;
                }
                consumed = true;
            }
            // A palm-mute pointer that leaves the area ends the mute and is not processed further.
            if (!consumed && palmMutePointer == pid && !isInsideTouchArea(x, y)) {
                getView().setPalmMute(false);
                palmMutePointer = -1;
                return;
            }
            if (phase == 0 && touchPoints.containsKey(pid)) {
                touchPoints.put(pid, new Point(x, y));
            }
            if (phase == 0 && pid == activeStringIndex) {
                // dragStep is a dead zone. Within it y snaps to currentY; beyond it y moves
                // dragStep toward currentY so the bend starts from 0. Example: dragStep 20,
                // currentY 100 and y 150 give y 130 and pitch bend 30 × 21 + 8192 = 8822.
                int delta = y - currentY;
                if (Math.abs(delta) <= dragStep) {
                    y = currentY;
                } else if (y > currentY) {
                    y -= dragStep;
                } else {
                    y += dragStep;
                }
                int pitchBend = toPitchBend(y);
                getView().setTouchPosition(pitchBend);
                // The first drag past the dead zone while no slide is running anywhere starts one,
                // with a range from the touch-down y to this string's touch centre.
                if (isIdle() && Math.abs(delta) > dragStep) {
                    setSlideEnabled(true);
                    TouchState.getInstance().setSlideRange(currentY, getTouchCenterY());
                }
                if (isSlideEnabled()) {
                    // y is kept dragStep away from both edges of the touch view.
                    if (y < dragStep) {
                        y = dragStep;
                    }
                    if (y > touchViewHeight - dragStep) {
                        y = touchViewHeight - dragStep;
                    }
                    // TouchState limits the offset, and when isClamped is false a tenth of the
                    // cut-off remainder is added back. The pointer, string index and offset are
                    // then published so other handlers can follow the slide.
                    int clampedDelta = TouchState.getInstance().clampSlide(y - currentY);
                    if (!isClamped()) {
                        clampedDelta += (y - currentY - clampedDelta) / 10;
                    }
                    TouchState.getInstance().setActivePointer(pid);
                    TouchState.getInstance().setCurrentIndex(getView().getStringIndex());
                    TouchState.getInstance().setSlideDelta(clampedDelta);
                    // Back at the touch-down y the string is drawn straight, though TouchState
                    // keeps the computed offset.
                    if (y == currentY) {
                        clampedDelta = 0;
                    }
                    applySlide(slideX, clampedDelta);
                } else {
                    adjustStringLayout(x);
                }
                currentX = x;
                // Method 2 lets the view re-trigger only when the fret under x changes.
                getView().onTouchDown(0, computeOffset(x), ((Integer) pointerValues.get(pid)), 2);
            } else if (phase == 1 && pid == TouchState.getInstance().getActivePointer() && (fretActive || !isIdle())) {
                if (getView().onSlideDown(x)) {
                    y = TouchState.getInstance().getSlideStart();
                }
                if (isBeyondSlideTarget(y)) {
                    // slideOffset reduces to the published offset minus how far this string's
                    // touch centre lies past the recorded slide end. Example: offset 50, start
                    // 100, centre 130 and range 10 give 50 − 30 + 10 = 30; that has the same sign,
                    // so this string bends by 30.
                    int slideOffset = TouchState.getInstance().getSlideDelta() - (getTouchCenterY() - TouchState.getInstance().getSlideStart()) + TouchState.getInstance().getSlideRange();
                    if (!fretActive) {
                        adjustStringLayout(slideX);
                    }
                    // A zero or opposite-signed offset leaves this string unbent.
                    if (sameSign(slideOffset, TouchState.getInstance().getSlideDelta())) {
                        applySlide(slideX, slideOffset);
                        fretActive = true;
                    }
                } else if (fretActive && isBeforeSlideTarget(y)) {
                    getView().onRelease();
                    fretActive = false;
                }
            }
            // Points outside the area are dropped, so a hand-over can never pick them.
            if (!isInsideTouchArea(x, y)) {
                touchPoints.remove(Integer.valueOf(pid));
            }
        }
    }

    private void applySlide(int x, int delta) {
        // Marks that onRelease is owed, then resizes the left segment and bends the string.
        releasePending = true;
        adjustStringLayout(x);
        if (getView() != null) {
            getView().onPlayed(x, delta);
        }
    }

    protected int computeOffset(int x) {
        if (getView() instanceof FretStringView) {
            // Negated fret index, or 0 for a view without frets. Example: fret 3 gives -3.
            return ((FretStringView)getView()).getFretIndexAt((float)x) * -1;
        }
        return 0;
    }

    protected void adjustStringLayout(int x) {
        if (getView() instanceof FretStringView) {
            FretStringView fretView = (FretStringView)getView();
            int adjustedX = x;
            // Width of the left segment, from the open-string margin to x, at least 1. Example:
            // margin 120 and x 300 give 180; x 50 gives 1.
            if (x < fretView.getOpenStringArea()) {
                adjustedX = fretView.getOpenStringArea() + 1;
            }
            adjustedX -= fretView.getOpenStringArea();
            setViewWidth(fretView.getStringLeftImageView(), adjustedX);
            setViewWidth(fretView.getStringLeftImageViewShadow(), adjustedX);
        }
    }

    protected void setViewWidth(View view, int width) {
        if (view != null) {
            // The cast requires the view to sit in a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
        }
    }
}
