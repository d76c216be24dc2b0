/*
 * Draws a horizontal fret scroll bar with inlay dots that the user drags to choose a position
 * along the neck. Touch events move the bar's translation, and every offset change goes through
 * setScrollOffset. That method reports a fraction of the travel to the ValueListener and shows the
 * matching fret number in a bubble. The fret count, dot positions and the curved fret layout come
 * from the guitar or bass configuration, depending on the hosting activity. Call refreshLayout
 * after a dimension change so that the curve, the bar width and the clamped offset are worked out
 * again in that order.
 */
package com.sec.musicstudio.instrument.strings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.strings.bass.BassInstrumentData;
import com.sec.musicstudio.instrument.strings.guitar.GuitarLayoutConfig;

import java.util.ArrayList;

public class FretScroll extends LinearLayout {

    protected Context context;

    private final String tag = FretScroll.class.getSimpleName();

    private ValueListener listener;

    /**
     * Current translation of the scroll bar in pixels, kept within maxOffset by setScrollOffset.
     */
    private int offset;

    private int maxOffset;

    /**
     * Holds twice the margin resource, which covers the margin on both sides.
     */
    private int barMargin;

    private int dotSize;

    private int bubbleAdjustment;

    /**
     * Last fret number shown in the bubble; it starts at -1 so that the first non-negative result
     * always updates the text.
     */
    private int scrollValue;

    private int scrollBarWidth;

    private int layoutWidth;

    private RelativeLayout scrollLayout;

    private ImageView scrollBar;

    private TextView bubbleText;

    /**
     * Doubles produced by CurveUtils.curveValues, read back by index in getFretPosition.
     */
    private ArrayList fretPositions;

    /**
     * Integers per fret: a negative value means no dot, and 100 or more means a double dot.
     */
    private ArrayList fretMarks;

    private int fretCount;

    private final int defaultIndex = -1;

    /**
     * Holds defaultIndex (-1) until the first ACTION_DOWN, and getTouchDelta returns 0 while it
     * does.
     */
    private int touchStartX;

    /**
     * Distance from the bar's centre to the point where the finger landed on it, so the bar does
     * not jump to centre under the finger.
     */
    private int touchOffset;

    int animatedOffset;

    int targetOffset;

    /**
     * Handler created on the constructing thread's looper; it runs scrollAnimator.
     */
    Handler handler;

    Runnable scrollAnimator;

