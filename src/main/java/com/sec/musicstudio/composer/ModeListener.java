/*
 * Callback that receives the new ComposeMode when a mode change is reported.
 */
package com.sec.musicstudio.composer;

public interface ModeListener {
    public void onModeChanged(ComposeMode newMode);
}
