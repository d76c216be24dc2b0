/*
 * Previews a pattern's effect on a pad grid. It draws a cached background of circles, with the
 * chosen cell in the theme colour, and plays the effect from that cell's centre through
 * ActionEffectManager. setPattern must run before the first draw, since onDraw uses the renderer
 * and pattern. Layout is worked out lazily: while width or height is 0, onDraw computes the cell
 * geometry, starts the effect and returns without painting. After that, an animating preview
 * redraws each frame until the effect ends; otherwise the effect is drawn with offsets and the
 * view invalidated every frame.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.RegionColors;
import com.sec.musicstudio.instrument.looper.ShotType;
import com.sec.musicstudio.instrument.looper.vi.layout.AbstractLayout;
import com.sec.musicstudio.instrument.looper.vi.layout.ActionEffectManager;
import com.sec.musicstudio.instrument.looper.vi.layout.LoopAction;

public class PatternPreView extends View {
    private int width;
    private int height;

    private int column;
    private int row;
    private int cellWidth;
    private int cellHeight;

    private int centerX;
    private int centerY;

    private final int mode = 0;

    private int duration;
    private int colorTheme;

    private Bitmap cache;

    private LooperPattern pattern;

    private boolean animating;

    private ActionEffectManager renderer;

    private LoopAction effect;

    public PatternPreView(Context context) {
        super(context);
    }

    public PatternPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clearing the cache and setting width and height to 0 makes the next onDraw redo the layout
     * and rebuild the background for the new cell and theme.
     */
    public void setPattern(ActionEffectManager renderer, int column, int row, int duration, int colorTheme,
            LooperPattern pattern) {
        this.renderer = renderer;
        this.pattern = pattern;
        renderer.loadEffect(pattern);

        this.column = column;
        this.row = row;
        this.duration = duration;
        this.colorTheme = colorTheme;
        this.cache = null;
        width = 0;
        height = 0;

        invalidate();
    }

    /**
     * A second call while animating is ignored. The effect is only replayed when the renderer is
     * initialized; otherwise the effect from the first draw stays in use.
     */
    public void startAnimation() {
        if (animating) {
            return;
        }

        animating = true;

        if (renderer.isInitialized()) {
            effect = renderer.playEffect(0, ShotType.TYPE_BG, centerX, centerY, 0, pattern,
                    0,
                    colorTheme, duration, false);
        }
        invalidate();
    }

    /**
     * A zero size changes nothing and only schedules another frame, so onDraw keeps trying until
     * the view is measured. For example, with a 400-pixel width and 4 pad columns, cellWidth is
     * 100, halfWidth 50, and column 2 gives centerX 250.
     */
    private void updateLayout(int width, int height) {
        if (width <= 0 || height <= 0) {
            invalidate();
            return;
        }

        this.width = width;
        this.height = height;

        int padColumns = getContext().getResources().getInteger(R.integer.looper_cell_pad_column_count);
        int padRows = getContext().getResources().getInteger(R.integer.looper_cell_pad_row_count);

        cellWidth = this.width / padColumns;
        cellHeight = this.height / padRows;

        int halfWidth = cellWidth >> 1;
        int halfHeight = cellHeight >> 1;
        centerX = column * cellWidth + halfWidth;
        centerY = row * cellHeight + halfHeight;

        // An uninitialized renderer gets the size of one cell and a single frame: a white circle
        // whose radius is 3/4 of the smaller half-cell size. A 100 by 80 cell gives halves of 50
        // and 40, and so a radius of 30.
        if (!renderer.isInitialized()) {
            Bitmap bg = Bitmap.createBitmap(cellWidth, cellHeight, Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(bg);
            Paint fp = new Paint();
            fp.setAntiAlias(true);
            fp.setColor(Color.WHITE);
            int size = halfWidth > halfHeight ? halfHeight : halfWidth;
            float radius = ((float) size) * 3 / 4;
            cv.drawCircle(halfWidth, halfHeight, radius, fp);

            renderer.setScreenSize(cellWidth, cellHeight);
            renderer.setFrames(0, new Bitmap[] { bg });
        }

        invalidate();
    }

    public void stopAnimation() {
        animating = false;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // First-frame path: computes the layout and starts the effect, then returns without
        // painting. The invalidate inside updateLayout brings the next frame.
        if (width <= 0 || height <= 0) {
            updateLayout(this.getWidth(), this.getHeight());
            effect = renderer.playEffect(0, ShotType.TYPE_BG, centerX, centerY, 0, pattern,
                    0,
                    colorTheme, duration, false);
            return;
        }

        drawBackground(canvas);

        if (animating) {
            // draw returns true while the effect still has frames to show; when it returns false,
            // the animation stops and the next draw takes the static path.
            if (AbstractLayout.draw(canvas, effect, null)) {
                this.invalidate(); // Queue for next-frame
            } else {
                stopAnimation();
            }
            return;
        }

        if (renderer.isInitialized()) {
            // The offset duration is three quarters of a beat times duration; a 500 ms beat with
            // duration 2 gives 750.
            int effectDuration = (int) (renderer.beatIntervalMs() * 3.0F / 4.0F * duration);
            AbstractLayout.drawWithOffsets(canvas, effect, null, effectDuration, -1, -1);
            this.invalidate();
        }
    }

    private void drawBackground(Canvas canvas) {
        Paint paint = new Paint();

        // Built once for the canvas size. The loops run while w*cellWidth < width, so a partial
        // cell at the edge still gets a circle. Circle radii follow the same 3/4 rule as
        // updateLayout.
        if (cache == null) {
            cache = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(cache);
            cv.drawColor(getResources().getColor(R.color.looper_preview_snap_view_background_color)); // Background

            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            int halfWidth = cellWidth >> 1;
            int halfHeight = cellHeight >> 1;

            float radius = halfWidth > halfHeight ? halfHeight : halfWidth;
            radius = radius * 3 / 4;
            for (int w = 0; cellWidth * w < width; w++) {
                for (int h = 0; cellHeight * h < height; h++) {
                    if (w == column && h == row) {
                        paint.setColor(RegionColors.getLooperEffectorColors(getResources(), colorTheme)[1]);
                    } else {
                        paint.setColor(getResources().getColor(R.color.looper_preview_snap_view_default_cell_color));
                    }

                    cv.drawCircle(w * cellWidth + halfWidth, h * cellHeight + halfHeight, radius, paint);
                }
            }
        }

        canvas.drawBitmap(cache, 0, 0, paint);
    }
}
