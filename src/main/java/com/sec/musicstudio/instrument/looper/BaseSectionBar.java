/*
 * Base for the looper's section bars. It stores the section and event time arrays and the current
 * playing times that arrive through ActionListener, and it calls the onSectionsChanged and
 * onEventsChanged hooks as soon as an array is replaced. The view size is learned while drawing: a
 * change in width updates viewWidth and viewHeight and then calls onLayoutChanged, so subclasses
 * lay out their children from the drawn size.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sec.musicstudio.instrument.looper.action.ActionDispatcher;

public abstract class BaseSectionBar extends RelativeLayout implements ActionListener {
    protected Float[] sectionTimes;
    protected Float[] eventTimes;
    protected float viewWidth = 0;
    protected float viewHeight = 0;
    protected float playingSectionTime = -1;
    protected float playingEventTime = -1;
    protected boolean initialized = false;
    private ActionHost actionProvider;

    public BaseSectionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A RelativeLayout is a ViewGroup, which skips onDraw by default; without this the size
        // check in onDraw would never run.
        setWillNotDraw(false);
    }

    public BaseSectionBar(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    @Override
    public void setSectionInfo(Float[] time) {
        this.sectionTimes = time;
        onSectionsChanged();
    }

    protected void onSectionsChanged() {

    }

    @Override
    public void setEventInfo(Float[] eventTimes) {
        this.eventTimes = eventTimes;
        onEventsChanged();
    }

    protected void onEventsChanged() {
    }

    @Override
    public void setPlayingSectionTime(float sectionTime) {
        playingSectionTime = sectionTime;
    }

    @Override
    public void setIAction(ActionHost host) {
        actionProvider = host;
    }

    @Override
    public void setPlayingEventTime(float eventTime) {
        playingEventTime = eventTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float actualWidth = getWidth();
        // Only width is compared, so viewHeight is refreshed only when the width changes too.
        // Because viewWidth starts at 0, the first draw with a real width triggers
        // onLayoutChanged.
        if (viewWidth != actualWidth) {
            viewWidth = actualWidth;
            viewHeight = getHeight();
            onLayoutChanged();
        }
    }

    /**
     * override this to get actual view size
     */
    protected void onLayoutChanged() {
        invalidate();
    }

    protected ActionDispatcher getActionDispatcher() {
        if (actionProvider != null) {
            return actionProvider.getPosition();
        }
        return null;
    }
}
