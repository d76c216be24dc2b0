package com.sec.musicstudio.pianoroll.model;

import java.util.List;

/**
 * Chunk exposes its primary, selected and background note stores through this interface.
 */
public interface ChunkContainer {

    List getChunks();

    List getChunk(int idx);

    List getChunksContaining(Region pos);

    void collectInRange(Region region, List list);

    List getChunksContainingAt(Region pos, int gridhandle);

    List getChunksAtValue(Extent span, int v);

    void replaceChunksIn(Span span, List pianoroll);

    void addChunks(List pianoroll);

    int getCount();

    List getChunksAfter(Region currentRegion);

    List getChunksAfterAt(Region currentRegion, int gridHandle);

    boolean isEmpty();

    ChunkSet getChunkSet();
}
