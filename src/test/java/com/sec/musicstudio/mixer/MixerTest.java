package com.sec.musicstudio.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.MultiTrackStart;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Mixer;
import com.sec.soloist.driver.Message$Mixer$Cmd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The mixer of the multitrack screen: what the user changes there reaches the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MixerTest {
    private ApaEngine engine;
    private ISolDoc doc;
    private ActivityController<MultiTrackActivity> controller;
    private MultiTrackActivity activity;

    /** The launcher's start (engine, kits), a project with keyboard tracks, opened as My Projects opens it. */
    @Before
    public void openProject() {
        engine = MultiTrackStart.startEngine();
        ResourceOpener.getInstance().load();
        doc = SolDocFactory.getInst().createDoc("main_soldoc_key");
    }

    private void openMixer() {
        controller = MultiTrackStart.open("Song");
        activity = controller.get();
        activity.findViewById(R.id.menu_mixer).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the mixer keeps its last mode: start on MIX
        slideMode(false);
    }

    /** Slides the MIX/INS/EQ switch to its MIX or its EQ end. */
    private void slideMode(boolean eq) {
        View mode = activity.findViewById(R.id.mixer_mode_switch);
        int x = eq ? mode.getWidth() : 0;
        mode.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        mode.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        SolDriver.getInst().stop();
        SolDocFactory.getInst().clear();
    }

    /** The mixer messages the engine received since the mark, of the given kind. */
    private List<Message$Mixer> sent(int mark, Message$Mixer$Cmd type) {
        List<Message$Mixer> found = new ArrayList<>();
        List<Message$Command> commands = engine.getCommands();
        for (Message$Command command : commands.subList(mark, commands.size())) {
            if (command.hasMixer() && command.getMixer().getType() == type) {
                found.add(command.getMixer());
            }
        }
        return found;
    }

    /** Drags a fader or a knob up past its top (a knob takes its first moves to tell up from round). */
    private static void dragToTop(View fader) {
        long t = SystemClock.uptimeMillis();
        for (int y : new int[] {400, 380, 360, 340, -600}) {
            fader.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, y == 400 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, 5, y, 0));
        }
        fader.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, -600, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void muteVolumeAndMasterVolumeReachTheEngine() {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        int track = keys.getTrack().getId();

        int mark = engine.getCommands().size();
        activity.findViewById(R.id.track_mix_mute_button).performClick();
        ShadowLooper.idleMainLooper();
        List<Message$Mixer> audible = sent(mark, Message$Mixer$Cmd.SET_AUDIBLE);
        assertEquals(1, audible.size());
        assertEquals(track, audible.get(0).getId());
        assertFalse(audible.get(0).getEnable());
        assertTrue(keys.getTrack().isMute());

        mark = engine.getCommands().size();
        dragToTop(activity.findViewById(R.id.track_volume_seekbar));
        List<Message$Mixer> controls = sent(mark, Message$Mixer$Cmd.SEND_CTRL_VAL);
        Message$Mixer last = controls.get(controls.size() - 1);
        assertEquals(7, last.getVal1());
        assertEquals(127, last.getVal2());

        mark = engine.getCommands().size();
        dragToTop(activity.findViewById(R.id.master_vol));
        List<Message$Mixer> master = sent(mark, Message$Mixer$Cmd.SET_MASTER_VOLUME);
        // the master fader's top is +6 dB
        assertEquals(2.0f, master.get(master.size() - 1).getVol(), 0.01f);
    }

    @Test
    public void panKnobDraggedUpReachesTheEngine() {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();

        int mark = engine.getCommands().size();
        dragToTop(activity.findViewById(R.id.track_mix_knob));
        List<Message$Mixer> controls = sent(mark, Message$Mixer$Cmd.SEND_CTRL_VAL);
        Message$Mixer last = controls.get(controls.size() - 1);
        assertEquals(keys.getTrack().getId(), last.getId());
        assertEquals(8, last.getVal1());
        // the knob's right end is 126
        assertEquals(126, last.getVal2());
    }

    @Test
    public void soloSilencesTheOtherTracksAndUnsoloBringsThemBack() {
        ISheet other = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        List<View> solos = new ArrayList<>();
        collect(activity.findViewById(R.id.mix_container), R.id.track_mix_solo_button, solos);
        assertEquals(2, solos.size());

        int mark = engine.getCommands().size();
        solos.get(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(keys.getTrack().isSolo());
        assertNotNull(silenced(mark, other.getTrack().getId(), false));

        mark = engine.getCommands().size();
        solos.get(1).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(silenced(mark, other.getTrack().getId(), true));
    }

    @Test
    public void equalizerOfTheTrackAndOfTheMasterAmpReachTheEngine() {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        slideMode(true);

        int mark = engine.getCommands().size();
        ToggleButton trackEq = activity.findViewById(R.id.track_mix_eq_power);
        trackEq.performClick();
        ShadowLooper.idleMainLooper();
        List<Message$Mixer> eq = sent(mark, Message$Mixer$Cmd.SET_ENABLED_EQ);
        assertEquals(1, eq.size());
        assertEquals(keys.getTrack().getId(), eq.get(0).getEeq().getId());
        assertEquals(trackEq.isChecked(), eq.get(0).getEeq().getOn());

        activity.findViewById(R.id.master_amp_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mark = engine.getCommands().size();
        ToggleButton masterEq = activity.findViewById(R.id.mix_amp_eq_on_button);
        masterEq.performClick();
        ShadowLooper.idleMainLooper();
        eq = sent(mark, Message$Mixer$Cmd.SET_ENABLED_EQ);
        assertEquals(1, eq.size());
        assertEquals(-1, eq.get(0).getEeq().getId());
        assertEquals(masterEq.isChecked(), eq.get(0).getEeq().getOn());

        mark = engine.getCommands().size();
        dragToTop(activity.findViewById(R.id.amp_mixer_knob1));
        List<Message$Mixer> low = sent(mark, Message$Mixer$Cmd.SET_MASTER_EQ);
        assertEquals(0, low.get(low.size() - 1).getEq().getId());
        assertEquals(127, low.get(low.size() - 1).getEq().getVal());
    }

    private Message$Mixer silenced(int mark, int track, boolean audible) {
        for (Message$Mixer message : sent(mark, Message$Mixer$Cmd.SET_AUDIBLE)) {
            if (message.getId() == track && message.getEnable() == audible) {
                return message;
            }
        }
        return null;
    }

    private static void collect(View view, int id, List<View> found) {
        // the columns past the tracks are placeholders whose buttons do nothing
        if (view.getId() == id && view.hasOnClickListeners()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
