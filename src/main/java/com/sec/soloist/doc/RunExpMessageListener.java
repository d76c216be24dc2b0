/*
 * Starts an export render when the driver asks for it. All steps run under the music info lock, in
 * a fixed order: stop the clock, set mRunExp, start playback at mExpPos, send RUN_EXP to the
 * mixer, clear mRunExp, then restart the clock.
 */
package com.sec.soloist.doc;

import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Common;
import com.sec.soloist.driver.Message$Mixer;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Common$Cmd;
import com.sec.soloist.driver.Message$Mixer$Cmd;

class RunExpMessageListener implements ISolDriver$OnMessageReceivedListener {

	private final SolDoc doc;


	RunExpMessageListener(SolDoc doc) {

		this.doc = doc;
	}

	@Override
	public void OnMessageReceived(String msg) {
		
		synchronized(doc.mObject.mMusicInfo.getLock()) {
			// The clock is halted first, so playback positioning and the RUN_EXP command are
			// issued while no clock is running.
			Message$Command command = Message$Command.newBuilder().setType(Message$Command$Cmd.COMMON)
					.setCommon(Message$Common.newBuilder().setType(Message$Common$Cmd.STOP_CLOCK))
					.build();
			SolDriver.getInst().sendCommand(command.toByteArray());
			
			// mRunExp is true only around play() and RUN_EXP, and is cleared before the lock is
			// released, so other code that takes the same lock never sees it set.
			doc.mObject.mMusicInfo.mRunExp = true;
			doc.play(doc.mExpPos, null);
			command = Message$Command.newBuilder().setType(Message$Command$Cmd.MIXER)
					.setMixer(Message$Mixer.newBuilder().setType(Message$Mixer$Cmd.RUN_EXP))
					.build();

			SolDriver.getInst().sendCommand(command.toByteArray());
			doc.mObject.mMusicInfo.mRunExp = false;
			
			command = Message$Command.newBuilder().setType(Message$Command$Cmd.COMMON)
					.setCommon(Message$Common.newBuilder().setType(Message$Common$Cmd.START_CLOCK))
					.build();
			SolDriver.getInst().sendCommand(command.toByteArray());
		}
	}
}
