/*
 * Callbacks from Chunk; onPositionChanged receives the old and new end times in nanoseconds.
 */
package com.sec.musicstudio.pianoroll.model;

public interface ChunkListener {

    void onPositionChanged(Chunk chunk, long oldLengthNs, long newLengthNs);

    void onActiveChanged(Chunk chunk, boolean active);
}
