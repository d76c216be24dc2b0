/*
 * Keeps one shared controller that switches the timeline into contracted mode and back to scale 1.
 * In contracted mode the zoom scale is lowered so that the span from a start point to the host's
 * end point fits the container width. getInstance creates the instance or rebinds its host, and
 * release clears the listeners and the host and then drops the instance. Each switch sets the
 * ZoomController scale first, then notifies every listener, then sends an analytics event.
 * Listeners are held in a plain ArrayList, so a listener added twice is notified twice, and one
 * may not add or remove listeners from inside a callback.
 */
package com.sec.musicstudio.multitrackrecorder;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

public class ContractionModeManager {
    private static ContractionModeManager instance = null;
    private boolean contractionPending;
    private boolean contracted = false;
    private boolean enabled = false;
    private List<ContractionListener> listeners = new ArrayList();
    /**
     * Supplies the start point, end point and container width; it is replaced on each getInstance
     * call.
     */
    private ContractionModeProvider host;

    private ContractionModeManager(ContractionModeProvider context) {
        this.host = context;
    }

    public static ContractionModeManager getInstance(ContractionModeProvider context) {
        if (instance == null) {
            instance = new ContractionModeManager(context);
        } else {
            instance.host = context;
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.listeners.clear();
            instance.host = null;
        }
        instance = null;
    }

    public void addListener(ContractionListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(ContractionListener listener) {
        this.listeners.remove(listener);
    }

    public static ContractionModeManager peekInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void toggleContraction(boolean enable) {
        // Entering starts at the host's start point; leaving passes the current scroll offset on
        // to the listeners as the position.
        applyContraction(enable, enable ? this.host.getStartPointForContractionMode() : ZoomController.getInstance().getScrollOffset());
    }

    public void applyContraction(boolean enable, float playheadPos) {
        // Has no effect unless the manager is enabled and the requested state differs from the
        // current one.
        if (this.enabled && enable != this.contracted) {
            float scale;
            if (enable) {
                this.contractionPending = false;
                scale = computeScale(playheadPos);
                playheadPos = ZoomController.getInstance().toPixels(playheadPos) * scale;
                // A scale of 1 or more means the span already fits, so contraction is abandoned
                // with contracted still false, although pending has already been cleared.
                if (Float.compare(scale, 1.0F) >= 0) {
                    return;
                }
            } else {
                scale = 1.0F;
            }
            this.contracted = enable;
            ZoomController.getInstance().setScale(scale, true);
            for (ContractionListener listener : this.listeners) {
                listener.onContractionChanged(this.contracted, playheadPos);
            }
            if (enable) {
                AnalyticsUtil.sendEventById(R.id.contraction_mode_on, null, null);
            } else {
                AnalyticsUtil.sendEventById(R.id.contraction_mode_off, null, null);
            }
        }
    }

    public boolean isContracted() {
        return this.contracted;
    }

    public boolean isPending() {
        return this.contractionPending;
    }

    public void setPending(boolean enable) {
        this.contractionPending = enable;
        for (ContractionListener listener : this.listeners) {
            // Listeners receive the contracted flag, not the new pending value.
            listener.onPendingChanged(this.contracted);
        }
    }

    private float computeScale(float startTime) {
        float width = ZoomController.getInstance().toPixels(this.host.getEndPointForContractionMode() - startTime, true);
        // For example, a span of 2000 px in a 1000 px container gives 0.5, and the playhead pixel
        // position is halved to match; a span of 800 px gives 1.
        return Float.compare(width, this.host.getContainerWidth()) <= 0 ? 1.0F : this.host.getContainerWidth() / width;
    }
}
