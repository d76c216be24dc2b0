/*
 * Shows the horizontally scrolling region area of the multitrack screen and drives the recording
 * region drawn in it. After inflation the ruler, region container and the vertical
 * SyncedScrollView are found, and bind() must then supply the host and RegionManager before taps,
 * long presses or contraction callbacks can use them. Touch is split three ways: the
 * ScaleGestureDetector (skipped while recording), the LongPressDetector (tap deselects, long press
 * opens the edit popup), and the parent scroll view. During recording, updateRecordingPosition()
 * creates one RegionDrawView and widens it as time advances. scrollToReach carries a pending
 * contraction scroll target across layouts, with -1 meaning none.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScaleListener;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.view.RegionColors;
import com.sec.musicstudio.common.view.RulerView;
import com.sec.musicstudio.common.view.ScrollCallback;
import com.sec.musicstudio.instrument.RulerContainerHorizontalScrollView;
import com.sec.musicstudio.multitrackrecorder.ContractionListener;
import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.multitrackrecorder.LongPressDetector;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.MultiTrackFragment;
import com.sec.musicstudio.multitrackrecorder.ScrollListener;
import com.sec.musicstudio.multitrackrecorder.SyncedScrollView;
import com.sec.musicstudio.multitrackrecorder.TouchCallback;
import com.sec.musicstudio.multitrackrecorder.TrackListHost;
import com.sec.musicstudio.multitrackrecorder.ZoomChangeListener;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.ITrack$OnSignalChangedListener;

public class RegionContainerScrollView extends RulerContainerHorizontalScrollView
        implements ScrollCallback, ContractionListener {

    RegionManager regionController;

    RegionDrawView recordView;

    private ScaleGestureDetector scaleDetector2;

    private ScaleListener scaleListener;

    private long recStartTime = 0;

    private SyncedScrollView regionContainerScroll;

    RegionContainerView regionContainerView;
    RulerView rulerView;

    private int scrollToReach = -1;

    /**
     * Taps and long presses come from touches that onInterceptTouchEvent forwards. Any scroll,
     * drag-state change or auto-scroll change cancels a pending press.
     */
    LongPressDetector scrollHelper = new LongPressDetector(new TouchCallback() {
        @Override
        public void onTap(float x, float y) {
            // regionController is set in bind(), so a tap before bind() would fail here.
            regionController.deselectAll();
            rulerView.setLoopBackgroundColor(GlobalResources.getResources().getColor(
                    R.color.multitrack_loop_normal_background_color));
        }

        @Override
        public void onLongPress(float x, float y) {
            AnalyticsUtil.sendEventData("0237", null);
            MultiTrackActivity activity = getActionbarActivity();
            if (activity == null) {
                return;
            }

            ISolDoc document = activity.getSolDoc();
            if (document == null) {
                return;
            }

            // The edit popup is offered only while the document is stopped. Long presses during
            // playback are ignored.
            if (document.isPlaying() == false) {
                FragmentManager fragmentManager = activity.getFragmentManager();
                Fragment fragment = fragmentManager.findFragmentByTag("Fragment_Multitrack");
                if (fragment instanceof MultiTrackFragment) {
                    ((MultiTrackFragment) fragment).getEditPopupItems(2, (int) x, (int) y);
                }
            }
        }
    });

    private TrackListHost trackActivity;

    public RegionContainerScrollView(Context context) {
        super(context);
        initView();
    }

    public RegionContainerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void setAutoScroll(boolean isAutoScrolling, ZoomChangeListener zoomListener) {
        // A press in progress is cancelled before the vertical scroll view starts or stops
        // following the same auto-scroll.
        scrollHelper.cancel();
        regionContainerScroll.setSyncEnabled(isAutoScrolling, zoomListener);
        super.setAutoScroll(isAutoScrolling, zoomListener);
    }

    public void setScrollPosition(float position) {
        setScrollX((int) position);
    }

    @Override
    public float getScrollPosition() {
        return getScrollX();
    }

    @Override
    public MultiTrackActivity getActionbarActivity() {
        return trackActivity != null ? trackActivity.getActivity() : null;
    }

    @Override
    public void scrollToTime(long time) {
        // Scrolls only when the target leaves the visible window. Example: width 1000, scrollX
        // 500. A target at 1300 gives delta 800, which is within 900 (90 percent of the width), so
        // there is no scroll. A target at 1450 gives delta 950, so it scrolls to put 1450 at the
        // left edge. A target at 400 gives a negative delta and also scrolls.
        float newPosition = ZoomController.getInstance().toPixels(time);

        float scrollX = getScrollX();
        float delta = newPosition - scrollX;
        float screenMargin = getWidth() * 0.90f;

        if (delta < 0 || delta > screenMargin) {
            smoothScrollTo((int) newPosition, getScrollY());
        }

        // The record region grows only after addRecordView has created it, because setRecSize
        // reads its layout params.
        if (recordView != null) {
            setRecSize(time);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        rulerView = (RulerView) findViewById(R.id.ruler);

        regionContainerView = (RegionContainerView) findViewById(R.id.region_container);

        regionContainerScroll = (SyncedScrollView) findViewById(R.id.region_container_scroll);
        // Vertical scrolling of the tracks also cancels a pending long press.
        regionContainerScroll.setScrollObserver(new ScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                scrollHelper.cancel();
            }
        });
    }

    private Handler refreshHandler = new RequestLayoutHandler(this);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The long-press helper sees the gesture only when contraction is absent or not contracted
        // and scrolling is enabled. The event is still handed to the parent for normal scroll
        // interception.
        ContractionModeManager contraction = ContractionModeManager.peekInstance();
        if (contraction == null || contraction.isContracted() == false) {
            if (scrollEnabled == true) {
                scrollHelper.onTouchEvent(ev);
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    public RegionContainerView getRegionContainerView() {
        return regionContainerView;
    }

    public void setContentHeight(int contentHeight) {
        // The container is never shorter than the scroll viewport. Example: viewport 600 with
        // content 400 gives 600, and content 900 gives 900.
        ViewGroup.LayoutParams params = regionContainerView.getLayoutParams();

        if (contentHeight > regionContainerScroll.getMeasuredHeight()) {
            params.height = contentHeight;
        } else {
            params.height = regionContainerScroll.getMeasuredHeight();
        }

        regionContainerView.setLayoutParams(params);

        // Removing message 0 before sending it keeps at most one queued refresh, however many
        // height changes arrive in a row.
        refreshHandler.removeMessages(0);
        refreshHandler.sendEmptyMessage(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MultiTrackActivity activity = getActionbarActivity();
        if (activity != null) {
            ISolDoc document = activity.getSolDoc();
            // While recording, pinch zoom is bypassed so the timeline scale stays fixed.
            if (document != null && document.isRecording()) {
                return super.dispatchTouchEvent(ev);
            }
        }
        scaleDetector2.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean isTouchAllowed() {
        MultiTrackActivity activity = getActionbarActivity();

        // With no host attached there is no document to check, so touch is allowed.
        if (activity == null) {
            return true;
        }

        ISolDoc document = activity.getSolDoc();

        if (document != null && document.isRecording()) {
            return false;
        }

        return true;
    }

    /**
     * Attached to the mixer's input gain in addRecordView.
     */
    private ITrack$OnSignalChangedListener signalListener = new SignalChangeListener(this);

    private void initView() {

        scaleListener = new ScaleListener(this);
        scaleDetector2 = new ScaleGestureDetector(getContext(), scaleListener);

        // Ctrl + wheel zoom is installed here. Plain wheel events fall through because the
        // listener returns false for them.
        setOnGenericMotionListener(genericMotionListener);
    }

    // Ctrl + mouse wheel changes the zoom scale
    private OnGenericMotionListener genericMotionListener = new View.OnGenericMotionListener() {

        @Override
        public boolean onGenericMotion(View v, MotionEvent event) {
            if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_SCROLL:
                        if ((event.getMetaState() & KeyEvent.META_CTRL_ON) != 0) {
                            // Each notch changes the scale by 0.3. Any value that is not positive,
                            // including zero, counts as zoom out. Returning true consumes the
                            // event so the view does not also scroll.
                            if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) > 0.0f) {
                                ZoomController.getInstance().setScale(
                                        ZoomController.getInstance().getScale() + 0.3f);
                            } else {
                                ZoomController.getInstance().setScale(
                                        ZoomController.getInstance().getScale() - 0.3f);
                            }
                            return true;
                        }
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    };

    /**
     * Must run after onFinishInflate, because it uses rulerView, and before any touch or
     * contraction callback that uses regionController.
     */
    public void bind(TrackListHost host, RegionManager controller) {
        this.trackActivity = host;
        rulerView.attach(this, this);
        regionController = controller;
        regionController.setStateListener(new RegionStateListener() {
            @Override
            public void onDragStateChanged(boolean state) {
                scrollHelper.cancel();
            }
        });
    }

    /**
     * Dropping the record view makes the next updateRecordingPosition create a new one at the new
     * start time.
     */
    public void initGestures() {
        if (recordView != null) {
            regionContainerView.removeView(recordView);
            recordView = null;
        }
        resetViews();
    }

    private void resetViews() {
        rulerView.updateLayout();

        regionContainerView.updateWidth();
    }

    public RulerView getRulerView() {
        return rulerView;
    }

    public SyncedScrollView getRegionContainerScroll() {
        return regionContainerScroll;
    }

    public void onRecordStart() {
        // Clears any leftover contraction target from an earlier take.
        scrollToReach = -1;
        rulerView.register();
        regionContainerView.registerListener();
        // Contraction mode is enabled only between onRecordStart and onRecordStop, and the ruler
        // and container listen for zoom only in that span.
        regionController.selectAllActive();

        ContractionModeManager contractionMode = ContractionModeManager.peekInstance();
        if (contractionMode != null) {
            contractionMode.setEnabled(true);
        }
    }

    public void onRecordStop() {
        rulerView.unregister();
        regionContainerView.unregisterListener();

        ContractionModeManager contractionMode = ContractionModeManager.peekInstance();
        if (contractionMode != null) {
            contractionMode.setEnabled(false);
        }
        scrollToReach = -1;
    }

    public int getScrollToReach() {
        return scrollToReach;
    }

    @Override
    public void onContractionChanged(boolean isContracting, float dst) {
        invalidate();
        // Stores the target so onLayout can re-issue the scroll when layout changes cut an
        // animation short.
        scrollToReach = (int) dst;
        smoothScrollTo(scrollToReach, getScrollY());
    }

    @Override
    public void onPendingChanged(boolean pendingStatus) {
        regionController.deselectAll();
        regionController.scrollRegions();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-issues the scroll on every layout until onScrollChanged sees the exact target.
        if (scrollToReach >= 0) {
            smoothScrollTo(scrollToReach, getScrollY());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollHelper.cancel();
        // The target is cleared only when the scroll lands exactly on it.
        if (scrollToReach == l) {
            scrollToReach = -1;
        }
    }

    public void addRecordView(long startTime, int color, ISheet sheet) {
        MultiTrackActivity activity = getActionbarActivity();
        if (activity != null) {
            ISolDoc document = activity.getSolDoc();
            if (document != null) {
                // Registers the mixer's input-gain listener before the record view is created.
                document.getMixer().setOnInputGainSignalChangedListener(signalListener);
            }
        }

        recStartTime = startTime;
        recordView = new RegionDrawView(getContext(), sheet);
        recordView.setBackground(RegionColors.getPressRegionDrawable(color));
        regionContainerView.addView(recordView);
        // The same index chooses both the press colour and the row. Row n sits n item heights
        // below the top. Example: index 2 with an item height of 80 gives Y 160.
        recordView.setTranslationX(ZoomController.getInstance().toPixels(startTime));
        recordView.setTranslationY(GlobalResources.getResources().getDimensionPixelSize(
                R.dimen.multitrack_instrument_item_height) * color);
        recordView.setStartPoint(recStartTime);

        ViewGroup.LayoutParams param = recordView.getLayoutParams();
        param.height = GlobalResources.getResources().getDimensionPixelSize(
                R.dimen.multitrack_instrument_item_height);
        // Width starts at 0 and grows through setRecSize as recording time advances.
        param.width = 0;
        recordView.setLayoutParams(param);
    }

    public void setRecSize(long size) {
        ViewGroup.LayoutParams param = recordView.getLayoutParams();
        // size arrives as an absolute time and becomes the length since recording started. Times
        // before the start leave the width unchanged. Requires recordView to exist.
        size -= recStartTime;
        if (size >= 0) {
            param.width = (int) ZoomController.getInstance().toPixels(size);

            recordView.setLayoutParams(param);

        }
    }

    public void autoScroll(float time) {
        time = ZoomController.getInstance().toPixels(time);
        // Scrolls only backward, when the time is left of the current scroll position. Forward
        // motion is left to scrollToTime.
        if (time < getScrollX()) {
            smoothScrollTo((int) time, getScrollY());
        }
    }

    public void onNoteOn(int note, int velocity) {
        if (recordView != null) {
            // The boolean tells the record view whether the note starts (true) or ends (false).
            recordView.onTouchMidi(note, true);
        }

    }

    public void onNoteOff(int note, int velocity) {
        if (recordView != null) {
            recordView.onTouchMidi(note, false);
        }
    }

    /**
     * Called with the position while a track records: the first call adds the record view in the
     * recording track's row, every call grows it and keeps the position in sight.
     */
    public void updateRecordingPosition(long pos, int channel, ISheet sheet) {
        if (recordView == null) {
            addRecordView(pos, channel, sheet);
        }
        // On the first call this also runs setRecSize with zero length, because the record view
        // now exists.
        scrollToTime(pos);
    }

}
