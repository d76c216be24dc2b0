package com.sec.soloist.doc.device.externalmidi;

import com.sec.soloist.doc.device.externalmidi.midimessages.MidiMessage;

/**
 * <h1>ExtMidiOutput</h1>
 * <p/>
 * <p>Abstract class which represents outgoing MIDI stream to external device.
 */

public abstract class ExtMidiOutput extends ExtMidiPort {
    ExtMidiOutput(ExtMidiMedium extMidiMedium, String deviceName, String deviceUniqueName, int portID) {
        super(extMidiMedium, ExtMidiDirection.OUTPUT, deviceName, deviceUniqueName, portID);
    }

    /**
     * Serialises the message and hands the bytes to the subclass; a null message throws
     * NullPointerException.
     */
    public void sendMidi(MidiMessage message) {
        sendMidi(message.convertToByteArray());

    }

    /**
     * Send Midi stream
     *
     * @param stream Represents outgoing data byte array
     */
    protected abstract void sendMidi(byte[] stream);


}
