/*
 * A vertical scroll view that copies its scroll position onto a partner view named by the
 * synced_id attribute, and can switch to an edge auto-scroll mode. The view touched last becomes
 * master and its partner slave. Only the master copies its position and arms a delayed message on
 * scrollHandler, so the pair does not push each other back and forth. In auto-scroll mode, touch
 * moves are queued on autoScrollHandler, and each autoScroll step is reported to the registered
 * ZoomChangeListeners. Every scroll change also writes the top offset into StudioSettings' track
 * state.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;

import java.util.ArrayList;
import java.util.Iterator;

public class SyncedScrollView extends ScrollView {
    /**
     * Read once from resources when the class loads, so GlobalResources must be ready before the
     * first instance is made.
     */
    private static final int autoScrollUnit;
    static final int instrumentItemHeight;
    int lastOldScrollY;
    /**
     * Last top offset copied to the partner; the same value is not sent twice in a row.
     */
    int lastScrollY;
    private boolean master;
    private ScrollSyncHandler autoScrollHandler;
    private boolean normalScroll;
    private SyncedScrollView partnerView;
    private ScrollListener scrollObserver;
    private Handler scrollHandler;
    private ArrayList syncListeners;
    private StudioSettings multitrackState;
    /**
     * View id of the partner, read from synced_id; the -1 set in the initializer is replaced
     * before any constructor returns, or the constructor throws.
     */
    private int syncId;

    static {
        autoScrollUnit = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_auto_scroll_unit);
        instrumentItemHeight = GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_instrument_item_height);
    }

    {
        this.master = true;
        this.syncId = -1;
        this.normalScroll = true;
        this.multitrackState = StudioSettings.getInstance();
        this.syncListeners = new ArrayList();
        this.autoScrollHandler = new ScrollSyncHandler(this);
        this.scrollHandler = new ScrollAnimator(this);
    }

    // Lets the auto-scroll handler reach the private scroller.
    static void performAutoScroll(SyncedScrollView view, float y) {
        view.autoScroll(y);
    }

    public SyncedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readSyncId(attrs);
    }

    public SyncedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readSyncId(attrs);
    }

    private void readSyncId(AttributeSet attrs) {
        this.syncId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "synced_id", -1);
        // A missing attribute yields -1 and fails at inflation, so every layout using this view
        // must set synced_id.
        if (this.syncId < 0) {
            throw new IllegalStateException("Sync scroll id must be declared");
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Scroll actions from sources with bit 2 set are reported unhandled without reaching
        // ScrollView, so those events do not scroll this view.
        if ((event.getSource() & 2) != 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_SCROLL: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        return super.onGenericMotionEvent(event);
    }

    public void findSyncPartner(View root) {
        View target = root.findViewById(this.syncId);
        // If the id is absent or names another view type, the partner stays as before, which is
        // null for a fresh view.
        if (target instanceof SyncedScrollView) {
            this.partnerView = (SyncedScrollView) target;
        }
    }

    /**
     * The empty override drops fling momentum, so scrolling stops when the finger lifts.
     */
    @Override
    public void fling(int velocityY) {
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (this.scrollObserver != null) {
            this.scrollObserver.onScrollChanged(l, t, oldl, oldt);
        }

        this.multitrackState.getTrackState().setValue(t);
        if (this.master) {
            // Each change cancels pending messages 0 and 1 and reposts 0, so message 0 arrives 200
            // ms after the last change of a scroll.
            this.scrollHandler.removeMessages(0);
            this.scrollHandler.removeMessages(1);
            this.scrollHandler.sendEmptyMessageDelayed(0, 200);
            // After setMaster the partner holds the opposite role, so its own onScrollChanged does
            // not copy the position back here.
            if (this.partnerView != null && this.lastScrollY != t) {
                this.lastScrollY = t;
                this.lastOldScrollY = oldt;
                this.partnerView.scrollTo(l, t);
            }
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setSyncEnabled(boolean normalScroll, ZoomChangeListener zoomChangeListener) {
        this.normalScroll = normalScroll;
        // Turning normal scrolling on drops every sync listener; each call with false appends, so
        // one listener added twice is notified twice.
        if (normalScroll) {
            this.syncListeners.clear();
        } else {
            this.syncListeners.add(zoomChangeListener);
        }
    }

    void autoScroll(float scrollThresholdMax) {
        // Edge bands are 5% of the height: with a height of 1000 px, y at 50 or less scrolls up
        // one unit, y at 950 or more scrolls down, and anything between does nothing.
        int scrollThresholdMin = ((int) (((float) this.getHeight()) * 0.05f));
        if (scrollThresholdMin >= scrollThresholdMax) {
            this.setScrollY(this.getScrollY() - SyncedScrollView.autoScrollUnit);
            this.notifySyncListeners(0.0f, -SyncedScrollView.autoScrollUnit);
        } else if (scrollThresholdMax >= ((float) (this.getHeight() - scrollThresholdMin))) {
            this.setScrollY(this.getScrollY() + SyncedScrollView.autoScrollUnit);
            this.notifySyncListeners(0.0f, SyncedScrollView.autoScrollUnit);
        }
    }

    private void notifySyncListeners(float x, float y) {
        Iterator iterator = this.syncListeners.iterator();
        while (iterator.hasNext()) {
            ZoomChangeListener zoomChangeListener = (ZoomChangeListener) iterator.next();
            zoomChangeListener.onScrolledBy(x, y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean hasNext = false;
        // Any touch reaching this view makes it master and its partner slave.
        this.setMaster(true);
        if (this.normalScroll) {
            hasNext = super.onInterceptTouchEvent(ev);
        } else {
            // Each event cancels a pending auto-scroll step, and a move queues a new one for the
            // latest y, so only the newest position is acted on.
            this.autoScrollHandler.removeMessages(0);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    this.autoScrollHandler.setScrollRatio(ev.getY());
                    this.autoScrollHandler.sendEmptyMessage(0);
                    break;
                }
                default: {
                    break;
                }
            }
        }
        // In auto-scroll mode false is always returned, so children still receive the touch.
        return hasNext;
    }

    public void setScrollObserver(ScrollListener scrollObserver) {
        this.scrollObserver = scrollObserver;
    }

    /**
     * The partner is switched to the opposite role only when it holds the same role, which stops
     * the mutual calls after one step.
     */
    public void setMaster(boolean master) {
        this.master = master;
        if (this.partnerView != null && this.partnerView.master == master) {
            this.partnerView.setMaster(!master);
        }
    }
}
