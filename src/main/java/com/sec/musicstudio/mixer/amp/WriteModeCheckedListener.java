/*
 * Sets the document's write mode to match the toggle and then calls syncModeToggles. Without a
 * document it does nothing.
 */
package com.sec.musicstudio.mixer.amp;

import android.widget.CompoundButton;

import com.sec.soloist.doc.iface.ISolDoc;

class WriteModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final AmpFragment fragment;

	WriteModeCheckedListener(AmpFragment amp) {
		this.fragment = amp;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		ISolDoc doc = this.fragment.getSolDoc();
		if (doc != null) {
			if (isChecked) {
				doc.setWriteMode(true);
				// syncModeToggles runs after setWriteMode, so the other toggles are refreshed from
				// the new mode.
				this.fragment.syncModeToggles();
				return;
			}
			doc.setWriteMode(false);
			this.fragment.syncModeToggles();
		}
	}
}
