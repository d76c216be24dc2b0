/*
 * Completes a track freeze when the driver reports the frozen render is ready. It adds a hidden
 * wave sheet on the freezing sheet's track, holding the frozen wave file. It attaches that sheet
 * to the freezing sheet and freezes it, then runs and clears the pending callback. It restores the
 * saved position and sends STOP_EXP to the mixer. Finally it stores the track's EQ, effector and
 * audio effect states as sheet extras, switches them off, and unregisters the freeze listener.
 */
package com.sec.soloist.doc;

import android.util.Log;

import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.IWaveSheet;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Mixer;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Mixer$Cmd;

class FreezeMessageListener implements ISolDriver$OnMessageReceivedListener {
	
	private final SolDoc doc;
	
	
	FreezeMessageListener(SolDoc doc) {
		
		this.doc = doc;
	}

	@Override
	public void OnMessageReceived(String msg) {
		
		// Without a pending callback there is nothing to complete, so the listener is removed and
		// the sheets are left as they are.
		if (doc.mOnEndExp == null) {
			doc.unregisterFreezeListener();
			return;
		}
		
		// Add a hidden wave sheet holding the frozen audio of the track
		IWaveSheet sheet;
		// Changes to the sheet list happen under the music info lock, the same lock
		// SolDocObject.clear holds while it clears mSheets.
		synchronized (doc.mObject.mMusicInfo.getLock()) {
			sheet = new WaveSheet(
					doc.mObject.mMusicInfo, 
					doc.mObject.mMixer,
					doc.mFreezingSheet.getTrack());
			sheet.setVisible(false);
			doc.mObject.mSheets.add(sheet);
		}
		
		sheet.insertWave(doc.mFrozenWaveFile, 0);
		sheet.connect();
		
		doc.mFreezingSheet.setFrozenSheet(sheet);
		doc.mFreezingSheet.freeze();
		// mFreezingSheet is null after each completed freeze, so it must be set again before the
		// next one.
		doc.mFreezingSheet = null;

		doc.mOnEndExp.run();
		doc.mOnEndExp = null;
		
		Log.d(SolDoc.TAG, "[setTransport] mFreezeListener: position=" + doc.mSavedPos);
		doc.setPos(doc.mSavedPos);
		Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.MIXER)
				.setMixer(Message$Mixer.newBuilder().setType(Message$Mixer$Cmd.STOP_EXP))
				.build();
		SolDriver.getInst().sendCommand(command.toByteArray());

		
		// Each save runs before its matching turn-off, so the extras record the states the track
		// had before freezing.
		saveEffectorStatus(sheet);
		turnOffEffectors(sheet.getTrack());
		saveAudioEffectsStatus(sheet);
		turnOffAudioEffect(sheet.getTrack());

		doc.unregisterFreezeListener();
	}

	/**
	 * Disables EQ and every non-null effector, then writes the array back with setEffector. A null
	 * array leaves only the EQ change.
	 */
	private void turnOffEffectors(ITrack track) {
		track.setEqEnabled(false);
		EffectorInfo[] effectors = track.getEffector();
		
		if(effectors == null) return;
		for(EffectorInfo ei : effectors) {
			if(ei == null) continue;
			ei.setEnabled(false);
		}
		track.setEffector(effectors);
	}

	/**
	 * Effector states are stored only when the track has exactly two effector slots, as "true" or
	 * "false" under Track.effector1 and Track.effector2. The EQ state is always stored, under
	 * Track.eq.
	 */
	private void saveEffectorStatus(ISheet sheet) {
		ITrack track = sheet.getTrack();
		boolean buEQ = track.isEqOn();
		EffectorInfo[] buEffector = track.getEffector();
		
		if(buEffector != null) {
			if(buEffector.length == 2) {
				if(buEffector[0] != null) {
					sheet.setExtra("Track.effector1", Boolean.valueOf(buEffector[0].isEnabled()).toString());
				}
				if(buEffector[1] != null) {
					sheet.setExtra("Track.effector2", Boolean.valueOf(buEffector[1].isEnabled()).toString());
				}
			}
		}
		
		sheet.setExtra("Track.eq", Boolean.valueOf(buEQ).toString());
	}

	/**
	 * Stores the state as "true" or "false" under Track.audio_effect, the same form as the
	 * effector extras.
	 */
	private void saveAudioEffectsStatus(ISheet sheet) {
		String value = sheet.getTrack().isAudioEffectOn() ? "true" : "false";
		sheet.setExtra("Track.audio_effect", value);
	}

	private void turnOffAudioEffect(ITrack track) {
		Log.d(SolDoc.TAG, "turnOffAudioEffect");
		if(track.isAudioEffectOn()) {
			track.setAudioEffectEnabled(false);
		}
	}
}
