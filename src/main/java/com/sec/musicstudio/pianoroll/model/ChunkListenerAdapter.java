/*
 * Empty ChunkListener, so a subclass overrides only the callback it needs and leaves the other as
 * a no-op.
 */
package com.sec.musicstudio.pianoroll.model;

public class ChunkListenerAdapter implements ChunkListener {

    @Override
    public void onActiveChanged(Chunk chunk, boolean active) {
    }

    @Override
    public void onPositionChanged(Chunk chunk, long oldLengthNs, long newLengthNs) {
    }

}
