package com.sec.musicstudio.pianoroll;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkListenerAdapter;

/**
 * Any change to a note's active flag reapplies the loop range.
 */
class PianoRollActivity$3 extends ChunkListenerAdapter {
    final PianoRollActivity activity;

    PianoRollActivity$3(PianoRollActivity activity) { super(); this.activity = activity; }

    @Override
    public void onActiveChanged(Chunk note, boolean active) {
        activity.openOptionsDialog(); // to apply changes
    }
}
