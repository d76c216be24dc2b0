package com.sec.musicstudio.instrument.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.DrumElecChangeOrderActivity;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.instrument.TimbreActivity;
import com.sec.musicstudio.instrument.keyboard.KeyboardActivityTest;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.soloist.driver.Message$Command;

import com.sec.soloist.doc.SolDocFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;

import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = {DrumActivityTest.RealTabHost.class, DrumActivityTest.RealTabSpec.class})
public class DrumActivityTest {
    /** Android's own TabHost and TabSpec (Robolectric's stand-ins re-send a tab change the real one drops). */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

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
        KeyboardActivityTest.removeSounds(2000);
    }

    @Test
    public void theSnareHitOnTheScreenSoundsInTheEngineAndTheRimBesideItIsAnotherNote() {
        DrumActivity screen = InstrumentStart.open(DrumActivity.class, InstrumentStart.launcherIntent("MusicStduioDrum"));
        View touchView = screen.findViewById(R.id.drum_acustic_touch_view);
        View snare = screen.findViewById(R.id.drum_acustic_snare);
        int[] at = new int[2], snareAt = new int[2];
        touchView.getLocationInWindow(at);
        snare.getLocationInWindow(snareAt);
        float x = snareAt[0] - at[0], y = snareAt[1] - at[1] + snare.getHeight() / 2f;

        InstrumentStart.touch(touchView, MotionEvent.ACTION_DOWN, x + snare.getWidth() / 4f, y);
        Set<String> snareSounds = engine.getSoundingNotes();
        InstrumentStart.touch(touchView, MotionEvent.ACTION_UP, x + snare.getWidth() / 4f, y);
        InstrumentStart.touch(touchView, MotionEvent.ACTION_DOWN, x + snare.getWidth() * 3 / 4f, y);
        Set<String> rimSounds = engine.getSoundingNotes();
        InstrumentStart.touch(touchView, MotionEvent.ACTION_UP, x + snare.getWidth() * 3 / 4f, y);

        assertEquals(1, snareSounds.size());
        assertTrue(snareSounds.iterator().next().endsWith(":37"));
        assertEquals(1, rimSounds.size());
        assertTrue(rimSounds.iterator().next().endsWith(":38"));
        assertTrue(engine.getSoundingNotes().isEmpty());
    }

    @Test
    public void aKitChosenOnTheTimbreScreenLoadsIntoTheDrumTrack() throws Exception {
        InstrumentStart.installFonts(2000, "");
        DrumActivity screen = InstrumentStart.open(DrumActivity.class, InstrumentStart.launcherIntent("MusicStduioDrum"));

        screen.findViewById(R.id.menu_instrument).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        TimbreActivity timbre = Robolectric.buildActivity(TimbreActivity.class, chooser).setup().get();
        ListView kits = ShadowDialog.getLatestDialog().findViewById(R.id.font_list);
        shadowOf(kits).performItemClick(1);
        shadowOf(screen).receiveResult(chooser, shadowOf(timbre).getResultCode(), shadowOf(timbre).getResultIntent());

        Message$Command last = KeyboardActivityTest.lastProgramChange(engine);
        int chosen = shadowOf(timbre).getResultIntent().getIntExtra("ID_FONT", -1);
        assertEquals(FontManager.getInstance().findFontById(chosen).getFontPath(), last.getSynth().getPresetPath());
    }

    /** The note pad i of the electronic kit sounds in the engine while it is held. */
    private String padNote(DrumActivity screen, int i) {
        GridView pads = screen.findViewById(R.id.drum_elec_grid);
        View pad = pads.getChildAt(i).findViewById(R.id.drum_elec_patch_bg);
        InstrumentStart.touch(pad, MotionEvent.ACTION_DOWN, 5, 5);
        Set<String> sounding = engine.getSoundingNotes();
        InstrumentStart.touch(pad, MotionEvent.ACTION_UP, 5, 5);
        // the pad glows until 20 ms have passed on the clock, which it reads without a pause: the clock moves on
        ShadowSystemClock.advanceBy(20, TimeUnit.MILLISECONDS);
        assertEquals(1, sounding.size());
        return sounding.iterator().next();
    }

    @Test
    public void padsReorderedOnTheChangeOrderScreenPlayInTheirNewPlaces() {
        DrumActivity screen = InstrumentStart.open(DrumActivity.class, InstrumentStart.startedLauncherIntent("MusicStduioDrum"));
        screen.findViewById(R.id.menu_instrument).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        TimbreActivity timbre = Robolectric.buildActivity(TimbreActivity.class, chooser).setup().get();
        ShadowDialog.getLatestDialog().<TabHost>findViewById(R.id.tab_host).setCurrentTab(1);
        shadowOf(ShadowDialog.getLatestDialog().<ListView>findViewById(R.id.font_list)).performItemClick(0);
        shadowOf(screen).receiveResult(chooser, shadowOf(timbre).getResultCode(), shadowOf(timbre).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String first = padNote(screen, 0), second = padNote(screen, 1);

        shadowOf(screen).clickMenuItem(R.id.menu_change_order);
        Intent changeOrder = shadowOf(screen).getNextStartedActivityForResult().intent;
        DrumElecChangeOrderActivity order = Robolectric.buildActivity(DrumElecChangeOrderActivity.class, changeOrder).setup().get();
        ShadowLooper.idleMainLooper();
        GridView patches = order.findViewById(R.id.patchView);
        drag(patches, patches.getChildAt(0), patches.getChildAt(2));
        order.onBackPressed();
        shadowOf(screen).receiveResult(changeOrder, shadowOf(order).getResultCode(), shadowOf(order).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(second, padNote(screen, 0));
        assertEquals(first, padNote(screen, 2));
    }

    private static void touch(View grid, int action, View at) {
        MotionEvent event = MotionEvent.obtain(0, 0, action,
                at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        grid.onTouchEvent(event);
        event.recycle();
    }

    /** Drags the patch from onto the patch to. */
    private static void drag(View grid, View from, View to) {
        touch(grid, MotionEvent.ACTION_DOWN, from);
        touch(grid, MotionEvent.ACTION_MOVE, to);
        touch(grid, MotionEvent.ACTION_UP, to);
    }
}
