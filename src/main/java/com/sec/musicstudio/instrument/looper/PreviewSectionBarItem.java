/*
 * A numbered cell in the section play bar that remembers its section's start and end times and
 * switches between a normal and a selected background and text color. setSection fixes the range
 * and the label, and updateForTime highlights the item while the playing time falls inside that
 * range.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sec.musicstudio.R;

public class PreviewSectionBarItem extends TextView {
    private final int activeState = 1;
    private final int inactiveState = 2;
    /**
     * Logical state, starting inactive; displayState, 0 or 1, picks the colors that applyColors
     * uses.
     */
    private int state = 2;
    private int displayState = 0;
    private float sectionStart;
    private float sectionEnd;
    private Drawable normalBackground;
    private Drawable selectedBackground;

    public PreviewSectionBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The backgrounds are loaded in the constructors.
        normalBackground = getResources().getDrawable(R.drawable.preview_bar_item_normal, getContext().getTheme());
        selectedBackground = getResources().getDrawable(R.drawable.preview_bar_item_selected, getContext().getTheme());
    }

    public PreviewSectionBarItem(Context context) {
        super(context);
        normalBackground = getResources().getDrawable(R.drawable.preview_bar_item_normal, getContext().getTheme());
        selectedBackground = getResources().getDrawable(R.drawable.preview_bar_item_selected, getContext().getTheme());
    }

    public void setSection(int sequence, float sectionTime, float nextSectionTime) {
        sectionStart = sectionTime;
        sectionEnd = nextSectionTime;
        // Labels are one-based, so sequence 0 shows 1.
        setText(String.valueOf(sequence + 1));
        // Applies the current colors at once, since setState only repaints on a state change.
        applyColors();
    }

    private void applyColors() {
        switch (displayState) {
            case 1:
                setBackground(selectedBackground);
                setTextColor(getResources().getColor(R.color.looper_preview_section_text_selected));
                break;
            case 0:
                setBackground(normalBackground);
                setTextColor(getResources().getColor(R.color.looper_preview_section_text_normal));
                break;
        }
    }

    public float getSectionSTime() {
        return sectionStart;
    }

    public void updateForTime(float playingSectionTime) {
        // The range is half-open: with start 4 and end 8, time 4 is active and time 8 is not.
        if (sectionStart <= playingSectionTime && sectionEnd > playingSectionTime) {
            setState(activeState);
        } else {
            setState(inactiveState);
        }
    }

    private void setState(int state) {
        // Repaints only on a real change, so repeated calls with the same result leave the
        // background alone.
        if (this.state != state) {
            this.state = state;
            switch (this.state) {
                case activeState:
                    displayState = 1;
                    applyColors();
                    break;
                case inactiveState:
                    displayState = 0;
                    applyColors();
                    break;
            }
        }
    }
}
