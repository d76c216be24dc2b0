/*
 * Callback for being told a new integer position.
 */
package com.sec.musicstudio.instrument;

public interface PositionListener {
    public void onPositionChanged(int pos);
}
