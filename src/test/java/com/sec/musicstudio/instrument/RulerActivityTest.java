/*
 * Checks that a seek on the audio recorder moves the document, the loop controller, the time bar
 * and the engine's transport together. It also checks that the time bar follows the loop
 * controller's position when that changes on its own.
 */
package com.sec.musicstudio.instrument;

import static org.junit.Assert.assertEquals;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.instrument.audio.AudioActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.LauncherAudioRecorderView;
import com.sec.musicstudio.multitrackrecorder.TimeBarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ruler of the instrument screens (here the audio recorder's). */
@RunWith(RobolectricTestRunner.class)
public class RulerActivityTest {
    @After
    public void stop() {
        // Clears the document factory and stops the driver, so the next test starts a fresh
        // engine.
        InstrumentStart.stopEngine();
    }

    @Test
    public void aSeekMovesTheSongAndTheRulersTimeBarFollowsThePosition() {
        AudioActivity audio = InstrumentStart.fromLauncher(LauncherAudioRecorderView.class, AudioActivity.class);
        ApaEngine engine = LauncherActivityTest.engine;
        TimeBarView timeBar = audio.findViewById(R.id.time_bar);

        // Positions are in milliseconds. At 120 bpm a beat is 500 ms and a 4/4 bar is 2000 ms, so
        // 2000 lands on bar index 1, beat 0, tick 0.
        audio.seekTo(2000f);
        assertEquals(2000L, audio.getSolDoc().getPos());
        assertEquals(2000L, LoopController.getInstance().getPosition());
        assertEquals(2000L, timeBar.getCurrentTime());
        // at 120 bpm in 4/4, 2 s is the start of the second bar
        assertEquals("[1, 0, 0]", java.util.Arrays.toString(engine.getTransportPos()));

        // Set on the loop controller alone, with no seek, the position still reaches the time bar.
        LoopController.getInstance().setPosition(500L);
        assertEquals(500L, timeBar.getCurrentTime());
    }
}
