/*
 * Turns pinch gestures into horizontal zoom on the shared ZoomController, scrolling the view so
 * the pinch focus stays put. onScaleBegin records the starting scale and scroll, onScale applies
 * the live scale, and onScaleEnd commits it. While contraction mode is on, gestures are refused
 * and an end only marks contraction as pending.
 */
package com.sec.musicstudio.common;

import android.view.ScaleGestureDetector;
import android.widget.HorizontalScrollView;

import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.multitrackrecorder.ZoomController;

import org.apache.commons.lang3.Range;

public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    private final Range scaleRange;
    private final HorizontalScrollView scrollView;
    private float pivotX, startScale, startScrollX;
    private Float lastScale;

    public ScaleListener(HorizontalScrollView scrollView) {
        scaleRange = Range.between(0.9f, 1.1f);
        this.startScale = 1.0f;
        this.lastScale = 1.0f;
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Returning false below makes the detector keep accumulating from the gesture start, so
        // the factor is relative to startScale and this product is the absolute scale. Anything
        // past 4.0 is rejected without a change.
        float nowScale = startScale * detector.getScaleFactor();
        if (nowScale > 4.0f) {
            return false;
        }

        if (Math.abs(nowScale - ZoomController.getInstance().getScale()) > 0.001f) {
            ZoomController.getInstance().setScale(nowScale);

            // -1 is the sentinel set in onScaleBegin, so the focus is taken once per gesture, at
            // the first real change.
            if (pivotX == -1f) {
                pivotX = detector.getFocusX();
            }

            scrollView.invalidate();

            // Keep the gesture focus point in place while zooming
            float sd = nowScale / startScale;
            // Example: startScrollX 100, pivotX 200 and sd 2 give 200 + 200 = 400, which keeps
            // content point 300, now at 600, under the focus.
            scrollView.setScrollX((int) ((sd * startScrollX) + ((sd - 1) * pivotX)));
        }

        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        ContractionModeManager cmm = ContractionModeManager.peekInstance();
        if (cmm != null && cmm.isContracted()) {
            return false;
        }

        AnalyticsUtil.sendEventWithDetail("0230", null);
        startScale = ZoomController.getInstance().getScale();
        startScrollX = scrollView.getScrollX();
        pivotX = -1f;
        ZoomController.getInstance().refreshListeners();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        ContractionModeManager cmm = ContractionModeManager.peekInstance();
        if (cmm != null && cmm.isContracted()) {
            cmm.setPending(true);
        } else {
            ZoomController.getInstance().commitScale();
            lastScale = ZoomController.getInstance().getScale();
        }
    }
}
