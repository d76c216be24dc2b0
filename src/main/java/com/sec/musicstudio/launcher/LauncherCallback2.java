/*
 * Callbacks for an app being chosen and for loading finishing.
 */
package com.sec.musicstudio.launcher;

public interface LauncherCallback2 {
    void onAppSelected(String packageName);
    void onLoadFinished();
}
