package com.sec.musicstudio.pianoroll.model;

import java.util.List;

/**
 * Chunk exposes its primary, selected and background note stores through this interface.
 */
public interface ChunkContainer {

    List<Note> getChunks();

    List<Note> getChunk(int idx);

    List<Note> getChunksContaining(Region pos);

    void collectInRange(Region region, List list);

    List<Note> getChunksContainingAt(Region pos, int gridhandle);

    List<Note> getChunksAtValue(Extent span, int v);

    void replaceChunksIn(Span span, List pianoroll);

    void addChunks(List pianoroll);

    int getCount();

    List<Note> getChunksAfter(Region currentRegion);

    List<Note> getChunksAfterAt(Region currentRegion, int gridHandle);

    boolean isEmpty();

    ChunkSet getChunkSet();
}
