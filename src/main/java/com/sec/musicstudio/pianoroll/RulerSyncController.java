/*
 * Keeps the horizontal zoom and scroll of three parties in step: the ruler's scroll view, the
 * shared ZoomController, and the presenter's host. attach first copies the ZoomController's scale
 * and offset into the host, then registers for ruler layout changes, scroll view scrolls, host
 * events and ZoomController zoom and scroll events; detach removes the same registrations.
 * onRefresh and the two scale callbacks pull ZoomController values into the host. The zoom-X,
 * offset and scroll-position callbacks and ruler layout changes push the host zoom out and scroll
 * the view to the host position. A shared syncing flag stops one direction from starting while
 * either is running.
 */
package com.sec.musicstudio.pianoroll;

import android.view.View;
import android.view.ViewTreeObserver;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.RulerView;
import com.sec.musicstudio.instrument.RulerContainerHorizontalScrollView;
import com.sec.musicstudio.multitrackrecorder.ScrollListener2;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.multitrackrecorder.ZoomListener;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;

class RulerSyncController implements ZoomListener, ScrollListener2, PianoRollListener {

    /**
     * Looked up by id inside the scroll view, so that layout must hold a RulerView with id ruler;
     * a view of another type makes the constructor's cast throw.
     */
    final RulerView ruler;
    private PianoRollPresenter presenter;
    /**
     * Re-entry guard shared by pullFromRecorder and syncWithModel: while either runs, both return
     * at once, so a callback fired by setting the host or scrolling the view cannot send the
     * values straight back.
     */
    private boolean syncing;
    private RulerContainerHorizontalScrollView scrollView;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    private View.OnLayoutChangeListener layoutListener;

    RulerSyncController(RulerContainerHorizontalScrollView view, PianoRollPresenter host) {
        this.scrollView = view;
        this.presenter = host;
        ruler = (RulerView) scrollView.findViewById(R.id.ruler);
    }

    /**
     * Pulls first so the host starts from the ZoomController's current scale and offset before any
     * registered listener can push the host's values the other way.
     */
    public void attach() {
        pullFromRecorder();

        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left,
                                       int top,
                                       int right,
                                       int bottom,
                                       int oldLeft,
                                       int oldTop,
                                       int oldRight,
                                       int oldBottom) {
                // Any new ruler layout, such as a width change, re-sends the host zoom and scrolls
                // the view back to the host position.
                syncWithModel();
            }
        };
        ruler.addOnLayoutChangeListener(layoutListener);

        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Scrolling only redraws the ruler; nothing is written back to the host or the
                // ZoomController here.
                ruler.invalidate();
            }
        };
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        presenter.getHost().addListener(this);

        ZoomController tr = ZoomController.getInstance();
        tr.addListener(this);
        tr.addScrollListener(this);
    }

    /**
     * Removes exactly the registrations attach made and reuses the listener objects stored there,
     * so it belongs after attach.
     */
    public void detach() {
        ruler.removeOnLayoutChangeListener(layoutListener);
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);

        presenter.getHost().removeListener(this);

        ZoomController tr = ZoomController.getInstance();
        tr.removeListener(this);
        tr.removeScrollListener(this);
    }

    @Override
    public void onRefresh() {
        pullFromRecorder();
    }

    @Override
    public void onScaleChanged(float scale) {
        pullFromRecorder();
    }

    @Override
    public void onScaleCommitted() {
        pullFromRecorder();
    }

    @Override
    public void onZoomXChanged(float scale, float focal) {
        // The host's own zoom (pinch, wheel, double tap) goes out to the ruler, as its scroll does.
        syncWithModel();
    }

    /**
     * Only horizontal values are synced, so vertical zoom is ignored.
     */
    @Override
    public void onZoomYChanged(float scale, float focal) { }

    @Override
    public void onOffsetChanged(float x, float y) {
        syncWithModel();
    }

    @Override
    public void onScrollPositionChanged(int x, int y) {
        syncWithModel();
    }

    private void pushTrackToRecorder() {
        ZoomController.getInstance().setScale(presenter.getHost().getZoomX(), true);
    }

    private void scrollToModelPosition() {
        float position = presenter.getHost().getScrollX();
        // The host position is rounded to whole pixels, e.g. 12.6 becomes 13, and the current
        // vertical scroll is kept.
        scrollView.scrollTo(Math.round(position), scrollView.getScrollY());
    }

    private void pullFromRecorder() {
        if(syncing) {
            return;
        } else {
            syncing = true;
        }

        ZoomController tr = ZoomController.getInstance();
        float scale = tr.getScale();
        float offset = tr.getScrollOffset();
        presenter.getHost().setZoomX(scale);
        // The offset is truncated, not rounded, e.g. 12.6 becomes 12, unlike the rounding in
        // scrollToModelPosition.
        presenter.getHost().setScrollX((int) offset);

        syncing = false;
    }

    /**
     * Push direction: the host zoom goes to the ZoomController first, then the scroll view moves
     * to the host's scroll position; nothing happens while a sync is already running.
     */
    final void syncWithModel() {
        if(syncing) {
            return;
        } else {
            syncing = true;
        }

        pushTrackToRecorder();
        scrollToModelPosition();

        syncing = false;
    }
}
