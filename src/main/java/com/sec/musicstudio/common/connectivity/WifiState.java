/*
 * Waiting state for a Wi-Fi connection to an access point, reporting ENABLING with type WIFI.
 * Entering it opens Wi-Fi settings; onCheck and onConnected send it back through WifiEnablingState
 * once connected, while onDisabled, a 30 second timeout or a host that does not want to wait lead
 * to DisabledState. The pending timeout is removed on exit and before a new enable request, so a
 * stale timer cannot disable a later state.
 */
package com.sec.musicstudio.common.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

class WifiState extends ConnectionState2 {
    static final String TAG = "sc:j:" + WifiState.class.getSimpleName();

    public WifiState(StateHost host, Direction direction) {
        super(host);
        super.state = new ConnectionSelection(ConnectionState.ENABLING, ConnectionType.WIFI, direction);
    }

    @Override
    public void enable(ConnectionType connectionType, Direction direction) {
        // Only a different type or direction restarts enabling; the same request leaves the wait
        // and its timeout running.
        if (connectionType != state.type || direction != state.direction) {
            handler.removeCallbacks(connectTimeout);
            switchToEnabling(connectionType, direction);
        }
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
        // Connected here means the Wi-Fi network is in the CONNECTED state, not just switched on.
        if (isWifiConnected()) {
            switchToEnabling(state.type, state.direction);
        } else if (host.shouldWait()) {
            Log.d(TAG, "Waiting to connect to Access Point");
            // The connection is disabled if no access point is joined within 30000 ms.
            handler.postDelayed(connectTimeout, 30000);
        } else {
            setState(new DisabledState(host, state.direction));
        }
    }

    /**
     * Reads the Wi-Fi NetworkInfo from ConnectivityManager and compares its state with CONNECTED.
     */
    private boolean isWifiConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi.getState() == NetworkInfo.State.CONNECTED;
    }

    @Override
    String getName() {
        return WifiState.class.getSimpleName();
    }

    @Override
    public void onConnected() {
        switchToEnabling(state.type, state.direction);
    }

    @Override
    public void onDisabled() {
        switchToDisabled(state.direction);
    }

    /**
     * Held in a field so onExit and enable can remove this exact Runnable from the handler.
     */
    private final Runnable connectTimeout = new Runnable() {
        public void run() {
            Log.e(TAG, "WiFi was not connected to Access Point in specified time. Disabling!");
            switchToDisabled(state.direction);
        }
    };
}
