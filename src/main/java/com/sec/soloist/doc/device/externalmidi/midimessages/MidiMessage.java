/*
 * Base type for the MIDI message classes. Each message carries a channel and encodes itself with
 * convertToByteArray, while createMidiMessage decodes raw bytes into the matching subclass by the
 * high nibble of the status byte. Decoding returns null on null or empty input and on an unknown
 * type.
 */
package com.sec.soloist.doc.device.externalmidi.midimessages;

import com.sec.soloist.doc.port.SolLog;

public abstract class MidiMessage {
    private static final String TAG = MidiMessage.class.getSimpleName();
    /**
     * Stays 0 until setChannel or createMidiMessage sets it.
     */
    private int mChannel = 0;

    public void setChannel(int channel) {
        mChannel = channel;
    }
    public int getChannel() {
        return mChannel;
    }

    public abstract byte[] convertToByteArray();

    public static MidiMessage createMidiMessage(byte[] bytes){
        MidiMessage result = null;
        MidiMessage m;
        byte arg1 = 0;
        byte arg2 = 0;

        if ((bytes==null) || (bytes.length == 0)) {
            SolLog.e(TAG, "Can't create MidiMessage, because: bytes.length == 0 or bytes == null");
        } else {
            int code;
            int channel;

            // bytes[0] is sign-extended from a byte, so the shifted value is masked with 0xF; 0x93
            // gives code 9 and channel 3.
            code =  bytes[0];
            code = (code >> 4) & 0xF;
            channel = bytes[0] & 0x0F;

            // Missing data bytes stay 0, so a one-byte message still decodes.
            if (bytes.length > 1) arg1 = bytes[1];
            if (bytes.length > 2) arg2 = bytes[2];

            switch (code) {
                case MidiNoteOn.CODE:
                    // A note-on with velocity 0 is turned into a MidiNoteOff.
                    if (arg2 == 0) {
                        m = new MidiNoteOff(arg1, arg2);
                    } else {
                        m = new MidiNoteOn(arg1, arg2);
                    }
                    break;
                case MidiNoteOff.CODE:
                    m = new MidiNoteOff(arg1, arg2);
                    break;
                case MidiControlChange.CODE:
                    m = new MidiControlChange(arg1, arg2);
                    break;
                case MidiProgramChange.CODE:
                    m = new MidiProgramChange(arg1);
                    break;
                case MidiPitchWheel.CODE:
                    // The pitch is 14 bits, with the low seven from arg1 and the high seven from
                    // arg2; arg1 0 and arg2 64 give 8192.
                    int pitch = arg1 | (arg2 << 7);
                    m = new MidiPitchWheel(pitch);
                    break;
                default:
                    SolLog.e(TAG, "Unrecognized MIDI message type: " + code);
                    return null;
            }
            result = m;
            result.setChannel(channel);
        }
        return result;
    }
}
