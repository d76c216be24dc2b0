/*
 * Process-wide facade over a pluggable ISolDriver: setDriver installs the backend and each
 * interface call is forwarded to it, with a no-op or default result when none is set. Most methods
 * are synchronized on the single instance, so those calls are serialized. start reaches the
 * backend only while not started and marks the driver started when its load callback fires; stop
 * ends that state and drops the backend, so setDriver must be called again before the next start.
 * connect and disconnect route the two capture inputs through fixed client ports instead of
 * linking them directly.
 */
package com.sec.soloist.doc;

import android.content.Context;

import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.doc.port.Log;
import com.sec.soloist.driver.Message$NCommand$Cmd;
import com.sec.soloist.doc.iface.ISolDriver$OnAPALoadListener;
import com.sec.soloist.doc.iface.ISolDriver$OnDataReceivedListener;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;

public class SolDriver implements ISolDriver {

	private static final String TAG = "SolDriver";

	/**
	 * Set only from the backend's load callback and cleared by stop.
	 */
	boolean mIsStarted = false;

	/**
	 * Created eagerly; the private constructor keeps this the only instance.
	 */
	private static SolDriver sInst = new SolDriver();

	private ISolDriver mDriver;

	private boolean mStopHeadsetDetecting;

	static public SolDriver getInst() {
		return sInst;
	}

	public boolean isStarted() {
		return mIsStarted;
	}

	public synchronized void setDriver(ISolDriver driver) {
		mDriver = driver;
	}

	public synchronized ISolDriver getDriver() {
		return mDriver;
	}

	private SolDriver() {

	}

	/**
	 * If already started, the listener is called at once with 0 and 0 is returned; otherwise the
	 * backend's start result is returned and the wrapped listener sets the started flag before
	 * passing the result on. Until that callback runs isStarted stays false, so another start call
	 * reaches the backend again. With no backend it returns 0 and the listener is never called.
	 */
	@Override
	public synchronized int start(Context context,
			final ISolDriver$OnAPALoadListener onAPALoadListener) {
		Log.i(TAG, "SolDriver start mDriver = " + mDriver);
		int nLatency = 0;
		if (null != mDriver) {
			if (isStarted()) {
				Log.i(TAG, "SolDriver isStarted true doneProcess = "
						+ onAPALoadListener);
				if(onAPALoadListener != null){
					onAPALoadListener.OnAPALoaded(0);
				}
				
			} else {
				Log.i(TAG, "SolDriver isStarted false mDriver.start");
				nLatency = mDriver.start(context, new ISolDriver$OnAPALoadListener() {

					@Override
					public void OnAPALoaded(int result) {
						Log.i(TAG, "SolDriver start OnAPALoaded mIsStarted = "
								+ mIsStarted);
						mIsStarted = true;
						if (onAPALoadListener != null) {
							onAPALoadListener.OnAPALoaded(result);
						}
					}
				});
			}
		}
		return nLatency;
	}

	/**
	 * Returns false without effect unless started and a backend is set.
	 */
	@Override
	public synchronized boolean stop() {
		Log.i(TAG, "SolDriver stop mIsStarted = " + mIsStarted);
		if (mIsStarted && null != mDriver) {
			mDriver.stop();
			mIsStarted = false;
			mDriver = null;
			return true;
		}
		return false;
	}

	@Override
	public synchronized boolean sendCommand(byte[] message) {
		return null != mDriver ? mDriver.sendCommand(message) : false;
	}

	/**
	 * Forwards to the backend's sendCommand without taking this object's lock, so it does not wait
	 * behind the synchronized calls here.
	 */
	@Override
	public boolean sendCommandNoBlock(byte[] message) {
		return null != mDriver ? mDriver.sendCommand(message) : false;
	}

	@Override
	public synchronized long sendPlayNoteEvent(boolean on, int channel,
			int note, int velocity, int offset) {
		return null != mDriver ? mDriver.sendPlayNoteEvent(on, channel, note, velocity,
				offset) : 0;
	}

	/**
	 * Returns true whether or not a backend is set.
	 */
	@Override
	public synchronized boolean clear() {
		if (null != mDriver)
			mDriver.clear();
		return true;
	}

	@Override
	public synchronized void startTransport() {
		if (null != mDriver)
			mDriver.startTransport();
	}

	@Override
	public synchronized void stopTransport() {
		if (null != mDriver)
			mDriver.stopTransport();
	}

	@Override
	public synchronized void setTransportPos(int ticks, int bar,
			int beat) {
		if (null != mDriver)
			mDriver.setTransportPos(ticks, bar, beat);
	}

	@Override
	public synchronized int[] getTransportPos() {
		return null != mDriver ? mDriver.getTransportPos() : null;
	}

