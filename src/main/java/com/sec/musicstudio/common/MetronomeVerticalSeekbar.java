/*
 * A standard SeekBar laid on its side. Measuring swaps the width and height specs, onDraw rotates
 * the canvas by -90 degrees, and touches map vertical position to progress with the top as the
 * maximum. While a finger is down, a popup beside the bar shows the progress minus offset. The
 * popup is created on the first touch and reused after that.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

public class MetronomeVerticalSeekbar extends SeekBar {
    TextView valueText;
    PopupWindow popup;
    /**
     * offset is subtracted only for the popup text. For example, progress 50 shows 8.
     */
    int offset = 42;
    private final int popupWidth;

    public MetronomeVerticalSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        popupWidth = GlobalResources.getResources().getDimensionPixelSize(
                R.dimen.keyboard_note_popup_view_w);
    }

    public MetronomeVerticalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        popupWidth = GlobalResources.getResources().getDimensionPixelSize(
                R.dimen.keyboard_note_popup_view_w);
    }

    public MetronomeVerticalSeekbar(Context context) {
        super(context);
        popupWidth = GlobalResources.getResources().getDimensionPixelSize(
                R.dimen.keyboard_note_popup_view_w);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the size handling so the base class recomputes its layout with the swapped sizes
        // after each progress change.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height, both old and new, are swapped before they reach the base class, which
        // lays itself out as a horizontal bar of the rotated size.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Measuring with swapped specs and then swapping the result makes the view tall where the
        // base bar would be wide.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the -90 degree rotation the drawing sits above the view. Translating by -height
        // moves it back, so the start of the horizontal bar lands at the bottom and its end at the
        // top.
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }

    private int[] screenLocation = new int[2];

    private void showPopup() {
        String text = String.valueOf(getProgress() - offset);

        int thumbHeight = getThumb().getBounds().height();
        int thumbWidth = getThumb().getBounds().right;

        if (popup != null) {
            if (popup.isShowing()) {
                valueText.setText(text);
                // The popup sits left of the bar by its own width plus the thumb height. Passing
                // -1 for both sizes keeps its current size.
                popup.update(screenLocation[0] - popupWidth - thumbHeight,
                        screenLocation[1] + getHeight() - thumbWidth, -1, -1, true);
            } else {
                valueText.setText(text);
                popup.showAtLocation(this, Gravity.NO_GRAVITY, screenLocation[0] - popupWidth
                        - thumbHeight,
                        screenLocation[1] + getHeight() - thumbWidth);
            }
        } else {
            // The screen location is captured once, when the popup is first created, and later
            // shows and updates reuse it.
            getLocationOnScreen(screenLocation);

            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.volumebar_popup,
                    null);
            popup = new PopupWindow(popupView,
                    // Width
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    // Height
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            valueText = (TextView) popupView.findViewById(R.id.volume_values);
            valueText.setText(text);
            popup.showAtLocation(this, Gravity.NO_GRAVITY, screenLocation[0] - popupWidth
                    - thumbHeight,
                    screenLocation[1] + getHeight() - thumbWidth);
        }
    }

    private void hidePopup() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The Y position is inverted into progress. For example, with max 100 and height
                // 400, a touch at y 100 gives 100 - 25 = 75. Touches past the ends are clamped by
                // setProgress.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                showPopup();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hidePopup();
                break;

            default:
                break;
        }
        // While enabled, every event is consumed so the gesture keeps coming to this view. When
        // disabled, no event is consumed.
        return true;
    }
}
