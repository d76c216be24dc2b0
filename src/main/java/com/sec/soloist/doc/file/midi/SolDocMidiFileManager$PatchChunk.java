package com.sec.soloist.doc.file.midi;

import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IMidiChunkInfo;

import java.util.ArrayList;

class SolDocMidiFileManager$PatchChunk implements IMidiChunkInfo {

  private ArrayList mData = new ArrayList();

  public NoteEvent [] getNotes()
  {
    // Returns a fresh array on each call, and editing it leaves the stored notes unchanged.
    return (NoteEvent[]) mData.toArray(new NoteEvent[0]);
  }

  public void addNote(NoteEvent note)
  {
    mData.add(note);
  }

  public void removeNote(NoteEvent note)
  {
    mData.remove(note);
  }

  /**
   * The clone gets its own note list, but the notes in it are the same objects.
   */
  public Object clone() throws CloneNotSupportedException
  {
    SolDocMidiFileManager$PatchChunk copy = (SolDocMidiFileManager$PatchChunk) super.clone();
    copy.mData = new ArrayList(mData);
    return copy;
  }

  public void convertBPM(int toBPM)
  {
  }
}
