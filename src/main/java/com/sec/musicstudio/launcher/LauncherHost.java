/*
 * Lets launcher parts report an app removal and reach the hosting activity.
 */
package com.sec.musicstudio.launcher;

import com.sec.musicstudio.common.StudioBaseActivity;

public interface LauncherHost {
    void onAppRemoved(String packageName);
    StudioBaseActivity getHostActivity();
}
