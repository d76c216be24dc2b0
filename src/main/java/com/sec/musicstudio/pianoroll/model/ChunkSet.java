package com.sec.musicstudio.pianoroll.model;

/**
 * A region exposing its earliest, latest, highest and lowest notes; ChunkContainer.getChunkSet returns it.
 */
public interface ChunkSet extends Region {

    Note getEarliestNote();

    Note getLatestNote();

    Note getHighestNote();

    Note getLowestNote();

}
