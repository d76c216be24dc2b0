/*
 * Bottom-panel position readout that shows either a time window or a bars/beats window, and hands
 * text refresh to one ProgressUpdater at a time. bindRecorder must run first for live data: it
 * registers with the shared LoopController, stores the fragment's document for the formatters and
 * applies the saved display mode. After that, each position callback re-renders through the
 * current updater. The loop start, end and enabled callbacks do nothing.
 */
package com.sec.musicstudio.multitrackrecorder.bottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.common.view.loop.LoopListener;
import com.sec.musicstudio.multitrackrecorder.MultiTrackFragment;
import com.sec.soloist.doc.iface.ISolDoc;

public class ProgressView extends FrameLayout implements LoopListener {
    private static final String TAG = ProgressView.class.getSimpleName();
    /**
     * Package-visible so BarsUpdater can pass it to TimeFormatter; null until bindRecorder runs,
     * in which case the formatters return fixed defaults.
     */
    ISolDoc solDoc;

    private ProgressUpdater updater;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view lets the updaters find their TextViews through findViewById on
        // it.
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.progress_view, this);
    }

    public void bindRecorder(MultiTrackFragment recorderFragment) {
        LoopController.getInstance().addListener(this);
        solDoc = recorderFragment.getSolDoc();
        refreshDisplayMode();
    }

    /**
     * updater is assigned only by showTimeDisplay and showBarsDisplay; until one of them has run
     * this does nothing.
     */
    private void refreshUpdater() {
        if (updater != null) {
            updater.update();
        }
    }

    public void showTimeDisplay() {
        findViewById(R.id.display_window_time).setVisibility(View.VISIBLE);
        findViewById(R.id.display_window_bars).setVisibility(View.GONE);
        // A fresh updater is built on each switch because each updater caches the TextViews of its
        // own window at construction.
        updater = new TimeUpdater(this);
        refreshUpdater();
    }

    public void showBarsDisplay() {
        findViewById(R.id.display_window_time).setVisibility(View.GONE);
        findViewById(R.id.display_window_bars).setVisibility(View.VISIBLE);
        updater = new BarsUpdater(this);
        refreshUpdater();
    }

    @Override
    public void onPositionChanged(long newPosition, long oldPosition) {
        refreshUpdater();
    }

    @Override
    public void onLoopStartChanged(long newPosition, long oldPosition) {
    }

    @Override
    public void onLoopEndChanged(long newPosition, long oldPosition) {
    }

    @Override
    public void onLoopEnabledChanged(boolean enabled) {
    }

    public void refreshDisplayMode() {
        // Any other setting value keeps the current window and updater as they were.
        int displayMode = StudioSettings.getInstance().getTimeDisplay();
        // 0 shows bars and beats, 1 shows time
        if (displayMode == 0) {
            showBarsDisplay();
        } else if (displayMode == 1) {
            showTimeDisplay();
        }
    }
}
