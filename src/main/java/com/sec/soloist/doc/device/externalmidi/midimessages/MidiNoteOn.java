/*
 * Note-on MIDI message holding a note and velocity. It encodes as three bytes: the status 9<<4
 * plus the low four channel bits (0x95 for channel 5), then the note and the velocity, each cast
 * to a byte.
 */
package com.sec.soloist.doc.device.externalmidi.midimessages;

public class MidiNoteOn extends MidiMessage {
    public static final int CODE = 9;

    private int mNote;
    private int mVelocity;

    public int getNote() { return mNote; }
    public int getVelocity() { return mVelocity; }

    public MidiNoteOn(int note, int velocity) {
        mNote = note;
        mVelocity = velocity;
    }

    @Override
    public byte[] convertToByteArray() {
        byte[] result;
        int operator;

        operator = CODE << 4;
        operator |= getChannel() & 0xF;

        result = new byte[3];
        result[0] = (byte) operator;
        result[1] = (byte) mNote;
        result[2] = (byte) mVelocity;

        return result;
    }
}
