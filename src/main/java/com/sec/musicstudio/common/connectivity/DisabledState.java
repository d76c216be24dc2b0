/*
 * Idle state whose selection is DISABLED with type NONE; entering it turns NMJ MIDI off, and an
 * enable request starts the enabling path for the requested type.
 */
package com.sec.musicstudio.common.connectivity;

class DisabledState extends ConnectionState2 {
    private static final String TAG = "sc:j:" + DisabledState.class.getSimpleName();

    public DisabledState(StateHost host, Direction direction) {
        super(host);
        state = new ConnectionSelection(ConnectionState.DISABLED, ConnectionType.NONE, direction);
    }

    @Override
    public void enable(ConnectionType connectionType, Direction direction) {
        switchToEnabling(connectionType, direction);
    }

    @Override
    public void onEnter() {
        disableMidi();
    }

    @Override
    String getName() {
        return DisabledState.class.getSimpleName();
    }
}
