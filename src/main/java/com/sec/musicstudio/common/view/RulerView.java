/*
 * Shows a zoomable time ruler with two loop handles, a loop-range background and a position bar,
 * and turns taps and drags on them into document and LoopController positions. attach() must run
 * first, since it stores the scroll callback and looks up and wires the child views that almost
 * every other method uses. register() then subscribes positionListener to LoopController and this
 * view to ZoomController, and unregister() undoes that and saves the scroll position. Dragging a
 * handle goes through onTranslationChanged into LoopController, which calls positionListener back
 * to move the views. Tick drawing is left to a RulerDrawer, which is TickRulerDrawer unless
 * another is set.
 */
package com.sec.musicstudio.common.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.LoopAwareView;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.common.view.loop.LoopListener;
import com.sec.musicstudio.multitrackrecorder.LoopBackgroundView;
import com.sec.musicstudio.multitrackrecorder.LoopView;
import com.sec.musicstudio.multitrackrecorder.PlayheadView;
import com.sec.musicstudio.multitrackrecorder.PositionListener;
import com.sec.musicstudio.multitrackrecorder.SolDocProvider;
import com.sec.musicstudio.multitrackrecorder.TimeBarView;
import com.sec.musicstudio.multitrackrecorder.ZoomChangeListener;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.multitrackrecorder.ZoomListener;
import com.sec.soloist.doc.iface.ISolDoc;

/**
 * Custom view that draws the ruler.
 * Also handles loop bar (begin & end) and time bar.
 */
