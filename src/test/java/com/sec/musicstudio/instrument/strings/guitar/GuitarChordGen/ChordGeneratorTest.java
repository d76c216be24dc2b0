/*
 * Checks the chord generator through its public calls. Each test builds a fresh generator and asks
 * for the fingerings of a root, a chord type and an optional slash bass at one fret position, or
 * for the list of position labels. It then checks the fret numbers, note names, finger numbers or
 * labels it gets back. Every fret array has six entries, one per string, with -1 for a muted
 * string, which is named "x".
 */
package com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ChordGeneratorTest {

    /**
     * Scans the list in order and compares each fingering's fretNumbers entry by entry with
     * Arrays.equals, so a shape must match on all six strings. An empty list gives false.
     */
    private static boolean hasShape(ArrayList<ChordFingering> fingerings, int[] frets) {
        for (ChordFingering f : fingerings) {
            if (Arrays.equals(f.fretNumbers, frets)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void openPositionOfCMajorHoldsTheOpenShapeAndSpellsItsNotes() {
        // Fret 0 asks for the open position only.
        ArrayList<ChordFingering> open = new ChordGenerator().generateVoicingsAtFret("C", "maj", "", 0);
        assertTrue(hasShape(open, new int[]{-1, 3, 2, 0, 1, 0}));
        for (ChordFingering f : open) {
            if (Arrays.equals(f.fretNumbers, new int[]{-1, 3, 2, 0, 1, 0})) {
                assertArrayEquals(new String[]{"x", "C", "E", "G", "C", "E"}, f.fretNames);
                // For this open shape the finger numbers equal the frets: fret 3 takes finger 3,
                // fret 2 finger 2, fret 1 finger 1, and open or muted strings keep 0 or -1.
                assertArrayEquals(new int[]{-1, 3, 2, 0, 1, 0}, f.fingerNumbers);
                assertEquals(0, f.baseFret);
            }
        }
    }

    /** A fret two above the index finger takes the ring finger (it took the middle: the barre check never ran). */
    @Test
    public void cMajorAtTheThirdFretBarresFretFiveWithTheRingFinger() {
        for (ChordFingering f : new ChordGenerator().generateVoicingsAtFret("C", "maj", "", 3)) {
            if (Arrays.equals(f.fretNumbers, new int[]{-1, 3, 5, 5, 5, -1})) {
                // The index finger takes fret 3. Fret 5 is 5 - 3 = 2 frets above it, so each of
                // the three strings on fret 5 expects finger 3.
                assertArrayEquals(new int[]{-1, 1, 3, 3, 3, -1}, f.fingerNumbers);
                return;
            }
        }
        // Reached only when the generator offers no x3555x shape, so a missing shape fails the
        // test instead of passing.
        throw new AssertionError("no x3555x shape");
    }

    @Test
    public void positionLabelsStartWithAllThenOpenThenFrets() {
        ArrayList<Object> labels = new ChordGenerator().generateVoicings("A", "min", "", "Open", "All");
        assertEquals("All", labels.get(0));
        assertEquals("Open", labels.get(1));
        assertTrue(labels.contains("5"));
    }

    @Test
    public void slashBassIsTheLowestNote() {
        // Fret -1 asks for voicings at every position.
        ArrayList<ChordFingering> all = new ChordGenerator().generateVoicingsAtFret("C", "maj", "E", -1);
        // Without this check an empty result would pass the loop below without testing anything.
        assertTrue(!all.isEmpty());
        for (ChordFingering f : all) {
            // The first string that is not muted holds the lowest note, so only that string is
            // checked before the break.
            for (int i = 0; i < 6; i++) {
                if (f.fretNumbers[i] != -1) {
                    assertEquals("E", f.fretNames[i]);
                    break;
                }
            }
        }
    }

    @Test
    public void unknownChordOrNoteGivesNull() {
        // "H" is not one of the generator's note names.
        assertNull(new ChordGenerator().generateVoicings("H", "maj", "", "Open", "All"));
        assertNull(new ChordGenerator().generateVoicingsAtFret("C", "nonesuch", "", -1));
    }

    @Test
    public void typeNamesCoverEveryNameTheSelectionScreenOffers() {
        assertTrue(Arrays.asList(ChordGenerator.getChordNames()).containsAll(Arrays.asList(
                "maj", "min", "7", "maj7", "m7b5", "dim7", "add9", "6/9", "13", "7(b13)")));
        assertEquals("C#", ChordGenerator.getNoteNames()[1]);
    }
}
