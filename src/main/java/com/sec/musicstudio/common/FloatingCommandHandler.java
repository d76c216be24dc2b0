/*
 * Runs transport commands from the floating controller against the service and its document, and
 * supplies the analytics screen id, event name and event value for each message. onMessage runs
 * the superclass handling first. If the service is still alive, it then switches on Message.what
 * to return to start, stop, play, pause or partial stop, or record. Play, pause and record first
 * need audio focus and show a toast when it is refused. Recording shares state with the service
 * through recordArmed and recordCountdown.
 */
package com.sec.musicstudio.common;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractMessageHandler;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.lang.ref.WeakReference;

/**
 * Handles message from Floating Controller.<br>
 * Handler receives command ({@link Message#what}).<br>
 */
class FloatingCommandHandler extends AbstractMessageHandler {

	
	
	/**
	 * Reference to service
	 */
	private final WeakReference<MusicStudioService> serviceRef;
	
	/**
	 * Holds the service weakly so a pending message does not keep it alive; once it has been
	 * collected, messages are ignored.
	 */
	FloatingCommandHandler(MusicStudioService service) {
		this.serviceRef = new WeakReference<MusicStudioService>(service);
	}
	
	@Override
	public void onMessage(Message msg) {
		super.onMessage(msg);
		
		MusicStudioService service = serviceRef.get();
		// Messages that arrive after the service is gone are dropped.
		if (service == null) return;
		
		ISolDoc doc = service.getSolDoc();
		Log.i("MusicStudioService", msg.what+" Command is executed from Floating controller.");

		switch (msg.what) {
		case 0: // return to start
			service.returnToStart();
			Log.i("MusicStudioService", "Service request return.");
			break;
			
		case 1: // stop
			service.pauseTransport();
			Log.i("MusicStudioService", "Service request stop.");
			break;

		case 2: // play
			if (!service.requestAudioFocus()) {
				Toast.makeText(service.getApplicationContext(), service.getResources().getString(R.string.unable_to_play_during_call),
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Play is ignored when no document is loaded or playback is already running; loop mode
			// chooses startLoopPlayback instead.
			if (doc != null && !doc.isPlaying()) {
				if (!LoopController.getInstance().isLoopEnabled()) {
					service.startPlayback();
				} else {
					service.startLoopPlayback();
				}
				Log.i("MusicStudioService", "Service request play.");
			}
			break;
			
		case 5: // partial stop
		case 3: // pause
			if (!service.requestAudioFocus()) {
				Toast.makeText(service.getApplicationContext(), service.getResources().getString(R.string.unable_to_play_during_call),
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Both codes stop the transport only while it is playing, and audio focus is still
			// requested first.
			if (doc != null && doc.isPlaying()) {
				service.stopTransport();
				Log.i("MusicStudioService", "Service request pause.");
			}
			break;
			
		case 4: // record
			if (!service.requestAudioFocus()) {
				Toast.makeText(service.getApplicationContext(), service.getResources().getString(R.string.unable_to_record_during_call),
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (doc != null) {
				WeakReference<ISheet> sheetRef = doc.getSelectedSheet();
				// If there is no selected sheet, or its reference has been cleared, the command
				// ends without feedback.
				if (sheetRef == null) break;
				ISheet sheet = sheetRef.get();
				
				if (sheet != null && !sheet.isRecording()) {
					// Does nothing if recording is requested when previous recording request has not been performed yet.
					if (service.recordCountdown >= 0)
						break;
					
					if (sheet.isFrozen()) {
						Toast.makeText(service.getApplicationContext(),
								service.getResources().getString(R.string.unable_recording_track_frozen),
								Toast.LENGTH_SHORT).show();
						break;
					}
					
					// Set only after the frozen-track check, so a refused recording leaves the
					// service unarmed.
					service.recordArmed = true;
					
					if (doc.isPlaying()) {
						doc.stop();
					}
					
					long recTime = doc.getPos();
					// Rounds the start down to a beat boundary: position 1234 with a beat duration
					// of 500 becomes 1000.
					recTime = (long) (recTime - recTime % doc.getBeatDuration());
					
					int countInStep = StudioSettings.getInstance().getCountInStep();
					// Count-in length in beats: 2 steps at 4 beats gives 8, and 0 steps gives 0.
					service.recordCountdown = countInStep*doc.getBeatCnt();
					
					if (countInStep > 0) {
						// With a count-in the start snaps back to the bar and the metronome turns
						// on: 1000 with a bar duration of 2000 becomes 0.
						recTime = (long) (recTime - recTime % doc.getBarDuration());
						doc.enableMetronome(true);
					} else {
						// Without a count-in the countdown is ticked once at once.
						service.tickRecordCountdown(true);
					}
					
					service.startRecording(recTime);
					Log.i("MusicStudioService", "Service request recording started.");
				}
			}
			break;
		}
		
	}
	
	@Override
	protected EventData getEventData(Message msg) {
		
		// Returns a value only for a matching document state: 1 for play, or for return to start
		// when idle, and 0 for pause, or for stop while playing or recording; record, partial stop
		// and other cases give null.
		switch(msg.what) {
		case 2:
			MusicStudioService service = serviceRef.get();
			if (service == null) break;
			
			ISolDoc doc = service.getSolDoc();
			if (doc != null && !doc.isPlaying()) {
				return new EventData(1L);
			}
			break;
		case 3:
			service = serviceRef.get();
			if (service == null) break;
			
			doc = service.getSolDoc();
			if (doc != null && doc.isPlaying()) {
				return new EventData(0L);
			}
			break;
		case 0:
			service = serviceRef.get();
			if (service == null) break;
			
			doc = service.getSolDoc();
			if (doc != null && doc.isPlaying() == false && doc.isRecording() == false) {
				return new EventData(1L);
			}
			break;
		case 1:
			service = serviceRef.get();
			if (service == null) break;
			
			doc = service.getSolDoc();
			if (doc != null && (doc.isPlaying() == true || doc.isRecording() == true)) {
				return new EventData(0L);
			}
			break;
		default:
			break;
		}
		
		return null;
	}

	@Override
	protected String getScreenName(Message msg) {
		// Every message reports the same fixed screen id.
		return "205";
	}

	@Override
	protected String getEventName(Message msg) {
		// Play and pause share one event id and return and stop share another; partial stop and
		// unknown codes give null.
		String ret = null;
		switch (msg.what) {
		case 2:
		case 3:
			ret = "2054";
			break;
		case 4:
			ret = "2055";
			break;
		case 0:
		case 1:
			ret = "2053";
			break;
		case 5:
		default:
			break;
		}
		return ret;
	}
	
	
}
