package com.sec.musicstudio.composer.drawing.SectionInfoView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.composer.ComposerManager;

/**
 * Draws a section's background, then overlays the played part clipped to the progress position.
 * All times are absolute project positions.
 */
public class SectionProgressView extends View
{

    private long progressTime = 0; // absolute value in project
    private long endTime = 0; // absolute value in project
    private long startTime = 0; // absolute value in project
    private int drawableRes;
    private int bgColor;
    private SectionState state = SectionState.STATE_NONE;
    private long duration = 0; // endTime - startTime
    private Bitmap normalBitmap, progressBitmap;
    private boolean highlighted = false;
    private boolean focused = false;
    private final Rect clipRect = new Rect();
    private int width = 0, height = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionProgressView(Context context)
    {
        super(context);
        reset();
    }

    public SectionProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // The bitmaps are built at view size, so a size change must rebuild them. Before the first
        // layout, width and height are 0 and no bitmap exists.
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
        updateBitmaps();
    }

    /**
     * Reset the progress values
     */
    private void reset()
    {
        state = SectionState.STATE_NONE;
        progressTime = 0;
        endTime = 0;
        startTime = 0;
        duration = 0;
    }

    /**
     * Set start and end position. Update background drawable
     *
     * @param startTime section's startTime
     * @param endTime   section's endTime
     */
    public void setRange(long startTime, long endTime)
    {
        this.startTime = startTime;
        this.endTime = endTime;
        // Range changes do not re-clamp progressTime or change state; the next setProgress does
        // that.
        this.duration = this.endTime - this.startTime;
        updateBitmaps();
    }

    /**
     * Update progress
     *
     * @param progress absolute time position in project
     */
    public void setProgress(long progress)
    {
        SectionState newState;

        // Clamps progressTime to [startTime, endTime]. Example: range 1000..3000 with progress 500
        // stores 1000 and waits; progress 3500 stores 3000 and is passed.
        if (progress >= endTime)
        {
            progressTime = endTime;
            newState = SectionState.STATE_PASSED;
        }
        else if (progress < startTime)
        {
            progressTime = startTime;
            newState = SectionState.STATE_WAITING;
        }
        else
        {
            progressTime = progress;
            newState = SectionState.STATE_PROGRESSING;
        }

        boolean invalidated = false;

        // Bitmaps are rebuilt only on a state change, because bgColor depends on state.
        if (state != newState)
        {
            state = newState;
            updateBitmaps();
            invalidated = true;
        }
        else
        {
            if (newState == SectionState.STATE_PROGRESSING)
            {
                // While progressing, the clip width changes with every call, so redraw even
                // without a state change. The other states redraw only on entering them.
                invalidated = true;
            }
        }

        if (invalidated)
        {
            invalidate();
        }
    }

    /**
     * Update background and progress bitmaps.
     */
    private void updateBitmaps()
    {
        // update drawable resource first
        drawableRes = startTime == 0 ? R.drawable.sc_tab_bg_01 : R.drawable.sc_tab_bg_02;

        // get bgColor
        if (state == SectionState.STATE_PROGRESSING || !focused)
        {
            // Default background unless focused and not progressing. In that case the fill comes
            // from getCurrentBar.
            bgColor = getContext().getResources().getColor(R.color.composer_default_section_bg_color);
        }
        else
        {
            bgColor = ComposerManager.getInstance().getCurrentBar();
        }

        if (width > 0 && height > 0)
        {
            // create bitmap from drawable resource
            Bitmap src = ImageUtil.createNinePatchBitmap(drawableRes, width, height, getContext());
            if (src == null)
            {
                // On a null source, the previous bitmaps are kept.
                return;
            }

            // apply color filter and re-create bitmap
            normalBitmap = ImageUtil.applyColorFilter(src, bgColor);
            // Both bitmaps share one nine-patch source and differ only in their color filter.
            progressBitmap = ImageUtil.applyColorFilter(src, ComposerManager.getInstance().getCurrentBar());
        }
    }

    /**
     * @param highlighted for if highlighted, do not reduce opacity
     */
    public void setHighlighted(boolean highlighted)
    {
        // Does not redraw by itself; callers follow it with setProgress.
        this.highlighted = highlighted;
    }

    /**
     * Update focused status and re-make background bitmaps
     *
     * @param focused whether the section is focused
     */
    public void setFocused(boolean focused)
    {
        this.focused = focused;
        updateBitmaps();
        invalidate();
    }

    /**
     * drawing routine
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (normalBitmap != null)
        {
            canvas.drawBitmap(normalBitmap, 0, 0, null);
        }

        // Waiting and none states show only the background.
        if (progressBitmap != null && (state == SectionState.STATE_PROGRESSING || state == SectionState.STATE_PASSED))
        {
            // define clip pixel range with given progress and other conditions
            if (state == SectionState.STATE_PASSED)
            {
                clipRect.set(0, 0, width, height);
            }
            else
            {
                // Here startTime <= progressTime < endTime, as set by setProgress. Example: width
                // 200, range 1000..3000, progress 2000 gives 200 * 1000 / 2000 = 100 px.
                long progressWidth = width * (progressTime - startTime) / duration;
                clipRect.set(0, 0, (int) progressWidth, height);
            }

            // set alpha. opaque when progressing and highlighted or focused, otherwise half transparent
            if (state == SectionState.STATE_PROGRESSING && (highlighted || focused))
            {
                paint.setAlpha(255);
            }
            else
            {
                paint.setAlpha(128);
            }

            // The same rect is used for source and destination, so the overlay stays aligned with
            // the background.
            canvas.drawBitmap(progressBitmap, clipRect, clipRect, paint);
        }
    }
}
