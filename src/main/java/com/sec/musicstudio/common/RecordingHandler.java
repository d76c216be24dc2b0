/*
 * Handler that, after normal dispatch, reacts to two service messages. what 1 sets the recording
 * action icon and pushes app info, and what 2 turns the metronome off unless a count-in is set. It
 * holds the service weakly and does nothing once the service is gone.
 */
package com.sec.musicstudio.common;

import android.os.Handler;
import android.os.Message;

import com.sec.musicstudio.R;
import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;

/**
 * Handles recording UI messages for the service.<br>
 * Message {@link Message#what} contains command.
 */
class RecordingHandler extends Handler {
	/**
	 * Reference to service
	 */
	private final WeakReference<MusicStudioService> serviceRef;
	
	RecordingHandler(MusicStudioService service) {
		this.serviceRef = new WeakReference<MusicStudioService>(service);
	}

	@Override
	public void dispatchMessage(Message msg) {
		// super.dispatchMessage runs any callback or handleMessage first; the switch below adds
		// the service-specific effects.
		super.dispatchMessage(msg);
		
		MusicStudioService service = serviceRef.get();
		if (service == null) return;
		
		switch(msg.what){
		case 1:
			service.setActionIcon("MultiTrackRec_REC", R.drawable.sc_ic_global_record_transparency);
			service.pushAppInfo();
			break;
		case 2:
			ISolDoc doc = service.getSolDoc();
			if (doc != null 
					&& StudioSettings.getInstance().getCountInStep() == 0) {
				doc.enableMetronome(false);
			}
			break;
		default:
			break;
		}
	}
}
