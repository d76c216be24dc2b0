package com.sec.musicstudio.instrument.sampler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.image.DefaultInstrumentsUtil;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.resource.LibraryResource;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.soloist.doc.iface.ISampleSlot;
import com.sec.soloist.doc.iface.ISampleSlot$Parameter;
import com.sec.soloist.doc.iface.ISampleSlot$State;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Sampler$SlotCommand;
import com.sec.soloist.driver.Message$Sampler$SlotCommand$Cmd;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.soloist.doc.SolDocFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SamplerActivityTest {
    private ApaEngine engine;

    @Before
    public void startEngine() {
        engine = InstrumentStart.startEngine();
    }

    @After
    public void stopEngine() {
        InstrumentStart.stopEngine();
        // the project stays in memory between tests, and each test's clock starts again (tags)
        SolDocFactory.getInst().clear();
        SampleSlotRegistry.getInstance().clear();
    }

    /**
     * The sampler opened from the launcher as the user sees it (the launcher has scaled the
     * screens to the display by then, and the sampler's sub views read that scale).
     */
    private static SamplerActivity open() {
        Phone.prepare();
        Phone.returningUser();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class).putExtra("show_eos_noti", false)).setup().get();
        // the launcher's start lists the built-in samples in the background (once per run)
        LauncherActivityTest.waitFor(() -> {
            try (Cursor samples = FontManager.getInstance().getFontCursor(5000)) {
                return samples.getCount() >= LibraryResource.values().length;
            }
        });
        DefaultInstrumentsUtil.launchInstrument(launcher, "MusicStudioSampler", launcher.getSolDoc());
        return InstrumentStart.open(SamplerActivity.class, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void aKeyPressedOnTheSamplerSoundsInTheEngine() {
        SamplerActivity screen = open();
        View keys = screen.findViewById(R.id.keyboardView);
        InstrumentStart.touch(keys, MotionEvent.ACTION_DOWN, 30, 50);
        Set<String> sounding = engine.getSoundingNotes();
        InstrumentStart.touch(keys, MotionEvent.ACTION_UP, 30, 50);
        // track:channel:note on the sampler sheet's channel, the black key above the first one
        assertEquals(1, sounding.size());
        assertTrue(sounding.iterator().next().endsWith(":0:37"));
        assertTrue(engine.getSoundingNotes().isEmpty());
    }

    /** The edit screen (the action bar's edit button) with the first slot selected. */
    private static SamplerActivity openEditWithFirstSlot() {
        SamplerActivity screen = open();
        screen.findViewById(R.id.menu_goto_sampleredit).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.select_sample1).performClick();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void aSampleRecordedIntoTheSelectedSlotStaysInIt() {
        SamplerActivity screen = openEditWithFirstSlot();
        screen.findViewById(R.id.sampler_recording).performClick();
        // while recording, the timer ticks without a pause: the looper runs task by task
        View stop = screen.findViewById(R.id.sampler_stop);
        for (int i = 0; i < 1000 && stop.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(screen.getSampler().isRecording());
        assertEquals(View.VISIBLE, stop.getVisibility());
        screen.findViewById(R.id.sampler_stop).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // the engine's recording_success ends the recording: the slot holds the recorded file
        ISampleSlot slot = screen.getSampler().getSampleSlot(0);
        assertFalse(screen.getSampler().isRecording());
        assertEquals(ISampleSlot$State.IDLE, slot.getState());
        assertTrue(slot.getOriginalWaveFile().contains("Slot0_recorded"));
        assertEquals(slot.getOriginalWaveFile(), engine.getSlotFiles().get("Sampler0Slot0"));
    }

    @Test
    public void aSamplePickedInTheLibraryLoadsIntoTheSelectedSlot() throws Exception {
        InstrumentStart.installFonts(5000, "");
        SamplerActivity screen = openEditWithFirstSlot();
        screen.findViewById(R.id.sampler_library).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ListView library = screen.findViewById(R.id.sampler_lcd_station_area);
        // the sample pack installed last, after the built-in samples
        library.performItemClick(null, library.getCount() - 1, 0);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ISampleSlot slot = screen.getSampler().getSampleSlot(0);
        assertEquals(ISampleSlot$State.IDLE, slot.getState());
        assertTrue(slot.getOriginalWaveFile().contains("Sampler0Slot0_imported"));
        assertEquals(slot.getOriginalWaveFile(), engine.getSlotFiles().get("Sampler0Slot0"));
    }

    @Test
    public void theAttackDraggedOnTheSecondSlotReachesItsSlotInTheEngine() {
        SamplerActivity screen = openEditWithFirstSlot();
        screen.findViewById(R.id.select_sample2).performClick();
        screen.findViewById(R.id.sampler_adsr).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View attack = screen.findViewById(R.id.adsr_attack);
        InstrumentStart.touch(attack, MotionEvent.ACTION_DOWN, 1, 1);
        InstrumentStart.touch(attack, MotionEvent.ACTION_MOVE, 31, 1);
        InstrumentStart.touch(attack, MotionEvent.ACTION_UP, 31, 1);
        float set = screen.getSampler().getSampleSlot(1).getAttack();
        assertTrue(set > ISampleSlot$Parameter.ATTACK.getDefault());
        Message$Sampler$SlotCommand last = null;
        for (Message$Command command : engine.getCommands()) {
            if (command.getSampler().getSlotCmd().getCmd() == Message$Sampler$SlotCommand$Cmd.ADSR) {
                last = command.getSampler().getSlotCmd();
            }
        }
        assertEquals(1, last.getSlotId());
        assertEquals(set, last.getAdsr().getAttack(), 0);
    }
}
