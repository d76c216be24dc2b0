/*
 * Draggable thumb of a SlideToggleView that follows horizontal finger movement. The parent pushes
 * in mode and maxX, which bound the drag and map the translation to a state index. Dragging
 * changes only the local state, and lifting the finger hands that state to the parent's
 * updateState.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SlideThumb extends RelativeLayout {
    private float downX;
    protected SlideToggleView parent;
    protected int state;
    protected int mode;
    protected int maxX;
    protected Context context;

    public SlideThumb(Context context, SlideToggleView parent) {
        super(context);
        this.context = context;
        this.parent = parent;
        initView();
    }

    protected void initView() {
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    /**
     * Each move adds the raw-x change since the previous event to the translation, clamps the
     * result between -1 and getMoveMax, and then recomputes the state; every event is consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (parent.isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float tempX = getTranslationX() + event.getRawX() - downX;
                    if (tempX < -1) {
                        tempX = -1;
                    }
                    if (tempX > getMoveMax()) {
                        tempX = getMoveMax();
                    }
                    setTranslationX(tempX);
                    downX = event.getRawX();
                    setState(xToState(tempX));
                    break;
                case MotionEvent.ACTION_UP:
                    // Passing stateChanged as true makes the parent re-snap and notify even when
                    // the state is unchanged.
                    parent.updateState(state, false, true, true);
                    break;
            }
        }
        return true;
    }

    /**
     * The third argument reaches the parent as its stateChanged flag, so true forces the update,
     * and the listener always receives keepColor false.
     */
    public void notifyParent(int state, boolean immerdiate, boolean keepcolor) {
        parent.updateState(state, immerdiate, keepcolor, false);
    }

    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
        }
    }
    public int getState() {
        return state;
    }

    /**
     * For maxX 300, mode 2 gives 150 and mode 3 gives 200; any other mode gives 0.
     */
    public float getMoveMax() {
        float Max = 0;
        if (mode == 2) {
            Max = (float) maxX / 2;
        } else if (mode == 3) {
            Max = ((float) maxX / 3) * 2;
        }
        return Max;
    }

    public int xToState(float x) {
        // Adds half a slot width so the state switches at slot midpoints: with maxX 300 in mode 3,
        // x 100 gives 0.5, which is state 1, and x 200 gives 0.83, which is state 2.
        float standard = (x + ((float) maxX / mode / 2)) / maxX;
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
        }
        return 0;
    }
}
