package com.samsung.android.sdk.professionalaudio;

/**
 * This class holds the setting values of SapaService: the default latency and who controls a USB
 * audio device.
 */
public final class SapaService$Settings {
	private int mDefaultLatency;
	private int mUSBControl;

	public int getDefaultLatency() {
		return mDefaultLatency;
	}

	public void setDefaultLatency(int defaultLatency) {
		mDefaultLatency = defaultLatency;
	}

	public int getUSBControl() {
		return mUSBControl;
	}

	public void setUSBControl(int usbControl) {
		mUSBControl = usbControl;
	}
}
