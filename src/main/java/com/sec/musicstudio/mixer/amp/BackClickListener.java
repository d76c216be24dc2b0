/*
 * Click listener that leaves the amp screen by passing the click to the activity's back handling.
 */
package com.sec.musicstudio.mixer.amp;

import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

class BackClickListener extends AbstractClickListener {
	final AmpFragment fragment;

	BackClickListener(AmpFragment amp) {
		this.fragment = amp;
	}

	@Override
	public void onAction(View speaker) {
		this.fragment.getActivity().onBackPressed();
	}
}
