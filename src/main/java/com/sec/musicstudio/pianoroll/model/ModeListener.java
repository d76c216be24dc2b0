/*
 * Callback told of each edit mode change, with the previous and the new mode.
 */
package com.sec.musicstudio.pianoroll.model;

public interface ModeListener {
    public void onModeChanged(EditMode prevMode, EditMode mode);
}
