package com.sec.musicstudio.extension.tuner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.composer.FromLauncher;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.soloist.driver.Message$NCommand;
import com.sec.soloist.driver.Message$NCommand$AmpSignal;
import com.sec.soloist.driver.Message$NCommand$Cmd;
import com.sec.soloist.driver.Message$NCommand$Pitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The tuner shows the pitch the engine hears as a note and its cents. */
@RunWith(RobolectricTestRunner.class)
public class TunerActivityTest {

    @Test
    public void enginePitchIsShownAsNoteAndCents() throws Exception {
        LauncherActivity launcher = FromLauncher.start(null, null);
        ApaEngine engine = FromLauncher.engine;
        shadowOf(launcher).clickMenuItem(R.id.menu_tuner);
        Intent intent = FromLauncher.started(launcher);
        TunerActivity tuner = Robolectric.buildActivity(TunerActivity.class, intent).setup().get();

        float tenCentsSharpA = (float) (440 * Math.pow(2, 10 / 1200.0));
        for (int i = 0; i < 10; i++) {
            engine.sendData(Message$NCommand.newBuilder().setType(Message$NCommand$Cmd.PITCH)
                    .setPitch(Message$NCommand$Pitch.newBuilder().setFreq(tenCentsSharpA)).build());
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the input level the engine reports moves the cents bar on
        engine.sendData(Message$NCommand.newBuilder().setType(Message$NCommand$Cmd.AMP_SIGNAL_REC)
                .addAmpSignal(Message$NCommand$AmpSignal.newBuilder().setId(0).setLeft(0.1f).setRight(0.1f)).build());
        ShadowLooper.idleMainLooper();

        assertEquals("442.5 Hz", tuner.frequencyText.getText().toString());
        assertEquals("A", centreNote(tuner.notesDisplay));
        assertEquals(10 * 1.8f, tuner.bar.getRotation(), 0.5f);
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
