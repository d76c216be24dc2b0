/*
 * Callbacks a progress dialog fires when it is cancelled or dismissed.
 */
package com.sec.musicstudio.daw;

public interface DialogListener {
	void onCancelled();
	void onDismissed();
}
