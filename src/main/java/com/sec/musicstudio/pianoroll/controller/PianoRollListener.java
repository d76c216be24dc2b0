package com.sec.musicstudio.pianoroll.controller;

import com.sec.musicstudio.pianoroll.model.Note;

/**
 * Receives note actions and drag events that the dispatcher passes on.
 */
public interface PianoRollListener {
    void onNoteAction(Note note);

    void onDrag(int horizontalOffsetNs, int absoluteScreenX, float absoluteScreenY, int action);
}
