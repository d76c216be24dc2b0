/*
 * Exercises the analog synth screen against the launcher's engine. Each test opens the screen for
 * a new synth track and scrolls a control into view. It then moves the control with a finger
 * gesture and reads the last command the engine got. lastSynth requires that command to be a synth
 * parameter set, so each control step checked here comes down to one parameter id and value. The
 * After step stops the engine so commands and documents do not carry over between tests.
 */
package com.sec.musicstudio.instrument.analogsynthesizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Synth;
import com.sec.soloist.driver.Message$Synth$Cmd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalogActivityTest {
    /**
     * Set by open() from the launcher; it is null until a test opens the screen.
     */
    private ApaEngine engine;

    @After
    public void stop() {
        InstrumentStart.stopEngine();
    }

    /**
     * Only the last command is read, so this must run right after the gesture; an empty command
     * list fails with an index error.
     */
    private Message$Synth lastSynth() {
        List<Message$Command> commands = engine.getCommands();
        Message$Command last = commands.get(commands.size() - 1);
        assertEquals(Message$Synth$Cmd.SET_PARAM, last.getSynth().getType());
        return last.getSynth();
    }

    /** Scrolls the synth's panels with a finger until the whole of view shows above the keys. */
    private static View reveal(AnalogActivity analog, int id) {
        View view = analog.findViewById(id);
        // The scrolling container is the parent of the first control frame, and the view must lie
        // inside its visible area.
        View panels = (View) analog.findViewById(R.id.analogControlFrame_first).getParent();
        Rect shown = new Rect();
        Rect area = new Rect();
        for (int i = 0; i < 100; i++) {
            panels.getGlobalVisibleRect(area);
            // A view counts as revealed only when its full height is visible and lies inside the
            // panels' area, not when it is merely partly on screen.
            if (view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && area.contains(shown)) {
                return view;
            }
            // Each drag moves the finger up from 80% to 30% of the panels' height; after 100 tries
            // the view is treated as unreachable.
            Screen.drag(panels, 0.5f, 0.8f, 0.5f, 0.3f);
        }
        throw new AssertionError("not reached by scrolling");
    }

    /**
     * Nothing in the program opens this screen (the analog synth track opens the keyboard screen);
     * it is opened with the extras that the analog synth instrument sends, for a track it makes in
     * the launcher's project.
     */
    private AnalogActivity open() {
        LauncherActivity launcher = LauncherActivityTest.open();
        engine = LauncherActivityTest.engine;
        // Creates the synth's track in the launcher's document, so the sheetTag extra names a
        // sheet that exists.
        ISheet sheet = InstrumentRegistry.findByPackage("MusicStudioAnalogsynthesizer").createSheets(launcher.getSolDoc());
        Intent intent = new Intent(launcher, AnalogActivity.class)
                .putExtra("sheetTag", sheet.getTag()).putExtra("from", "mtr").putExtra("mtr", 8).putExtra("mtrcomposer", 2);
        // InstrumentStart.open idles the main looper in 50 steps of 20 ms so the screen can load
        // its document.
        return InstrumentStart.open(AnalogActivity.class, intent);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void turningTheMainVolumeAndSwitchingTheReverbOnSetTheSynthParameters() {
        AnalogActivity analog = open();
        Screen.picture(analog, "analog");

        SeekBar volume = (SeekBar) reveal(analog, R.id.mixer_mainvol_seekbar);
        // Moving the finger from a quarter to three quarters of the bar's width pushes the thumb
        // right, which the later check that progress exceeds 50 relies on.
        Screen.drag(volume, 0.25f, 0.5f, 0.75f, 0.5f);
        Message$Synth set = lastSynth();
        assertEquals(SynthParameter.MIXER_MAIN_VOL.getCode(), set.getParam(0).getId());
        // the engine gets the volume in its own units, as the stored value resent on load
        assertEquals(volume.getProgress() / 12.7, set.getParam(0).getValue(), 0.0001);
        assertTrue(volume.getProgress() > 50);

        // The tap switches reverb on, and it is sent as REVERB_ON with value 1.
        Screen.tap(reveal(analog, R.id.reverb_onoff_checkbox));
        set = lastSynth();
        assertEquals(SynthParameter.REVERB_ON.getCode(), set.getParam(0).getId());
        assertEquals(1, set.getParam(0).getValue(), 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePresetSaveButtonIsWorded() {
        AnalogActivity analog = open();
        Button save = (Button) reveal(analog, R.id.jsonsave_button);
        Screen.picture(analog, "analog-preset-save");
        assertEquals(analog.getString(R.string.save), save.getText().toString());
    }

    @Test
    public void theControlsStillWorkAfterTheScreenIsRecreated() {
        AnalogActivity first = open();
        // A second controller built on the first screen's intent is recreated, as on a
        // configuration change, to show the controls are bound to the new views.
        org.robolectric.android.controller.ActivityController<AnalogActivity> controller =
                Robolectric.buildActivity(AnalogActivity.class, first.getIntent()).setup();
        AnalogActivity analog = controller.recreate().get();
        // Idling lets the recreated screen attach its fragment and views before they are looked
        // up.
        ShadowLooper.idleMainLooper();
        AnalogControlFragment panel = (AnalogControlFragment) analog.getFragmentManager()
                .findFragmentByTag("Fragment_Analogsynth_Control");
        SeekBar volume = (SeekBar) reveal(analog, R.id.mixer_mainvol_seekbar);
        // a preset loaded or saved now reaches the shown control
        assertSame(volume, panel.controlViews.get(SynthParameter.MIXER_MAIN_VOL));
        Screen.drag(volume, 0.25f, 0.5f, 0.75f, 0.5f);
        assertEquals(SynthParameter.MIXER_MAIN_VOL.getCode(), lastSynth().getParam(0).getId());
    }

    @Test
    public void anArpeggiatorStepsTransposeDraggedToItsEndIsTwoOctavesUp() {
        AnalogActivity analog = open();
        // The finger ends half a width past the bar's right end, so the progress stops at its
        // maximum of 48, which is sent as 48 − 24 = 24 semitones.
        Screen.drag(reveal(analog, R.id.arpeggiator_transpose1_seekbar), 0.5f, 0.5f, 1.5f, 0.5f);
        Message$Synth set = lastSynth();
        assertEquals(SynthParameter.ARPEGGIATOR_1_Transpose.getCode(), set.getParam(0).getId());
        // progress is the transpose + 24 (-24 to 24); the engine gets the transpose itself
        assertEquals(24, set.getParam(0).getValue(), 0);
    }
}
