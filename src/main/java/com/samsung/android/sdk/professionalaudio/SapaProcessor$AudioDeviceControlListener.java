package com.samsung.android.sdk.professionalaudio;

/**
 * Told when the control of an audio device (SapaService.AUDIO_DEVICE_USB) changes to
 * SapaService.STATUS_DISABLED or STATUS_ENABLED.
 */
public interface SapaProcessor$AudioDeviceControlListener {
	void onControlChanged(int device, int status);
}
