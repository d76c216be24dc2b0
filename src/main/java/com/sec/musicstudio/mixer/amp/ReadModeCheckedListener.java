/*
 * Sets the document's read mode to match the toggle and then calls syncModeToggles. Without a
 * document it does nothing.
 */
package com.sec.musicstudio.mixer.amp;

import android.widget.CompoundButton;

import com.sec.soloist.doc.iface.ISolDoc;

class ReadModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final AmpFragment fragment;

	ReadModeCheckedListener(AmpFragment amp) {
		this.fragment = amp;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		ISolDoc doc = this.fragment.getSolDoc();
		if (doc != null) {
			if (isChecked) {
				doc.setReadMode(true);
				// syncModeToggles runs after setReadMode, so it sees the new mode. Both branches
				// differ only in the flag.
				this.fragment.syncModeToggles();
				return;
			}
			doc.setReadMode(false);
			this.fragment.syncModeToggles();
		}
	}
}
