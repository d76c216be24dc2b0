/*
 * Static geometry tests on spans and regions, where a region covers its start to its end in time
 * and key bound B up to key bound A.
 */
package com.sec.musicstudio.pianoroll.model;

import com.sec.soloist.doc.project.FloatUtil;

public class ChunkUtils {

    private static final String TAG =
            "sc:j:" + Marker.class.getSimpleName() + "." + ChunkUtils.class.getSimpleName();

    /**
     * Every bound is inclusive. A Chunk's key bounds are 0 and Float.MAX_VALUE, so against a Chunk
     * only the note's time matters.
     */
    public static boolean contains(Region container, Note note) {
        return note.getStart() >= container.getStart() && note.getEnd() <= container.getEnd() &&
                note.getKeyId() >= container.getKeyBoundB() && note.getKeyId() <= container.getKeyBoundA();
    }

    /**
     * Times are compared exactly, and key bounds through FloatUtil.equal instead of ==.
     */
    public static boolean isPoint(Region region) {
        return
                region.getStart() == region.getEnd() && FloatUtil.equal(region.getKeyBoundA(), region.getKeyBoundB());
    }

    public static boolean sameRegion(Region r1, Region r2) {
        return r1.getStart() == r2.getStart() && r1.getEnd() == r2.getEnd()
                && FloatUtil.equal(r1.getKeyBoundA(), r2.getKeyBoundA())
                && FloatUtil.equal(r1.getKeyBoundB(), r2.getKeyBoundB());
    }

    /**
     * Overlap is inclusive, so spans that only touch count: [0,10] and [10,20] overlap because 10
     * lies inside 0..10.
     */
    public static boolean spansOverlap(Span s1, Span s2) {
        return (s2.getStart() >= s1.getStart() && s2.getStart() <= s1.getEnd()) ||
                (s1.getStart() >= s2.getStart() && s1.getStart() <= s2.getEnd());
    }
}
