/*
 * Enabling step for plain Wi-Fi, run after EnablingState has set the NMJ mode. When the host
 * reports Wi-Fi ready it turns NMJ MIDI on over the Wi-Fi adapter and moves to EnabledState;
 * otherwise it hands off to WifiState to wait for an access point. A failure to switch MIDI on, or
 * an onDisabled event, leads to DisabledState.
 */
package com.sec.musicstudio.common.connectivity;

import android.util.Log;

import com.sec.soloist.doc.device.externalmidi.EnableException;
import com.sec.soloist.doc.device.externalmidi.ExtMidiManager;

class WifiEnablingState extends EnablingState {
    private static final String TAG = "sc:j:" + WifiEnablingState.class.getSimpleName();

    public WifiEnablingState(StateHost host, Direction direction) {
        super(host, ConnectionType.WIFI, direction);
    }

    @Override
    void onReady() {
        if (host.isWifiReady()) {
            enableWifiMidi();
        } else {
            setState(new WifiState(host, state.direction));
        }
    }

    @Override
    String getName() {
        return WifiEnablingState.class.getSimpleName();
    }

    /**
     * A connection reported while in this state enables MIDI at once.
     */
    @Override
    public void onConnected() {
        enableWifiMidi();
    }

    @Override
    public void onDisabled() {
        switchToDisabled(state.direction);
    }

    /**
     * Success ends in EnabledState with the same type and direction, and EnableException ends in
     * DisabledState.
     */
    private void enableWifiMidi() {
        try {
            midiManager.switchNmjMidi(true, ExtMidiManager.findWlanAdapter("wlan0"));
            switchToEnabled(state.type, state.direction);
        } catch (EnableException e) {
            Log.e(TAG, "Unable to switch NMJMidi ON");
            switchToDisabled(state.direction);
        }
    }
}
