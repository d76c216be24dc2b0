/*
 * Fixed table from chord type name to its scale degrees, filled once in the constructor.
 * LinkedHashMap keeps insertion order, so iterating yields the types from "maj" to "7(b13)" as
 * put; each array lists degrees from the root upward, with "b" for flat, "#" for sharp and "bb"
 * for double flat.
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import java.util.LinkedHashMap;

/**
 * Degrees of each chord type, keyed by the names ChordSelectionActivity passes to the generator.
 */
class ChordDegreesMap extends LinkedHashMap<String, String[]> {
    ChordDegreesMap() {
        put("maj", new String[]{"1", "3", "5"});
        put("min", new String[]{"1", "b3", "5"});
        put("aug", new String[]{"1", "3", "#5"});
        put("dim", new String[]{"1", "b3", "b5"});
        put("sus4", new String[]{"1", "4", "5"});
        put("sus2", new String[]{"1", "2", "5"});
        // The power chord has no third, so this is the only two-degree entry.
        put("5", new String[]{"1", "5"});
        put("maj7", new String[]{"1", "3", "5", "7"});
        put("maj7sus4", new String[]{"1", "4", "5", "7"});
        put("maj7sus2", new String[]{"1", "2", "5", "7"});
        put("min7", new String[]{"1", "b3", "5", "b7"});
        put("minmaj7", new String[]{"1", "b3", "5", "7"});
        put("7", new String[]{"1", "3", "5", "b7"});
        put("7sus4", new String[]{"1", "4", "5", "b7"});
        put("7sus2", new String[]{"1", "2", "5", "b7"});
        // bb7 lowers the seventh twice, landing on the same pitch as the sixth.
        put("dim7", new String[]{"1", "b3", "b5", "bb7"});
        put("m7b5", new String[]{"1", "b3", "b5", "b7"});
        put("aug7", new String[]{"1", "3", "#5", "b7"});
        put("maj7#5", new String[]{"1", "3", "#5", "7"});
        put("6", new String[]{"1", "3", "5", "6"});
        put("min6", new String[]{"1", "b3", "5", "6"});
        // The only entry that holds both 6 and b7 in one chord.
        put("7/6", new String[]{"1", "3", "5", "6", "b7"});
        put("add2", new String[]{"1", "2", "3", "5"});
        // Degrees above 7 lie an octave up: 9 is the 2 plus an octave, so add9 and add2 share a
        // pitch class but differ in voicing order.
        put("add9", new String[]{"1", "3", "5", "9"});
        put("add4", new String[]{"1", "3", "4", "5"});
        put("add11", new String[]{"1", "3", "5", "11"});
        put("minadd2", new String[]{"1", "2", "b3", "5"});
        put("minadd9", new String[]{"1", "b3", "5", "9"});
        put("minadd4", new String[]{"1", "b3", "4", "5"});
        put("minadd11", new String[]{"1", "b3", "5", "11"});
        put("6/9", new String[]{"1", "3", "5", "6", "9"});
        put("9", new String[]{"1", "3", "5", "b7", "9"});
        put("11", new String[]{"1", "3", "5", "b7", "9", "11"});
        // Unlike "11", the 13 chords list no 11 after the 9.
        put("13", new String[]{"1", "3", "5", "b7", "9", "13"});
        put("maj9", new String[]{"1", "3", "5", "7", "9"});
        put("maj11", new String[]{"1", "3", "5", "7", "9", "11"});
        put("maj13", new String[]{"1", "3", "5", "7", "9", "13"});
        put("min9", new String[]{"1", "b3", "5", "b7", "9"});
        put("min11", new String[]{"1", "b3", "5", "b7", "9", "11"});
        put("min13", new String[]{"1", "b3", "5", "b7", "9", "13"});
        put("7b5", new String[]{"1", "3", "b5", "b7"});
        put("7b9", new String[]{"1", "3", "5", "b7", "b9"});
        put("aug7b9", new String[]{"1", "3", "#5", "b7", "b9"});
        put("7#9", new String[]{"1", "3", "5", "b7", "#9"});
        put("9b5", new String[]{"1", "3", "b5", "b7", "9"});
        put("aug9", new String[]{"1", "3", "#5", "b7", "9"});
        // Parenthesised names are keys as they stand; a lookup must match them exactly, brackets
        // included.
        put("7(#11)", new String[]{"1", "3", "5", "b7", "#11"});
        put("7(b13)", new String[]{"1", "3", "5", "b7", "b13"});
    }
}
