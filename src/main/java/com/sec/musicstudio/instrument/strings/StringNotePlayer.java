/*
 * Sends one string's notes and pitch bends to an IChannel and reports note starts and stops to a
 * NoteListener. Fret offsets become pitches relative to the string's base pitch. Notes are started
 * or stopped only when both a channel and a listener are set, while pitch bends need only the
 * channel.
 */
package com.sec.musicstudio.instrument.strings;

import com.sec.soloist.doc.iface.IChannel;

public class StringNotePlayer
{
  private final String TAG = StringNotePlayer.class.getSimpleName();
  private IChannel channel = null;
  private int stringNumber = -1;
  private StringView view;
  private NoteListener listener;
  /**
   * Last note started, -1 until playNote succeeds; stopLastNote uses it.
   */
  private int lastNote = -1;

  public StringNotePlayer(StringView view, int stringNumber)
  {
    this.view = view;
    this.stringNumber = stringNumber;
  }

  public void setChannel(IChannel channel) {
      this.channel = channel;
  }

  public void playNote(int note, int velocity, int delay)
  {
    if ((note >= 0) && (this.channel != null) && (this.listener != null) && (note >= 0))
    {
      this.channel.noteOn(note, velocity, delay, null);
      this.lastNote = note;
      // The listener receives the velocity through onPitchChanged.
      notifyPitch(velocity);
    }
  }

  public void stopNote(int note, int velocity)
  {
    if ((this.channel != null) && (this.listener != null))
    {
      this.channel.noteOff(note, velocity, null);
      notifyNoteOff();
    }
  }

  public void stopLastNote()
  {
    stopNote(this.lastNote, 0);
  }

  public void sendPitchBend(int value)
  {
    if (this.channel != null)
    {
      // split into the low and high 7-bit parts
      int lsb = value & 127;
      // Example: 8192 gives lsb 0 and msb 64; 10292 gives lsb 52 and msb 80.
      int msb = value >> 7;
      this.channel.sendPitchBend(lsb, msb, IChannel.PLAY_OPTION.NORMAL);
    }
  }

  public void playStringEvent(int event, int velocity, int fret)
  {
    handleStringEvent(event, velocity, fret, 0);
  }

  public void handleStringEvent(int event, int velocity, int view, int delay)
  {
      int target = getPitchOffset(view);
      // Event 0 starts the note, 1 stops it, and any other value is ignored.
      switch (event) {
          case 0:
              playNote(target, velocity, delay);
              break;
          case 1:
              stopNote(target, delay);
              break;
          default:
              break;
      }
  }

  public void stopCurrentNote()
  {
    stopLastNote();
  }

  private int getPitchOffset(int offset)
  {
    // A negative offset raises the pitch: base 40 and offset -3 give 43.
    return StringTouchManager.getInstance().getStringPitch(this.stringNumber) - offset;
  }

  public void setListener(NoteListener listener)
  {
    this.listener = listener;
  }

  private void notifyPitch(int pitch)
  {
    if (this.listener != null)
      this.listener.onPitchChanged(pitch);
  }

  private void notifyNoteOff()
  {
    if (this.listener != null)
      this.listener.onNoteStopped();
  }
}
