/*
 * Base fragment that reads the shared document through SolDocProxy and sends events, tagged with
 * its own tag, up to its host activity. Its hooks for incoming events, document loading, volume
 * and activation do nothing unless overridden.
 */
package com.sec.soloist.suf;

import android.app.Activity;
import android.app.Fragment;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

public abstract class MusicianBaseFragment extends Fragment implements IMusicianBase, IMusicianEventListener {

	public ISolDoc getSolDoc() {
		return SolDocProxy.getDoc();
	}

	public ISheet getCurrentSheet() {
		return SolDocProxy.getCurrentSheet();
	}

	/**
	 * Requires an attached host activity that implements IMusicianEventListener; otherwise the
	 * cast or the null activity throws.
	 */
	public boolean notify(int cmd, Object data1, Object data2) {
		return ((IMusicianEventListener)getActivity()).onReceiveEvent(getTag(), cmd, data1, data2);
	}

	@Override
	public boolean onReceiveEvent(String sender, int cmd, Object data1, Object data2) {
		return false;
	}

	public void onSolDocLoaded() {

	}

	public void onMediaVolumeChanged() {

	}

	@Override
	public void onResume() {
		super.onResume();
		Activity act = getActivity();
		if(act instanceof MusicianBaseActivity)
			act.invalidateOptionsMenu();
	}

	public void onActivationInfoChanged(SapaApp app, boolean activated) {

	}
}
