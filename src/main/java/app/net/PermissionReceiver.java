/*
 * Handles USB permission broadcasts one pending device at a time. Each broadcast advances the
 * shared permissionIndex; the expected action passes the granted device to permissionGranted or
 * reports a denial. The next pending device is then asked for, or, once all are handled, the
 * receiver unregisters, clears the list and tells the listener whether any request was denied.
 */
package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

final class PermissionReceiver extends BroadcastReceiver
{
	private boolean permissionDenied;

	public final void onReceive(Context context, Intent intent)
	{
		++UsbMidiDevice.permissionIndex;
		if (intent.getAction().equals("de.rennotro.nmj.USB"))
		{
			if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
			{
				UsbMidiDevice.onPermissionResult(null);
				permissionDenied = true;
			}
			else UsbMidiDevice.permissionGranted((UsbDevice)intent.getParcelableExtra(UsbManager.EXTRA_DEVICE));
		}
		// ask for the next pending device, or finish once all were handled
		if (UsbMidiDevice.permissionIndex<UsbMidiDevice.pendingDevices.size()) UsbMidiDevice.requestPermission((UsbDevice)UsbMidiDevice.pendingDevices.get(UsbMidiDevice.permissionIndex));
		else
		{
			ShelveListener.getContext().unregisterReceiver(this);
			UsbMidiDevice.pendingDevices.removeAllElements();
			UsbMidiDevice.listener.stateChanged(5, permissionDenied ? 2 : 0);
		}
	}
}
