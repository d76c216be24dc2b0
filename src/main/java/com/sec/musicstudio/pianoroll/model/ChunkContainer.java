/*
 * Query interface for a store of notes: lists or fills a caller's list by channel, time region,
 * key extent or span. Chunk hands out its primary, secondary and selected stores as this type.
 */
package com.sec.musicstudio.pianoroll.model;

import java.util.List;

public interface ChunkContainer {

    List<Note> getNotes();

    List<Note> getNotesOnChannel(int channel);

    List<Note> getNotesInRange(Region region);

    void collectInRange(Region region, List list);

    List<Note> getNotesInRangeOnChannel(Region region, int channel);

    List<Note> getNotesInKeyExtentOnChannel(Extent extent, int channel);

    void collectInSpan(Span span, List list);

    void collectAll(List list);

    int getCount();

    List<Note> getNotesInKeyRange(Region region);

    List<Note> getNotesInKeyRangeOnChannel(Region region, int channel);

    boolean isEmpty();

    ChunkSet getChunkSet();
}
