/*
 * Draws one horizontal row per lane with the last lane at the top, and keeps its vertical scroll
 * in step with the shared viewport controller. bind must run before any draw or scroll. It copies
 * the lane list, subscribes to each lane's press and enabled changes, and installs a touch handler
 * built over the same lane copy. onScroll and onScale send requests to the viewport, and the
 * viewport answers through onScrollPositionChanged and onZoomYChanged, which move this view.
 * unbind removes the lane listeners and swaps in a touch listener that handles nothing.
 */
package com.sec.musicstudio.pianoroll.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.sec.musicstudio.R;
import com.sec.musicstudio.pianoroll.PianoRollController;
import com.sec.musicstudio.pianoroll.PianoRollListener;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.LaneListener;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.render.BasePainter;
import com.sec.musicstudio.pianoroll.views.b.PianoRollTouchHandler;
import com.sec.musicstudio.pianoroll.views.b.ScrollListener;

import java.util.ArrayList;
import java.util.List;

public class KeyboardContainerView extends View implements PianoRollListener, ScrollListener {
    private static final String TAG = ("sc:j:" + KeyboardContainerView.class.getSimpleName());
    /**
     * Set in bind from the presenter's host; supplies key height, scroll and zoom for drawing and
     * clamping.
     */
    PianoRollController viewport;
    private PianoRollTouchHandler keyboardTouchHandler;
    /**
     * Copy of the scale's lanes taken in bind, so lanes added to or removed from the scale
     * afterwards are not drawn until the next bind.
     */
    private List drumMapItems;
    /**
     * Any lane press or enabled change redraws the rows. postInvalidate is used so these
     * callbacks may arrive on any thread.
     */
    private final LaneListener drumMapListener = new LaneListener() {
        public void onPressedChanged(Lane drum, boolean pressed) {
            KeyboardContainerView.this.postInvalidate();
        }

        public void onEnabledChanged(Lane drum, boolean enabled) {
            KeyboardContainerView.this.postInvalidate();
        }
    };
    /**
     * Returns false, so after unbind touches fall through to onTouchEvent, which consumes them
     * without acting.
     */
    private final OnTouchListener emptyTouchListener = new OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event) {
            return false;
        }
    };

    public KeyboardContainerView(Context context) {
        this(context, null);
    }

    public KeyboardContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The copy made here is both the list that gets listeners and the list drawRows indexes, so
     * the two always match.
     */
    public void bind(PianoRollModel model, PianoRollPresenter controller) {
        this.viewport = controller.getHost();
        this.drumMapItems = new ArrayList(model.getScale().getLanes());
        for (Lane drum : (List<Lane>) this.drumMapItems) {
            drum.addListener(this.drumMapListener);
        }
        Paint selectedAccentPaint = new Paint();
        selectedAccentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        selectedAccentPaint.setStrokeWidth(2.0f);
        this.keyboardTouchHandler = new PianoRollTouchHandler(getContext(), getResources(), controller, this, this.drumMapItems);
        setOnTouchListener(this.keyboardTouchHandler);
    }

    /**
     * Must follow bind, because keyboardTouchHandler is only created there. Listeners are removed
     * from the same copied list they were added to.
     */
    public void unbind() {
        setOnTouchListener(this.emptyTouchListener);
        this.keyboardTouchHandler.reset();
        if (this.drumMapItems != null) {
            for (Lane drum : (List<Lane>) this.drumMapItems) {
                drum.removeListener(this.drumMapListener);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep any canvas state that the painters change from reaching later
        // drawing.
        canvas.save();
        drawRows(canvas);
        canvas.restore();
    }

    private void drawRows(Canvas canvas) {
        float scale = this.viewport.getScaledKeyHeight();
        // Starts one row above the row under the scroll top, clamped at 0. For example, a key
        // height of 100 and scrollY 350 give 3.5 - 1 = 2.5, so drawing starts at row 2 with top
        // 200.
        int firstRow = (int) ((((float) getScrollY()) / scale) - 1.0f);
        if (firstRow < 0) {
            firstRow = 0;
        }
        float top = ((float) firstRow) * scale;
        int rowItem = firstRow;
        int docRowLeft = firstRow;
        // Draws the visible rows plus a margin, capped by the rows left. With height 600 and key
        // height 100 that is 6 + 4 = 10 rows; with 20 lanes and firstRow 2 the cap is 18, so rows
        // 2 to 11 are drawn.
        while (rowItem < (firstRow + Math.min((int) ((((float) getHeight()) / scale) + 4.0f), this.drumMapItems.size() - firstRow))) {
            int itemIndex = docRowLeft;
            // rows are listed bottom-up, so index from the end
            Lane drumItem = (Lane) this.drumMapItems.get((this.drumMapItems.size() - 1) - itemIndex);
            BasePainter rowPaints = drumItem.getPainter();
            float left = (float) getScrollX();
            float right = (float) (getScrollX() + getWidth());
            float bottom = top + scale;
            // The text margin is read from a dimension resource and added to the row's left edge.
            float baseOvvModeTextLeft = getResources().getDimension(R.dimen.pianoroll_drum_map_text_left_margin);
            // Centres the text baseline in the row. A key height of 100 and text size 40 give 100
            // - 30 = 70 below the row top.
            float baseModeTextTop = scale - ((scale - rowPaints.textPaint.getTextSize()) / 2.0f);
            // Enabled and disabled lanes use different draw overloads and different drawText
            // flags.
            if (drumItem.isEnabled()) {
                rowPaints.draw(canvas, left, top, right, bottom, false);
                rowPaints.drawText(drumItem.getName(), canvas, left + baseOvvModeTextLeft, top + baseModeTextTop, true);
            } else {
                rowPaints.draw(canvas, left, top, right, bottom);
                rowPaints.drawText(drumItem.getName(), canvas, left + baseOvvModeTextLeft, top + baseModeTextTop, false);
            }
            // An enabled, pressed lane is painted a second time with the true flag, on top of the
            // first pass.
            if (drumItem.isEnabled() && drumItem.isPressed()) {
                rowPaints.draw(canvas, left, top, right, bottom, true);
                rowPaints.drawText(drumItem.getName(), canvas, left + baseOvvModeTextLeft, top + baseModeTextTop, true);
            }
            // A separator is drawn along each row's top edge with the painter's accent paint.
            canvas.drawLine(left, top, right, top, rowPaints.accentPaint);
            rowItem++;
            docRowLeft++;
            top = bottom;
        }
    }

    /**
     * Consumes every event that reaches it, including those the touch listener returns false for.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onScroll(final float delta) {
        // Key height and document height are read now, while the clamp itself runs later on the UI
        // thread.
        final float size = this.viewport.getScaledKeyHeight();
        final float docHeight = ((float) this.drumMapItems.size()) * size;
        final float targetY = ((float) getScrollY()) + delta;
        // The clamp keeps the view inside the lanes. For example, 20 lanes of 100 give docHeight
        // 2000, so with a view height of 600 the top is clamped to 1400. The result goes to the
        // viewport, which pushes it back through onScrollPositionChanged.
        post(new Runnable() {
            public void run() {
                int result;
                if (targetY < 0.0f) {
                    result = 0;
                } else if (targetY + ((float) KeyboardContainerView.this.getHeight()) > docHeight) {
                    result = Math.max(0, (int) (docHeight - ((float) KeyboardContainerView.this.getHeight())));
                } else {
                    // In range, delta is added to the scroll position read when the runnable runs,
                    // while the bounds tests use targetY from the call.
                    result = ((int) delta) + KeyboardContainerView.this.getScrollY();
                }
                KeyboardContainerView.this.viewport.setScrollY(result);
            }
        });
    }

    @Override
    public void onScale(ScaleGestureDetector detector) {
        // Only pinches that spread more vertically than horizontally change the vertical zoom. For
        // example, zoom 1.5 and scale factor 1.2 request 1.8 around the focus Y.
        float horizontalDistance = Math.abs(detector.getCurrentSpanX() - detector.getPreviousSpanX());
        float verticalDistance = Math.abs(detector.getCurrentSpanY() - detector.getPreviousSpanY());
        if (horizontalDistance < verticalDistance) {
            this.viewport.zoomYAround(this.viewport.getZoomY() * detector.getScaleFactor(), detector.getFocusY());
        }
    }

    @Override
    public void onScrollPositionChanged(int scrollX, int scrollY) {
        // Follows the viewport's position on both axes.
        scrollTo(scrollX, scrollY);
    }

    @Override
    public void onZoomXChanged(float zoom, float focus) {
    }

    @Override
    public void onZoomYChanged(float zoom, float focus) {
        // Zooming around a focus can move the scroll, so the position is read back from the
        // viewport before the rows are redrawn at the new key height.
        int renderScrollY = this.viewport.getScrollY();
        scrollTo(getScrollX(), renderScrollY);
        invalidate();
    }
}
