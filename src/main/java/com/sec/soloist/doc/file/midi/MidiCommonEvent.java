/*
 * Holds one channel MIDI event as read back by ConvertorMidiToSolDoc: a type constant, the channel
 * (the low nibble of the status byte) and two data values, with mVal2 set to -1 for program
 * changes.
 */
package com.sec.soloist.doc.file.midi;

class MidiCommonEvent {
    static final int AFTER_TOUCH = 1;
    static final int CHANNEL_PRESSURE = 2;
    static final int PROGRAM_CHANGE = 3;
    static final int CONTROLLER = 4;
    static final int PITCH_WHEEL = 5;
    int mType;
    int mChannel;
    int mVal1;
    int mVal2;

    MidiCommonEvent(int type, int channel, int v1, int v2) {
        mType = type;
        mChannel = channel;
        mVal1 = v1;
        mVal2 = v2;
    }
}
