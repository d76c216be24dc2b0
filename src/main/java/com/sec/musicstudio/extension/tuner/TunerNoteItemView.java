/*
 * One note label in the tuner's scrolling strip. create inflates it, keeps its text view in a tag
 * holder and starts it at the minimum scale of 0.6. TunerNotesDisplayView stores a layout position
 * (transX) and a center-gap offset (offset) on each item and sets the real translation to their
 * sum. The text color is either set directly from the current scale by updateTextColor, or
 * animated when the selection changes in setTextScale.
 */
package com.sec.musicstudio.extension.tuner;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ColorUtils;
import com.sec.musicstudio.common.interpolator.EaseInOutInterpolator;

public class TunerNoteItemView extends RelativeLayout {
    /**
     * Index from 0 to 11 into NOTE_NAMES. The display adds 1 or 11 to it to create the
     * neighbouring notes when wrapping.
     */
    private int noteIndex;
    /**
     * Last selection state applied by setTextScale, so repeated calls with the same value do
     * nothing.
     */
    private boolean selected = false;
    private int noteColor;
    private int centerColor;
    /**
     * Position without the center gap; the actual translation is transX plus offset.
     */
    private float transX = 0;
    private float offset = 0;
    /**
     * Kept so that an animation still running is cancelled before a new one starts.
     */
    private ValueAnimator colorAnimator;

    public TunerNoteItemView(Context context) {
        super(context);
    }

    public TunerNoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TunerNoteItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * noteIndex must be between 0 and 11 or the NOTE_NAMES lookup throws. The display passes it
     * reduced modulo 12.
     */
    public static TunerNoteItemView create(Context context, int noteIndex) {
        final TextViewHolder tag = new TextViewHolder();
        final TunerNoteItemView view = (TunerNoteItemView)View.inflate(context,
                R.layout.tuner_note_item, null);
        tag.textView = (TextView)view.findViewById(R.id.note_text);
        String noteName = TunerNotesDisplayView.NOTE_NAMES[noteIndex];
        tag.textView.setText(TunerNotesDisplayView.NOTE_NAMES[noteIndex]);

        view.noteIndex = noteIndex;

        // The holder saves later color updates from looking up the text view again.
        view.setTag(tag);
        view.setContentDescription(noteName);

        // 0.6 matches the lower limit of computeScale and the value used by resetScale.
        float scale = 0.6f;
        view.setScaleX(scale);
        view.setScaleY(scale);
        return view;
    }

    public void setTransX(float transX) {
        this.transX = transX;
    }

    public float getTransX() {
        return this.transX;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getOffset() {
        return this.offset;
    }

    public void setScaleView(float scale) {
        this.setScaleX(scale);
        this.setScaleY(scale);
    }

    public void updateTextColor(boolean isNoteSelected, float scale) {
        int color;
        TextViewHolder tag = (TextViewHolder)getTag();
        centerColor = getResources().getColor(R.color.tuner_center_note_color);
        noteColor = getResources().getColor(R.color.tuner_note_color);
        if (isNoteSelected) {
            // The blend ratio (scale - 0.8) / 0.2 maps scale 0.8 to the plain note color and 1.0
            // to the center color. For example, scale 0.9 gives a ratio of 0.5, an even mix.
            color = ColorUtils.blendColors(noteColor, centerColor, (scale - 0.8f) / 0.19999999f);
        } else {
            color = noteColor;
        }
        tag.textView.setTextColor(color);
    }
    /**
     * Acts only when the state changes. Selecting fades to the center color over 200 ms after a 50
     * ms delay and grows the view to full size. Deselecting reverses both in 50 ms, back to scale
     * 0.6.
     */
    public void setTextScale(boolean selectNote) {
        if (this.selected != selectNote) {
            centerColor = getResources().getColor(R.color.tuner_center_note_color);
            noteColor = getResources().getColor(R.color.tuner_note_color);
            this.selected = selectNote;
            final TextViewHolder tag = (TextViewHolder)getTag();

            if (colorAnimator != null) {
                // Prevents two animators from setting the text color at the same time.
                colorAnimator.cancel();
            }
            if (selectNote) {
                colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), noteColor, centerColor);
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        tag.textView.setTextColor((Integer)valueAnimator.getAnimatedValue());
                    }
                });
                colorAnimator.setDuration(200).setStartDelay(50);
                colorAnimator.start();
                animate().scaleX(1f).scaleY(1f).setDuration(200)
                        .setInterpolator(new EaseInOutInterpolator())
                        .start();
            } else {
                colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), centerColor, noteColor);
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        tag.textView.setTextColor((Integer)valueAnimator.getAnimatedValue());
                    }
                });
                colorAnimator.setDuration(50).start();
                animate().scaleX(0.6f).scaleY(0.6f).setDuration(50)
                        .setInterpolator(new EaseInOutInterpolator())
                        .start();
            }
        }
    }

    public int getNoteIndex() {
        return this.noteIndex;
    }
}
