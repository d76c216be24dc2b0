/*
 * A draggable time bar built on PlayheadView that hands it the container view found by
 * bindContainer. bindContainer must therefore run before any touch, visibility change or
 * translation uses that container. The bar shows the container pressed while a touch is under way
 * and refuses moves outside a range that grows with the tempo. It follows scroll steps from a
 * synced view through onScrolledBy and reports the current time to its PositionListener when a
 * move animation ends.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;

public class TimeBarView extends PlayheadView implements ZoomChangeListener {
    private View container;
    private PositionListener moveObserver;
    /**
     * Negative half of the bar width; a 21 px width gives -10 because integer division truncates
     * toward zero.
     */
    private int offset = -GlobalResources.getResources()
            .getDimensionPixelSize(R.dimen.multitrack_timebar_width) / 2;

    public TimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.container.setPressed(false);
        } else {
            this.container.setPressed(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected View getTransView() {
        return this.container;
    }

    public void bindContainer(View root) {
        this.container = root.findViewById(R.id.time_bar_container);
    }

    public void setVisible(boolean onoff) {
        if (onoff) {
            this.container.setVisibility(View.VISIBLE);
        } else {
            this.container.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isTimeInRange(long delta) {
        long newPos = this.currentTime + delta;
        // The upper limit scales with tempo: 1,200,000 at 120 bpm and 600,000 at 60 bpm; a move
        // that would land below 0 or above it is refused.
        return newPos >= 0 && ((float) newPos) <=
                1.2E06F * StudioSettings.getInstance().getBpm() / 120.0f;
    }

    @Override
    protected float getTransOffset() {
        return offset;
    }

    @Override
    public void onScrolledBy(float dX, float dY) {
        this.dragBy(dX);
    }

    @Override
    protected void onAnimationEnd() {
        if (this.moveObserver != null) {
            this.moveObserver.onPositionChanged(this.currentTime);
        }
    }

    public void setTimeMoveObserver(PositionListener eventObserver) {
        this.moveObserver = eventObserver;
    }
}