	@Override
	public synchronized long getTransportTime() {
		return null != mDriver ? mDriver.getTransportTime() : 0;
	}

	/**
	 * src must not be null, since a switch on a null String throws NullPointerException.
	 * "in:capture_1" is linked to "SolClient:leftMicIn" and "SolClient:leftMicOut" to dst,
	 * "in:capture_2" likewise through the right ports, and in both cases isSourceInput is ignored.
	 * Any other source is connected directly with the given flags.
	 */
	@Override
	public synchronized void connect(String src, String dst, boolean isSourceInput,
									 boolean isDestOutput) {
		if(null != mDriver) {
			int usbIndex = 0;
			switch (src) {
				case "in:capture_1":
					usbIndex = 0;
					break;
				case "in:capture_2":
					usbIndex = 1;
					break;
				default:
					usbIndex = -1;
					break;
			}

			switch (usbIndex) {
				case 0:
					mDriver.connect("in:capture_1", "SolClient:leftMicIn", false, true);
					mDriver.connect("SolClient:leftMicOut", dst, true, isDestOutput);
					break;
				case 1:
					mDriver.connect("in:capture_2", "SolClient:rightMicIn", false, true);
					mDriver.connect("SolClient:rightMicOut", dst, true, isDestOutput);
					break;
				default:
					mDriver.connect(src, dst, isSourceInput, isDestOutput);
					break;
			}
		}
	}

	/**
	 * Undoes connect with the same routing: capture inputs are detached from the client mic ports
	 * and those ports' outputs from dst.
	 */
	@Override
	public synchronized void disconnect(String src, String dst, boolean isSourceInput,
										boolean isDestOutput) {
		if(null != mDriver) {
			int usbIndex = 0;
			switch (src) {
				case "in:capture_1":
					usbIndex = 0;
					break;
				case "in:capture_2":
					usbIndex = 1;
					break;
				default:
					usbIndex = -1;
					break;
			}

			switch (usbIndex) {
				case 0:
					mDriver.disconnect("in:capture_1", "SolClient:leftMicIn", false, true);
					mDriver.disconnect("SolClient:leftMicOut", dst, true, isDestOutput);
					break;
				case 1:
					mDriver.disconnect("in:capture_2", "SolClient:rightMicIn", false, true);
					mDriver.disconnect("SolClient:rightMicOut", dst, true, isDestOutput);
					break;
				default:
					mDriver.disconnect(src, dst, isSourceInput, isDestOutput);
					break;
			}
		}
	}

	/**
	 * Maps the backend's code 0, 1, 2 to 10, 20, 5; any other code, or no backend, gives 0.
	 */
	@Override
	public synchronized int getLatency() {
		if(null != mDriver) {
			switch (mDriver.getLatency()) {
				case 0:
					return 10;
				case 1:
					return 20;
				case 2:
					return 5;
				default:
					break;
			}
		}
		return 0;
	}

	@Override
	public synchronized int getUSBAudioDevice() {
		return null != mDriver ? mDriver.getUSBAudioDevice() : 0;
	}

	@Override
	public synchronized void setUSBAudioDevice(int nDeviceId) {
		if (null != mDriver)
			mDriver.setUSBAudioDevice(nDeviceId);
	}

	@Override
	public synchronized boolean isUSBAudioDeviceConnected() {
		return null != mDriver ? mDriver.isUSBAudioDeviceConnected() : false;
	}

	@Override
	public synchronized void registerMessageListener(String strClassName,
			ISolDriver$OnMessageReceivedListener listener) {
		if (null != mDriver)
			mDriver.registerMessageListener(strClassName, listener);
	}

	@Override
	public synchronized void unregisterMessageListener(String strClassName) {
		if (null != mDriver)
			mDriver.unregisterMessageListener(strClassName);
	}

	@Override
	public synchronized void registerDataListener(Message$NCommand$Cmd cmd,
			ISolDriver$OnDataReceivedListener listener) {
		if (null != mDriver)
			mDriver.registerDataListener(cmd, listener);
	}

	@Override
	public synchronized void unregisterDataListener(Message$NCommand$Cmd cmd) {
		if (null != mDriver)
			mDriver.unregisterDataListener(cmd);
	}

	@Override
	public void sapaServiceReset() {
		if (null != mDriver) {
			mDriver.sapaServiceReset();
		}
	}

	/**
	 * Without a backend this reports type 1.
	 */
	@Override
	public int getDriverType() {
		return null != mDriver ? mDriver.getDriverType() : 1;
	}

	@Override
	public void setNoCommercialMode(boolean enable) {
		if (null != mDriver) {
			mDriver.setNoCommercialMode(enable);
		}
	}

	/**
	 * Only stores the flag.
	 */
	public void setStopHeadsetDetecting(boolean stop) {
		mStopHeadsetDetecting = stop;
	}

}
