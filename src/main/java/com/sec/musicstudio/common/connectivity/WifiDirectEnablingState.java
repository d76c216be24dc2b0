/*
 * Enabling step for Wi-Fi Direct, run after EnablingState has set the NMJ mode. It checks that
 * Wi-Fi is on and that the host reports a Wi-Fi Direct link, handing off to WifiDirectWaitState or
 * WifiDirectState when either is missing. With both present it turns NMJ MIDI on over the Wi-Fi
 * Direct adapter and moves to EnabledState, or to DisabledState if that fails.
 */
package com.sec.musicstudio.common.connectivity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.sec.soloist.doc.device.externalmidi.EnableException;
import com.sec.soloist.doc.device.externalmidi.ExtMidiManager;

class WifiDirectEnablingState extends EnablingState {
    private static final String TAG = "sc:j:" + WifiDirectEnablingState.class.getSimpleName();

    public WifiDirectEnablingState(StateHost host, Direction direction) {
        super(host, ConnectionType.WIFIDIRECT, direction);
    }

    @Override
    void onReady() {
        Log.d(TAG, "checkWifiDirect()");

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi Direct needs Wi-Fi switched on first, so that condition is checked before the
        // link.
        if (!wifiManager.isWifiEnabled()) {
            setState(new WifiDirectWaitState(host, state.direction));
        } else if (!host.isWifiDirectConnected()) {
            setState(new WifiDirectState(host, state.direction));
        } else {
            enableWifiDirectMidi();
        }
    }

    private void enableWifiDirectMidi() {
        try {
            // On success the state becomes EnabledState with the same type and direction;
            // EnableException leads to DisabledState instead.
            midiManager.switchNmjMidi(true, ExtMidiManager.findWlanAdapter("p2p-wlan0-0"));
            switchToEnabled(state.type, state.direction);
        } catch (EnableException e) {
            Log.e(TAG, "switchNmjMidi() failed");
            switchToDisabled(state.direction);
        }
    }

    @Override
    String getName() {
        return WifiDirectEnablingState.class.getSimpleName();
    }
}
