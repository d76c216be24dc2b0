/*
 * Checks the tuner display's pitch readout. updatePitch turns a frequency into a two-element
 * array: the index into NOTE_NAMES of the nearest note, and the offset from that note in cents
 * against the display's concert pitch.
 */
package com.sec.musicstudio.extension.tuner;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A frequency becomes the nearest note and its distance in cents from the concert pitch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TunerNotesDisplayViewTest {

    @Test
    public void frequencyIsShownAsNoteAndCents() {
        TunerNotesDisplayView display = new TunerNotesDisplayView(RuntimeEnvironment.getApplication());

        float[] a = display.updatePitch(440f);
        assertEquals("A", TunerNotesDisplayView.NOTE_NAMES[(int) a[0]]);
        assertEquals(0f, a[1], 0.01f);

        // One percent above middle C is 1200 × log2(1.01) ≈ 17.2 cents sharp, and the nearest note
        // is still C.
        float[] sharpC = display.updatePitch(261.63f * 1.01f);
        assertEquals("C", TunerNotesDisplayView.NOTE_NAMES[(int) sharpC[0]]);
        assertEquals(17.2f, sharpC[1], 0.2f);

        // With the concert pitch raised to 442 Hz, the same 440 Hz reads 1200 × log2(440/442) ≈
        // −7.85 cents flat.
        display.setConcertPitch(442);
        float[] flatA = display.updatePitch(440f);
        assertEquals("A", TunerNotesDisplayView.NOTE_NAMES[(int) flatA[0]]);
        assertEquals(-7.85f, flatA[1], 0.1f);
    }
}
