/*
 * Base for touch handlers bound to a GestureHost. attach stores the host before calling onAttach,
 * and detach calls onDetach before clearing it, so subclasses can still use the host inside both
 * callbacks. While detached, redraw requests do nothing and getAutoScroller returns null.
 */
package com.sec.musicstudio.pianoroll.views.gesture;

import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.views.EdgeScroller;

public abstract class GestureHandler {
    private GestureHost mHost;

    public final void attach(GestureHost host) {
        this.mHost = host;
        this.onAttach(mHost);
    }

    public abstract void onAttach(GestureHost host);

    public final void detach() {
        this.onDetach();
        this.mHost = null;
    }

    public abstract void onDetach();

    public void invalidate() {
        if (mHost != null) {
            mHost.postInvalidate();
        }
    }

    public EdgeScroller getAutoScroller() {
        if (mHost != null) {
            return mHost.getAutoScroller();
        }
        return null;
    }

    public void onPianoRollChanged(EditMode previous, EditMode editMode) {
    }
}