    public FretScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        fretPositions = new ArrayList();
        fretMarks = new ArrayList();
        touchStartX = defaultIndex;
        touchOffset = 0;
        offset = 0;
        animatedOffset = 0;
        targetOffset = 0;
        handler = new Handler();
        // Steps animatedOffset up by 100 px every 5 ms until it reaches targetOffset, clamping the
        // last step so it lands exactly on the target.
        scrollAnimator = new Runnable() {

            @Override
            public void run() {
                if (animatedOffset != targetOffset) {
                    animatedOffset += 100;
                    if (animatedOffset > targetOffset)
                        animatedOffset = targetOffset;
                    setScrollOffset(animatedOffset);
                    invalidate();
                    handler.postDelayed(scrollAnimator, 5);
                }
            }
        };
        bubbleAdjustment = GlobalResources.getResources().getDimensionPixelSize(
                R.dimen.fret_scroll_bubble_adjustment);
        scrollValue = -1;
        loadDimensions();
        this.context = context;
        setWillNotDraw(false);
        // A GuitarActivity host takes the guitar's fret data, and any other host takes the bass
        // data.
        if (context instanceof GuitarActivity) {
            fretCount = GuitarLayoutConfig.getInstance().getFretCount();
            fretMarks = GuitarLayoutConfig.getInstance().getDotPositions();
        } else {
            fretCount = BassInstrumentData.getInstance().getFretCount();
            fretMarks = BassInstrumentData.getInstance().getDotPositions();
        }
        // Needs layoutWidth, so it must run after loadDimensions.
        fretPositions = CurveUtils.curveValues(layoutWidth, fretCount);
    }

    private void loadDimensions() {
        this.layoutWidth = GlobalResources.getResources().getDimensionPixelSize(
                R.dimen.fret_scroll_layout_width);
        this.scrollBarWidth = (int) FretWidthUtil.getScrollBarWidth();
        this.barMargin = GlobalResources.getResources().getDimensionPixelSize(
                R.dimen.fret_scroll_bar_margin) * 2;
        // Furthest translation that keeps the bar inside the track; for example, a layout width of
        // 1000, a bar width of 200 and a margin of 10 (doubled to 20) give 780.
        this.maxOffset = this.layoutWidth - this.scrollBarWidth - this.barMargin;
        this.dotSize = GlobalResources.getResources().getDimensionPixelSize(R.dimen.fret_dot_size);
    }

    /**
     * Reloads the dimensions before recomputing the curve, resizes the bar, then reapplies the
     * current offset so it is clamped to the new maxOffset.
     */
    public void refreshLayout() {
        loadDimensions();
        fretPositions = CurveUtils.curveValues(layoutWidth, fretCount);
        updateScrollBarWidth();
        setScrollOffset(getLatestOffset());
        invalidate();
    }

    private void updateScrollBarWidth() {
        if (scrollBar != null) {
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) scrollBar
                    .getLayoutParams();
            if (layoutParam != null)
                layoutParam.width = scrollBarWidth;
            // Reassigning the params is what makes the view lay itself out again with the new
            // width.
            scrollBar.setLayoutParams(layoutParam);
        }
    }

    public void setBackgrounds(Drawable backgroundDrawable, Drawable scrollDrawable) {
        if (scrollLayout != null)
            scrollLayout.setBackground(backgroundDrawable);
        if (scrollBar != null)
            scrollBar.setBackground(scrollDrawable);
    }

    @Override
    protected void onFinishInflate() {
        // Looks up the child views once the XML children exist; the drawing and touch methods
        // check these references for null before using them.
        scrollLayout = (RelativeLayout) findViewById(R.id.fret_scroll_layout);
        if (scrollLayout != null)
            scrollLayout.setBackground(new BitmapDrawable(getResources(), GuitarLayoutConfig
                    .getInstance().getFretBarImage(this.context)));
        scrollBar = (ImageView) findViewById(R.id.fret_scroll_bar);
        if (scrollBar != null) {
            scrollBar.setBackground(new BitmapDrawable(getResources(), GuitarLayoutConfig
                    .getInstance().getFretScrollBackground(this.context)));
            updateScrollBarWidth();
        }
        bubbleText = (TextView) findViewById(R.id.fret_scroll_textview);
        super.onFinishInflate();
    }

    /**
     * Mode 0 draws the bubble normally, mode 1 flips it horizontally, and any other value leaves
     * it unchanged.
     */
    public void setBubbleMirror(int mode) {
        if (bubbleText != null) {
            if (mode == 0)
                bubbleText.setScaleX(1);
            else if (mode == 1)
                bubbleText.setScaleX(-1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFretMarks(canvas);
    }

    protected void drawFretMarks(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        // Reads scrollLayout before the null checks, so the view must have been inflated with that
        // child.
        int centerY = (scrollLayout.getTop() + scrollLayout.getBottom()) / 2;
        if ((canvas == null) || (fretMarks == null))
            return;
        for (int i = 0; i < fretCount; i++) {
            // Skips frets with no entry in fretMarks and frets whose mark is negative.
            if ((i >= fretMarks.size()) || ((Integer) fretMarks.get(i)) < 0)
                continue;

            // Marks of 100 or more are drawn as a double dot.
            if (((Integer) fretMarks.get(i)) >= 100) {
                // The two dots sit dotSize + 1 px above and below the track's centre line; every
                // dot is shifted right by dotSize from the fret centre.
                canvas.drawCircle(getFretCenter(i) + dotSize, centerY - dotSize - 1, dotSize,
                        paint);
                canvas.drawCircle(getFretCenter(i) + dotSize, centerY + dotSize + 1, dotSize, paint);
            } else {
                canvas.drawCircle(getFretCenter(i) + dotSize, centerY, dotSize, paint);
            }
        }

    }

    /**
     * Returns the midpoint between this fret's position and the previous one; for example,
     * positions 100 and 190 put fret 1 at 145. Fret 0 has no previous position, so it uses half of
     * its own (50 here).
     */
    protected int getFretCenter(int fret) {
        int startNodeValue = 0, endNodeValue = 0;
        if (fret > 0) {
            startNodeValue = getFretPosition(fret);
            endNodeValue = getFretPosition(fret - 1);
            return (startNodeValue + endNodeValue) / 2;
        }

        endNodeValue = getFretPosition(fret);
        return endNodeValue / 2;
    }

    /**
     * Truncates the stored Double to int and returns 0 if the list is null; fret must be a valid
     * index.
     */
    private int getFretPosition(int fret) {
        return (int) (fretPositions != null ? ((Double) fretPositions.get(fret)).doubleValue()
                : 0);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollBar != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch stops any running scroll animation so it cannot fight the drag.
                    if (handler != null)
                        handler.removeCallbacks(scrollAnimator);
                    int x = (int) event.getX();
                    // For a bar at translation 100 with width 200, a touch at x = 250 gives
                    // touchOffset 250 - 100 - 100 = 50. A touch outside the bar keeps the previous
                    // touchOffset.
                    if (hitsScrollBar(x))
                        touchOffset = x - (int) scrollBar.getTranslationX() - scrollBar.getWidth()
                                / 2;
                    touchStartX = x;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (bubbleText != null)
                        bubbleText.setVisibility(View.VISIBLE);
                    applyTouch(getTouchDelta((int) event.getX()));
                    break;
                // Up, cancel and any other action apply the final position, clear the grab offset
                // and hide the bubble.
                default:
                    applyTouch(getTouchDelta((int) event.getX()));
                    touchOffset = 0;
                    if (bubbleText != null)
                        bubbleText.setVisibility(View.INVISIBLE);
            }
            // Events are consumed only when the scroll bar exists.
            return true;
        }
        return false;
    }

    private void applyTouch(int touchX) {
        moveScrollBar(touchX);
        positionBubble(touchX);
    }

    private boolean hitsScrollBar(int x) {
        return (scrollBar != null) && (scrollBar.getTranslationX() <= x)
                && (scrollBar.getTranslationX() + scrollBar.getWidth() >= x);
    }

    /**
     * Subtracts touchOffset so that touchStartX + delta is where the bar's centre should go rather
     * than where the finger is.
     */
    private int getTouchDelta(int currentX) {
        return touchStartX != defaultIndex ? (currentX - touchStartX) - touchOffset : 0;
    }

    private void moveScrollBar(int delta) {
        if (scrollBar != null) {
            int halfScrollWidth = scrollBar.getWidth() / 2;
            // Continuing the earlier example, a move to x = 300 gives delta (300 - 250) - 50 = 0
            // and newX 250 + 0 - 100 = 150, so the bar follows the finger by 50 px. The result is
            // clamped between 0 and the view width minus the bar width and barMargin.
            int newX = touchStartX + delta - halfScrollWidth;
            if (newX < 0)
                newX = 0;
            else if (newX >= getWidth() - scrollBar.getWidth() - barMargin)
                newX = getWidth() - scrollBar.getWidth() - barMargin;
            setScrollOffset(newX);
        }
    }

    public int getLatestOffset() {
        return offset;
    }

    /**
     * Clamps only the upper bound; the scroll bar must be non-null here because it is dereferenced
     * without a check.
     */
    public void setScrollOffset(int value) {
        if (value > maxOffset)
            value = maxOffset;
        offset = value;
        scrollBar.setTranslationX(value);
        notifyScrollChanged(value);
    }

    private void positionBubble(int delta) {
        int halfScrollBarWidth = 0;
        if (scrollBar != null)
            halfScrollBarWidth = scrollBar.getWidth() / 2;
        if (bubbleText != null) {
            int halfBubbleWidth = bubbleText.getWidth() / 2;
            // Center the bubble over the touch point.
            int newX = halfBubbleWidth + touchStartX + delta;
            // Reduces to touchStartX + delta - halfBubbleWidth, so the bubble's centre lines up
            // with the bar's centre before clamping.
            newX = newX - 2 * halfBubbleWidth;
            // Clamps the bubble so it stays within half a bar width of either end, with
            // bubbleAdjustment as extra room on the right.
            if ((newX < halfScrollBarWidth - halfBubbleWidth))
                newX = halfScrollBarWidth - halfBubbleWidth;
            else if (newX >= getWidth() - halfBubbleWidth - bubbleAdjustment - halfScrollBarWidth)
                newX = getWidth() - halfBubbleWidth - bubbleAdjustment - halfScrollBarWidth;
            bubbleText.setTranslationX(newX);
        }
    }

    private void setScrollBubbleText(String value) {
        if (bubbleText != null) {
            bubbleText.setText(value);
        }
    }

    private void updateBubbleValue(int currentOffset) {
        float widthFraction = toWidthFraction(currentOffset);
        // Turns the offset into a whole percentage of layoutWidth; for example, 390 / 1000 gives
        // 39, which is passed with fretCount to CurveUtils.findFretIndex.
        int currentValue = CurveUtils.findFretIndex(100f, fretCount, (int) (widthFraction * 100));
        // Sets the text and announces it only when the fret number changes, so small drags within
        // one fret stay quiet.
        if (scrollValue != currentValue) {
            scrollValue = currentValue;
            String stringValue = Integer.toString(scrollValue);
            setScrollBubbleText(stringValue);
            announceForAccessibility(stringValue);
        }
    }

    /**
     * The listener gets a fraction of maxOffset, while the bubble uses a fraction of layoutWidth,
     * so the two values use different denominators.
     */
    private void notifyScrollChanged(int currentOffset) {
        if (listener != null) {
            float fraction = getScrollFraction((float) currentOffset);
            listener.onValueChanged(fraction);
        }
        updateBubbleValue(currentOffset);
    }

    private float getScrollFraction(float currentOffset) {
        float fraction = 0.0f;
        if (maxOffset > 0) {
            fraction = currentOffset / maxOffset;
            // Caps the result just below 1; for example, with maxOffset 780 an offset of 780 gives
            // 0.995, and 390 gives 0.5. When maxOffset is 0 or negative the result is 0.
            if (fraction > 0.995f) {
                fraction = 0.995f;
            }
        }
        return fraction;
    }

    private float toWidthFraction(float currentOffset) {
        float fraction = 0.0f;
        // A zero or negative layoutWidth gives 0 instead of dividing by it.
        if (layoutWidth > 0)
            fraction = currentOffset / layoutWidth;
        return fraction;
    }

    public void setOnFretScrollChangeListener(ValueListener listener) {
        this.listener = listener;
    }
}
