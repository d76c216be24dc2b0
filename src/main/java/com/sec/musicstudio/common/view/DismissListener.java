/*
 * Popup close callbacks. BubblePopupView calls onDismissing only from its close button, and calls
 * onDismissed at the end of every dismiss.
 */
package com.sec.musicstudio.common.view;

public interface DismissListener {
	void onDismissing();
	void onDismissed();
}
