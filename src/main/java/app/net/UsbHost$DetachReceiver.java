/*
 * On a USB detach broadcast, finds channels of type 5 or 7 whose packed ids match the detached
 * device. For each match it shuts down both registry entries, updates the tracker for that type
 * and removes the channel. Afterwards it refreshes trackers, rescans if bit 0x20 is set,
 * unregisters when no type 5 channel remains, and updates USB state.
 */
package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

final class UsbHost$DetachReceiver extends BroadcastReceiver {

	public final void onReceive(Context context, Intent intent) {
		if (!"android.hardware.usb.action.USB_DEVICE_DETACHED".equals(intent.getAction())) return;
		synchronized (this) {
			Log2.log(3, "USB_DEVICE_DETACHED " + intent);
			UsbDevice usbdevice = intent.getParcelableExtra("device");
			for (int cnt = UsbHost.getChannelCount() - 1; cnt > 0; cnt--) {
				if (UsbHost.getChannelType(cnt) == 5 || UsbHost.getChannelType(cnt) == 7) {
					// Vendor id sits in the upper 16 bits and product id in the lower 16, e.g.
					// 0x12345678 gives vendor 0x1234 and product 0x5678.
					int vendor_id = UsbHost.getDeviceIds(cnt) >> 16;
					int product_id = UsbHost.getDeviceIds(cnt) & 0xffff;
					if (usbdevice.getVendorId() == vendor_id && usbdevice.getProductId() == product_id) {
						Log2.log(2, "Removing USB_HOST channel " + UsbHost.getChannelName(cnt));
						if (ChannelRegistry.getInstance().hasChannel(0, cnt))
							ChannelRegistry.getInstance().getChannel(0, cnt).shutdown(null);
						if (ChannelRegistry.getInstance().hasChannel(1, cnt))
							ChannelRegistry.getInstance().getChannel(1, cnt).shutdown(null);
						if (UsbHost.getChannelType(cnt) == 5) DeviceTracker.update();
						else ServiceTracker.update();
						UsbHost.removeChannel(cnt);
					}
				}
			}
			// ServiceTracker is updated here only if the DeviceTracker update throws.
			try {
				DeviceTracker.update();
			} catch (Exception e) {
				try {
					ServiceTracker.update();
				} catch (Exception _ex) {}
			}
			if ((UsbHost.getFlags(-1) & 0x20) != 0) UsbHost.rescan();
			int cnt = 0;
			for (int i = 0; i < UsbHost.getChannelCount();i++) if (
					UsbHost.getChannelType(i) == 5) cnt++;
			if (cnt == 0) UsbHost.context.unregisterReceiver(this);
			UsbHost.updateUsbState(false);
		}
	}
}
