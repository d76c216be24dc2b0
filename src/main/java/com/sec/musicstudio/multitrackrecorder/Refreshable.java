/*
 * Implemented by anything that can be told to refresh itself.
 */
package com.sec.musicstudio.multitrackrecorder;

public interface Refreshable {
    void onRefresh();
}
