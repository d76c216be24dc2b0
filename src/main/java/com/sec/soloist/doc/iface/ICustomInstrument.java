/*
 * Contract for a custom instrument whose type is one of two constants, with a MIDI device, a
 * versioned load hook, and recording from an app device or the microphone.
 */
package com.sec.soloist.doc.iface;

import com.sec.soloist.doc.MidiDeviceInfo;

public interface ICustomInstrument {
    int INSTRUMENT_TYPE_SAMPLER = 0;
    int INSTRUMENT_TYPE_LOOPER = 1;

    void clear();

    @Deprecated
    void enumMigration();

    int getInstrumentType();

    MidiDeviceInfo getMidiDeviceInfo();

    void onLoad(int version);

    void setRecordingFromApp(MidiDeviceInfo midiDeviceInfo);

    /**
     * makes channel recordable from Microphone
     */
    void setRecordingFromMic();
}
