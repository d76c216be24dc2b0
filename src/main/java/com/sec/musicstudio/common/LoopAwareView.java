package com.sec.musicstudio.common;

/**
 * A view that shows the loop range while the loop is on; ActionBarController tells it when the
 * loop is switched.
 */
public interface LoopAwareView {
    void setLoopViewVisible(boolean visible);
}
