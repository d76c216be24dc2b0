package com.sec.musicstudio.instrument.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.launcher.LauncherAudioRecorderView;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Mixer$AudioEffectParam;
import com.sec.soloist.driver.Message$Mixer$Cmd;
import com.sec.soloist.driver.Message$Mixer$EffectType;
import com.sec.soloist.driver.Message$NCommand;
import com.sec.soloist.driver.Message$NCommand$AmpSignal;
import com.sec.soloist.driver.Message$NCommand$Cmd;
import com.sec.soloist.driver.Message$WaveIn;
import com.sec.soloist.driver.Message$WaveIn$Cmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {
    private ApaEngine engine;

    private AudioActivity audio;

    /** The audio recorder opened from the launcher's card. */
    @Before
    public void start() {
        audio = InstrumentStart.fromLauncher(LauncherAudioRecorderView.class, AudioActivity.class);
        engine = LauncherActivityTest.engine;
    }

    @After
    public void stop() {
        InstrumentStart.stopEngine();
        LoopController.getInstance().setLoopEnabled(false);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEffectKnobStepReachesTheEngineAndATakeIsRecordedIntoTheTrack() {
        ISheet sheet = audio.getCurrentSheet();

        Screen.tap(audio.findViewById(R.id.reverb));
        // the chosen effect reaches the engine from the background
        LauncherActivityTest.waitFor(() -> engine.getCommands().stream().anyMatch(c -> c.getType() == Message$Command$Cmd.MIXER
                && c.getMixer().getAeparam().getEid() == Message$Mixer$EffectType.EFFECT_REVERB));
        Screen.picture(audio, "audio");
        Screen.tap(audio.findViewById(R.id.knob_output).findViewById(R.id.level_3));
        List<Message$Command> commands = engine.getCommands();
        Message$Command last = commands.get(commands.size() - 1);
        assertEquals(Message$Mixer$Cmd.SET_AUDIO_EFFECT, last.getMixer().getType());
        Message$Mixer$AudioEffectParam effect = last.getMixer().getAeparam();
        assertEquals(Message$Mixer$EffectType.EFFECT_REVERB, effect.getEid());
        assertEquals(3, effect.getOutLevel());
        assertEquals("3", sheet.getExtra("EFFECT_REVERB"));

        // record: a bar of count-in, then the take runs until stop
        Screen.tap(audio.findViewById(R.id.menu_record));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNotNull(engine.getWaveInRecording());
        Screen.tap(audio.findViewById(R.id.menu_stop));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(engine.getWaveInRecording());
        assertEquals(1, sheet.getChunks().length);
    }

    @Test
    public void theInputKnobTurnedDownSetsTheRecordingGainInTheEngine() {
        DragProgressBar knob = audio.findViewById(R.id.input_knob);
        int before = knob.getProgress();
        Screen.drag(knob, 0.5f, 0.1f, 0.5f, 2.5f);

        Message$WaveIn last = null;
        for (Message$Command command : engine.getCommands()) {
            if (command.getType() == Message$Command$Cmd.WAVE_IN) {
                last = command.getWaveIn();
            }
        }
        assertTrue(knob.getProgress() < before);
        assertEquals(Message$WaveIn$Cmd.SET_WAVE_IN_GAIN, last.getType());
        // the knob's steps are dB from -42 to +6 over the 0 dB gain of 3.5
        assertEquals(3.5 * Math.pow(10, (knob.getProgress() - 42) / 20.0), last.getSetWaveInGain().getValue(), 0.01);
        assertEquals(last.getSetWaveInGain().getValue(), Float.parseFloat(audio.getCurrentSheet().getExtra("AUDIO_GAIN")), 0);
    }

    @Test
    public void theInputKnobsStoredStepComesBackWhenTheRecorderOpensAgain() {
        // step 13 (-29 dB) stored as the knob's drag stores it, then read back as on opening
        audio.getCurrentSheet().setExtra("AUDIO_GAIN", String.valueOf(Volume.getVr(13 + -42.0f) * 3.5f));
        audio.initEffectKnobs();
        assertEquals(13, ((DragProgressBar) audio.findViewById(R.id.input_knob)).getProgress());
    }

    /** With Loop on, the loop's end handle drags the loop longer, and the loop's views scroll with the ruler (they had no width and stood beside its scroller). */
    @Test
    public void theLoopsEndHandleDragsAndScrollsWithTheRuler() {
        Screen.tap(audio.findViewById(R.id.menu_loop));
        Screen.frames(audio);
        long end = LoopController.getInstance().getLoopEnd();
        View right = audio.findViewById(R.id.loop_right);
        Screen.drag(right, 0.5f, 0.5f, 0.5f + 400f / right.getWidth(), 0.5f);
        assertTrue(LoopController.getInstance().getLoopEnd() > end);
        Screen.drag(audio.findViewById(R.id.ruler_scroller), 0.8f, 0.5f, 0.6f, 0.5f);
        int[] r = new int[2], h = new int[2];
        audio.findViewById(R.id.ruler).getLocationOnScreen(r);
        right.getLocationOnScreen(h);
        assertTrue(r[0] < 0);
        assertEquals(r[0] + ZoomController.getInstance().toPixels(LoopController.getInstance().getLoopEnd()), h[0] + right.getWidth(), 2);
    }

    @Test
    public void theMenuOffersTheItemsTheRecorderActsOn() {
        // monitoring and the lock are the action bar's buttons; the menu's items of theirs did nothing
        assertEquals(List.of(audio.getString(R.string.import_audio), audio.getString(R.string.menu_help)), InstrumentStart.menuItems(audio));
    }

    /** The lock screen takes every touch until its release button, shown where the lock icon was, is tapped (it had no picture and lay off the screen, under the action bar). */
    @Test
    public void theLockScreensReleaseButtonMakesTheRecorderAnswerAgain() {
        RadioButton reverb = audio.findViewById(R.id.reverb);
        Screen.tap(audio.findViewById(R.id.menu_audio_recorder_lock));
        Screen.tap(reverb);
        assertFalse(reverb.isChecked());

        Screen.tap(audio.findViewById(R.id.release_lock_button));
        Screen.tap(reverb);
        assertTrue(reverb.isChecked());
    }

    /** A loud input swings the level meter's needle up and shows Peak, which a tap puts away (the needle had no picture, Peak no word). */
    @Test
    public void aLoudInputSwingsTheNeedleUpAndShowsPeak() throws Exception {
        ImageView needle = audio.findViewById(R.id.audio_vumeter_bar);
        for (int i = 0; i < 30; i++) {
            engine.sendData(Message$NCommand.newBuilder().setType(Message$NCommand$Cmd.AMP_SIGNAL_REC)
                    .addAmpSignal(Message$NCommand$AmpSignal.newBuilder().setId(0).setLeft(1.5f).setRight(1.5f)).build());
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        Screen.frames(audio);
        assertNotNull(needle.getDrawable());
        assertTrue(needle.getRotation() > 0);
        Button peak = audio.findViewById(R.id.peak_btn);
        assertEquals(audio.getString(R.string.peak), peak.getText().toString());
        Screen.tap(peak);
        assertFalse(peak.isShown());
    }

    /** Multi's buttons are worded by its voices (they read 0 to 4); Frog sets that voice, which the effect's label names (it kept reading Multi). */
    @Test
    public void multisButtonWordedFrogSetsTheFrogVoiceAndNamesIt() {
        Screen.tap(audio.findViewById(R.id.multi));
        Screen.frames(audio);
        View frog = LauncherActivityTest.text(audio.findViewById(R.id.knob_multi), audio.getString(R.string.effect_frog));
        assertEquals(audio.findViewById(R.id.knob_multi).findViewById(R.id.level_3), frog);
        Screen.tap(frog);
        List<Message$Command> commands = engine.getCommands();
        Message$Command last = commands.get(commands.size() - 1);
        assertEquals(Message$Mixer$EffectType.EFFECT_MULTI_FROG, last.getMixer().getAeparam().getEid());
        assertEquals("5", audio.getCurrentSheet().getExtra("AUDIO_EFFECT"));
        assertEquals(audio.getString(R.string.effect_frog), ((TextView) audio.findViewById(R.id.input_effect)).getText().toString());
    }

    /** The output knob's pointer turns about the knob's middle to the level tapped (its face turned about its corner, off the knob). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOutputKnobPointsToTheLevelTapped() {
        Screen.tap(audio.findViewById(R.id.reverb));
        View knob = audio.findViewById(R.id.output_knob);
        float r = audio.getResources().getDimension(R.dimen.audio_recorder_knob_width) / 3;
        for (int level = 0; level <= 4; level++) {
            Screen.tap(audio.findViewById(R.id.knob_output).findViewById(level == 0 ? R.id.level_0 : level == 1 ? R.id.level_1
                    : level == 2 ? R.id.level_2 : level == 3 ? R.id.level_3 : R.id.level_4));
            Bitmap face = Bitmap.createBitmap(knob.getWidth(), knob.getHeight(), Bitmap.Config.ARGB_8888);
            knob.draw(new Canvas(face));
            // level 2 points up; each level turns it 60 degrees
            double a = Math.toRadians(60 * (level - 2));
            int x = (int) (knob.getWidth() / 2 + r * Math.sin(a)), y = (int) (knob.getHeight() / 2 - r * Math.cos(a));
            assertEquals("level " + level, Color.WHITE, face.getPixel(x, y));
        }
    }
}
