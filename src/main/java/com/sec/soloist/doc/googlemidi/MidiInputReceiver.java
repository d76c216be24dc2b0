/*
 * A singleton decodes each framed message by its status nibble, ignoring the MIDI channel. Under
 * one static lock it plays the message on the target channel when a sheet and a channel are set,
 * and passes it to the monitor if that is still reachable. The setters take the same lock, so a
 * change of target never lands in the middle of a message.
 */
package com.sec.soloist.doc.googlemidi;

import android.media.midi.MidiReceiver;

import com.sec.soloist.doc.device.MidiDeviceListener.IUsbInputMonitor;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;

import java.lang.ref.WeakReference;

/**
 * Plays the framed messages of an Android MIDI device on the target channel and reports them to
 * the input monitor, in the same way as MidiDeviceListener does for USB devices.
 */
public class MidiInputReceiver extends MidiReceiver {
	private static final Object sLock = new Object();
	private static MidiInputReceiver sInstance;

	private IMidiSheet mTargetSheet;
	private IChannel mTargetChannel;
	/**
	 * Held weakly, so this receiver does not keep the monitor alive.
	 */
	private WeakReference<IUsbInputMonitor> mMonitor;

	public static MidiInputReceiver getInstance() {
		synchronized (sLock) {
			if (sInstance == null) {
				sInstance = new MidiInputReceiver();
			}
			return sInstance;
		}
	}

	public void deleteInstance() {
		synchronized (sLock) {
			sInstance = null;
		}
	}

	public void setInputMonitor(IUsbInputMonitor monitor) {
		synchronized (sLock) {
			mMonitor = monitor == null ? null : new WeakReference<IUsbInputMonitor>(monitor);
		}
	}

	public void setTargetSheet(IMidiSheet sheet, IChannel channel) {
		synchronized (sLock) {
			mTargetSheet = sheet;
			mTargetChannel = channel;
		}
	}

	@Override
	public void onSend(byte[] data, int offset, int count, long timestamp) {
		// Single-byte messages carry no data and are ignored.
		if (count < 2) return;
		int status = data[offset] & 0xF0;
		int data1 = data[offset + 1] & 0x7F;
		int data2 = count > 2 ? data[offset + 2] & 0x7F : 0;
		synchronized (sLock) {
			boolean play = mTargetSheet != null && mTargetChannel != null;
			IUsbInputMonitor monitor = mMonitor == null ? null : mMonitor.get();
			// A note-on with velocity 0 counts as a note-off, following the MIDI convention.
			if (status == 0x90 && data2 > 0) {
				if (play) mTargetChannel.noteOn(data1, data2);
				if (monitor != null) monitor.onUsbInputNoteOn(data1, data2);
			} else if (status == 0x80 || status == 0x90) {
				if (play) mTargetChannel.noteOff(data1);
				if (monitor != null) monitor.onUsbInputNoteOff(data1, data2);
			} else if (status == 0xB0) {
				if (play) mTargetChannel.sendControllChange(data1, data2, IChannel.PLAY_OPTION.NORMAL);
				if (monitor != null) monitor.onUsbMidiChange(data1, data2);
			} else if (status == 0xE0) {
				if (play) mTargetChannel.sendPitchBend(data1, data2, IChannel.PLAY_OPTION.NORMAL);
				// Pitch bend is 14 bits with data2 as the high part: 0x40 and 0x00 give 8192, the
				// centre, which reports false.
				if (monitor != null) monitor.onPitchOn(((data2 << 7) | data1) != 8192);
			}
		}
	}
}
