/*
 * Tests the string rules behind the instruments: the pitch each string sounds under a capo, a held
 * chord, a mute or a play mode, palm-mute softening, and chord sets read from and written back to
 * sheet text.
 */
package com.sec.musicstudio.instrument.strings;

import static org.junit.Assert.assertEquals;

import com.sec.musicstudio.instrument.strings.guitar.GuitarChordGen.ChordGenerator2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the strummed pitches and the kept chords rest on. */
@RunWith(RobolectricTestRunner.class)
public class StringRulesTest {
    /**
     * StringTouchManager and ChordGenerator2 are shared instances, so capo, mode, mute and
     * held-chord state is cleared after each test to keep it from leaking into the next.
     */
    @After
    public void reset() {
        ChordGenerator2.reset();
        StringTouchManager.reset();
    }

    /**
     * Returns the pitch of strings 0 to strings-1, in index order, as the shared manager reports
     * them now.
     */
    private static int[] pitches(int strings) {
        int[] pitches = new int[strings];
        for (int i = 0; i < strings; i++) {
            pitches[i] = StringTouchManager.getInstance().getStringPitch(i);
        }
        return pitches;
    }

    @Test
    public void aStringSoundsItsTuningWithTheCapoOrTheHeldChordAndAMutedStringNothing() {
        StringTouchManager strings = StringTouchManager.getInstance();
        // A capo of 1 raises each open string one semitone, 40 to 41 up to 64 to 65.
        ChordGenerator2.getInstance().setCapo(1);
        assertEquals("[41, 46, 51, 56, 60, 65]", java.util.Arrays.toString(pitches(6)));

        // Muted strings report -1; fretted ones add capo and fret, so the D string gives 50+1+0=51
        // and the high E gives 64+1+1=66.
        strings.onStringTouch(5); // the default Dm button: xx0231
        assertEquals("[-1, -1, 51, 58, 63, 66]", java.util.Arrays.toString(pitches(6)));

        // melody mode plays the open tuning whatever is held; the 4-string bass starts on E1
        strings.setMode(200);
        assertEquals("[40, 45, 50, 55, 59, 64]", java.util.Arrays.toString(pitches(6)));
        strings.setMode(300);
        assertEquals("[28, 33, 38, 43]", java.util.Arrays.toString(pitches(4)));
    }

    @Test
    public void palmMutingSoftensOnlyStringsPlayedWithNoChordHeld() {
        StringTouchManager strings = StringTouchManager.getInstance();
        assertEquals(100, strings.applyMute(100));
        strings.setPalmMuted(true);
        // The velocity drops to a tenth, 100 to 10, but a small one stays above zero: 5 gives 1.
        assertEquals(10, strings.applyMute(100));
        assertEquals(1, strings.applyMute(5));
        strings.onStringTouch(0);
        assertEquals(100, strings.applyMute(100));
    }

    @Test
    public void theChordsKeptInTheSheetComeBackWithTheirFingeringsAndPlaces() {
        // The first row carries a trailing place, 2|1, which getDefaultSnapPosition returns as (2,
        // 1); the A7 row has none.
        String kept = "0|D|m||0|-1|-1|0|2|3|1|2|1\n3|A|7||0|-1|0|2|0|2|0\n";
        ChordGenerator2.getInstance().loadChords(kept);
        assertEquals("Dm", ChordGenerator2.getInstance().getChordName(0));
        assertEquals("A7", ChordGenerator2.getInstance().getChordName(3));
        assertEquals("[-1, 0, 2, 0, 2, 0]", java.util.Arrays.toString(ChordGenerator2.getInstance().getChord(3).fretNumbers));
        assertEquals(new android.graphics.Point(2, 1), ChordGenerator2.getInstance().getDefaultSnapPosition(0));
        // the places are written from the board's buttons, and no board is open here
        assertEquals(kept.replace("|2|1\n", "\n"), ChordGenerator2.getInstance().toChordsInfo());
    }
}
