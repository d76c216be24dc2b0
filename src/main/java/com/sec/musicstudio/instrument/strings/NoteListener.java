/*
 * Callback pair that StringNotePlayer fires after notes start and stop.
 */
package com.sec.musicstudio.instrument.strings;

public interface NoteListener
{
  public void onPitchChanged(int pitch);

  public void onNoteStopped();
}
