/*
 * Draws the timeline grid behind the regions and sizes its own width from the song tempo and
 * current zoom. onDraw lays out vertical measure lines, then adds beat, half-beat and finer lines
 * as the ZoomController scale passes 0.5, 2.0 and 2.5, and ends with one horizontal line per track
 * row. While registered with ZoomController, each scale change recomputes the width through
 * updateWidth().
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.multitrackrecorder.ZoomListener;

public class RegionContainerView extends RelativeLayout implements ZoomListener {

    private final int lineColor = GlobalResources.getResources().getColor(R.color.line_color);
    private final int instrumentItemHeight = GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.multitrack_instrument_item_height);
    private final float barWidth = GlobalResources.getResources().getDimensionPixelSize(
            R.dimen.multitrack_bar_width);

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onRefresh() {

    }

    public RegionContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint();
    }

    public RegionContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int verticalSize = getHeight();
        int horizontalSize = getWidth();

        // Pixels per measure is the grid unit times beats per measure. Beat lines divide each
        // measure, half-beat lines split each beat, and entry lines split each half-beat into
        // quarters.
        float measureGap = ZoomController.getInstance().toPixels(
                ZoomController.getInstance().getGridUnit() * StudioSettings.getInstance().getBeatCount());

        float beatRatio = 2;
        float beatUnit = ZoomController.getInstance().toPixels(
                ZoomController.getInstance().getGridUnit());
        float splitUnit = beatUnit / beatRatio;

        float entry = (splitUnit / 4);

        int zoomBeat = 0.5f < ZoomController.getInstance().getScale() ? 1 : 0;
        int zoomSplit = 2.0f < ZoomController.getInstance().getScale() ? 1 : 0;
        int zoomEntry = 2.5f < ZoomController.getInstance().getScale() ? 1 : 0;

        float measureLine = 0;
        int i = 0;
        // The do-while draws at least the line at x = 0. It stops after the first measure line at
        // or past the width, so measureGap must be positive for the loop to end.
        do {
            measureLine = measureGap * i;
            canvas.drawLine(measureLine, 0, measureLine, verticalSize, paint);

            int beatCount = StudioSettings.getInstance().getBeatCount();

            if (zoomBeat != 0) {
                for (int j = 0; j < beatCount; j++) {
                    // The line after the last beat is skipped because the next measure line falls
                    // there.
                    if (j + 1 < beatCount) {
                        canvas.drawLine(beatUnit * (j + 1) + measureLine, 0, beatUnit * (j + 1)
                                + measureLine, verticalSize, paint);
                    }

                    if (zoomSplit != 0) {
                        canvas.drawLine((splitUnit * (j * 2 + 1)) + measureLine, 0,
                                (splitUnit * (j * 2 + 1)) + measureLine, verticalSize, paint);

                        if (zoomEntry != 0) {
                            float up = splitUnit * (j * 2) + measureLine;
                            // Steps seven times through eighths of a beat. At k == 4 the position
                            // is the half-beat line already drawn, so it is skipped. Example: with
                            // splitUnit 40, entry is 10, so lines are drawn at +10, +20, +30, +50,
                            // +60 and +70.
                            for (int k = 1; k < 8; k++) {
                                up += entry;

                                if (k == 4) {
                                    continue;
                                }

                                canvas.drawLine(up, 0, up, verticalSize, paint);
                            }
                        }
                    }
                }
            }

            i++;
        } while (measureLine < horizontalSize);

        // Row lines start at y = 0 and are drawn every item height until one reaches the bottom.
        int k = -1;
        do {
            k++;
            canvas.drawLine(0, instrumentItemHeight * k, horizontalSize, instrumentItemHeight * k,
                    paint);
        } while (instrumentItemHeight * k < verticalSize);
    }

    private void initPaint() {
        // A ViewGroup skips onDraw by default, so the grid would not appear without this.
        setWillNotDraw(false);
        paint.setColor(lineColor);
    }

    public void registerListener() {
        ZoomController.getInstance().addListener(this);
    }

    public void unregisterListener() {
        ZoomController.getInstance().removeListener(this);
    }

    @Override
    public void onScaleChanged(float scale) {
        updateWidth();
    }

    @Override
    public void onScaleCommitted() {

    }

    public void updateWidth() {
        // The width in time units scales with BPM from a base of 1200000 at 120 BPM. For example,
        // 60 BPM gives 600000. The value is converted to pixels at the current zoom.
        float newWidth = (1200000f * StudioSettings.getInstance().getBpm()) / 120.0f;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = (int) ZoomController.getInstance().toPixels(newWidth);
        setLayoutParams(params);
        requestLayout();
    }

}
