/*
 * Mutable Span whose start and end both begin at 0 and are set independently, with no check that
 * start precedes end.
 */
package com.sec.musicstudio.pianoroll.views;

import com.sec.musicstudio.pianoroll.model.Span;

class TimeRange implements Span {
    private long start;
    private long end;

    TimeRange() {
    }

    @Override
    public long getStart() {
        return this.start;
    }

    @Override
    public long getEnd() {
        return this.end;
    }

    public void setEnd(long v) {
        this.end = v;
    }

    public void setStart(long v) {
        this.start = v;
    }
}
