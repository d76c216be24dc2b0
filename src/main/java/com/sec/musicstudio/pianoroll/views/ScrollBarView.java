/*
 * Abstract scroll bar with start and end arrow buttons and a draggable slider; subclasses supply
 * the layout, the step each arrow takes, the slider handling and the drawing. A tap runs one step.
 * A long press on an arrow, or a touch on the slider, starts a background thread that posts the
 * same action to the UI thread every 100 ms until release, cancel or a configuration change
 * interrupts it. After attach, the view listens to the presenter's model and to each of its
 * chunks, and redraws on chunk changes and on scroll changes. lastY is shared between slider
 * positions sent out and scroll positions reported back.
 */
package com.sec.musicstudio.pianoroll.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.pianoroll.PianoRollListener;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkListener;
import com.sec.musicstudio.pianoroll.model.ChunkListener2;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;

public abstract class ScrollBarView extends RelativeLayout implements ChunkListener, ChunkListener2, PianoRollListener {
    static final String LOG_TAG = "sc:j:" + ScrollBarView.class.getSimpleName();
    protected PianoRollPresenter editor;
    protected ImageButton startArrow;
    protected ImageButton endArrow;
    LinearLayout scrollBarSlider;
    FrameLayout sliderContainer;
    /**
     * The single repeat thread; startScroll replaces it and it is stopped only by interrupt.
     */
    private Thread scrollThread;
    /**
     * Cached screen position of this view, filled on first request and reused until a forced
     * refresh.
     */
    private int[] location;
    /**
     * Last scroll position reported by the host; lastY also records the last position sent by
     * setSliderPosition.
     */
    private int lastX;
    private int lastY;
    /**
     * True only after showScrollBar and until hideScrollBar; it starts false, so no slider
     * position is sent before the bar is first shown.
     */
    private boolean sliderVisible;

    public ScrollBarView(Context context) {
        this(context, null);
    }

    public ScrollBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScrollBarView(Context context, AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Every shorter constructor ends here, so the layout is inflated and the listeners are
        // wired once per instance.
        initViews();
    }

    /**
     * Returns the cached array unless force is true; a forced call allocates a new array, so
     * arrays returned earlier keep the old coordinates.
     */
    public int[] getScreenLocation(boolean force) {
        if (this.location == null || force) {
            this.location = new int[2];
            getLocationOnScreen(this.location);
        }

        return this.location;
    }

