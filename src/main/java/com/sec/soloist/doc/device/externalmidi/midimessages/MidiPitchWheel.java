/*
 * Pitch-wheel MIDI message holding a 14-bit amount, encoded as status 14<<4 | channel followed by
 * two seven-bit halves.
 */
package com.sec.soloist.doc.device.externalmidi.midimessages;

public class MidiPitchWheel extends MidiMessage {
    public static final int CODE = 14;

    private int mAmount;

    public int getAmount() { return mAmount; }

    public MidiPitchWheel(int amount) {
        mAmount = amount;
    }

    @Override
    public byte[] convertToByteArray() {
        byte[] result;
        int operator;

        operator = CODE << 4;
        operator |= getChannel() & 0xF;

        result = new byte[3];
        result[0] = (byte) operator;
        // The low half comes first; amount 8192 gives 0x00 then 0x40, and any bits above the
        // fourteenth are dropped.
        result[1] = (byte) (mAmount & 0x7F);
        result[2] = (byte) ((mAmount >> 7) & 0x7F);

        return result;
    }
}
