/*
 * Ties a Magnitude's single key value to a fixed time interval, making a Region; afterwards only
 * the value can change, through setValue.
 */
package com.sec.musicstudio.pianoroll.model;

public class TimedMagnitude extends Magnitude implements Region {

    private final long start;
    private final long end;

    public TimedMagnitude(int value, long start, long end) {
        super(value);
        this.start = start;
        this.end = end;
    }

    @Override
    public long getStart() {
        return start;
    }

    @Override
    public long getEnd() {
        return end;
    }

}
