/*
 * On the attach broadcast, enables USB mode if global bit 0x80 is clear, or else alternate mode if
 * bit 0x100 is clear, then unregisters itself so it handles a single attach.
 */
package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UsbHost$AttachReceiver extends BroadcastReceiver {

	public final void onReceive(Context context, Intent intent) {
		if (!"de.rennotro.nmj.USB_DEVICE_ATTACHED".equals(intent.getAction())) return;
		synchronized (this) {
			try {
				Log2.log(3, "DEVICE_ATTACHED " + intent);
				if ((UsbHost.getFlags(-1) & 0x80) == 0) UsbHost.setUsbMode(true);
				else if ((UsbHost.getFlags(-1) & 0x100) == 0) UsbHost.setAltMode(true);
				UsbHost.context.unregisterReceiver(this);
				UsbHost.updateUsbAttached(false);
			} catch (Exception e) { e.printStackTrace(); }
		}
	}
}
