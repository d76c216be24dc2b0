package com.sec.musicstudio.instrument.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.MusicStudioService;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Mixer$AudioEffectParam;
import com.sec.soloist.driver.Message$Mixer$Cmd;
import com.sec.soloist.driver.Message$Mixer$EffectType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {
    private ApaEngine engine;

    @Before
    public void start() {
        engine = InstrumentStart.startEngine();
        // the phone's free storage, and the program's service that the screens bind
        ShadowStatFs.registerStats(Config.getRootPath(), 1 << 20, 1 << 20, 1 << 20);
        Robolectric.buildService(MusicStudioService.class).create();
    }

    @After
    public void stop() {
        InstrumentStart.stopEngine();
    }

    @Test
    public void anEffectKnobStepReachesTheEngineAndATakeIsRecordedIntoTheTrack() {
        AudioActivity audio = InstrumentStart.open(AudioActivity.class, InstrumentStart.launcherIntent("MusicStudioAudio"));
        ISheet sheet = audio.getCurrentSheet();

        audio.findViewById(R.id.reverb).performClick();
        audio.findViewById(R.id.knob_output).findViewById(R.id.level_3).performClick();
        List<Message$Command> commands = engine.getCommands();
        Message$Command last = commands.get(commands.size() - 1);
        assertEquals(Message$Mixer$Cmd.SET_AUDIO_EFFECT, last.getMixer().getType());
        Message$Mixer$AudioEffectParam effect = last.getMixer().getAeparam();
        assertEquals(Message$Mixer$EffectType.EFFECT_REVERB, effect.getEid());
        assertEquals(3, effect.getOutLevel());
        assertEquals("3", sheet.getExtra("EFFECT_REVERB"));

        // record: a bar of count-in, then the take runs until stop
        audio.findViewById(R.id.menu_record).performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNotNull(engine.getWaveInRecording());
        audio.findViewById(R.id.menu_stop).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(engine.getWaveInRecording());
        assertEquals(1, sheet.getChunks().length);
    }
}
