/*
 * Android View that hosts one root Element2 tree: it sizes the tree to the measured view, draws it
 * in two passes, and feeds it touch and hover events. Each touch posts a reset task 3000 ms ahead.
 * While touch is active or self refresh is on, each onDraw queues a delayed message whose handler
 * invalidates the view again, which gives a repeating frame loop. Frames are spaced frameDuration
 * milliseconds apart, and an fps counter can be painted.
 */
package com.sec.musicstudio.instrument.keyboard.element;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public abstract class KeyboardView extends View {

    private static final String TAG = KeyboardView.class.getSimpleName();

    /**
     * Runs only the touch reset task; refreshHandler drives the frames.
     */
    private Handler handler = new Handler();
    private Element2 rootElement;
    private Paint paint = new Paint();
    private Handler refreshHandler = new InvalidateHandler(this);
    private Runnable resetTask = new TouchResetTask(this);

    protected boolean touchActive = false;
    private boolean selfRefresh = false;
    /**
     * Default display size, read once in init().
     */
    private int screenWidth, screenHeight;
    /**
     * Last measured size, recorded only when a root exists. layoutRoot() uses it.
     */
    private int viewWidth, viewHeight;

    // fps
    private int frameCount;
    private long lastFrameTime;
    private boolean showFps = false;
    private int fps;

    /**
     * Milliseconds between frames while the loop runs.
     */
    private int frameDuration = 25;

    public KeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    public KeyboardView (Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyboardView (Context context) {
        super(context);
        init();
    }

    private void init() {
        paint.setColor(Color.GREEN);
        paint.setTextSize(20);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        screenWidth  = display.getWidth();
        screenHeight = display.getHeight();
     }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setFrameDuration(int duration) {
        frameDuration = duration;
        // Negative values clamp to 0, e.g. -5 becomes 0, which asks for the next frame without
        // delay.
        if (frameDuration < 0) {
            frameDuration = 0;
        }
    }

    public void setSelfRefresh(boolean enabled) {
        selfRefresh = enabled;
        // Invalidating starts the frame loop, because onDraw reschedules itself while selfRefresh
        // is true.
        if (selfRefresh) {
            invalidate();
        }
    }

    // this method will invoke onDraw() of Element Tree
    @Override
    protected void onDraw(Canvas c) {
        if ((rootElement != null) && rootElement.isVisible()) {
            rootElement.draw(c);
            // The overlay pass runs after the whole tree has drawn, so overlays sit above every
            // element.
            rootElement.onDrawOverlay(c);
        }
        if (touchActive|| selfRefresh) {
            long currentTime = SystemClock.uptimeMillis();
            frameCount++;
            if (showFps) {
                if (frameCount % 20 == 0) {
                    // Average over the last 20 frames, e.g. 20 frames in 500 ms give 20*1000/500 =
                    // 40.
                    fps =  (int)(20 * 1000 / (currentTime - lastFrameTime));
                    Log.d(TAG, "fps=" + fps);
                    lastFrameTime = currentTime;
                }
                c.drawText("fps=" + fps, 30, 30, paint);
            }


            // The loop stops only when a draw finds both touchActive and selfRefresh false.
            scheduleFrame(frameDuration);


        }
    }

    private void scheduleFrame(long duration) {
        refreshHandler.sendEmptyMessageDelayed(0, duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reposting on every event pushes the reset back, so touchActive clears 3000 ms after the
        // last touch event.
        handler.removeCallbacks(resetTask);
        handler.postDelayed(resetTask, 3000);

        if ((rootElement != null) && rootElement.isVisible()) {
            // dispatch touch

            rootElement.onTouch(event, 0, 0);
        }
        // A running frame loop already redraws, so only the first touch has to invalidate.
        if (!touchActive) {
            invalidate();
        }

        touchActive = true;
        return true;
    }

    @Override
    protected void onMeasure(int w, int h) {
        // Sizes are taken from the specs whatever their mode, and the root is given the full view
        // before its padding is applied.
        int mw = MeasureSpec.getSize(w);
        int mh = MeasureSpec.getSize(h);
        setMeasuredDimension(mw, mh);

        if (rootElement != null) {
            viewWidth = mw;
            viewHeight = mh;
            rootElement.getBounds().set(0, 0, mw, mh);
            rootElement.applyPadding();
            rootElement.measure(mw, mh);
        }
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        if ((rootElement != null) && rootElement.isVisible()) {
            // dispatch hover
            rootElement.dispatchHover(event, 0, 0);
        }
        if (!touchActive) {
            invalidate();
        }
        return true;
    }

    protected void assignRoot(Element2 element) {
        rootElement = element;
    }

    protected void clearRoot() {
        if (rootElement != null) {
            rootElement.reset();
        }
    }

    // do destroy and then swap
    public void setRootElement(Element2 element) {
        // The old root is reset before the swap. requestLayout then leads to onMeasure sizing the
        // new root.
        clearRoot();
        assignRoot(element);
        updateRoot();
        requestLayout();
    }

    protected Element2 getRoot() {
        return rootElement;
    }

    protected void layoutRoot() {
        // correctly calculate all layout for border box
        if (rootElement != null) {
            // A fresh rectangle is used each time, so padding is applied once to the full view
            // size.
            rootElement.setBounds(new RectF(0, 0, viewWidth, viewHeight));
            rootElement.applyPadding();
            rootElement.measure(viewWidth, viewHeight);
        }
    }

    protected void updateRoot() {
        // let the element tree update itself

        if (rootElement != null) {
            rootElement.update();
        }
    }

}
