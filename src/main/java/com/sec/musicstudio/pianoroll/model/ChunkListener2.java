package com.sec.musicstudio.pianoroll.model;

/**
 * Provides updates to piano roll chunk additions, removals & replacements
 */
public interface ChunkListener2 {
    /**
     * Called after the chunk list changes, outside the model's chunk lock.
     */
    public void onChunkAdded(Chunk chunk);

    public void onChunkRemoved(Chunk chunk);

    public void onChunkReplaced(Chunk existingChunk, Chunk updatedChunk);
}
