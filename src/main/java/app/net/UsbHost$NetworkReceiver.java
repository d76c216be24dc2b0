/*
 * Decides from connectivity, Wi-Fi Direct, tethering and USB state broadcasts whether the host
 * should refresh, by comparing each event with bits of UsbHost.flags and the accessPoint setting.
 * Events from another context, or within 2000 ms of UsbHost.lastEventTime, are ignored. A refresh
 * runs on a new thread, so the broadcast returns at once, and any exception drops the event.
 */
package app.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

final class UsbHost$NetworkReceiver extends BroadcastReceiver {
	public final void onReceive(Context context, Intent intent) {
		try {
			if(context.equals(UsbHost.context) && System.currentTimeMillis() - UsbHost.lastEventTime >= 2000L) {
				String action = intent.getAction();
				boolean refresh = false;
				if(action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
					boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
					NetworkInfo networkinfo = (NetworkInfo)intent.getParcelableExtra("networkInfo");
					// Other types leave refresh false.
					if((networkinfo.getType() == ConnectivityManager.TYPE_WIFI) || (networkinfo.getType() == ConnectivityManager.TYPE_ETHERNET)) {
						if(noConnectivity || (networkinfo.getState() == NetworkInfo.State.DISCONNECTED)) {
							// A disconnect refreshes only when bit 1 is set or an access point is
							// active, and a connect refreshes only when bit 1 is clear.
							refresh = ((UsbHost.flags & 1) != 0) || UsbHost.accessPoint;
						} else
						if(networkinfo.getState() == NetworkInfo.State.CONNECTED) {
							refresh = (UsbHost.flags & 1) == 0;
						}
					}
				} else
				if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && 
						("android.net.wifi.p2p.CONNECTION_STATE_CHANGE".equals(action))) {
					NetworkInfo networkinfo = (NetworkInfo)intent.getParcelableExtra("networkInfo");
					if(networkinfo.getState() == NetworkInfo.State.DISCONNECTED) {
						// Same rule for Wi-Fi Direct, using bit 0x100.
						refresh = (UsbHost.flags & 0x100) != 0;
					} else
					if(networkinfo.getState() == NetworkInfo.State.CONNECTED) {
						refresh = (UsbHost.flags & 0x100) == 0;
					}
				} else
				if(action.equalsIgnoreCase("android.net.conn.TETHER_STATE_CHANGED")) {
					Bundle bundle = intent.getExtras();
					Iterator iterator = bundle.keySet().iterator();
					do {
						if(!iterator.hasNext()) {
							break;
						}
						String key = (String)iterator.next();
						Object value = bundle.get(key);
						if(		(value != null) &&
								(key.toString().equalsIgnoreCase("activeArray") ) ) {
							ArrayList arraylist = (ArrayList)value;
							boolean tetherChanged;
							// An empty list ends the scan without a refresh unless bit 0x02 or
							// 0x40 is set or an access point is active.
							if(arraylist.size() == 0) {
								if(((UsbHost.flags & 0x42) == 0)
										&& !UsbHost.accessPoint)
								{
									break;
								}
								tetherChanged = true;
							} else {
								tetherChanged = false;
							}
							int usbFound = 0;
							int btFound = 0;
							for(int idx = 0; idx < arraylist.size(); idx++) {
								String iface = arraylist.get(idx).toString();
								// indexOf(...) != 0 means the name lacks that prefix, so usb or
								// rndis names take the outer else branch, bt-pan names the inner
								// else branch, and other names are tested as tether interfaces.
								if((iface.indexOf("usb") != 0) && 
										(iface.indexOf("rndis") != 0)) {
									if(iface.indexOf("bt-pan") != 0) {
										if(Log2.isTetherInterface(iface)) {
											if(!UsbHost.accessPoint) {
												tetherChanged = true;
											}
											refresh = true;
										}
									} else {
										if((UsbHost.flags & 0x40) == 0) {
											tetherChanged = true;
										}
										btFound = 1;
									}
								} else {
									if((UsbHost.flags & 2) == 0) {
										tetherChanged = true;
									}
									usbFound = 1;
								}
							}
							// A flagged kind that is no longer listed also counts as a change,
							// e.g. flags 0x42 with only bt-pan0 active sets tetherChanged.
							if((usbFound == 0) && 
									((UsbHost.flags & 2) != 0)) {
								tetherChanged = true;
							}
							if((btFound == 0) && 
									((UsbHost.flags & 0x40) != 0)) {
								tetherChanged = true;
							}
							// If nothing set refresh and an access point is active, a refresh is
							// forced; otherwise refresh becomes tetherChanged, overwriting a true
							// set by a tether interface.
							if(!refresh && UsbHost.accessPoint) {
								refresh = true;
							} else {
								refresh = tetherChanged;
							}
							// only the first matching entry is evaluated
							break;
						}
					} while(true);
				} else
				if(action.equalsIgnoreCase("android.hardware.usb.action.USB_STATE")) {
					try {
						UsbHost.usbConnected = intent.getExtras().getBoolean("connected");
						// True when flag bit 8 disagrees with the new connected value.
						boolean usbChanged = ((UsbHost.flags & 8) != 0) ^ UsbHost.usbConnected;
						try {
							if(!UsbHost.usbConnected) {
								refresh = usbChanged;
							} else {
								boolean configured = intent.getExtras().getBoolean("configured");
								boolean adbOnly = intent.getExtras().getBoolean("adb") && 
								!intent.getExtras().getBoolean("midi");
								// Refreshes only once configured and when bit 8 differs from
								// adb-without-midi; unreadable extras fall back to usbChanged.
								refresh = configured && (((UsbHost.flags & 8) != 0) != adbOnly);
							}
						} catch(Exception _ex) {
							refresh = usbChanged;
						}
					} catch (Exception _ex) {	}
				}
				if(refresh) {
					synchronized(UsbHost.getLock()) {
						UsbHost$NetworkReceiver$RefreshTask refreshTask = new UsbHost$NetworkReceiver$RefreshTask(this);
						new Thread(refreshTask).start();
					}
				}
			}
		} catch (Exception _ex) {	};
	}
}
