/*
 * Declares read access to a MIDI command message: a type of kind Message$Midi$Cmd plus one field
 * per command variant, each exposed as a has/get pair.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$MidiOrBuilder
    extends MessageLiteOrBuilder {
  
  /**
   * hasType reports whether type was set, which getType alone cannot show.
   */
  boolean hasType();
  com.sec.soloist.driver.Message$Midi$Cmd getType();
  
  /**
   * Each variant below follows the same pattern: hasX reports whether field X is set and getX
   * returns that field.
   */
  boolean hasNoteOn();
  com.sec.soloist.driver.Message$Midi$NoteOn getNoteOn();
  
  boolean hasNoteOff();
  com.sec.soloist.driver.Message$Midi$NoteOff getNoteOff();
  
  boolean hasProgramChange();
  com.sec.soloist.driver.Message$Midi$ProgramChange getProgramChange();
  
  boolean hasControlChange();
  com.sec.soloist.driver.Message$Midi$ControlChange getControlChange();
  
  boolean hasNoteOnQue();
  com.sec.soloist.driver.Message$Midi$NoteOnQue getNoteOnQue();
  
  boolean hasNoteOffQue();
  com.sec.soloist.driver.Message$Midi$NoteOffQue getNoteOffQue();
  
  boolean hasProgramChangeQue();
  com.sec.soloist.driver.Message$Midi$ProgramChangeQue getProgramChangeQue();
  
  boolean hasControlChangeQue();
  com.sec.soloist.driver.Message$Midi$ControlChangeQue getControlChangeQue();
  
  boolean hasPitchBend();
  com.sec.soloist.driver.Message$Midi$PitchBend getPitchBend();
  
  boolean hasControlChangeEnable();
  com.sec.soloist.driver.Message$Midi$ControlChangeEnable getControlChangeEnable();
  
  boolean hasClearQue();
  com.sec.soloist.driver.Message$Midi$ClearQue getClearQue();
  
  boolean hasControlChangeQueEnable();
  com.sec.soloist.driver.Message$Midi$ControlChangeQueEnable getControlChangeQueEnable();
  
  boolean hasPitchWheelQue();
  com.sec.soloist.driver.Message$Midi$PitchWheelQue getPitchWheelQue();
}
