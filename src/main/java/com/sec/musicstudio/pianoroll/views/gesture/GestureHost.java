/*
 * Callbacks a gesture handler needs from its view: resources, the edge scroller and redraw
 * requests.
 */
package com.sec.musicstudio.pianoroll.views.gesture;

import android.content.res.Resources;

import com.sec.musicstudio.pianoroll.views.EdgeScroller;

public interface GestureHost {
    Resources getResources();

    EdgeScroller getAutoScroller();

    void postInvalidate();
}