public class RulerView extends RelativeLayout
        implements LoopAwareView, DragListener, SolDocProvider, ZoomListener {
    protected LoopBackgroundView loopBackground;
    /**
     * Set by attach(); until then getSolDoc(), the touch handlers and the register calls all fail
     * on it.
     */
    protected ScrollCallback controller;
    protected LoopView loopLeft;
    protected LoopView loopRight;
    protected TimeBarView timeBar;
    private static final String TAG = "sc:j:" + RulerView.class.getSimpleName();
    private Paint barLinePaint = new Paint();
    private Paint smallBarLinePaint = new Paint();
    private Paint rulerTextPaint = new Paint();
    private RulerDrawer drawingStrategy;
    /**
     * Reused by getVisibleRect(), so callers get the same instance each time and its contents
     * change on the next call.
     */
    private final RectF visibleRect = new RectF();
    private Context context;
    private GestureDetector gestureDetector;
    /**
     * While the document plays, it returns true so the handle or time bar gets no drag at all.
     * Otherwise any event except ACTION_UP marks the view pressed and ACTION_UP clears it, and
     * returning false lets the view's own touch handling run.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ISolDoc doc = getSolDoc();
            if (doc != null && doc.isPlaying())
                return true;
            if (v != null) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setPressed(false);
                } else {
                    v.setPressed(true);
                }
            }
            return false;
        }
    };

    /**
     * Receives LoopController changes and applies the first argument to the matching view. Only a
     * position change made during playback also scrolls the ruler there.
     */
    private LoopListener positionListener = new LoopListener() {
        @Override
        public void onPositionChanged(long from, long to) {
            timeBar.setTime(from);
            if (getSolDoc() != null && getSolDoc().isPlaying()) {
                seekTo(from);
            }
        }

        @Override
        public void onLoopStartChanged(long from, long to) {
            loopLeft.setTime(from);
            updateBackground();
        }

        @Override
        public void onLoopEndChanged(long from, long to) {
            loopRight.setTime(from);
            updateBackground();
        }

        @Override
        public void onLoopEnabledChanged(boolean enabled) {
            updateBackground();
        }
    };

    public RulerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initGestureDetector();

    }

    public RulerView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        this.context = context;
        initGestureDetector();
    }

    /**
     * A single tap, ignored while recording, turns the tap's x pixel into ruler units and snaps it
     * to the grid when StudioSettings is enabled. When stopped it also moves the LoopController
     * position, and that moves the time bar through positionListener. In every case it sets the
     * document position.
     */
    private void initGestureDetector() {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                ISolDoc doc = getSolDoc();
                if (doc != null) {
                    if (doc.isRecording()) {
                        return super.onSingleTapUp(event);
                    }
                    float currentPosition = ZoomController.getInstance().toUnits(event.getX());
                    if (StudioSettings.getInstance().isEnabled())
                        currentPosition = ZoomController.getInstance().snapPosition(currentPosition);
                    if (!doc.isPlaying())
                        LoopController.getInstance().setPosition((long) currentPosition);
                    doc.setPos((long) currentPosition);
                }
                return super.onSingleTapUp(event);
            }
        });
    }

    /**
     * Each child view is looked up and wired only while its field is null, so a repeated attach()
     * only refreshes the zoom dimensions and paints, sets the loop visibility and replaces the
     * time-bar observer. setWillNotDraw(false) is needed because a RelativeLayout otherwise skips
     * onDraw, and the ruler ticks would never be drawn.
     */
    public void attach(View containerView, ScrollCallback callback) {
        ZoomController.getInstance().refreshDimensions();
        controller = callback;
        rulerTextPaint.setColor(GlobalResources.getResources().getColor(R.color.multi_track_ruler_text));
        rulerTextPaint.setTextSize(GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_ruler_text_size));
        rulerTextPaint.setAntiAlias(true);

        barLinePaint.setColor(GlobalResources.getResources().getColor(R.color.multi_track_line_color));
        smallBarLinePaint.setColor(GlobalResources.getResources().getColor(R.color.multi_track_line_small_color));
        smallBarLinePaint.setAntiAlias(true);
        setWillNotDraw(false);

        if (loopLeft == null) {
            loopLeft = (LoopView) containerView.findViewById(R.id.loop_left);
            loopLeft.setType(1);
            loopLeft.addListener(this);
            loopLeft.setSolDocProvider(this);
            loopLeft.setOnTouchListener(touchListener);
        }

        if (loopRight == null) {
            loopRight = (LoopView) containerView.findViewById(R.id.loop_right);
            loopRight.setType(2);
            loopRight.addListener(this);
            loopRight.setSolDocProvider(this);
            loopRight.setOnTouchListener(touchListener);
        }

        if (loopBackground == null) {
            loopBackground = (LoopBackgroundView) containerView.findViewById(R.id.loop_background);
        }

        if (timeBar == null) {
            timeBar = (TimeBarView) containerView.findViewById(R.id.time_bar);
            timeBar.bindContainer(containerView);
            timeBar.addListener(this);
            timeBar.setSolDocProvider(this);
            timeBar.setOnTouchListener(touchListener);
        }

        setLoopViewVisible(LoopController.getInstance().isLoopEnabled());

        // Moving the time bar sets the document position directly. getSolDoc() is not null-checked
        // here, unlike in the touch handlers.
        timeBar.setTimeMoveObserver(new PositionListener() {
            @Override
            public void onPositionChanged(long timeMs) {
                getSolDoc().setPos(timeMs);
            }
        });

    }

    public void setTimeBarVisible(boolean visible) {
        timeBar.setVisible(visible);
    }

    /**
     * Fades the two handles and the loop background together, so they always share one visibility
     * state.
     */
    @Override
    public void setLoopViewVisible(boolean visible) {
        if(visible) {
            fadeIn(loopLeft);
            fadeIn(loopRight);
            fadeIn(loopBackground);
        } else {
            fadeOut(loopLeft);
            fadeOut(loopRight);
            fadeOut(loopBackground);
        }
    }

    /**
     * When already visible, the fade continues from the current alpha, so repeated calls do not
     * restart it and a pending fade-out is replaced. view.animate()
     * reuses one animator per view. Clearing its listener before start keeps a fade-out's end
     * callback from hiding the view again.
     */
    private void fadeIn(final View view) {
        if(view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(300).setListener(null).start();
        } else {
            view.animate().alpha(1f).setDuration(300).setListener(null).start();
        }
    }

    /**
     * Does nothing when the view is already GONE. Otherwise it snaps alpha to 1 before fading, so
     * a fade-in still running jumps to full opacity first. The end callback hides the view and
     * removes itself, so later animations on the same view do not hide it again.
     */
    private void fadeOut(final View view) {
        if(view.getVisibility() != View.GONE) {
            view.setAlpha(1f);
            view.animate().alpha(0f).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                    view.animate().setListener(null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Recalculates the ruler width and repositions
     * the time bar and the loop start & end bars.
     */
    public void updateLayout() {
        // The width covers 1.2E06 units scaled by bpm / 120: at 120 bpm that is 1,200,000 units
        // and at 60 bpm 600,000, turned into pixels at the current zoom. Afterwards both handles
        // and the time bar are placed again so they match the new scale.
        ViewGroup.LayoutParams params = getLayoutParams();

        params.width = (int) ZoomController.getInstance().toPixels(1.2E06f * StudioSettings.getInstance().getBpm() / 120f);
        setLayoutParams(params);

        LoopController loopController = LoopController.getInstance();
        loopRight.updateTime(loopController.getLoopEnd(), true);
        loopLeft.updateTime(loopController.getLoopStart(), true);
        timeBar.updateTime(loopController.getPosition(), true);
        float visibleWidth = getVisibleRect().width();
        timeBar.setVisibleWidth(visibleWidth);
    }

    public Paint getBarLinePaint() {
        return barLinePaint;
    }

    public Paint getSmallBarLinePaint() {
        return smallBarLinePaint;
    }

    public Paint getRulerTextPaint() {
        return rulerTextPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getDrawingStrategy().draw(canvas);
    }

    /**
     * Created lazily, so a strategy set before the first draw replaces the default and
     * TickRulerDrawer is never built.
     */
    public RulerDrawer getDrawingStrategy() {
        if (drawingStrategy == null) {
            drawingStrategy = new TickRulerDrawer(this);
        }

        return drawingStrategy;
    }

    public void setDrawingStrategy(RulerDrawer drawingStrategy) {
        this.drawingStrategy = drawingStrategy;
    }

    /**
     * Stops auto-scroll while dragging, and passes the dragged view as the zoom-change listener
     * when it implements that interface.
     */
    @Override
    public void onDragStarted(DraggableImageView view) {
        ZoomChangeListener listener = null;
        if (view instanceof ZoomChangeListener) {
            listener = (ZoomChangeListener) view;
        }
        controller.setAutoScroll(false, listener);

    }

    /**
     * loopInterval is read from both handles before LoopController is updated. If the loop is
     * shorter than one grid unit, the other handle is pushed one unit away and snapped. For
     * example, with a unit of 500, dragging the left handle to 4800 while the right one sits at
     * 5000 gives an interval of 200, so the right handle moves to snapPosition(5300). A time-bar
     * drag only updates the LoopController position.
     */
    @Override
    public void onTranslationChanged(DraggableImageView dragged) {
        float loopInterval = loopRight.getCurrentTime() - loopLeft.getCurrentTime();
        float units = ZoomController.getInstance().getGridUnit();


        LoopController loopController = LoopController.getInstance();


        PlayheadView loopView = (PlayheadView) dragged;
        if (dragged.equals(loopLeft)) {
            loopBackground.setStartPos(ZoomController.getInstance().toPixels(loopView.getCurrentTime()));
            //update loop start position
            loopController.setLoopStart(loopView.getCurrentTime());
            //update end position
            if (loopInterval < units) {
                float newRight = ZoomController.getInstance().snapPosition(loopView.getCurrentTime() + units);
                loopRight.setTime((long) newRight);
            }
            updateBackground();

        } else if (dragged.equals(loopRight)) {
            //update loop end position
            loopController.setLoopEnd(loopView.getCurrentTime());
            //update start position
            if (loopInterval < units) {
                float newLeft = ZoomController.getInstance().snapPosition(loopView.getCurrentTime() - units);
                loopLeft.setTime((long) newLeft);

            }
            updateBackground();

        } else if (dragged.equals(timeBar)) {

            //update player position
            loopController.setPosition(loopView.getCurrentTime());
        }
    }

    /**
     * Places the background at the left handle's pixel and sizes it to the span between the
     * handles: left at 1000 and right at 3000 gives a width of toPixels(2000).
     */
    final void updateBackground() {
        long start = loopLeft.getCurrentTime();

        loopBackground.setTranslationX(ZoomController.getInstance().toPixels(start));
        ViewGroup.LayoutParams backgroundParams = loopBackground.getLayoutParams();

        long loopInterval = loopRight.getCurrentTime() - start;
        backgroundParams.width = (int) ZoomController.getInstance().toPixels(loopInterval);

        loopBackground.setLayoutParams(backgroundParams);

    }

    /**
     * Any touch that starts outside recording turns auto-scroll back on. It never intercepts
     * beyond what RelativeLayout decides, so the handles still get their events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        ISolDoc doc = getSolDoc();
        if (doc != null && doc.isRecording()) {
            return super.onInterceptTouchEvent(event);
        } else {
            controller.setAutoScroll(true, null);
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Always returns true so the ruler keeps receiving the rest of the gesture, which the detector
     * needs before it can report a single tap-up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Turns auto-scroll back on and passes the dragged view as the zoom-change listener when it
     * implements that interface.
     */
    @Override
    public void onDragEnded(DraggableImageView view) {
        ZoomChangeListener listener = null;
        if (view instanceof ZoomChangeListener) {
            listener = (ZoomChangeListener) view;
        }
        controller.setAutoScroll(true, listener);
    }

    public void setLoopBackgroundColor(int color) {
        if (loopBackground != null) {
            loopBackground.setBackgroundColor(color);
        }
    }

    /**
     * Requires attach() first. It syncs the handles and background to the current loop, adds this
     * view to the activity controller's loop views and ZoomController's listeners, and restores
     * the scroll offset that unregister() saved.
     */
    public void register() {
        LoopController loopController = LoopController.getInstance();
        loopController.addListener(positionListener);
        loopLeft.setTime(loopController.getLoopStart());
        loopRight.setTime(loopController.getLoopEnd());
        updateBackground();
        controller.getActionbarActivity().getController().addLoopView(this);
        ZoomController.getInstance().addListener(this);
        controller.setPrepareScrollPosition((int) ZoomController.getInstance().getScrollOffset());
    }

    /**
     * Stores the current scroll position as the zoom scroll offset, so the next register() can
     * restore it.
     */
    public void unregister() {
        LoopController.getInstance().removeListener(positionListener);
        controller.getActionbarActivity().getController().removeLoopView(this);
        ZoomController.getInstance().removeListener(this);
        ZoomController.getInstance().setScrollOffset(controller.getScrollPosition());
    }

    @Override
    public ISolDoc getSolDoc() {
        return controller.getActionbarActivity().getSolDoc();
    }

    protected void seekTo(long from) {
        controller.scrollToTime(from);
    }

    /**
     * Here and in the next two setters the colour is mirrored to the loop background, which must
     * already be attached; only setLoopBackgroundColor checks for null.
     */
    public void setRulerBarLineColor(int color) {
        barLinePaint.setColor(color);
        loopBackground.setRulerBarLineColor(color);
    }

    public void setRulerTextColor(int color) {
        rulerTextPaint.setColor(color);
        loopBackground.setRulerTextColor(color);
    }

    public void setRulerBeatLineColor(int color) {
        smallBarLinePaint.setColor(color);
        loopBackground.setRulerBeatLinePaint(color);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onScaleChanged(float scale) {
        updateLayout();
    }

    @Override
    public void onScaleCommitted() {

    }

    /**
     * Built from getDrawingRect, so it includes the current scroll offset, not just the size.
     */
    public RectF getVisibleRect() {
        Rect rect = new Rect();
        getDrawingRect(rect);
        this.visibleRect.set(rect);
        return visibleRect;
    }
}
