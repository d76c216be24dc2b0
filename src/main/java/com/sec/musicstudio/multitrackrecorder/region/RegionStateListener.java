/*
 * Callback RegionManager.notifyStateListener calls with a boolean drag state.
 */
package com.sec.musicstudio.multitrackrecorder.region;

public interface RegionStateListener
{
    public void onDragStateChanged(boolean canDrag);
}
