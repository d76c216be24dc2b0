package com.sec.soloist.doc;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** Chord types give the notes of their chord from the root up. */
public class ChordTest {

    /** The add-nine chord was a plain minor triad with no ninth. */
    @Test
    public void addNineIsTheMajorTriadWithTheNinth() {
        assertArrayEquals(new int[] {48, 52, 55, 62},
                Chord.getInst().getChord(Chord.ROOT_C, Chord.BASE_C3, Chord.Seventh.ADD9));
    }
}
