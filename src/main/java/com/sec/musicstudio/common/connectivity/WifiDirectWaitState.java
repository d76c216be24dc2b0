/*
 * Waiting state used when Wi-Fi is off while Wi-Fi Direct is requested, reporting ENABLING with
 * type WIFIDIRECT. Entering it opens Wi-Fi settings; onCheck restarts enabling once Wi-Fi is on,
 * otherwise waits 10 seconds or disables at once when the host does not want to wait.
 * onWifiDirectEnabled restarts enabling directly, and onExit removes the pending timeout.
 */
package com.sec.musicstudio.common.connectivity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

class WifiDirectWaitState extends ConnectionState2 {
    static final String TAG = "sc:j:" + WifiDirectWaitState.class.getSimpleName();

    public WifiDirectWaitState(StateHost host, Direction direction) {
        super(host);
        super.state = new ConnectionSelection(ConnectionState.ENABLING, ConnectionType.WIFIDIRECT, direction);
    }

    @Override
    public void onEnter() {
        NetworkHelper.openWifiSettings(context);
        Log.d(TAG, "Wifi is disabled. Showing Wifi settings!");
    }

    @Override
    public void onExit() {
        handler.removeCallbacks(connectTimeout);
    }

    @Override
    public void onCheck() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Once Wi-Fi is on, switching to enabling lets WifiDirectEnablingState go on to check the
        // Wi-Fi Direct link.
        if (wifiManager.isWifiEnabled()) {
            switchToEnabling(state.type, state.direction);
        } else if (host.shouldWait()) {
            Log.d(TAG, "Waiting to enable WiFi for WifiDirect");
            // Shorter limit than the 30 second wait for a link: if Wi-Fi is still off after 10000
            // ms the connection is disabled.
            handler.postDelayed(connectTimeout, 10000);
        } else {
            setState(new DisabledState(host, state.direction));
        }
    }

    @Override
    String getName() {
        return WifiDirectWaitState.class.getSimpleName();
    }

    @Override
    public void onWifiDirectEnabled() {
        switchToEnabling(state.type, state.direction);
    }

    private final Runnable connectTimeout = new Runnable() {
        public void run() {
            Log.e(TAG, "WiFi Direct was not connected in specified time. Disabling!");
            switchToDisabled(state.direction);
        }
    };
}
