/*
 * Callback RegionManager.notifyListeners calls with a start value and removal flag.
 */
package com.sec.musicstudio.multitrackrecorder.region;

public interface RegionChangeListener
{
    public void onRegionsChanged(int start, boolean remove);
}
