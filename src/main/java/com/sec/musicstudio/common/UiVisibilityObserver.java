/*
 * Lets a scaled host learn of system UI visibility changes after rescaling.
 */
package com.sec.musicstudio.common;

public interface UiVisibilityObserver {
    public void onUiVisibilityChanged(int visibility);
}