    private void initViews() {
        // Inflates the subclass layout into this view; every id looked up below must exist in that
        // layout.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        startArrow = ((ImageButton) findViewById(R.id.scrollbar_arrow_start));
        startArrow.setOnClickListener(new View.OnClickListener() {
            final ScrollBarView scrollBar = ScrollBarView.this;

            @Override
            public void onClick(View view) {
                scrollBar.onStartArrowClick();
            }
        });
        startArrow.setOnLongClickListener(new View.OnLongClickListener() {
            final ScrollBarView scrollBar = ScrollBarView.this;

            @Override
            public boolean onLongClick(View view) {
                // A long press on the start arrow repeats mode 1 until the touch listener below
                // sees the finger lift.
                scrollBar.startScroll(null, 1);
                return false;
            }
        });
        startArrow.setOnTouchListener(new View.OnTouchListener() {
            final ScrollBarView scrollBar = ScrollBarView.this;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL and end the repeat. Returning false
                // lets the button's own click and long-click handling still run.
                if (event.getAction() == 1 || event.getAction() == 3)
                    scrollBar.stopScroll();
                return false;
            }
        });
        endArrow = ((ImageButton) findViewById(R.id.scrollbar_arrow_end));
        endArrow.setOnClickListener(new View.OnClickListener() {
            final ScrollBarView scrollBar = ScrollBarView.this;

            @Override
            public void onClick(View view) {
                scrollBar.onEndArrowClick();
            }
        });
        endArrow.setOnLongClickListener(new View.OnLongClickListener() {
            final ScrollBarView scrollBar = ScrollBarView.this;

            @Override
            public boolean onLongClick(View view) {
                // Mode 2 repeats the end-arrow step in the same way.
                scrollBar.startScroll(null, 2);
                return false;
            }
        });
        endArrow.setOnTouchListener(new View.OnTouchListener() {
            final ScrollBarView scrollBar = ScrollBarView.this;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == 1 || event.getAction() == 3)
                    scrollBar.stopScroll();
                return false;
            }
        });
        this.sliderContainer = ((FrameLayout) findViewById(R.id.slider_container));
        this.scrollBarSlider = ((LinearLayout) findViewById(R.id.scrollbar_slider));
        this.sliderContainer.setOnTouchListener(new View.OnTouchListener() {
            final ScrollBarView scrollBar = ScrollBarView.this;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Masked action codes: 0 is down, 1 up, 3 cancel, and 5 and 6 an extra finger
                // going down or up; moves (2) need no handling because the repeat thread keeps
                // replaying the copied event.
                int action = event.getActionMasked();
                int pointerId = event.getPointerId(event.getActionIndex());
                if ((view == this.scrollBar.sliderContainer) || (pointerId <= 0))
                    switch (action) {
                        case 0:
                            // The event is copied because the framework reuses the original after
                            // dispatch, and the copy is passed to onSliderTouch on every tick.
                            scrollBar.startScroll(MotionEvent.obtain(event), 3);
                            break;
                        case 1:
                        case 3:
                            scrollBar.stopScroll();
                            break;
                        case 5:
                            // A second finger restarts the repeat with its own event and then
                            // falls through to break.
                            scrollBar.startScroll(MotionEvent.obtain(event), 3);
                        case 2:
                        case 4:
                        default:
                            break;
                        case 6:
                            scrollBar.stopScroll();
                    }
                // Returning true for every event keeps this container as the gesture's target, so
                // it also receives the up and cancel events that stop the repeat.
                return true;
            }
        });
    }

    // Repeats the action for the given mode (1 = start arrow, 2 = end arrow, otherwise slider touch)
    // on the UI thread every 100 ms until the thread is interrupted.
    private boolean startScroll(final MotionEvent event, final int mode) {
        // Interrupting the old thread first keeps at most one repeater running, so moving from an
        // arrow to the slider does not double the steps.
        if ((this.scrollThread != null) && (!this.scrollThread.isInterrupted()))
            this.scrollThread.interrupt();
        this.scrollThread = new Thread(new Runnable() {
            final ScrollBarView scrollBar = ScrollBarView.this;

            @Override
            public void run() {
                try {
                    while (true) {
                        // Posting to the slider's queue runs the subclass callbacks on the UI
                        // thread, while this thread only keeps time.
                        scrollBar.scrollBarSlider.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mode == 1) {
                                    scrollBar.onStartArrowClick();
                                } else if (mode == 2) {
                                    scrollBar.onEndArrowClick();
                                } else {
                                    scrollBar.onSliderTouch(event);
                                }
                            }
                        });
                        // An interrupt during sleep, or one already set when sleep begins, throws
                        // here and ends the loop.
                        Thread.sleep(100L);
                    }
                } catch (InterruptedException e) {
                    Log.e(LOG_TAG, "startScroll " + e.getMessage());
                }
            }
        });
        this.scrollThread.start();
        return true;
    }

    final void stopScroll() {
        // Only a live thread is interrupted; a finished or never-started repeater needs nothing.
        if ((this.scrollThread != null) && (this.scrollThread.isAlive()))
            this.scrollThread.interrupt();
    }

    protected abstract void onStartArrowClick();

    protected abstract boolean onSliderTouch(MotionEvent event);

    protected abstract void onEndArrowClick();

    protected int getSliderContainerMaxX() {
        // Travel range of the slider in pixels: a container 500 wide with a slider 80 wide gives
        // 420; zero or negative when the slider fills the container.
        return this.sliderContainer.getWidth() - this.scrollBarSlider.getWidth();
    }

    protected int getSliderContainerMaxY() {
        return this.sliderContainer.getHeight() - this.scrollBarSlider.getHeight();
    }

    protected FrameLayout getSliderContainer() {
        return this.sliderContainer;
    }

    /**
     * Sends a position to the host only when the rounded value changed and the bar is shown. It
     * shares lastY with onScrollPositionChanged, so the host's echo of this value does not trigger a
     * redraw. attach must have been called first, because editor is used here.
     */
    protected void setSliderPosition(float position) {
        // For example 12.6 rounds to 13; if lastY is already 13, nothing is sent.
        int round = Math.round(position);
        if (round != this.lastY && this.sliderVisible) {
            this.lastY = round;
            editor.getHost().setScrollY(Math.round(this.lastY));
        }
    }

    protected abstract int getLayoutId();

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        Log.d(LOG_TAG, "onConfigurationChanged(" + newConfig + ")");
        super.onConfigurationChanged(newConfig);
        // Stops any repeat so it does not keep firing across the configuration change.
        if (this.scrollThread != null)
            this.scrollThread.interrupt();
    }

    protected abstract void redraw();

    /**
     * Registers on the model for added, removed and replaced chunks and on each existing chunk for
     * its own changes, then draws once with the presenter set.
     */
    public void attach(PianoRollPresenter presenter) {
        this.editor = presenter;
        PianoRollModel model = this.editor.getModel();
        model.addChunkListener(this);
        for (Chunk chunk : model.getChunks())
            chunk.addListener(this);
        redraw();
    }

    /**
     * Undoes attach's registrations on the model and its current chunks; does nothing if attach
     * was never called.
     */
    public void detach() {
        if (this.editor != null) {
            PianoRollModel model = this.editor.getModel();
            model.removeChunkListener(this);
            for (Chunk chunk : model.getChunks())
                chunk.removeListener(this);
        }
    }

    @Override
    public void onZoomXChanged(float oldValue, float newValue) {
    }

    @Override
    public void onZoomYChanged(float oldValue, float newValue) {
    }

    private void refresh() {
        redraw();
    }

    @Override
    public void onChunkAdded(Chunk chunk) {
        // Chunks added after attach are tracked here so that their active and position changes
        // also redraw.
        chunk.addListener(this);
    }

    @Override
    public void onChunkRemoved(Chunk chunk) {
        chunk.removeListener(this);
    }

    @Override
    public void onChunkReplaced(Chunk oldChunk, Chunk newChunk) {
        // Moves the registration to the new chunk so only current chunks report changes.
        oldChunk.removeListener(this);
        newChunk.addListener(this);
    }

    @Override
    public void onScrollPositionChanged(int x, int y) {
        // Skipping equal values avoids a redraw when the same position is reported again.
        if (lastX != x || lastY != y) {
            lastX = x;
            lastY = y;

            redraw();
        }
    }

    @Override
    public void onActiveChanged(Chunk chunk, boolean active) {
        refresh();
    }

    @Override
    public void onPositionChanged(Chunk chunk, long oldPosition, long newPosition) {
        refresh();
    }

    protected void hideScrollBar() {
        sliderVisible = false;
        // INVISIBLE rather than GONE keeps the arrows and slider in the layout, so the sizes used
        // by getSliderContainerMaxX do not change.
        scrollBarSlider.setVisibility(View.INVISIBLE);
        endArrow.setVisibility(View.INVISIBLE);
        startArrow.setVisibility(View.INVISIBLE);
    }

    protected void showScrollBar() {
        sliderVisible = true;
        scrollBarSlider.setVisibility(View.VISIBLE);
        endArrow.setVisibility(View.VISIBLE);
        startArrow.setVisibility(View.VISIBLE);
    }

    protected LinearLayout getScrollBarSlider() {
        return scrollBarSlider;
    }

}
