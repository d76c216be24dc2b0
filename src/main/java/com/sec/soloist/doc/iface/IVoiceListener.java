/*
 * Callback that gets a voice level as a double; it is set through IWaveSheet.setVoiceListener.
 */
package com.sec.soloist.doc.iface;

public interface IVoiceListener {
	void onVoiceLevelChange(double audioLevel);
}
