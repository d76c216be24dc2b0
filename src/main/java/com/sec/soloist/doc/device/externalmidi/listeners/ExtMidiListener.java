/*
 * Callback interface for decoded channel MIDI events: note on and off, control change, pitch wheel
 * and program change, each with its channel.
 */
package com.sec.soloist.doc.device.externalmidi.listeners;

public interface ExtMidiListener {
    void onNoteOn(int channel, int note, int velocity);

    void onNoteOff(int channel, int note, int velocity);

    void onControlChange(int channel, int func, int value);

    void onPitchWheel(int channel, int amount);

    void onProgramChange(int channel, int program);
}
