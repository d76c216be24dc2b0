/*
 * Holds one row of a score breakdown: a hit count, its whole percent, and the truncated leftover
 * that decides where rounding remainders go.
 */
package com.sec.musicstudio.instrument.looper.challenge;

public class BreakdownEntry implements Comparable {
    public int count;
    public int percent;

    float fraction;

    @Override
    public int compareTo(Object o) {
        return compareByFraction((BreakdownEntry)o);
    }

    public int compareByFraction(BreakdownEntry other) {
        // A larger fraction sorts first. Equal fractions return 0.
        return Float.compare(other.fraction, this.fraction);
    }
}
