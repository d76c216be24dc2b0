/*
 * Waiting state for a Wi-Fi Direct link that is not yet connected, reporting ENABLING with type
 * WIFIDIRECT. Entering it opens the Wi-Fi Direct settings screen; a later onCheck or
 * onWifiDirectConnected event sends it back through the enabling path, and a lost link, a 30
 * second timeout or a host that does not want to wait disables it. The posted timeout is removed
 * on exit or before a new enable request, so it cannot fire once another state is active.
 */
package com.sec.musicstudio.common.connectivity;

import android.util.Log;

class WifiDirectState extends ConnectionState2 {
    static final String TAG = "sc:j:" + WifiDirectState.class.getSimpleName();

    public WifiDirectState(StateHost host, Direction direction) {
        super(host);
        super.state = new ConnectionSelection(ConnectionState.ENABLING, ConnectionType.WIFIDIRECT, direction);
    }

    @Override
    public void enable(ConnectionType connectionType, Direction direction) {
        // A repeated request for the same type and direction keeps waiting.
        if (connectionType != state.type || direction != state.direction) {
            handler.removeCallbacks(connectTimeout);
            switchToEnabling(connectionType, direction);
        }
    }

    @Override
    public void onEnter() {
        NetworkHelper.openWifiDirectSettings(context);
        Log.d(TAG, "Wifi direct isn't connected. Showing WiFi Direct settings!");
    }

    @Override
    public void onExit() {
        handler.removeCallbacks(connectTimeout);
    }

    @Override
    public void onCheck() {
        if (host.isWifiDirectConnected()) {
            switchToEnabling(state.type, state.direction);
        } else if (host.shouldWait()) {
            Log.d(TAG, "Waiting to connect WifiDirect.");
            handler.postDelayed(connectTimeout, 30000);
        } else {
            setState(new DisabledState(host, state.direction));
        }
    }

    @Override
    String getName() {
        return WifiDirectState.class.getSimpleName();
    }

    @Override
    public void onWifiDirectConnected() {
        switchToEnabling(state.type, state.direction);
    }

    @Override
    public void onWifiDirectLost() {
        switchToDisabled(state.direction);
    }

    /**
     * Held in a field so the same Runnable instance can be removed from the handler.
     */
    private final Runnable connectTimeout = new Runnable() {
        public void run() {
            Log.e(TAG, "WiFi Direct was not connected in specified time. Disabling!");
            switchToDisabled(state.direction);
        }
    };
}
