/*
 * One queued sheet operation: source sheet, chunk, new start and end, and an optional target sheet
 * that RegionManager replays later.
 */
package com.sec.musicstudio.multitrackrecorder.region;

import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;

import java.util.Comparator;

class RegionMoveRecord implements Comparator
{
    ISheet sheet;
    IChunk chunk;
    long startPos;
    long endPos;
    ISheet targetSheet;

    /**
     * The instance's own fields take no part, so any record can serve as the comparator for a list
     * of records.
     */
    @Override
    public int compare(Object lhs, Object rhs)
    {
        return compareStart((RegionMoveRecord) lhs, (RegionMoveRecord) rhs);
    }

    public RegionMoveRecord(ISheet sheet, IChunk chunk, long startPos,
            long endPos, ISheet targetSheet)
    {
        this.sheet = sheet;
        this.chunk = chunk;
        this.startPos = startPos;
        this.endPos = endPos;
        this.targetSheet = targetSheet;
    }

    public int compareStart(RegionMoveRecord lhs, RegionMoveRecord rhs)
    {
        // Orders by the chunk's current start, not by the recorded startPos. Equal starts return
        // 0.
        return Long.compare(lhs.chunk.getStartPos(), rhs.chunk.getStartPos());
    }

    /**
     * Identity equality, as in Object: two records with identical fields are still unequal.
     */
    @Override
    public boolean equals(Object o)
    {
        return super.equals(o);
    }
}
