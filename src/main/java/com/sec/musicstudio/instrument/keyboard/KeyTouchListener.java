/*
 * Callback for key touches, with position and flags, and for key state changes.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.view.View;

public interface KeyTouchListener {
    public void onKeyTouch(View view, float x, float y, boolean hold, boolean sustain, boolean nooverride);
    public void onKeyStateChanged(View view, int state);
}
