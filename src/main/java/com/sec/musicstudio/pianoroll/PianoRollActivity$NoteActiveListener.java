/*
 * Chunk listener that the activity puts on each note. When a note's active flag changes, it
 * recomputes the activity's loop range.
 */
package com.sec.musicstudio.pianoroll;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkListenerAdapter;

class PianoRollActivity$NoteActiveListener extends ChunkListenerAdapter {
    final PianoRollActivity activity;

    PianoRollActivity$NoteActiveListener(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void onActiveChanged(Chunk note, boolean active) {
        activity.updateLoopRange(); // to apply changes
    }
}
