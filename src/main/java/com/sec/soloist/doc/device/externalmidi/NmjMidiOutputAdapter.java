/*
 * Wraps a port object as an ExtMidiOutput on the WIFI medium. sendMidi, getPortId and close each
 * call one method of the wrapped port, and the constructor rejects a null port with
 * PortInitException.
 */
package com.sec.soloist.doc.device.externalmidi;

import app.net.o;

/**
 * An adapter for nmj MidiOutput
 *
 */
public class NmjMidiOutputAdapter extends ExtMidiOutput {
    private o mPort;

    NmjMidiOutputAdapter(o port, String name, String desc) throws PortInitException {
        super(ExtMidiMedium.WIFI, name, desc, 0);
        if (port == null) {
            throw new PortInitException("NetworkMidiInput is null");
        }
        mPort = port;
    }

    @Override
    protected void sendMidi(byte[] data) {
        // Any exception from the port is printed and swallowed, so callers of sendMidi never see a
        // send failure.
        try {
            mPort.a(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPortId() {
        return mPort.c();
    }

    void close() {
        mPort.b(null);
    }
}
