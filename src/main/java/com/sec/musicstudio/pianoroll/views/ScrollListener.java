/*
 * Callback that receives a position each time an automatic scroll step runs.
 */
package com.sec.musicstudio.pianoroll.views;

public interface ScrollListener {
    void onScroll(float x, float y);
}
