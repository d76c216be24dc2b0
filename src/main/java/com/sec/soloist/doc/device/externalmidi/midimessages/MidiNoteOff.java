/*
 * Note-off MIDI message holding a note and velocity, encoded as three bytes with status 8<<4 |
 * channel, so 0x80 for channel 0. createMidiMessage also builds it from note-ons that have
 * velocity 0.
 */
package com.sec.soloist.doc.device.externalmidi.midimessages;

public class MidiNoteOff extends MidiMessage {
    public static final int CODE = 8;

    private int mNote;
    private int mVelocity;

    public int getNote() { return mNote; }
    public int getVelocity() { return mVelocity; }

    public MidiNoteOff(int note, int velocity) {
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
