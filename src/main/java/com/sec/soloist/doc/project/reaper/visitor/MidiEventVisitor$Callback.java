/*
 * Receives each MIDI event that MidiEventVisitor builds from an event element.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.model.MidiEventModel;

public interface MidiEventVisitor$Callback {
    public void onCurrentTakeMidiEvent(MidiEventModel event);
}
