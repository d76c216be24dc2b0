/*
 * Edit bar for section boundaries. It paints one white vertical line per event time into a cached
 * bitmap, shows a draggable divider per section time, and moves a thin progress view with the
 * playing event time. The last event time spans the full bar, so a position is time times width
 * over that span. start adds a selected divider at time 0, and stop removes whichever divider is
 * selected.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.R;

import java.util.ArrayList;

public class PreviewSectionEditBar extends BaseSectionBar implements SectionDividerCallback {
    private Paint paint = new Paint();
    /**
     * Time that maps to the right edge; it is set to the last event time.
     */
    private float timeScale = 1;
    private ArrayList<PreviewSectionDividerView> dividers = new ArrayList();
    private Bitmap barBitmap;
    private View progressView;

    public PreviewSectionEditBar(Context context) {
        super(context);
        initViews();
    }

    public PreviewSectionEditBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        paint.setColor(Color.WHITE);
        progressView = new View(getContext());
        progressView.setBackgroundColor(getResources().getColor(R.color.color_primary));
        addView(progressView);
    }

    @Override
    public void setPlayingEventTime(float eventTime) {
        super.setPlayingEventTime(eventTime);
        // With width 1000 and timeScale 8000, event time 4000 places the bar at 500 pixels.
        progressView.setTranslationX(playingEventTime != 0 ? viewWidth * eventTime / timeScale : 0);
    }

    @Override
    public void start() {

        attachDividerView(addDivider(0));
    }

    @Override
    public void stop() {
        PreviewSectionDividerView selectedView = null;
        for (PreviewSectionDividerView divider : dividers) {
            if (divider.isSelected()) {
                selectedView = divider;
                break;
            }
        }
        if (selectedView != null) {
            removeView(selectedView);
            dividers.remove(selectedView);
        }
    }

    @Override
    protected void onEventsChanged() {
        super.onEventsChanged();
        timeScale = eventTimes[eventTimes.length - 1];
        drawDividerBitmap();
        invalidate();
    }

    @Override
    protected void onSectionsChanged() {
        super.onSectionsChanged();
        rebuildDividers();
    }

    private void rebuildDividers() {
        // removeAllViews also drops the progress view, so it is added back last and drawn above
        // the dividers.
        removeAllViews();
        dividers.clear();
        for (Float time : sectionTimes) {
            addDivider(time);
        }
        addView(progressView);
    }

    public PreviewSectionDividerView addDivider(float time) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PreviewSectionDividerView dividerView = (PreviewSectionDividerView) inflater.inflate(R.layout.section_divider_handle_view, this, false);
        dividerView.setISectionTimeCalculator(this);
        // The callback is set before setTime, because setTime converts through it; the time is
        // truncated to a whole value.
        dividerView.setTime((long) time);
        addView(dividerView);
        dividers.add(dividerView);
        return dividerView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(barBitmap, 0, 0, paint);
    }

    private void drawDividerBitmap() {
        // Before the first draw the size is unknown, so no bitmap is made.
        if (viewHeight <= 0 || viewWidth <= 0) {
            return;
        }
        Canvas canvas = new Canvas();
        barBitmap = Bitmap.createBitmap((int) viewWidth, (int) viewHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(barBitmap);
        if (viewWidth > 0 && eventTimes != null && eventTimes.length > 0) {
            for (Float time : eventTimes) {
                // The last event time lands on the right edge, at x equal to viewWidth.
                float pos = time * viewWidth / timeScale;
                canvas.drawLine(pos, 0, pos, viewHeight, paint);
            }
        }
    }

    @Override
    protected void onLayoutChanged() {
        super.onLayoutChanged();
        drawDividerBitmap();
        ViewGroup.LayoutParams l = progressView.getLayoutParams();
        l.width = getResources().getDimensionPixelSize(R.dimen.looper_preview_section_progress_bar_width);
        l.height = (int) viewHeight;
        progressView.setLayoutParams(l);
        // Dividers are rebuilt so that their offsets use the new width.
        rebuildDividers();
    }

    @Override
    public float xToTime(float x) {
        // Scales a time to a pixel offset: with width 1000 and timeScale 8000, 2000 gives 250. A
        // zero timeScale gives 0.
        return timeScale != 0 ? viewWidth * x / timeScale : 0;
    }

    @Override
    public float timeToX(float time) {
        // Scales pixels back to time: with the same numbers, 250 gives 2000. A zero width gives 0.
        return viewWidth != 0 ? timeScale * time / viewWidth : 0;
    }

    @Override
    public void attachDividerView(PreviewSectionDividerView view) {
        // The matching divider is selected and brought to the front, and all others are
        // deselected.
        for (PreviewSectionDividerView divider : dividers) {
            if (divider.equals(view)) {
                divider.setSelected(true);
                divider.bringToFront();
            } else divider.setSelected(false);
        }
    }
}
