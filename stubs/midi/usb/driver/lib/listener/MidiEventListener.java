// Stand-in for the USB MIDI driver library (midi.usb.driver.lib): the events a USB MIDI input device
// delivers, one method a MIDI message kind.
package midi.usb.driver.lib.listener;

import midi.usb.driver.lib.device.MidiInputDevice;

public interface MidiEventListener {
    void onMidiNoteOn(MidiInputDevice sender, int cable, int channel, int note, int velocity);

    void onMidiNoteOff(MidiInputDevice sender, int cable, int channel, int note, int velocity);

    void onMidiPolyphonicAftertouch(MidiInputDevice sender, int cable, int channel, int note, int pressure);

    void onMidiControlChange(MidiInputDevice sender, int cable, int channel, int function, int value);

    void onMidiProgramChange(MidiInputDevice sender, int cable, int channel, int program);

    void onMidiChannelAftertouch(MidiInputDevice sender, int cable, int channel, int pressure);

    void onMidiPitchWheel(MidiInputDevice sender, int cable, int channel, int amount);

    void onMidiSingleByte(MidiInputDevice sender, int cable, int byte1);

    void onMidiTimeCodeQuarterFrame(MidiInputDevice sender, int cable, int timing);

    void onMidiSongSelect(MidiInputDevice sender, int cable, int song);

    void onMidiSongPositionPointer(MidiInputDevice sender, int cable, int position);

    void onMidiTuneRequest(MidiInputDevice sender, int cable);

    void onMidiTimingClock(MidiInputDevice sender, int cable);

    void onMidiStart(MidiInputDevice sender, int cable);

    void onMidiContinue(MidiInputDevice sender, int cable);

    void onMidiStop(MidiInputDevice sender, int cable);

    void onMidiActiveSensing(MidiInputDevice sender, int cable);

    void onMidiReset(MidiInputDevice sender, int cable);

    void onMidiRPNReceived(MidiInputDevice sender, int cable, int channel, int function, int type, int value14bits);

    void onMidiNRPNReceived(MidiInputDevice sender, int cable, int channel, int function, int type, int value14bits);

    void onMidiRPNReceived(MidiInputDevice sender, int cable, int channel, int function, int value);

    void onMidiNRPNReceived(MidiInputDevice sender, int cable, int channel, int function, int value);

    void onMidiSystemCommonMessage(MidiInputDevice sender, int cable, byte[] bytes);

    void onMidiSystemExclusive(MidiInputDevice sender, int cable, byte[] systemExclusive);

    void onMidiMiscellaneousFunctionCodes(MidiInputDevice sender, int cable, int byte1, int byte2, int byte3);

    void onMidiCableEvents(MidiInputDevice sender, int cable, int byte1, int byte2, int byte3);
}
