/*
 * Callback for a fret mode change, given as an int.
 */
package com.sec.musicstudio.instrument.strings.guitar;

public interface FretModeListener {
    public void onFretModeChanged(int mode);
}
