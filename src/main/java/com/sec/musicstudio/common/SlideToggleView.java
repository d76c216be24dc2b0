/*
 * Horizontal toggle with two or three positions, set by tapping the track or by dragging a
 * SlideThumb. A tap records a clamped x, and on release or cancel that x is mapped to a state by
 * its fraction of the view width. Thumb drags end in the same updateState. updateState moves the
 * thumb, either animated or at once, keeps the thumb's state in step and notifies a weakly held
 * StateChangeListener registered through onToolAction. Mode and maxX are set through protected
 * setters and forwarded to the thumb.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public class SlideToggleView extends RelativeLayout implements EditToolControl {
    protected boolean enabled;
    protected int mode;
    protected int state;
    protected int maxX;
    protected Context context;
    protected SlideThumb thumb;
    protected Boolean immediate;
    protected float touchX;
    private WeakReference listenerRef;
    public SlideToggleView(Context context) {
        super(context);
        enabled = true;
        this.context = context;
        initView();
        // Registering a click listener makes the view clickable; the listener itself does nothing.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public SlideToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        enabled = true;
        this.context = context;
        initView();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    protected void initView() {
    }

    protected void setMode(int mode) {
        this.mode = mode;
        // Forwarded only when a thumb is already attached, because setThumb does not copy mode or
        // maxX.
        if (thumb != null) {
            thumb.setMode(this.mode);
        }
    }

    protected void setMaxX(int maxX) {
        this.maxX = maxX;
        if (thumb != null) {
            thumb.setMaxX(maxX);
        }
    }

    protected void setThumb(SlideThumb thumb) {
        this.thumb = thumb;
        addView(this.thumb);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (enabled == true) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    touchX = event.getX();
                    if (touchX < -1) {
                        touchX = -1;
                    }
                    if (touchX > getWidth()) {
                        touchX = getWidth();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Uses the last x recorded by down or move, not the position of this event.
                    updateState(xToState((int) touchX), false, true, true);
                    break;
            }
        }
        return true;
    }

    public void setState(int state) {
        // Programmatic change: it is animated, acts only when the state differs, and the listener
        // gets keepColor false.
        updateState(state, false, false, false);

    }

    public void updateState(int state, boolean immediate, boolean stateChanged, boolean keepColor) {
        // A stateChanged of true forces the move and the notification even for the current state.
        if (stateChanged || this.state != state) {
            this.state = state;
            this.immediate = immediate;
            moveThumb(this.state);

            if (listenerRef != null) {
                StateChangeListener listener = (StateChangeListener) listenerRef.get();
                if (listener != null) {
                    listener.onStateChanged(state, keepColor);
                }
            }
        }
    }

    public int getState() {
        return state;
    }
    protected void moveThumb(int state) {
        float x = stateToX(state);
        if (thumb != null) {
            if(immediate) {
                thumb.setX(x);
            } else {
                // setListener(null) clears any listener left over on the thumb's shared animator.
                thumb.animate().withLayer()
                        .translationX(x)
                        .setDuration(250)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(null)
                        .start();
            }
            // Keeps the thumb's own state in step, so a later drag release reports the right
            // value.
            thumb.setState(this.state);
        }
    }

    /**
     * With maxX 300 in mode 3, state 1 sits at 100 and state 2 at 200; for state 2, maxX is
     * divided by mode as integers.
     */
    public float stateToX(int state) {
        if (state == 0) {
            return 0;
        } else if (state == 1) {
            return (float) maxX / mode;
        } else {
            return (float) (maxX - maxX / mode);
        }
    }

    public int xToState(float x) {
        // Mode 2 yields only 0 or 2, and mode 4 always yields 2; for width 300 in mode 3, x 150
        // gives 0.5, which is state 1.
        float standard = (float) x/(float) getWidth();
        if (mode == 2) {
            if (standard > 0.5) {
                return 2;
            }
        } else if (mode == 3) {
            if (standard > 0.33 && standard < 0.66) {
                return 1;
            } else {
                if (standard >= 0.66) {
                    return 2;
                }
            }
        } else if (mode == 4) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onToolAction(StateChangeListener callback) {
        // Only a weak reference is kept, so notifications stop once nothing else holds the
        // callback.
        listenerRef = new WeakReference(callback);
    }

    @Override
    public boolean isEnabled() {
        // Returns this view's own flag, which the thumb checks before handling a drag.
        return enabled;
    }
}
