/*
 * Keeps the piano roll's horizontal and vertical zoom and scroll, and notifies each registered
 * PianoRollListener after every change. Scroll is clamped to limits taken from the model's
 * duration, its lane count and the view size. It converts between ticks and x pixels, and between
 * note rows and y pixels, at the current zoom, and exposes a viewport Region built on those
 * conversions. Zoom, scroll, contraction and recording events are routed through the same setters,
 * so clamping and notification stay in one place. View sizes start at zero, so scroll limits only
 * make sense once setViewWidth and setViewHeight have been called.
 */
package com.sec.musicstudio.pianoroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.DecelerateInterpolator;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.multitrackrecorder.ContractionListener;
import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.multitrackrecorder.ScrollListener2;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.multitrackrecorder.ZoomListener;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkSet;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Region;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.IMidiSheet$RecordListener;
import com.sec.soloist.doc.iface.INoteEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the zoom and scroll state of the piano roll and notifies listeners of changes.
 */
public class PianoRollController implements ContractionListener, ZoomListener, ScrollListener2,
        IMidiSheet$RecordListener {
    private static final String TAG = "sc:j" + PianoRollController.class.getSimpleName();

    /**
     * Each element is cast to PianoRollListener when notified, in the order added; a listener
     * added twice is notified twice.
     */
    private List listeners = new ArrayList();

    /**
     * Reciprocal of noteWidth (LENGTH_LIMIT_NS over the bar width in pixels), used by xToTicks to
     * turn pixels back into ticks.
     */
    private final float pixelsPerTick;
    /**
     * Pixels per tick at zoom 1: the bar width in pixels divided by Rhythm.LENGTH_LIMIT_NS, used
     * by ticksToX.
     */
    private final float noteWidth;
    /**
     * Unscaled pixel height of one lane; every vertical conversion multiplies it by zoomY.
     */
    private int keyHeight;

    /**
     * Height of a list item as defined by the theme.
     */
    private float listItemHeight;

    private float zoomX = 1;
    private float zoomY = 1;

    /**
     * setViewHeight can raise minZoomY above 1 so the lanes fill the view; it is never lowered
     * again.
     */
    private float minZoomX = 1;
    private float minZoomY = 1;

    private float maxZoomX = 4;
    private float maxZoomY = 4;

    /**
     * Pixel offsets, kept within the min and max scroll by every scroll setter.
     */
    private int scrollX;

    private int scrollY;

    private PianoRollModel model;

    private int viewHeight;

    private int viewWidth;

    /**
     * Computes its bounds on every call from the current scroll, zoom and view size, so it never
     * needs updating.
     */
    private final Region viewport;

    public PianoRollController(Context context, PianoRollModel model) {
        super();

        this.noteWidth = ResourceCache.getBarScale(context);

        this.pixelsPerTick = ResourceCache.getInverseBarScale(context);

        this.model = model;

        this.keyHeight = context.getResources().getDimensionPixelSize(R.dimen.piano_roll_key_height);

        viewport = new Region() {
            @Override
            public long getStart() {
                return xToTicks(getScrollX());
            }

            @Override
            public long getEnd() {
                return xToTicks(getScrollX() + getViewportWidth());
            }

            // Rows count upward from the bottom, so bound A (at the top edge) has the higher row
            // value and bound B the lower.
            @Override
            public float getKeyBoundA() {
                return yToRowValue(getScrollY());
            }

            @Override
            public float getKeyBoundB() {
                return yToRowValue(getScrollY() + getViewportHeight());
            }
        };

        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a theme reference is followed to its final value; a theme without
        // the attribute fails construction.
        if (!context.getTheme().resolveAttribute(
                android.R.attr.listPreferredItemHeight, typedValue, true)) {
            throw new IllegalStateException("Expected theme to define listPreferredItemHeight.");
        }
        this.listItemHeight = typedValue.getDimension(context.getResources().getDisplayMetrics());
    }

    public void addListener(PianoRollListener listener) {
        listeners.add(listener);


    }

    public void removeListener(PianoRollListener listener) {
        listeners.remove(listener);
    }

    public float getMaxZoomX() {
        return maxZoomX;
    }

    public float getMaxZoomY() {
        return maxZoomY;
    }

    public float getMinZoomX() {
        return minZoomX;
    }

    public float getMinZoomY() {
        return minZoomY;
    }

    public int getMinScrollX() {
        return 0;
    }

    public int getMaxScrollX() {
        // getSheetHeight is the pixel length of the model's duration. If it is shorter than the
        // viewport this goes negative, and clampScrollX then returns 0.
        return getSheetHeight() - getViewportWidth();
    }

    public int getMinScrollY() {
        return 0;
    }

    public int getMaxScrollY() {
        // getSheetWidth is the total height of all lanes at zoomY, so this is the furthest the
        // lanes can scroll up past the top edge.
        return getSheetWidth() - getViewportHeight();
    }

    public float getListItemHeight() {
        return listItemHeight;
    }
    public void setZoomX(float zoomX) {
        // The zoom limits do not apply while contracted
        ContractionModeManager mgr = ContractionModeManager.peekInstance();
        // A null manager counts as not contracted. While contracted, any zoom value is stored as
        // given.
        if (mgr == null || !mgr.isContracted()) {
            zoomX = Math.max(getMinZoomX(), Math.min(zoomX, getMaxZoomX()));
        }

        float prevZoomX = this.zoomX;

        this.zoomX = zoomX;

        // Listeners are notified even when the zoom value did not change.
        for (Object data : listeners) {
            ((PianoRollListener) data).onZoomXChanged(this.zoomX, prevZoomX);
        }
    }

    public void setZoomY(float zoomY) {
        // Unlike setZoomX, this always clamps. If minZoomY is above maxZoomY, the outer max wins,
        // so the minimum is used.
        zoomY = Math.max(getMinZoomY(), Math.min(zoomY, getMaxZoomY()));

        float prevZoomY = this.zoomY;

        this.zoomY = zoomY;

        for (Object data : listeners) {
            ((PianoRollListener) data).onZoomYChanged(this.zoomY, prevZoomY);
        }
    }

    /**
     * Changes the horizontal zoom while keeping the given position on screen fixed.
     * @param zoomX new horizontal zoom.
     * @param focus horizontal offset in the viewport that stays in place.
     */
    public void zoomXAround(float zoomX, float focus) {
        int sheetSize = getSheetHeight();
        // The fraction of the sheet under the focus has to be read before setZoomX changes the
        // sheet size. Example: scrollX 100, focus 200, sheet 1000 gives f 0.3. After the zoom
        // doubles the sheet to 2000, scroll becomes 0.3 × 2000 − 200 = 400, so the same content
        // stays at the focus.
        float f = (getScrollX() + focus) / sheetSize;
        setZoomX(zoomX);
        int value = Math.round(f * getSheetHeight() - focus);
        // The new scroll is clamped against the limits for the new zoom.
        setScrollX(value);
    }

    public void zoomYAround(float zoomY, float focus) {
        int sheetSize = getSheetWidth();
        float f = (getScrollY() + focus) / sheetSize;
        setZoomY(zoomY);
        int value = Math.round(f * getSheetWidth() - focus);
        setScrollY(value);
    }

    /**
     * Sets the horizontal zoom without clamping or notifying listeners.
     */
    public void setZoomXSilently(float zoomX) {
        // Scroll is not re-clamped here, so it can lie outside the new limits until the next
        // scroll setter runs.
        this.zoomX = zoomX;
    }

    public Region getViewport() {
        return viewport;
    }

    public float getZoomX() {
        return zoomX;
    }

    public float getZoomY() {
        return zoomY;
    }

    public int getKeyHeight() {
        return keyHeight;
    }

    public float getScaledKeyHeight() {
        return getKeyHeight() * zoomY;
    }

    public float getTotalHeight() {
        // Same quantity as getSheetWidth but not truncated to int.
        return model.getScale().getLaneCount() * zoomY * getKeyHeight();
    }

    public int getViewportWidth() {
        return viewWidth;
    }

    public int getViewportHeight() {
        return viewHeight;
    }

    public int getScrollX() {
        return scrollX;
    }

    public int getScrollY() {
        return scrollY;
    }

    public int getSheetHeight() {
        // The cast truncates toward zero.
        return (int) ticksToX(model.getDuration());
    }

    public int getSheetWidth() {
        return (int) (getKeyHeight() * model.getScale().getLaneCount() * getZoomY());
    }

    public void setViewWidth(int width) {
        this.viewWidth = width;
    }

    public void setViewHeight(int height) {
        this.viewHeight = height;
        // Raise the minimum vertical zoom so the keys fill the view
        float required = (float) this.viewHeight / (model.getScale().getLaneCount() * getKeyHeight());
        if (required > 1) {
            this.minZoomY = required;
            setZoomY(required);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onNoteAdded(INoteEvent note) {

    }

    @Override
    public void onNoteRemoved(INoteEvent note) {

    }

    @Override
    public void onRecordStart(long metronomeTick) {
        // Only when the loop position is 0 does the roll scroll back to the start.
        if (LoopController.getInstance().getPosition() == 0) {
            ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int scrollValue = (Integer) animation.getAnimatedValue();
                    // Each frame goes through setScrollX, so values are clamped and listeners see
                    // the whole 250 ms slide.
                    setScrollX(scrollValue);
                }
            });
            animator.setDuration(250);
            animator.start();
        }
    }

    @Override
    public void onRecordStop(IChunk chunk) {

    }

    @Override
    public void onScaleChanged(float scale) {
        setZoomX(scale);
    }

    @Override
    public void onScaleCommitted() {

    }

    @Override
    public void onContractionChanged(boolean isContracted, float contractedOffset) {
        // Zoom is applied before the scroll so the scroll is clamped against the new sheet length;
        // the vertical scroll is kept.
        setZoomX(ZoomController.getInstance().getScale());
        setScroll((int) contractedOffset, scrollY);
    }

    @Override
    public void onOffsetChanged(float offsetMsX, float offsetY) {
        // The offset is rounded to the nearest int and used directly as the horizontal scroll in
        // pixels.
        setScrollX(Math.round(offsetMsX));
    }

    @Override
    public void onPendingChanged(boolean isPending) {

    }

    private int clampScrollX(int position) {
        // When the max is below the min, the outer Math.max makes the result the min.
        return Math.max(getMinScrollX(), Math.min(position, getMaxScrollX()));
    }

    private int clampScrollY(int position) {
        return Math.max(getMinScrollY(), Math.min(position, getMaxScrollY()));
    }

    public void setScroll(int scrollX, int scrollY) {
        // Both axes are clamped and sent in one notification instead of two.
        this.scrollX = clampScrollX(scrollX);
        this.scrollY = clampScrollY(scrollY);

        for (Object data : listeners) {
            ((PianoRollListener) data).onScrollPositionChanged(this.scrollX, this.scrollY);
        }
    }

    public void setScrollX(int scrollX) {
        this.scrollX = clampScrollX(scrollX);

        for (Object data : listeners) {
            ((PianoRollListener) data).onScrollPositionChanged(this.scrollX, this.scrollY);
        }
    }

    public void setScrollY(int scrollY) {
        this.scrollY = clampScrollY(scrollY);

        for (Object data : listeners) {
            ((PianoRollListener) data).onScrollPositionChanged(this.scrollX, this.scrollY);
        }
    }

    /**
     * @param ticks time in ticks.
     * @return horizontal position in pixels at the current zoom.
     */
    public float ticksToX(float ticks) {
        // Example: noteWidth 0.1 and zoom 2 map 480 ticks to 96 px.
        return this.noteWidth * this.zoomX * ticks;
    }

    public long xToTicks(float x) {
        // Inverse of ticksToX, truncated toward zero: with pixelsPerTick 10 and zoom 2, 96 px
        // gives 96 / 2 × 10 = 480 ticks.
        return (long) (x / this.zoomX * this.pixelsPerTick);
    }

    /**
     * @param noteRow note row; values past the top row are treated as the top row.
     * @return vertical position of the row in pixels at the current zoom.
     */
    public float noteRowToY(float noteRow) {
        float tone, top;
        int scale = model.getScale().getLaneCount();

        // Only the top end is clamped. A negative row gives a y below the last lane.
        if (noteRow >= scale) {
            tone = scale - 1;
        } else {
            tone = noteRow;
        }

        // Rows are counted from the bottom, pixels from the top
        top = scale - 1 - tone;

        // Returns the top edge of the row. Example: 12 lanes, keyHeight 50, zoom 1: row 11 gives
        // 0, row 0 gives 550, row 15 gives 0.
        return top * this.keyHeight * this.zoomY;
    }

    public int yToNoteRow(float y) {
        // The int cast truncates toward zero. Example: with 12 lanes of 50 px, y 75 gives 11 − 1 =
        // 10, and a y just above 0 on the negative side still gives the top row.
        return this.model.getScale().getLaneCount() - 1 - (int) (y / (this.keyHeight * this.zoomY));
    }

    /**
     * @param y vertical position in pixels.
     * @return fractional note row at that position, rounded to two decimals.
     */
    public float yToRowValue(float y) {
        // Example: 12 lanes, 50 px, zoom 1, y 75 gives 11 − 1.5 = 9.5.
        return roundToHundredths(this.model.getScale().getLaneCount() - 1 - y / (this.keyHeight * this.zoomY));
    }

    private static float roundToHundredths(float val) {
        // Math.round returns an int here, and dividing by 100f brings back two decimals: 9.456
        // becomes 945.6, then 946, then 9.46.
        return Math.round(val * 100) / 100f;
    }

    /**
     * Scrolls vertically so the notes of the active chunks are centered in the viewport.
     */
    public void scrollToFitNotes() {
        // Sentinels stay untouched when no active chunk has notes, which selects the fallback
        // below.
        int topRow = Integer.MIN_VALUE;
        int bottomRow = Integer.MAX_VALUE;
        for (Chunk chunk: model.getChunks()) {
            if (!chunk.isActive()) { continue; }
            if (chunk.getPrimary().isEmpty())
            {
                continue;
            }
            ChunkSet bounds = chunk.getPrimary().getChunkSet();
            int high = bounds.getHighestNote().getKeyId();
            int low = bounds.getLowestNote().getKeyId();

            bottomRow = Math.min(bottomRow, low);
            topRow = Math.max(topRow, high);
        }

        // No notes found: use the whole key range
        if (topRow == Integer.MIN_VALUE || bottomRow == Integer.MAX_VALUE) {
            bottomRow = 0;
            // laneCount is past the top row, so noteRowToY clamps it to the top lane.
            topRow = model.getScale().getLaneCount();
        }

        // noteRowToY gives top edges. Adding half a key height places the midpoint between the two
        // rows' centres at the viewport centre. Example: rows 3 and 7, 12 lanes, 50 px, viewport
        // 500: the mid-point is (400 + 200) / 2 = 300, and the scroll is 300 − 250 + 25 = 75.
        float noteY = (noteRowToY(bottomRow) + noteRowToY(topRow)) / 2;
        int newScroll = (int) (noteY +
                ((-1 * getViewportHeight() / 2f) + (getScaledKeyHeight() / 2f)));

        // setScrollY clamps the result, so notes near the ends of the keyboard may not end up
        // centred.
        setScrollY(newScroll);
    }
}
