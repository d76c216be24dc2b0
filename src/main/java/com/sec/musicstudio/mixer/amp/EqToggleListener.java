/*
 * Checked-change listener that turns the document mixer's EQ on or off and reports 1 or 0 as event
 * data.
 */
package com.sec.musicstudio.mixer.amp;

import android.widget.CompoundButton;

import com.sec.musicstudio.common.analytics.AbstractCheckedChangeListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.soloist.doc.iface.ISolDoc;

class EqToggleListener extends AbstractCheckedChangeListener {
	final AmpFragment fragment;

	EqToggleListener(AmpFragment amp) {
		this.fragment = amp;
	}

	@Override
	public void onCheckedAction(CompoundButton toggle, boolean checked) {
		ISolDoc doc = this.fragment.getSolDoc();
		// Without a document the mixer is not changed, but the toggle keeps its new checked state.
		if (doc != null) {
			doc.getMixer().setEqEnabled(checked);
		}
	}

	@Override
	protected EventData getEventData(CompoundButton toggle, boolean checked) {
		return checked ? new EventData(1L) : new EventData(0L);
	}
}
