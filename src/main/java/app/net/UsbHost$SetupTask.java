/*
 * Sets up the host once it signals ready, logging connectivity and global flags. If bits 0x3
 * allow, each mask found in the current connectivity is applied, and failures are reported on
 * separate threads. Further flag bits trigger a state update, USB or alternate mode with a rescan,
 * and device polling. USB channels without a registry entry then lose their type before state is
 * notified.
 */
package app.net;

import android.os.Build;

final class UsbHost$SetupTask implements Runnable {

	public final void run() {
		int cntr = 0;
		
		// At most ten 10 ms sleeps; setup continues even if ready never becomes true.
		while (!UsbHost.ready && cntr++ < 10) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException _ex) {	}
		}
		final int state = UsbHost.getConnectivity(UsbHost.context);
		int flg = UsbHost.getFlags(-1);
		Log2.log(2, "nmj, on setParentContext:\nConnectivity: " + Log2.formatFlags(state) + "\n" + "Global flags: " +  Log2.formatFlags(UsbHost.getFlags(-1)) +
				"\nAccesspoint: " + UsbHost.accessPoint + ((flg & 16) == 0 ? "" :
				("\nUsb connected: " + UsbHost.usbConnected + (UsbHost.usbMidi ? " (Android 6 MIDI)" : ""))
				));
		if ((flg & 3) != 0) {
			for (int i = 0; i < UsbHost.masks.length; i++) {
				if ((UsbHost.masks[i] & state) != 0) {
					try {
						UsbHost.applyFlag(1, UsbHost.masks[i]);
					} catch (Exception e) {
						String s;
						// Keeps the text after "Exception" and one more character, e.g.
						// "java.io.IOException: busy" gives "busy".
						if (e.toString().indexOf("Exception") < 0) s = e.toString();
						else s = e.toString().substring(Math.min(e.toString().indexOf("Exception") + 10, e.toString().length())).trim();
						UsbHost$SetupTask$ErrorReport errorTask = new UsbHost$SetupTask$ErrorReport(this, i, s);
						new Thread(errorTask).start();
					}
				}
			}
		}
		
		if ((state & 8) != 0 &&
				(flg & 0x10) != 0) UsbHost.updateState(false, false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 && (flg & 0x20) != 0) {
			if ((flg & 0x80) == 0) UsbHost.setUsbMode(true);
			else if ((flg & 0x100) == 0) UsbHost.setAltMode(true);
			UsbHost.rescan();
		}
		if ((flg & 0x400) != 0) UsbHost.pollDevices();

		try {
			int li = UsbHost.getChannelCount();
			for (int i = 0; i < li; i++)
				if (UsbHost.isUsbType(UsbHost.getChannelType(i))) {
					if (!ChannelRegistry.getInstance().hasChannel(-1, i)) UsbHost.setChannelType(i, -1);
				}
		} catch (Exception _ex) {
		}

		UsbHost.notifyState(-1, 0, 0);
	}

}
