/*
 * Process-wide singleton shared by every string's touch handler. It records which strings are
 * touched, which pointer and string lead the current slide, and the slide's start, end and offset.
 * clampSlide limits a slide offset using the nearest other touched string and spacings read from
 * GlobalResources, which the instance queries when the class is initialised.
 */
package com.sec.musicstudio.instrument.strings;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

import java.util.ArrayList;
import java.util.Iterator;

public class TouchState {
    private static TouchState instance = new TouchState();

    private int activePointer;
    /**
     * String indexes with a sounding pointer, without duplicates.
     */
    private ArrayList activeTouches;
    private final int fretSpacing;
    private final int maxSlide;
    /**
     * Set by clampSlide's spacing check: true when the value passed through unchanged, false when
     * it was cut to the spacing. The nearby-string branches leave it as it was.
     */
    private boolean clamped;
    private int currentIndex;
    private int slideDelta;
    private int slideEndY;
    private int slideStartY;
    private boolean slideEnabled;

    private TouchState() {
        slideEnabled = false;
        currentIndex = 0;
        activePointer = -1;
        // Difference between two string position dimensions; maxSlide is 0.6 of the touch
        // recognition height.
        fretSpacing = GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_6_strings_position_3)
                - GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_6_strings_position_1);
        maxSlide = (int) (GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_6_touch_recog_height) * 0.6);
        clamped = false;
        slideStartY = 0;
        slideDelta = 0;
        slideEndY = 0;
        activeTouches = new ArrayList();
    }

    public static TouchState getInstance() {
        if (instance == null) {
            instance = new TouchState();
        }
        return instance;
    }

    public void setSlideEnabled(boolean isEnabled) {
        slideEnabled = isEnabled;
    }

    public boolean isSlideDisabled() {
        return !slideEnabled;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setActivePointer(int pointer) {
        activePointer = pointer;
    }

    public int getActivePointer() {
        return activePointer;
    }

    public int clampSlide(int slideValue) {
        // delta is the signed index distance to the nearest other touched string, or 5 when none
        // lies closer.
        int delta = getNearestTouchOffset();
        int value;
        // Within two strings, touched neighbours on both sides damp the slide to a tenth.
        // Otherwise a slide with the same sign as delta is capped at maxSlide × delta. Example:
        // current 2, touched 3, delta -1 and maxSlide 60 turn -100 into -60.
        if (Math.abs(delta) < 3) {
            if (hasTouchesOnBothSides()) {
                value = slideValue / 10;
                return value;
            } else if (slideValue >= 0) {
                if (delta >= 0) {
                    value = slideValue;
                    if (slideValue >= maxSlide * delta) {
                        value = maxSlide * delta;
                    }
                    return value;
                }
            } else if (delta <= 0) {
                if (slideValue <= maxSlide * delta) {
                    slideValue = maxSlide * delta;
                }
                value = slideValue;
                return value;
            }
        }

        // The remaining cases pass values smaller than fretSpacing and cap the rest at
        // ±fretSpacing. Example: with spacing 80, 100 becomes 80 and -30 stays -30.
        if (fretSpacing > Math.abs(slideValue)) {
            value = slideValue;
            clamped = true;
        } else {
            clamped = false;
            if (slideValue >= 0) {
                value = fretSpacing;
            } else {
                value = fretSpacing * -1;
            }
        }
        return value;
    }

    public boolean isClamped() {
        return clamped;
    }

    public void setSlideRange(int startY, int endY) {
        slideStartY = startY;
        slideEndY = endY;
    }

    public int getSlideStart() {
        return slideStartY;
    }

    public void setSlideDelta(int delta) {
        slideDelta = delta;
    }

    public int getSlideRange() {
        return slideEndY - slideStartY;
    }

    public int getSlideDelta() {
        return slideDelta;
    }

    public void addTouch(Integer touch) {
        // Skipping duplicates keeps one entry per string.
        if (!activeTouches.contains(touch)) {
            activeTouches.add(touch);
        }
    }

    public void removeTouch(Integer touch) {
        if (activeTouches.contains(touch)) {
            // remove receives an Integer, so it removes by value rather than by position.
            activeTouches.remove(touch);
        }
    }

    private int getNearestTouchOffset() {
        // Only strings fewer than 5 indexes away can replace the start value; on a tie the first
        // one found is kept.
        int value = 5;
        Iterator iterator = activeTouches.iterator();
        while (iterator.hasNext()) {
            int i = ((Integer) iterator.next()).intValue();
            if (getCurrentIndex() != i && Math.abs(value) > Math.abs(getCurrentIndex() - i)) {
                value = getCurrentIndex() - i;
            }
        }
        return value;
    }

    private boolean hasTouchesOnBothSides() {
        boolean hasNegative = false;
        boolean hasPositive = false;
        Iterator iterator = activeTouches.iterator();
        while (iterator.hasNext()) {
            int i = ((Integer) iterator.next()).intValue();
            // hasNegative marks a touched string with a higher index and hasPositive one with a
            // lower index, matching the sign of currentIndex - i.
            if (getCurrentIndex() < i) {
                hasNegative = true;
            } else if (getCurrentIndex() > i) {
                hasPositive = true;
            }
        }
        return (hasPositive && hasNegative) ? true : false;
    }
}
