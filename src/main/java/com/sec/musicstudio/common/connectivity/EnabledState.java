/*
 * Active state reached once NMJ MIDI has been switched on for a Wi-Fi or Wi-Fi Direct link. It
 * drops back to DisabledState when the network its type depends on is lost, and starts over
 * through the enabling path when asked for a different type or direction. reroute moves the
 * network MIDI mapping from one set of track channels to another, using the held direction to
 * choose between input and output ports.
 */
package com.sec.musicstudio.common.connectivity;

import android.util.Log;

import com.sec.soloist.doc.device.externalmidi.ExtMidiInput;
import com.sec.soloist.doc.device.externalmidi.ExtMidiManager.MidiChannel;
import com.sec.soloist.doc.device.externalmidi.ExtMidiOutput;
import com.sec.soloist.doc.iface.IChannel;

import java.util.List;

class EnabledState extends ConnectionState2 {
    private static final String TAG = "sc:j:" + EnabledState.class.getSimpleName();

    public EnabledState(StateHost host, ConnectionType type, Direction direction) {
        super(host);
        state = new ConnectionSelection(ConnectionState.ENABLED, type, direction);
    }

    @Override
    public void enable(ConnectionType connectionType, Direction direction) {
        // Asking again for the current type and direction does nothing, so the live connection is
        // not torn down.
        if (!state.type.equals(connectionType) || !state.direction.equals(direction)) {
            disableMidi();
            switchToEnabling(connectionType, direction);
        }
    }

    @Override
    public void onWifiLost() {
        // Only the loss of this state's own network matters; losing Wi-Fi Direct while on Wi-Fi is
        // ignored, and the reverse in the next method.
        if (state.type == ConnectionType.WIFI) {
            switchToDisabled(state.direction);
        }
    }

    @Override
    public void onWifiDirectLost() {
        if (state.type == ConnectionType.WIFIDIRECT) {
            switchToDisabled(state.direction);
        }
    }

    @Override
    public void reroute(IChannel[] fromChns, IChannel[] toChns) {
        Log.d(TAG, "rerouteNetworkMidi from track "
                + ((fromChns == null || fromChns[0] == null) ? "null" : Integer.toString(fromChns[0].getTrack().getId()))
                + " to track "
                + ((toChns == null || toChns[0] == null) ? "null" : Integer.toString(toChns[0].getTrack().getId())));
        // check if reroute source and target are same
        if (fromChns != null && toChns != null && fromChns.length == toChns.length) {
            boolean same = true;
            for (int i = 0; i < fromChns.length; i++) {
                if (!fromChns[i].equals(toChns[i])) {
                    same = false;
                    break;
                }
            }
            if (same) {
                Log.d(TAG, "reroute to the same channel --> do nothing");
                return;
            }
        }
        // Source channels lose every mapping in the current direction before the targets are
        // mapped, so a channel is not left mapped to both.
        if (fromChns != null) {
            if (state.direction == Direction.INPUT) {
                for (IChannel fromChn : fromChns) {
                    midiManager.unmapAllInputs(fromChn);
                }
            } else {
                for (IChannel fromChn : fromChns) {
                    midiManager.unmapAllOutputs(fromChn);
                }
            }
        }

        if (toChns != null) {
            if (state.direction == Direction.INPUT) {
                // Each target channel is mapped to every NMJ port that passes isPortValid, keeping
                // its own MIDI channel number from getCh.
                for (ExtMidiInput port : (List<ExtMidiInput>) midiManager.getNmjInputPorts()) {
                    if (NetworkHelper.isPortValid(port, state.type, state.direction)) {
                        for (IChannel toChn : toChns) {
                            midiManager.mapChannelToInput(toChn, port, MidiChannel.fromInt(toChn.getCh()));
                        }
                    }
                }
            } else {
                for (ExtMidiOutput port : (List<ExtMidiOutput>) midiManager.getNmjOutputPorts()) {
                    if (NetworkHelper.isPortValid(port, state.type, state.direction)) {
                        for (IChannel toChn : toChns) {
                            midiManager.mapChannelToOutput(toChn, port, MidiChannel.fromInt(toChn.getCh()));
                        }
                    }
                }
            }
        }
    }

    @Override
    String getName() {
        return EnabledState.class.getSimpleName();
    }
}
