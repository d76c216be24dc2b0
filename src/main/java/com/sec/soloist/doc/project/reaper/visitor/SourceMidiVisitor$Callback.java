/*
 * Receives a MIDI source's length in milliseconds and an invalid-source signal, in addition to the
 * MIDI event callbacks.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.ScReaderException;

public interface SourceMidiVisitor$Callback extends MidiEventVisitor$Callback {

   public abstract void onCurrentTakeMidiSourceLengthMs(float lengthMs);

   public abstract void onCurrentTakeMidiSourceInvalid() throws ScReaderException;
}
