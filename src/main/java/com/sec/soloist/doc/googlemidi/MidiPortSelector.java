/*
 * The first call to getInst asks the MIDI service to open the first device that has an output
 * port. The device arrives later on the main thread, and its port 0 is connected to the
 * dispatcher, which copies every message to each receiver connected through getSender.
 * deleteInstance closes the port and the device and drops the singleton, and the mDeleted flag
 * makes a device that opens afterwards close at once.
 */
package com.sec.soloist.doc.googlemidi;

import android.content.Context;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiReceiver;
import android.media.midi.MidiSender;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens the output port of the first Android MIDI device that has one and hands its data to the
 * receivers connected to getSender().
 */
public class MidiPortSelector {
	private static final String TAG = "MidiPortSelector";
	private static MidiPortSelector sInstance;

	private Context mContext;
	private MidiDevice mDevice;
	private MidiOutputPort mOutputPort;
	private boolean mDeleted;
	/**
	 * Copy-on-write lets receivers connect or disconnect while the dispatcher is iterating.
	 */
	private final CopyOnWriteArrayList<MidiReceiver> mReceivers = new CopyOnWriteArrayList<MidiReceiver>();

	private final MidiReceiver mDispatcher = new MidiReceiver() {
		@Override
		public void onSend(byte[] msg, int offset, int count, long timestamp) throws IOException {
			for (MidiReceiver receiver : mReceivers) {
				receiver.send(msg, offset, count, timestamp);
			}
		}
	};

	private final MidiSender mSender = new MidiSender() {
		@Override
		public void onConnect(MidiReceiver receiver) {
			mReceivers.add(receiver);
		}

		@Override
		public void onDisconnect(MidiReceiver receiver) {
			mReceivers.remove(receiver);
		}
	};

	public static synchronized MidiPortSelector getInst(Context context) {
		if (sInstance == null) {
			sInstance = new MidiPortSelector();
			// open() needs the context, so it is set first.
			sInstance.setContext(context);
			sInstance.open();
		}
		return sInstance;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public MidiSender getSender() {
		return mSender;
	}

	public MidiReceiver getDispatcher() {
		return mDispatcher;
	}

	private void open() {
		MidiManager manager = (MidiManager) mContext.getSystemService(Context.MIDI_SERVICE);
		if (manager == null) return;
		for (final MidiDeviceInfo info : manager.getDevices()) {
			// Devices without an output port have nothing to read and are passed over.
			if (info.getOutputPortCount() == 0) continue;
			manager.openDevice(info, new MidiManager.OnDeviceOpenedListener() {
				@Override
				public void onDeviceOpened(MidiDevice device) {
					if (device == null) {
						Log.e(TAG, "Unable to open " + info);
						return;
					}
					// This is the same lock deleteInstance holds, so the flag check and the port
					// setup cannot interleave with teardown.
					synchronized (MidiPortSelector.this) {
						if (mDeleted) {
							try {
								device.close();
							} catch (IOException e) {
								Log.e(TAG, "Unable to close the MIDI device", e);
							}
							return;
						}
						mDevice = device;
						mOutputPort = device.openOutputPort(0);
						if (mOutputPort != null) {
							mOutputPort.connect(mDispatcher);
						}
					}
				}
			}, new Handler(Looper.getMainLooper()));
			// Only one open request is made, even when more devices qualify.
			return;
		}
	}

	public synchronized void deleteInstance() {
		mDeleted = true;
		mReceivers.clear();
		try {
			// The port is closed before the device it belongs to.
			if (mOutputPort != null) mOutputPort.close();
			if (mDevice != null) mDevice.close();
		} catch (IOException e) {
			Log.e(TAG, "Unable to close the MIDI device", e);
		}
		mOutputPort = null;
		mDevice = null;
		sInstance = null;
	}
}
