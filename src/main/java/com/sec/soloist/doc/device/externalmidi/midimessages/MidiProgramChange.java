/*
 * Program-change MIDI message holding a program number. It encodes as only two bytes: the status
 * 12<<4 | channel (0xC1 for channel 1) and the program cast to a byte.
 */
package com.sec.soloist.doc.device.externalmidi.midimessages;

public class MidiProgramChange extends MidiMessage {
    public static final int CODE = 12;

    private int mProgram;

    public int getProgram() { return mProgram; }

    public MidiProgramChange(int program) {
        mProgram = program;
    }

    @Override
    public byte[] convertToByteArray() {
        byte[] result;
        int operator;

        operator = CODE << 4;
        operator |= getChannel() & 0xF;

        result = new byte[2];
        result[0] = (byte) operator;
        result[1] = (byte) mProgram;

        return result;
    }
}
