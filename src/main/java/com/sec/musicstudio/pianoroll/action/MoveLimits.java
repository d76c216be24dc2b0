/*
 * Computes how far the current selection may be shifted, once, at construction. The key-offset
 * range comes from the lanes matching the active channel and each chunk's selection key bounds.
 * The time-offset range keeps every selected region inside its own chunk. Both ranges narrow
 * across all active chunks with a selection, and MoveCopyAction.shift reads them through the
 * Region getters.
 */
package com.sec.musicstudio.pianoroll.action;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.LaneList;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Region;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Helper class to calculate Region within which movement occurs.
 */
class MoveLimits implements Region {
    /**
     * Largest and smallest allowed key offsets, returned as key bounds A and B. For example, with
     * lanes 2..10 and a selection with A=7 and B=3, left = min(10, 10-7) = 3 and right = max(2-10,
     * 2-3) = -1, so offsets from -1 to 3 are allowed.
     */
    private final int leftLimit;
    private final int rightLimit;
    /**
     * Allowed time offsets. They stay at Long.MIN_VALUE/MAX_VALUE when no chunk qualifies. For
     * example, a chunk at 0..10000 with a selection at 2000..5000 allows -2000 to 5000.
     */
    private final long minTime;
    private final long maxTime;

    /**
     * Active channel -1 matches any lane that holds items; otherwise only lanes whose items include it
     * match. With no matching lane, both indices fall back to 0.
     */
    MoveLimits(PianoRollModel sequence) {
        Collection chunks = sequence.getChunks();
        LaneList lanes = sequence.getScale();
        int activeChannel = sequence.getActiveChannel();

        int first = findFirstIndex(lanes, activeChannel);
        int last = findLastIndex(lanes, activeChannel);

        if (first == -1 || last == -1) {
            first = 0;
            last = 0;
        }

        // The starting values are the widest shifts the lane range alone allows: up to last, and
        // down to first minus last.
        int left = last;
        int right = first - last;
        long minTime = Long.MIN_VALUE;
        long maxTime = Long.MAX_VALUE;

        for (Iterator it = chunks.iterator(); it.hasNext();) {
            Chunk c = (Chunk) it.next();
            if (c.isActive() && !c.getSelected().isEmpty()) {
                Region r = c.getSelected().getChunkSet();
                // Each chunk can only tighten the bounds: the minimum for the upper key offset and
                // the maximum for the lower one.
                left = Math.min(left, (int) (last - r.getKeyBoundA()));
                right = Math.max(right, (int) (first - r.getKeyBoundB()));
                // The tightest chunk wins: the largest start difference and the smallest end
                // difference.
                minTime = Math.max(minTime, c.getStartNs() - r.getStart());
                maxTime = Math.min(maxTime, c.getEndNs() - r.getEnd());
            }
        }

        // the allowed key offset range always contains zero
        leftLimit = Math.max(left, 0);
        rightLimit = Math.min(right, 0);

        this.minTime = minTime;
        this.maxTime = maxTime;
    }

    @Override
    public float getKeyBoundA() {
        return leftLimit;
    }

    @Override
    public float getKeyBoundB() {
        return rightLimit;
    }

    @Override
    public long getStart() {
        return minTime;
    }

    @Override
    public long getEnd() {
        return maxTime;
    }

    /**
     * Scans the lanes in list order and returns the getIndex of the first match, or -1.
     */
    private int findFirstIndex(LaneList lanes, int channel) {
        List list = lanes.getLanes();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Lane l = (Lane) it.next();
            int index = l.getIndex();

            Set ts = l.getItems();
            if (channel == -1) {
                if (ts.size() > 0)
                    return index;
            } else {
                if (ts.contains(channel))
                    return index;
            }
        }

        return -1;
    }

    /**
     * Same test as findFirstIndex, but scanning from the end of the list.
     */
    private int findLastIndex(LaneList lanes, int channel) {
        List list = lanes.getLanes();
        for (ListIterator it = list.listIterator(list.size()); it.hasPrevious();) {
            Lane l = (Lane) it.previous();
            int index = l.getIndex();

            Set ts = l.getItems();
            if (channel == -1) {
                if (ts.size() > 0)
                    return index;
            } else {
                if (ts.contains(channel))
                    return index;
            }
        }

        return -1;
    }
}
