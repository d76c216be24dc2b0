/*
 * Keeps the activity's note listener on the chunks the model holds: it is added to each added
 * chunk, removed from each removed one, and moved from the old chunk to the new one on
 * replacement. Every change also recomputes the loop range.
 */
package com.sec.musicstudio.pianoroll;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkListener2;

class PianoRollActivity$ChunkSetListener implements ChunkListener2 {
    final PianoRollActivity activity;

    PianoRollActivity$ChunkSetListener(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void onChunkAdded(Chunk note) {
        note.addListener(activity.noteChangeListener);
        activity.updateLoopRange();
    }
    @Override
    public void onChunkRemoved(Chunk note) {
        note.removeListener(activity.noteChangeListener);
        activity.updateLoopRange();
    }

    @Override
    public void onChunkReplaced(Chunk oldChunk, Chunk newChunk) {
        oldChunk.removeListener(activity.noteChangeListener);
        newChunk.addListener(activity.noteChangeListener);
        activity.updateLoopRange();
    }
}
