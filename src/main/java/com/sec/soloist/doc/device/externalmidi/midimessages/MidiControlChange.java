/*
 * Control-change MIDI message holding a controller number and value. It encodes as three bytes: a
 * status byte with CODE in the high nibble and the channel in the low nibble, then the number and
 * value.
 */
package com.sec.soloist.doc.device.externalmidi.midimessages;

public class MidiControlChange extends MidiMessage {
    public static final int CODE = 11;

    public static int ALL_SOUND_OFF = 120;
    public static int ALL_NOTES_OFF = 123;

    private int mFunction;
    private int mValue;

    public int getFunction() {
        return mFunction;
    }

    public int getValue() {
        return mValue;
    }

    public MidiControlChange(int func, int value) {
        mFunction = func;
        mValue = value;
    }

    @Override
    public byte[] convertToByteArray() {
        byte[] result;
        int operator;

        // For channel 2 the status is 11<<4 | 2 = 0xB2; only the low four bits of the channel are
        // kept.
        operator = CODE << 4;
        operator |= getChannel() & 0xF;

        result = new byte[3];
        result[0] = (byte) operator;
        result[1] = (byte) mFunction;
        result[2] = (byte) mValue;

        return result;
    }
}
