package com.sec.musicstudio.pianoroll.controller;

import com.sec.musicstudio.pianoroll.model.Note;

/**
 * Plays the notes that actions and the velocity drag pass on.
 */
public interface PianoRollListener {
    void onNoteAction(Note note);

    void playNote(int midiNote, int velocity, float delay, int channel);
}
