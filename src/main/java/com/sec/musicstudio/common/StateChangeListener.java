/*
 * Callback receiving a toggle's new state and a keepColor flag.
 */
package com.sec.musicstudio.common;

public interface StateChangeListener {
    public void onStateChanged(int state, boolean keepColor);
}
