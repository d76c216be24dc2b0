/*
 * Mutable time span that ChallengeStrategy.scheduleBeats fills in place.
 */
package com.sec.musicstudio.instrument.looper.action;

public class TimeRange {
    public long start = 0;
    public long end = 0;
    public long extra = 0;
}
