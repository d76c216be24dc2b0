/*
 * Callbacks on USB connect and disconnect, each passed the related MidiDeviceListener.
 */
package com.sec.soloist.suf;

import com.sec.soloist.doc.device.MidiDeviceListener;

public interface IUsbConnectionListener {

	void onUsbConnected(MidiDeviceListener deviceListener);
	void onUsbDisconnected(MidiDeviceListener deviceListener);

}
