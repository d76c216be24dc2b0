package com.sec.musicstudio.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.text.Layout;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.samsung.android.sdk.professionalaudio.SapaPort;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService$Stub;
import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.launcher.LauncherActivityTest;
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
import com.sec.soloist.driver.Message$NCommand;
import com.sec.soloist.driver.Message$NCommand$AmpSignal;
import com.sec.soloist.driver.Message$NCommand$Cmd;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The mixer of the multitrack screen: what the user changes there reaches the engine stand-in. The
 * effect test runs first: the program joins the Audio Connection Service once a process (SapaAppService
 * counts its bindings in a static), so later tests' device services are not the one it talks to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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

    /** The mixer from the action bar's mixer button: on the large screen the MIX strips show below the INS, EQ or AMP panel. */
    private void openMixer() {
        controller = MultiTrackStart.open("Song");
        activity = controller.get();
        Screen.tap(activity.findViewById(R.id.menu_mixer));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Taps the action bar's EQ/INS/AMP switch at EQ (0.15), INS (0.5) or AMP (0.85). */
    private void slideMode(float at) {
        Screen.tap(activity.findViewById(R.id.mixer_mode_switch), at, 0.5f);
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

    /** Drags a fader or a knob a thousand pixels up, past its top. */
    private static void dragToTop(View fader) {
        Screen.drag(fader, 0.5f, 0.9f, 0.5f, 0.9f - 1000f / fader.getHeight());
    }

    @Test
    public void muteAndVolumeReachTheEngine() {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        Screen.picture(activity, "mixer");
        int track = keys.getTrack().getId();

        int mark = engine.getCommands().size();
        Screen.tap(activity.findViewById(R.id.track_mix_mute_button));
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

    /** An effect app installed on the phone and running, with its two audio inputs and outputs. */
    private static void runEffectApp(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable());
        // the app tells the device's Audio Connection Service that it runs, with its ports
        SapaAppInfo running = new SapaAppInfo(Phone.audioApp(pkg, "Echo", "effect", pkg + ".ECHO"));
        for (String port : new String[] {"in1", "in2", "out1", "out2"}) {
            running.addPort(new SapaPort("Echo:" + port, 1, port.startsWith("in") ? 2 : 1));
        }
        String connection = "com.samsung.android.sdk.professionalaudio.app.audioconnectionservice";
        app.bindService(new Intent().setComponent(new ComponentName(connection, connection + ".AudioConnectionService")),
                new ServiceConnection() {
                    @Override public void onServiceConnected(ComponentName name, IBinder binder) {
                        try {
                            AudioAppConnectionService$Stub.asInterface(binder).addActiveApp(running);
                        } catch (RemoteException e) {
                            throw new AssertionError(e);
                        }
                    }
                    @Override public void onServiceDisconnected(ComponentName name) { }
                }, Context.BIND_AUTO_CREATE);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anEffectPickedForASlotIsWiredIntoTheTrack() throws Exception {
        runEffectApp("com.example.echo");
        // the launcher, which makes the app's activation manager
        Phone.prepare();
        Phone.returningUser();
        LauncherActivityTest.start();
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        slideMode(0.5f);

        // the package manager's answer to the effect list (a fresh one: a list takes the keys out of what it reads)
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.samsung.android.sdk.professionalaudio.ACTION.SWITCH_TO_SAPA_APP"), Phone.audioApp("com.example.echo", "Echo", "effect", "com.example.echo.ECHO"));
        Screen.tap(activity.findViewById(R.id.mix_ins_image1_add));
        GridView effects = ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
        Screen.tap(effects.getChildAt(0));

        // the track's output runs through the effect to the main mixer
        int track = keys.getTrack().getId();
        Set<String> wires = engine.getConnections();
        assertTrue(wires.toString(), wires.contains("SCMixerClient:leftOut" + track + "\nEcho:in1"));
        assertTrue(wires.contains("Echo:out1\nSCMainMixerClient:leftIn" + track));
        assertFalse(wires.contains("SCMixerClient:leftOut" + track + "\nSCMainMixerClient:leftIn" + track));

        // the slot's switch turned off bypasses the effect
        ToggleButton slot = activity.findViewById(R.id.track_mix_ins_button1);
        assertTrue(slot.isChecked());
        Screen.tap(slot);
        wires = engine.getConnections();
        assertTrue(wires.toString(), wires.contains("SCMixerClient:leftOut" + track + "\nSCMainMixerClient:leftIn" + track));
        assertFalse(wires.contains("SCMixerClient:leftOut" + track + "\nEcho:in1"));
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
        Screen.tap(solos.get(1));
        assertTrue(keys.getTrack().isSolo());
        assertNotNull(silenced(mark, other.getTrack().getId(), false));

        mark = engine.getCommands().size();
        Screen.tap(solos.get(1));
        assertNotNull(silenced(mark, other.getTrack().getId(), true));
    }

    @Test
    public void equalizerOfTheTrackAndOfTheMasterAmpReachTheEngine() {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        slideMode(0.15f);

        int mark = engine.getCommands().size();
        ToggleButton trackEq = activity.findViewById(R.id.track_mix_eq_power);
        Screen.tap(trackEq);
        List<Message$Mixer> eq = sent(mark, Message$Mixer$Cmd.SET_ENABLED_EQ);
        assertEquals(1, eq.size());
        assertEquals(keys.getTrack().getId(), eq.get(0).getEeq().getId());
        assertEquals(trackEq.isChecked(), eq.get(0).getEeq().getOn());

        slideMode(0.85f);
        Screen.picture(activity, "mixer_amp");
        mark = engine.getCommands().size();
        ToggleButton masterEq = activity.findViewById(R.id.mix_amp_eq_on_button);
        Screen.tap(masterEq);
        eq = sent(mark, Message$Mixer$Cmd.SET_ENABLED_EQ);
        assertEquals(1, eq.size());
        assertEquals(-1, eq.get(0).getEeq().getId());
        assertEquals(masterEq.isChecked(), eq.get(0).getEeq().getOn());

        mark = engine.getCommands().size();
        dragToTop(activity.findViewById(R.id.amp_mixer_knob1));
        List<Message$Mixer> low = sent(mark, Message$Mixer$Cmd.SET_MASTER_EQ);
        assertEquals(0, low.get(low.size() - 1).getEq().getId());
        assertEquals(127, low.get(low.size() - 1).getEq().getVal());

        // the amp's output knob, written when the drag ends: its top is +6 dB
        mark = engine.getCommands().size();
        dragToTop(activity.findViewById(R.id.amp_mixer_knob6));
        List<Message$Mixer> output = sent(mark, Message$Mixer$Cmd.SET_MASTER_VOLUME);
        assertEquals(1, output.size());
        assertEquals(2.0f, output.get(0).getVol(), 0.01f);

        // the project opened again: its mixer reopens in the amp, the switch's mark on Amp
        controller.pause().stop().destroy();
        openMixer();
        Screen.shown(activity.findViewById(R.id.amp_mixer_knob6));
        Rect modes = Screen.shown(activity.findViewById(R.id.mixer_mode_switch));
        Rect thumb = Screen.shown(activity.findViewById(R.id.switch_thumb_amp));
        assertTrue(thumb.toShortString(), thumb.centerX() > modes.left + modes.width() * 2 / 3);
    }

    @Test
    public void theAmpsLowKnobStaysUnderTheFingerWhileItsValueShows() {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        slideMode(0.85f);
        View low = activity.findViewById(R.id.amp_mixer_knob1);
        Rect before = Screen.shown(low);
        int start = ((ProgressBar) low).getProgress();

        // 70 px up in ten moves of 7 px; the value label shows on the touch
        Screen.drag(low, 0.5f, 0.5f, 0.5f, 0.5f - 70f / low.getHeight());
        assertEquals(before, Screen.shown(low));
        // the knob's rule: the drag starts at the first move past the touch slop, the next move tells
        // up from round, and from the start each 7 px up is a step
        int begun = (ViewConfiguration.get(activity).getScaledTouchSlop() / 7 + 1) * 7;
        assertEquals((70 - begun) / 7, ((ProgressBar) low).getProgress() - start);
    }

    @Test
    public void theTrackEqKnobWordedLowTurnsTheLowBand() {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        slideMode(0.15f);
        // the knob beside the word Low in the track's EQ strip
        View word = LauncherActivityTest.find(activity.findViewById(R.id.mix_container),
                v -> v instanceof TextView && activity.getString(R.string.low).contentEquals(((TextView) v).getText()));
        int mark = engine.getCommands().size();
        dragToTop(((ViewGroup) word.getParent().getParent()).getChildAt(0));
        List<Message$Mixer> controls = sent(mark, Message$Mixer$Cmd.SEND_CTRL_VAL);
        assertEquals(16, controls.get(controls.size() - 1).getVal1()); // the low band's control
    }

    /** A tap on a track's EQ knob left the mixer deaf to sideways drags: the tracks past the screen could not be reached. */
    @Test
    public void theMixerStillScrollsSidewaysAfterATapOnAnEqKnob() {
        ISheet keys = null;
        for (int i = 0; i < 10; i++) {
            keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        }
        doc.selectSheet(keys);
        openMixer();
        slideMode(0.15f);
        Screen.tap(activity.findViewById(R.id.track_mix_eq_knob1));
        View mixer = activity.findViewById(R.id.mixer_scrollView);
        Screen.drag(mixer, 0.9f, 0.55f, 0.2f, 0.55f);
        assertTrue(mixer.getScrollX() > 0);
    }

    /** With no effect app on the phone, the INS slot's Add opens the effect list, which says there is none (it was an empty box). */
    @Test
    public void theEffectListWithNoEffectAppSaysSo() {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        slideMode(0.5f);
        Screen.tap(activity.findViewById(R.id.mix_ins_image1_add));
        TextView none = ShadowDialog.getLatestDialog().findViewById(R.id.no_effectors);
        Screen.shown(none);
        assertEquals(activity.getString(R.string.no_available_effectors_error), none.getText().toString());
    }

    /**
     * The amp's Output is the phone's media volume, which each screen reads at its start: turned up, it
     * stayed up only until the next screen opened (the project opened again fell back to the phone's volume).
     */
    @Test
    public void theAmpsOutputTurnedUpStaysUpWhenTheProjectIsOpenedAgain() {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        slideMode(0.85f);
        dragToTop(activity.findViewById(R.id.amp_mixer_knob6));
        controller.pause().stop().destroy();
        openMixer();
        assertEquals(48, ((ProgressBar) activity.findViewById(R.id.amp_mixer_knob6)).getProgress()); // +6 dB
        assertEquals(2.0f, doc.getVolumeMaster(), 0.01f);
    }

    /**
     * A track's meters tell the engine's levels apart: -12 dB and -6 dB lit the same cells, as the meters were
     * strips 20 px high (five cells for 48 dB).
     */
    @Test
    public void theTracksMeterShowsALevelSixDecibelsUpHigher() throws Exception {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        View meter = activity.findViewById(R.id.mixitemfragment_place).findViewById(R.id.track_mix_balance_left_progress);
        Screen.shown(meter);
        Bitmap lower = meter(meter, keys.getTrack().getId(), 0.25f); // -12 dB
        assertFalse(lower.sameAs(meter(meter, keys.getTrack().getId(), 0.5f))); // -6 dB
    }

    /** A quiet track lights its meter's foot green, as a level well below the top (it lit red, the colour of a clip). */
    @Test
    public void aQuietTracksMeterLightsGreen() throws Exception {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        View meter = activity.findViewById(R.id.mixitemfragment_place).findViewById(R.id.track_mix_balance_left_progress);
        Bitmap drawn = meter(meter, keys.getTrack().getId(), 0.03f); // -30 dB
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() - 2), hsv);
        assertTrue("hue " + hsv[0], hsv[0] > 90 && hsv[0] < 150 && hsv[1] > 0.3f);
    }

    /** A fader pulled low is lit from its foot up to its thumb (its fill ran sideways: a sliver at its left edge). */
    @Test
    public void aFaderPulledLowIsLitFromItsFoot() {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        View fader = activity.findViewById(R.id.track_volume_seekbar);
        Screen.drag(fader, 0.5f, 0.2f, 0.5f, 0.85f);
        Bitmap drawn = Bitmap.createBitmap(fader.getWidth(), fader.getHeight(), Bitmap.Config.ARGB_8888);
        fader.draw(new Canvas(drawn));
        assertTrue(lit(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() - 16)));
        assertFalse(lit(drawn.getPixel(drawn.getWidth() / 2, 20)));
    }

    private static boolean lit(int pixel) {
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV(pixel, hsv);
        return hsv[1] > 0.5f && hsv[0] > 30 && hsv[0] < 60; // the fill's yellow
    }

    /** A finger on the pan knob shows its value in the middle of the value's badge (it stood in the badge's top left corner). */
    @Test
    public void thePanKnobsValueShowsInTheMiddleOfItsBadge() {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        View knob = activity.findViewById(R.id.track_mix_knob);
        InstrumentStart.press(knob, 0.5f, 0.5f);
        Screen.frames(activity);
        TextView value = activity.findViewById(R.id.track_mix_knob_value);
        Screen.shown(value);
        Layout text = value.getLayout();
        assertEquals(value.getWidth() / 2f, value.getTotalPaddingLeft() + (text.getLineLeft(0) + text.getLineRight(0)) / 2, 2);
        assertEquals(value.getHeight() / 2f, value.getTotalPaddingTop() + text.getHeight() / 2f, 2);
        InstrumentStart.lift(knob, 0.5f, 0.5f);
    }

    /** The INS columns past the project's tracks offer no effect to download (each of their slots showed the download badge). */
    @Test
    public void theEmptyInsColumnsShowNoDownloadBadge() {
        ISheet keys = InstrumentRegistry.findByName("Keyboard").createSheets(doc);
        doc.selectSheet(keys);
        openMixer();
        slideMode(0.5f);
        assertNull(LauncherActivityTest.find(activity.findViewById(R.id.mixitemfragment_place2),
                v -> (v.getId() == R.id.download_icon1 || v.getId() == R.id.download_icon2) && v.isShown()));
    }

    /** The meter as drawn once the engine reports the track's level (the meters fall back only later). */
    private Bitmap meter(View meter, int track, float level) throws Exception {
        engine.sendData(Message$NCommand.newBuilder().setType(Message$NCommand$Cmd.AMP_SIGNAL)
                .addAmpSignal(Message$NCommand$AmpSignal.newBuilder().setId(track).setLeft(level).setRight(level)).build());
        ShadowLooper.idleMainLooper();
        Bitmap drawn = Bitmap.createBitmap(meter.getWidth(), meter.getHeight(), Bitmap.Config.ARGB_8888);
        meter.draw(new Canvas(drawn));
        return drawn;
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
