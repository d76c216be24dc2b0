/*
 * Common entry step for the Wi-Fi and Wi-Fi Direct enabling states: it turns NMJ MIDI off, puts
 * the adapter in HOST mode for input or SLAVE mode for output, and then hands control to the
 * subclass through onReady. If the manager throws EnableException, the machine goes to
 * DisabledState and onReady is never called.
 */
package com.sec.musicstudio.common.connectivity;

import android.util.Log;

import com.sec.soloist.doc.device.externalmidi.EnableException;
import com.sec.soloist.doc.device.externalmidi.NmjMidiAdapter.Mode;

abstract class EnablingState extends ConnectionState2 {
    private final String TAG = "sc:j:" + EnablingState.class.getSimpleName();

    public EnablingState(StateHost host, ConnectionType type, Direction direction) {
        super(host);
        state = new ConnectionSelection(ConnectionState.ENABLING, type, direction);
    }

    @Override
    public void onEnter() {
        // The local variable refers to the same selection object as the field.
        ConnectionSelection state = getSelection();
        Log.d(TAG, "onEntering: " + state.toString());
        try {
            midiManager.switchNmjMidi(false, 0);
            switch (state.direction) {
                case INPUT:
                    midiManager.switchNmjMode(Mode.HOST);
                    break;
                case OUTPUT:
                    midiManager.switchNmjMode(Mode.SLAVE);
                    break;
                default:
                    break;
            }
        } catch (EnableException e) {
            switchToDisabled(this.state.direction);
            return;
        }
        onReady();
    }

    /**
     * Called only after the mode switch succeeded; subclasses decide here whether to enable MIDI
     * now or wait for the network.
     */
    abstract void onReady();
}
