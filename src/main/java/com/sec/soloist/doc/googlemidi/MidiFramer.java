/*
 * A singleton receiver keeps a partial message in a 3-byte buffer across onSend calls, so a
 * message split between calls is still framed whole. Completed messages go to the receiver set
 * with setReceiver, or are dropped while that receiver is null.
 */
package com.sec.soloist.doc.googlemidi;

import android.media.midi.MidiReceiver;

import java.io.IOException;

/**
 * Turns a raw MIDI byte stream into whole messages, one send() call per message. Running status
 * is expanded and real-time bytes are passed on at once, even inside another message.
 */
public class MidiFramer extends MidiReceiver {
	private static MidiFramer sInstance;

	private MidiReceiver mReceiver;
	private final byte[] mBuffer = new byte[3];
	private int mCount;
	private byte mRunningStatus;
	private int mNeeded;

	public static synchronized MidiFramer getInstance() {
		if (sInstance == null) {
			sInstance = new MidiFramer();
		}
		return sInstance;
	}

	public synchronized void deleteInstance() {
		mReceiver = null;
		sInstance = null;
	}

	public void setReceiver(MidiReceiver receiver) {
		mReceiver = receiver;
	}

	/**
	 * Program change and channel pressure (0xC0, 0xD0) take one data byte and other channel
	 * messages take two; 0xF1 and 0xF3 total two bytes, 0xF2 three, and other system bytes stand
	 * alone.
	 */
	static int getBytesPerMessage(byte status) {
		int s = status & 0xFF;
		if (s >= 0xF0) {
			switch (s) {
				case 0xF1: case 0xF3: return 2;
				case 0xF2: return 3;
				default: return 1;
			}
		}
		int high = s & 0xF0;
		return (high == 0xC0 || high == 0xD0) ? 2 : 3;
	}

	@Override
	public void onSend(byte[] data, int offset, int count, long timestamp) throws IOException {
		MidiReceiver receiver = mReceiver;
		for (int i = offset; i < offset + count; i++) {
			byte b = data[i];
			int u = b & 0xFF;
			if (u >= 0x80) {
				if (u >= 0xF8) {
					if (receiver != null) receiver.send(data, i, 1, timestamp);
					continue;
				}
				if (u >= 0xF0) {
					// System common bytes cancel running status, so data after a single-byte one
					// such as 0xF0 is dropped until a new status arrives.
					mRunningStatus = 0;
					mCount = 0;
					if (getBytesPerMessage(b) == 1) {
						if (receiver != null) receiver.send(data, i, 1, timestamp);
					} else {
						mBuffer[mCount++] = b;
						mNeeded = getBytesPerMessage(b);
					}
					continue;
				}
				mRunningStatus = b;
				mBuffer[0] = b;
				mCount = 1;
				mNeeded = getBytesPerMessage(b);
			} else {
				if (mCount == 0) {
					if (mRunningStatus == 0) continue;
					// Running status: 90 3C 40 3E 40 yields 90 3C 40, then 90 3E 40 from the
					// stored status.
					mBuffer[mCount++] = mRunningStatus;
					mNeeded = getBytesPerMessage(mRunningStatus);
				}
				mBuffer[mCount++] = b;
				if (mCount == mNeeded) {
					if (receiver != null) receiver.send(mBuffer, 0, mCount, timestamp);
					mCount = 0;
				}
			}
		}
	}
}
