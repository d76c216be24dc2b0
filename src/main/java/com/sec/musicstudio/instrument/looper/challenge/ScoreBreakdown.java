/*
 * Fixed set of five empty breakdown rows; getEntry returns null for any index outside 0 to 4
 * instead of throwing.
 */
package com.sec.musicstudio.instrument.looper.challenge;

public class ScoreBreakdown {
    BreakdownEntry[] entries;

    ScoreBreakdown() {
        entries = new BreakdownEntry[5];

        for (int i = 0; i < 5; i++) {
            entries[i] = new BreakdownEntry();
        }
    }

    public BreakdownEntry getEntry(int index) {
        if (index < 0 || index >= 5)
            return null;

        return entries[index];
    }
}
