/*
 * A Handler that replays a chunk's events at their timed positions. start stores the two callbacks
 * and posts one delayed message for each event that lies inside the chunk and at or after
 * startPos. When a channel was set with setCh, start also collects mixer control-change commands
 * for the same events into one multi-MIDI command for the driver. handleMessage delivers each due
 * message to the read callback if it is set, otherwise to the edit callback. stop drops pending
 * messages and both callbacks.
 */
package com.sec.soloist.doc.cmd;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sec.soloist.doc.Event;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IEvent;
import com.sec.soloist.doc.iface.IEventSheet.IEventCallback;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Builder;
import com.sec.soloist.driver.Message$Midi;

import java.util.Iterator;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Midi$Cmd;
import com.sec.soloist.driver.Message$Midi$ControlChangeQue;

public class EventSequencer extends Handler {

	/**
	 * The `what` code that tags event messages: handleMessage acts only on this code, and stop
	 * removes only these messages.
	 */
	private static final int EVENT_ID = 6000;

	/**
	 * Edit-mode callback, used only while mCB is null.
	 */
	private IEventCallback mDefaultHandler;
	/**
	 * Read-mode callback; when set it takes precedence over mDefaultHandler.
	 */
	private IEventCallback mCB;
	private int mBpm;
	private IChannel mCh;
	private Message$Command$Builder mCommandBuilder;

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == EVENT_ID) {

			if (mCB != null) {

				// In read mode the message object is read as an IEvent, the type start posts.
				IEvent event = ((IEvent) msg.obj);
				mCB.onEvent(event.getEventStartPos(), event.getObject(), event.getParam1(), event.getParam2());

			} else if (mDefaultHandler != null) {

				// event for edit.
				IChunk chunk = (IChunk) msg.obj;
				EventInfo e = (EventInfo)chunk.getSource();
				mDefaultHandler.onEvent(chunk.getStartPos(), e.mObject, e.mParm1, e.mParm2);

			}
		}
		super.handleMessage(msg);
	}

	/**
	 * prepare event playback, send driver commands.
	 * 
	 * @param callback
	 *            for edit mode.
	 * @param cb
	 *            for read mode.
	 */
	void start(IEventCallback callback, IEventCallback cb, long sampleRate, IChunk chunk, long startPos, long endPos, long chunkOffset, int tempo) {
		mCB = cb;
		mDefaultHandler = callback;

		// A new builder on each start keeps commands from an earlier start out of this batch.
		mCommandBuilder = Message$Command.newBuilder().setType(Message$Command$Cmd.MULTI_MIDI);

		// Events are queued only for TempEventInfo sources; for any other source an empty
		// MULTI_MIDI command is still sent below.
		if (chunk.getSource() instanceof TempEventInfo) {

			TempEventInfo info = (TempEventInfo) chunk.getSource();

			Iterator<Event> it = info.mEvents.iterator();

			Event e;
			// event : start pos - to.
			while (it.hasNext() == true) {
				e = it.next();

				// Window check: with chunk start 100, length 50 and startPos 120, events at 120 to
				// 149 qualify and one at 150 does not.
				if (e.getEventStartPos() >= chunk.getStartPos() && e.getEventStartPos() < chunk.getStartPos() + chunk.getLength() && e.getEventStartPos() >= startPos) {

					// The delay is the tempo-converted position minus startPos, in Handler
					// milliseconds; a converted position of 1500 with startPos 1000 fires 500 ms
					// later.
					sendMessageDelayed(obtainMessage(EVENT_ID, e), e.getEventStartPos(tempo) - startPos);

					if (mCh != null) {
						// A parameter of -1 means no value, so no control change is queued for it;
						// param1 drives control 8 and param2 drives control 7.
						if (e.getParam1() != -1) {
							mCommandBuilder.addMultiMidi(Message$Midi
									.newBuilder()
									.setType(Message$Midi$Cmd.CONTROL_CHANGE_QUE)
									.setControlChangeQue(
											Message$Midi$ControlChangeQue.newBuilder().setTrack(mCh.getTrack().getId()).setCh(mCh.getTrack().getId()).setControl(8)
													.setVal(e.getParam1()).setTick(e.getEventStartPos(tempo)).setIsMixerCC(true)));

						}

						if (e.getParam2() != -1) {
							mCommandBuilder.addMultiMidi(Message$Midi
									.newBuilder()
									.setType(Message$Midi$Cmd.CONTROL_CHANGE_QUE)
									.setControlChangeQue(
											Message$Midi$ControlChangeQue.newBuilder().setTrack(mCh.getTrack().getId()).setCh(mCh.getTrack().getId()).setControl(7)
													.setVal(e.getParam2()).setTick(e.getEventStartPos(tempo)).setIsMixerCC(true)));

						}
					}
				}

			}
		}

		// Sent even when no control changes were added.
		SolDriver.getInst().sendCommand(mCommandBuilder.build().toByteArray());

		if (mCB == null) {
			Log.d("Event Sequencer", "callback null");
		}

		Log.d("EventSeq", "endSeq " + mCommandBuilder.getMultiMidiCount());

	}

	/**
	 * removes pending events and clears the callbacks.
	 */
	void stop() {
		removeMessages(EVENT_ID);
		mCB = null;
		mDefaultHandler = null;
	}

	/**
	 * Passing null makes later messages go to the edit callback.
	 */
	void changeCB(IEventCallback cb) {
		mCB = null;
		mCB = cb;
	}

	void setCh(IChannel ch) {
		mCh = ch;
	};

	/**
	 * Has no effect.
	 */
	void setReadMode(boolean on) {
	}

}
