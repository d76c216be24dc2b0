/*
 * Runnable that hides a value label with GONE, so it can be posted to run later.
 */
package com.sec.musicstudio.mixer.amp;

import android.view.View;
import android.widget.TextView;

class HideValueRunnable implements Runnable {
	final AmpFragment fragment;
	final TextView textView;

	HideValueRunnable(AmpFragment amp, TextView label) {
		this.fragment = amp;
		this.textView = label;
	}

	@Override
	public void run() {
		this.textView.setVisibility(View.GONE);
	}
}
