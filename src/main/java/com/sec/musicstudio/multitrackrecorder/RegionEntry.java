package com.sec.musicstudio.multitrackrecorder;

import com.sec.soloist.doc.iface.IChunk;

/**
 * A region picked for editing: the tag of its sheet, its start position, the chunk itself and the
 * sheet's mode (0 audio, 1 MIDI).
 */
class RegionEntry {
    final String tag;
    final long startPos;
    final IChunk chunk;
    private final int mode;

    RegionEntry(String tag, long startPos, IChunk chunk, int mode) {
        this.tag = tag;
        this.startPos = startPos;
        this.chunk = chunk;
        this.mode = mode;
    }

    int getMode() {
        return mode;
    }
}
