package com.sec.musicstudio.extension.tuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.driver.Message$NCommand;
import com.sec.soloist.driver.Message$NCommand$AmpSignal;
import com.sec.soloist.driver.Message$NCommand$Cmd;
import com.sec.soloist.driver.Message$NCommand$Pitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The tuner shows the pitch the engine hears as a note and its cents, against the concert pitch set on its slider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TunerActivityTest {
    private ApaEngine engine;

    @After
    public void stopEngine() {
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
    }

    @Test
    public void enginePitchIsShownAsNoteAndCents() throws Exception {
        TunerActivity tuner = open();

        for (int i = 0; i < 10; i++) {
            pitch((float) (440 * Math.pow(2, 10 / 1200.0))); // A, 10 cents sharp
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        level();

        assertEquals("442.5 Hz", tuner.frequencyText.getText().toString());
        assertEquals("A", centreNote(tuner.notesDisplay));
        assertEquals(10 * 1.8f, tuner.bar.getRotation(), 0.5f);
        Screen.picture(tuner, "tuner");
        assertFalse(ShadowToast.showedToast("Scale failed"));
    }

    @Test
    public void theConcertPitchDraggedUpTo445HzIsTheATheTunerShows() throws Exception {
        TunerActivity tuner = open();
        // the slider's thumb from its foot (440 Hz) to its top; it snaps to 445 Hz as it is let go
        Screen.drag(tuner.findViewById(R.id.conter_pitch_view), 0.5f, 0.95f, 0.5f, 0.02f);

        for (int i = 0; i < 10; i++) {
            pitch(445); // 19.6 cents above 440 Hz's A
        }
        Screen.frames(tuner);
        level();

        assertEquals("A", centreNote(tuner.notesDisplay));
        assertEquals(0, tuner.bar.getRotation(), 0.5f);
    }

    /** Each of the slider's stops reads its concert pitch: the thumb let go beside 442 Hz tunes the A to 442 Hz. */
    @Test
    public void theThumbLetGoBesideItsLabelSetsThatConcertPitch() throws Exception {
        TunerActivity tuner = open();
        View slider = tuner.findViewById(R.id.conter_pitch_view);
        Rect label = Screen.shown(LauncherActivityTest.text(tuner.getWindow().getDecorView(), "442 Hz"));
        Rect thumb = Screen.shown(tuner.findViewById(R.id.pitch_handler));
        Rect bar = Screen.shown(slider);
        // the thumb taken by its middle until it stands beside the label
        Screen.drag(slider, 0.5f, (thumb.centerY() - bar.top) / (float) bar.height(),
                0.5f, (label.centerY() - bar.top) / (float) bar.height());

        for (int i = 0; i < 10; i++) {
            pitch(442);
        }
        Screen.frames(tuner);
        level();

        assertEquals("A", centreNote(tuner.notesDisplay));
        assertEquals(0, tuner.bar.getRotation(), 0.5f);
    }

    /** A tap on the slider beside a label sets that concert pitch: beside 443 Hz the A is tuned to 443 Hz. */
    @Test
    public void aTapOnTheSliderBesideItsLabelSetsThatConcertPitch() throws Exception {
        TunerActivity tuner = open();
        View slider = tuner.findViewById(R.id.conter_pitch_view);
        Rect label = Screen.shown(LauncherActivityTest.text(tuner.getWindow().getDecorView(), "443 Hz"));
        Rect bar = Screen.shown(slider);
        Screen.tap(slider, 0.5f, (label.centerY() - bar.top) / (float) bar.height());

        for (int i = 0; i < 10; i++) {
            pitch(443);
        }
        Screen.frames(tuner);
        level();

        assertEquals("A", centreNote(tuner.notesDisplay));
        assertEquals(0, tuner.bar.getRotation(), 0.5f);
    }

    @Test
    public void aGuitarsStringsTunedInTurnEachShowTheirNote() throws Exception {
        TunerActivity tuner = open();
        String[] notes = {"E", "A", "D", "G", "B", "E"};
        float[] hertz = {82.41f, 110f, 146.83f, 196f, 246.94f, 329.63f};
        for (int string = 0; string < notes.length; string++) {
            for (int i = 0; i < 10; i++) {
                pitch(hertz[string]);
            }
            Screen.frames(tuner);
            level();
            assertEquals(notes[string], centreNote(tuner.notesDisplay));
        }
    }

    /** The input level the engine hears fills the upright level meter: a loud input draws it otherwise than silence. */
    @Test
    public void aLoudInputShowsOnTheLevelMeter() throws Exception {
        TunerActivity tuner = open();
        Bitmap silent = meter(tuner, 0f);
        assertFalse(silent.sameAs(meter(tuner, 0.5f)));
    }

    /** Silence leaves the level meter unlit: its cells are grey, not a lit colour that reads as a loud input. */
    @Test
    public void aSilentInputLeavesTheLevelMeterUnlit() throws Exception {
        TunerActivity tuner = open();
        Bitmap silent = meter(tuner, 0f);
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(silent.getPixel(silent.getWidth() / 2, silent.getHeight() / 2), hsv);
        assertTrue("saturation " + hsv[1], hsv[1] < 0.2f);
    }

    /** The needle reads green only when the string is in tune: 30 cents flat it stood green as in tune. */
    @Test
    public void theNeedleIsGreenOnlyInTune() throws Exception {
        TunerActivity tuner = open();
        for (int i = 0; i < 10; i++) {
            pitch((float) (440 * Math.pow(2, -30 / 1200.0)));
        }
        Screen.frames(tuner);
        level();
        assertFalse(green(tuner.bar));
        for (int i = 0; i < 10; i++) {
            pitch(440);
        }
        Screen.frames(tuner);
        level();
        assertTrue(green(tuner.bar));
    }

    private static boolean green(View needle) {
        Bitmap drawn = Bitmap.createBitmap(needle.getWidth(), needle.getHeight(), Bitmap.Config.ARGB_8888);
        needle.draw(new Canvas(drawn));
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2), hsv);
        return hsv[0] > 90 && hsv[0] < 150;
    }

    /** The launcher menu's Utility, Tuner, as a returning user opens it. */
    private TunerActivity open() throws Exception {
        LauncherActivity launcher = LauncherActivityTest.open();
        engine = LauncherActivityTest.engine;
        LauncherActivityTest.menu(launcher, R.string.menu_utility, R.string.tuner);
        return LauncherActivityTest.next(launcher, TunerActivity.class);
    }

    private void pitch(float hertz) throws Exception {
        engine.sendData(Message$NCommand.newBuilder().setType(Message$NCommand$Cmd.PITCH)
                .setPitch(Message$NCommand$Pitch.newBuilder().setFreq(hertz)).build());
    }

    /** The input level the engine reports moves the cents needle on. */
    private void level() throws Exception {
        level(0.1f);
    }

    private void level(float amplitude) throws Exception {
        engine.sendData(Message$NCommand.newBuilder().setType(Message$NCommand$Cmd.AMP_SIGNAL_REC)
                .addAmpSignal(Message$NCommand$AmpSignal.newBuilder().setId(0).setLeft(amplitude).setRight(amplitude)).build());
        ShadowLooper.idleMainLooper();
    }

    /** The level meter as the screen shows it once the engine reports the input's amplitude. */
    private Bitmap meter(TunerActivity tuner, float amplitude) throws Exception {
        level(amplitude);
        Screen.frames(tuner);
        View meter = tuner.dbLevelProgress;
        Screen.shown(meter);
        Bitmap drawn = Bitmap.createBitmap(meter.getWidth(), meter.getHeight(), Bitmap.Config.ARGB_8888);
        meter.draw(new Canvas(drawn));
        return drawn;
    }

    private static String centreNote(TunerNotesDisplayView display) {
        float centre = display.getResources().getDimensionPixelSize(R.dimen.tuner_notes_display_w) / 2f;
        View nearest = null;
        for (int i = 0; i < display.getChildCount(); i++) {
            View item = display.getChildAt(i);
            if (nearest == null || Math.abs(item.getTranslationX() + display.itemWidth / 2f - centre)
                    < Math.abs(nearest.getTranslationX() + display.itemWidth / 2f - centre)) {
                nearest = item;
            }
        }
        return nearest.getContentDescription().toString();
    }
}
