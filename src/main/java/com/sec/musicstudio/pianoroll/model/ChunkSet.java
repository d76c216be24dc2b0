package com.sec.musicstudio.pianoroll.model;

/**
 * A region exposing four Note accessors; ChunkContainer.getChunkSet returns it.
 */
public interface ChunkSet extends Region {

    Note getFirstNotes();

    Note getSecondNotes();

    Note getThirdNotes();

    Note getFourthNotes();

}
