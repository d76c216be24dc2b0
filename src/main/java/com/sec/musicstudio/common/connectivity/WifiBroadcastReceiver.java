/*
 * Turns system broadcasts about Wi-Fi, the network and Wi-Fi Direct peers into updates on the
 * host. Every piece of work is posted to the host's handler, so flag changes and state callbacks
 * run on that handler's thread. The network and Wi-Fi state handlers set the host's connected and
 * transitioning flags where needed, then forward one event to the state object held in stateRef. A
 * peer broadcast either updates the host's peers or, while peers are paused, resets them.
 */
package com.sec.musicstudio.common.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

class WifiBroadcastReceiver extends BroadcastReceiver {
    final StateHost owner;
    private final String tag = "sc:j:" + WifiBroadcastReceiver.class.getSimpleName();

    WifiBroadcastReceiver(StateHost owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // Actions not listed below fall through without effect.
        String action = intent.getAction();

        if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // The intent is final so the posted runnable can read it later on the handler thread.
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    handleWifiState(intent);
                }
            });
        } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    handleNetworkState(intent);
                }
            });
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            Log.d(tag, "onReceive: wifi direct");

            // The list is read here, on the receiving thread, so the runnable keeps the list
            // carried by this broadcast.
            final WifiP2pDeviceList peers = (WifiP2pDeviceList)intent.getParcelableExtra(
                    WifiP2pManager.EXTRA_P2P_DEVICE_LIST);

            // The pause flag is read when the broadcast arrives, not when the posted work runs.
            if (owner.peersPaused == false) {
                owner.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        StateHost.updatePeers(owner, peers);
                    }
                });
            }
            else {
                owner.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Null is passed as the reset argument, and the peer list from the
                        // broadcast is dropped.
                        StateHost.resetPeers(owner, null);
                    }
                });
            }
        }
    }

    final void handleNetworkState(Intent intent) {
        NetworkInfo info = (NetworkInfo)intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

        // Each case sets the flags before calling the state object, so that object sees the
        // updated flags. SUSPENDED and UNKNOWN leave both flags unchanged, and CONNECTING changes
        // only transitioning.
        switch (info.getState()) {
            case CONNECTED:
                Log.i(tag, "Network CONNECTED");
                owner.connected = true;
                owner.transitioning = false;
                owner.stateRef.get().onConnected();

                break;

            case DISCONNECTED:
                Log.i(tag, "Network DISCONNECTED");
                owner.connected = false;
                owner.transitioning = false;
                owner.stateRef.get().onDisabled();

                break;

            case DISCONNECTING:
                Log.i(tag, "Network DISCONNECTING");
                owner.connected = false;
                owner.transitioning = true;
                owner.stateRef.get().onWifiLost();

                break;

            case CONNECTING:
                Log.i(tag, "Network CONNECTING");
                owner.transitioning = true;
                owner.stateRef.get().onDisconnected();

                break;

            case SUSPENDED:
                Log.i(tag, "Network SUSPENDED");
                owner.stateRef.get().onBackground();

                break;

            case UNKNOWN:
                Log.i(tag, "Network UNKNOWN");
                owner.stateRef.get().onForeground();

                break;
        }
    }

    final void handleWifiState(Intent intent) {
        // A missing extra reads as WIFI_STATE_UNKNOWN and takes that branch; values not listed do
        // nothing.
        switch(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)) {
            case WifiManager.WIFI_STATE_DISABLING:
                Log.i(tag, "WIFI STATE DISABLING");
                owner.transitioning = true;
                owner.stateRef.get().onFailed();

                break;

            case  WifiManager.WIFI_STATE_DISABLED:
                Log.i(tag, "WIFI STATE DISABLED");
                owner.transitioning = false;
                owner.stateRef.get().onError();

                break;

            case WifiManager.WIFI_STATE_ENABLING:
                Log.i(tag, "WIFI STATE ENABLING");
                owner.transitioning = true;
                owner.stateRef.get().onIdle();

                break;

            case WifiManager.WIFI_STATE_ENABLED:
                Log.i(tag, "WIFI STATE ENABLED");
                // Transitioning is cleared only when the current state is a WifiDirectWaitState
                // and set to true in any other state; the check runs before the state's callback.
                owner.transitioning = owner.stateRef.get() instanceof WifiDirectWaitState ? false : true;
                owner.stateRef.get().onWifiDirectEnabled();

                break;

            case WifiManager.WIFI_STATE_UNKNOWN:
                Log.i(tag, "WIFI STATE UNKNOWN");
                owner.transitioning = false;
                owner.stateRef.get().onResume();

                break;
        }
    }
}
