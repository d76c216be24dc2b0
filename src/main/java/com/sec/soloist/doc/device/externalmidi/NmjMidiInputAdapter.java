/*
 * Input port fed by the network library. It registers itself on a library port, parses each
 * received byte array into a MidiMessage and passes the decoded values to the inherited on*
 * methods, which forward them to ExtMidiListener objects.
 */
package com.sec.soloist.doc.device.externalmidi;

import app.net.Listener;
import app.net.m;
import app.net.MidiListener;

import com.sec.soloist.doc.device.externalmidi.midimessages.MidiControlChange;
import com.sec.soloist.doc.device.externalmidi.midimessages.MidiMessage;
import com.sec.soloist.doc.device.externalmidi.midimessages.MidiNoteOff;
import com.sec.soloist.doc.device.externalmidi.midimessages.MidiNoteOn;
import com.sec.soloist.doc.device.externalmidi.midimessages.MidiPitchWheel;
import com.sec.soloist.doc.device.externalmidi.midimessages.MidiProgramChange;

/**
 * External Midi Input based on network pipeline.
 */

public class NmjMidiInputAdapter extends ExtMidiInput implements MidiListener {

    private m mPort;

    NmjMidiInputAdapter(m midiInput, String deviceName, String deviceUniqueName) throws PortInitException {
        // Callers never see the 0 given to the base class, because getPortId is overridden to read
        // the library port's channel.
        super(ExtMidiMedium.WIFI, deviceName, deviceUniqueName, 0);
        setPort(midiInput);
    }

    private void setPort(m port) throws PortInitException {
        if (port != null) {
            mPort = port;
            mPort.a(this);
        } else {
            throw new PortInitException("NetworkMidiInput is null");
        }
    }

    @Override
    public void midiReceived(int midiPort, int application, byte[] data, long scheduleTime) {
        // A message of any other type, or a null result, matches no branch and is dropped.
        MidiMessage midiMessage = MidiMessage.createMidiMessage(data);

        if (midiMessage instanceof MidiControlChange) {
            onControlChange(midiMessage.getChannel(), ((MidiControlChange) midiMessage).getFunction(), ((MidiControlChange) midiMessage).getValue());
        } else if (midiMessage instanceof MidiNoteOff) {
            onNoteOff(midiMessage.getChannel(), ((MidiNoteOff) midiMessage).getNote(), ((MidiNoteOff) midiMessage).getVelocity());
        } else if (midiMessage instanceof MidiNoteOn) {
            onNoteOn(midiMessage.getChannel(), ((MidiNoteOn) midiMessage).getNote(), ((MidiNoteOn) midiMessage).getVelocity());
        } else if (midiMessage instanceof MidiPitchWheel) {
            onPitchWheel(midiMessage.getChannel(), ((MidiPitchWheel) midiMessage).getAmount());
        } else if (midiMessage instanceof MidiProgramChange) {
            onProgramChange(midiMessage.getChannel(), ((MidiProgramChange) midiMessage).getProgram());
        }

    }

    /**
     * NmjMidiAdapter matches ports to channels with this value, so it has to equal the channel the
     * adapter read when the port was added.
     */
    @Override
    public int getPortId() {
        return mPort.c();
    }

    /**
     * NmjMidiAdapter calls this only after its direction-0 open check passes.
     */
    void close() {
        mPort.b(this);
        mPort.b((Listener) null);
    }

}
