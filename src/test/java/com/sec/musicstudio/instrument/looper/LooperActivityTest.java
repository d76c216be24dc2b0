package com.sec.musicstudio.instrument.looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.common.MetronomeActivity;
import com.sec.musicstudio.common.MusicStudioService;
import com.sec.musicstudio.common.view.gotoview.GotoActivity;
import com.sec.musicstudio.instrument.looper.challenge.MyPageActivity;
import com.sec.musicstudio.instrument.looper.challenge.TouchGuideDrawer;
import com.sec.musicstudio.instrument.looper.effects2.FxEffectView;
import com.sec.musicstudio.instrument.looper.effects2.LooperPattern;
import com.sec.musicstudio.instrument.looper.hidden.LoopsCellEditorActivity;
import com.sec.musicstudio.instrument.looper.hidden.LoopsEditorActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.provider.LooperScoreDbAgent;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Looper;
import com.sec.soloist.driver.Message$Looper$Cmd;
import com.sec.soloist.driver.Message$Looper$SlotCommand;
import com.sec.soloist.driver.Message$Looper$SlotCommand$Cmd;

import midi.usb.driver.lib.device.MidiInputDevice;
import midi.usb.driver.lib.device.UsbMidiWatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The looper's jobs as a person does them: from the launcher's Looper card, through the kit list,
 * by taps on what the 1280x800 screen shows (drawn for real: the launcher's cards take a touch only
 * where their picture is opaque). (One class: the app keeps its files under one data
 * folder, which parallel test JVMs would share.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LooperActivityTest {
    private LooperStart start;
    @Rule
    public final TestName test = new TestName();

    @Before
    public void setUp() throws Exception {
        // the looper's returning user, but in the first run's test
        start = new LooperStart(!test.getMethodName().equals("theFirstRunsTutorialLeadsToTheKitItChooses"));
    }

    @After
    public void stopEngine() {
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
    }

    /** The shown view with the id on the activity's screen. */
    static View view(Activity activity, int id) {
        View view = LooperStart.onScreen(activity.getWindow().getDecorView(), id);
        Screen.shown(view);
        return view;
    }

    /** A tap on the shown view with the id, and the background work it starts. */
    static void tap(Activity activity, int id) {
        Screen.tap(view(activity, id));
        LooperStart.idle();
    }

    /** The looper on the B.E.A.T. kit chosen on the kit list's advanced (song mode) tab. */
    private LooperActivity advancedKit() {
        KitSelectActivity kits = start.openKitSelect();
        tapKit(kits, "ADVANCED MODE", R.id.app_icon);
        return start.openLooper(shadowOf(kits).getNextStartedActivity());
    }

    /** The looper playing the B.E.A.T. game started at Easy from the kit list's game tab. */
    private LooperActivity gameAtEasy() {
        KitSelectActivity kits = start.openKitSelect();
        tapKit(kits, "GAME MODE", R.id.app_item_name);
        tap(kits, R.id.level_easy_btn);
        tap(kits, R.id.level_start_btn);
        return start.openLooper(shadowOf(kits).getNextStartedActivity());
    }

    /** In the kit list, the tab of the name tapped, then the B.E.A.T. kit's view with the id on it. */
    static void tapKit(KitSelectActivity kits, String tab, int id) {
        ArrayList<View> found = new ArrayList<>();
        kits.getWindow().getDecorView().findViewsWithText(found, tab, View.FIND_VIEWS_WITH_TEXT);
        Screen.tap(found.get(0));
        LooperStart.idle();
        kits.getWindow().getDecorView().findViewsWithText(found, "B.E.A.T.", View.FIND_VIEWS_WITH_TEXT);
        Rect at = new Rect();
        for (View kit : found) {
            View view = ((View) kit.getParent()).findViewById(id);
            if (view != null && kit.isShown() && kit.getGlobalVisibleRect(at) && at.left < 1280) {
                Screen.tap(view);
                break;
            }
        }
        LooperStart.idle();
    }

    /** A tap on a cell of the pad, through whatever lies over it (the pad's touch surface). */
    static void tapCell(LooperActivity looper, int cellIndex) {
        Screen.tap(looper.getCellLocator().getCellView(cellIndex));
        LooperStart.idle();
    }

    /** The looper switched to FX mode: the mode switch's FX end tapped. */
    static LooperActivity openFx(LooperStart start) {
        LooperActivity looper = start.openLooper();
        Screen.tap(view(looper, R.id.looper_control_mode), 0.9f, 0.5f);
        LooperStart.idle();
        return looper;
    }

    /** The looper's parameter changes that reached the engine, as "NAME=value". */
    List<String> parameters() {
        List<String> found = new ArrayList<>();
        for (Message$Looper l : start.looperCommands(Message$Looper$Cmd.PARAMETER_CHANGE)) {
            found.add(l.getParameterChange().getParameterName() + "=" + l.getParameterChange().getValue());
        }
        return found;
    }

    /**
     * The Looper card opens the kit list (its tabs, buttons and the kit apart on the screen); the
     * kit chosen on the standard tab opens the looper with its loops, titled on the pad.
     */
    @Test
    public void theLooperCardOpensTheKitListAndTheChosenKitsPad() {
        KitSelectActivity kits = start.openKitSelect();
        for (int id : new int[] {R.id.kit_google_login, R.id.kit_leaderboard, R.id.kit_my_page, R.id.kit_more_option, R.id.tabs}) {
            view(kits, id);
        }
        Intent next = LooperStart.chooseKit(kits);
        Screen.picture(kits, "looper-kit-list");
        assertEquals(LooperActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(kits.isFinishing());
        assertEquals("House", ((ILooper) start.sheet().getCustomInstrument()).getLoops().getName());
        assertEquals("standard", start.sheet().getExtra("kit_type"));
        assertEquals("false", start.sheet().getExtra("is_game_mode"));

        LooperActivity looper = Robolectric.buildActivity(LooperActivity.class, next).setup().get();
        LooperStart.idleUntil(() -> looper.getLooper().getLoopSlot(8) != null
                && looper.getLooper().getLoopSlot(8).getState() == ILoopSlot.State.IDLE);
        Screen.picture(looper, "looper-pad");
        View beat = looper.getCellLocator().getCellView(0), bass = looper.getCellLocator().getCellView(8);
        assertEquals("Beat", ((TextView) beat.findViewById(R.id.looper_cell_item_title)).getText().toString());
        assertEquals("Bass", ((TextView) bass.findViewById(R.id.looper_cell_item_title)).getText().toString());
        assertTrue(Screen.shown(beat).right < Screen.shown(bass).left);
        for (int id : new int[] {R.id.looper_control_mode, R.id.looper_control_arrange_tb, R.id.looper_control_shuffle_btn,
                R.id.looper_control_record_tb, R.id.looper_control_edit_tb, R.id.menu_kitedit}) {
            view(looper, id);
        }
    }

    /** The kit list's '< Back' in its action bar leaves the kit list, as the phone's Back does. */
    @Test
    public void theKitListsBackButtonLeavesIt() {
        KitSelectActivity kits = start.openKitSelect();
        Screen.tap(LauncherActivityTest.find(kits.getWindow().getDecorView(),
                v -> v.isShown() && "Navigate up".contentEquals(String.valueOf(v.getContentDescription()))));
        assertTrue(kits.isFinishing());
    }

    /**
     * On the looper's first run the kit list opens under the tutorial, whose first box greets the
     * user in words: Skip passes its first two steps, a tap on the highlighted game kit chooses the
     * tutorial's kit, Hard is chosen through the next step's highlight and Skip passes it, and the
     * last step's Start opens the looper on the kit.
     */
    @Test
    public void theFirstRunsTutorialLeadsToTheKitItChooses() {
        KitSelectActivity kits = start.openKitSelect();
        Screen.picture(kits, "looper-tutorial-welcome");
        assertEquals("Looper guide", ((TextView) view(kits, R.id.tutorial_title)).getText().toString());
        assertEquals("Welcome to the Looper! Tap the cells in time with the music to play along and score points.",
                ((TextView) view(kits, R.id.tutorial_content)).getText().toString());
        tap(kits, R.id.tutorial_button);
        tap(kits, R.id.tutorial_button);
        View kit = view(kits, R.id.app_item_name);
        Screen.picture(kits, "looper-tutorial");
        Screen.tap(kit);
        LooperStart.idle();
        tap(kits, R.id.level_hard_btn);
        tap(kits, R.id.tutorial_button);
        tap(kits, R.id.level_start_btn);

        Intent next = shadowOf(kits).getNextStartedActivity();
        assertEquals(LooperActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(100, next.getIntExtra("game_level", -1));
        assertEquals("B.E.A.T.", ((ILooper) start.sheet().getCustomInstrument()).getLoops().getName());
        assertEquals("true", start.sheet().getExtra("is_game_mode"));
    }

    /**
     * On the game tab the game kit chosen at a level and started opens the looper's game, which
     * starts at once: its play button shows the pause picture, no longer the word Play; the kit's
     * preview plays the cells the player does not tap (B.E.A.T.'s synth), and Pause pauses the game,
     * with Reset and My page back.
     */
    @Test
    public void aStartedGamesPlayButtonShowsPause() {
        LooperActivity looper = gameAtEasy();
        assertTrue(looper.isGameMode());
        Screen.picture(looper, "looper-game");
        assertEquals("Pause", view(looper, R.id.looper_game_play_btn).getContentDescription());
        String shown = texts(looper.getWindow().getDecorView());
        assertTrue(shown, shown.contains("B.E.A.T.|Easy|") && !shown.contains("Play|"));
        tapCell(looper, 1);
        LooperStart.idleUntil(() -> looper.getLooper().getLoopSlot(16).getState() == ILoopSlot.State.PLAYING);
        assertEquals(List.of(1, 16), start.slotCommands(Message$Looper$SlotCommand$Cmd.PLAY));
        tap(looper, R.id.looper_game_play_btn);
        assertEquals("Play", view(looper, R.id.looper_game_play_btn).getContentDescription());
        view(looper, R.id.looper_game_reset_btn);
        assertTrue(view(looper, R.id.looper_control_my_page).isEnabled());
    }

    /**
     * An advanced kit (song mode) chosen on its tab: Preview shows the preview bar, whose back
     * button shows its '< Back' art whole (not shrunk) and leaves the preview for the looper's buttons.
     */
    @Test
    public void songModesPreviewBackReadsWholeAndLeavesThePreview() {
        LooperActivity looper = advancedKit();
        tap(looper, R.id.looper_preview_btn);
        Screen.picture(looper, "looper-song-preview");
        android.widget.ImageView back = (android.widget.ImageView) view(looper, R.id.preview_actionbar_back_button);
        float[] scale = new float[9];
        back.getImageMatrix().getValues(scale);
        assertTrue("'< Back' drawn at " + scale[0], scale[0] >= 1f);
        tap(looper, R.id.preview_actionbar_back_button);
        view(looper, R.id.looper_preview_btn);
    }

    /**
     * In an advanced kit's song preview, PLAY starts the song's loops; STOP leaves no loop
     * playing, and neither does END after a second PLAY.
     */
    @Test
    public void songPreviewsStopAndEndLeaveNoLoopPlaying() {
        LooperActivity looper = advancedKit();
        tap(looper, R.id.looper_preview_btn);
        for (int stop : new int[] {R.id.preview_actionbar_play, R.id.preview_actionbar_end}) {
            tap(looper, R.id.preview_actionbar_play);
            LooperStart.idleUntil(() -> looper.getSlotController().hasActiveSlot());
            assertTrue(looper.getSlotController().hasActiveSlot());
            tap(looper, stop);
            assertFalse(looper.getSlotController().hasActiveSlot());
        }
    }

    /**
     * On an advanced kit, PAGE turns the pad to the kit's second half: its first cell is then loop
     * slot 32 (B.E.A.T.'s Lead 1), which a tap plays; PAGE again turns back to Drums 1.
     */
    @Test
    public void thePageButtonTurnsThePadToTheSecondHalfAndBack() {
        LooperActivity looper = advancedKit();
        tap(looper, R.id.looper_control_page_btn);
        TextView first = topLeftCellTitle(looper);
        assertEquals("Lead 1", first.getText().toString());
        Screen.tap(first);
        LooperStart.idle();
        assertEquals(List.of(32), start.slotCommands(Message$Looper$SlotCommand$Cmd.PLAY));
        tap(looper, R.id.looper_control_page_btn);
        assertEquals("Drums 1", topLeftCellTitle(looper).getText().toString());
    }

    /** The title of the pad's top left cell on the screen. */
    private static TextView topLeftCellTitle(LooperActivity looper) {
        TextView found = null;
        for (View title : LooperStart.shown(looper.getWindow().getDecorView(), R.id.looper_cell_item_title)) {
            Rect at = Screen.shown(title);
            if (found == null || at.left + at.top < Screen.shown(found).left + Screen.shown(found).top) {
                found = (TextView) title;
            }
        }
        return found;
    }

    /**
     * A tap on a cell plays its loop in the engine and a second tap stops it; a pad controller's
     * scene button (the note beside a row, as a Launchpad sends it) starts and stops the row.
     */
    @Test
    public void cellsPlayAndStopByTapAndByAControllersSceneButton() {
        LooperActivity looper = start.openLooper();
        tapCell(looper, 0);
        assertEquals(List.of(0), start.slotCommands(Message$Looper$SlotCommand$Cmd.PLAY));
        assertEquals(ILoopSlot.State.PLAYING, looper.getLooper().getLoopSlot(0).getState());
        tapCell(looper, 0);
        assertEquals(List.of(0), start.slotCommands(Message$Looper$SlotCommand$Cmd.STOP));

        MidiInputDevice controller = UsbMidiWatcher.plugIn();
        controller.play(0x90, 8, 100);
        LooperStart.idle();
        assertEquals(List.of(0, 0, 8), start.slotCommands(Message$Looper$SlotCommand$Cmd.PLAY));
        assertEquals(ILoopSlot.State.PLAYING, looper.getLooper().getLoopSlot(8).getState());
        controller.play(0x90, 8, 100);
        LooperStart.idle();
        assertEquals(List.of(0, 0, 8), start.slotCommands(Message$Looper$SlotCommand$Cmd.STOP));
        UsbMidiWatcher.unplug(controller);
    }

    /**
     * Arrange shows the arrange panel beside the pad; an empty slot tapped while the row plays keeps
     * the row, and tapped again once the row has stopped it starts the row.
     */
    @Test
    public void anArrangeSlotStartsTheRowKeptInIt() {
        LooperActivity looper = start.openLooper();
        tap(looper, R.id.looper_control_arrange_tb);
        tapCell(looper, 0);
        tapCell(looper, 8);
        tap(looper, R.id.arrange_1);
        Screen.picture(looper, "looper-arrange");
        tapCell(looper, 0);
        tapCell(looper, 8);
        tap(looper, R.id.arrange_1);
        assertEquals(List.of(0, 8, 0, 8), start.slotCommands(Message$Looper$SlotCommand$Cmd.PLAY));
    }

    /**
     * While a cell plays, the looper's metronome bars under the action bar light beat by beat: one,
     * two, three, then all four bars of the bar.
     */
    @Test
    public void theLoopersBeatBarsLightBeatByBeatWhileACellPlays() {
        LooperActivity looper = start.openLooper();
        tapCell(looper, 0);
        Set<Integer> lit = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            int bars = 0;
            for (int id : new int[] {R.id.metronome_bar, R.id.metronome_beat_2, R.id.metronome_beat_3, R.id.metronome_beat_4}) {
                bars += view(looper, id).isEnabled() ? 1 : 0;
            }
            lit.add(bars);
        }
        assertEquals(Set.of(1, 2, 3, 4), lit);
    }

    /**
     * The tempo set on the metronome screen (the action bar's go to, metronome, +1) reaches the looper
     * when the user comes back: the engine's looper gets the new tempo and restretches the loops.
     */
    @Test
    public void aTempoChangedOnTheMetronomeRestretchesTheLoops() {
        LooperActivity looper = start.openLooper();
        tap(looper, R.id.menu_goto);
        GotoActivity go = LauncherActivityTest.next(looper, GotoActivity.class);
        tap(go, R.id.goto_metronome);
        MetronomeActivity metronome = LauncherActivityTest.next(go, MetronomeActivity.class);
        tap(metronome, R.id.metronome_btn_add);
        int stretched = start.slotCommands(Message$Looper$SlotCommand$Cmd.STRETCH).size();
        start.looperScreen.pause().resume();
        LooperStart.idleUntil(() -> start.slotCommands(Message$Looper$SlotCommand$Cmd.STRETCH).size() >= stretched + 2);

        assertEquals(121, start.doc.getBPM());
        List<Message$Looper> tempo = start.looperCommands(Message$Looper$Cmd.SET_BPM);
        assertEquals(121, tempo.get(tempo.size() - 1).getBpm());
        assertEquals(List.of(0, 8), start.slotCommands(Message$Looper$SlotCommand$Cmd.STRETCH).subList(stretched, stretched + 2));
    }

    /**
     * On a kit the app serves (EDM Session: fewer loops than the pad has cells), in edit mode the
     * cell editor stands beside the cells (large screen); a quantise chosen there (half beat, then
     * again quarter beat) is the loop's and the engine slot's once the user goes back from the
     * editor, and a second back leaves edit mode.
     */
    @Test
    public void aCellsQuantiseSetInTheCellEditorReachesTheEngineOnBack() {
        LooperActivity looper = start.openLooper(LooperStart.chooseKit(start.openKitSelect(), "EDM Session"));
        tap(looper, R.id.looper_control_edit_tb);
        Screen.picture(looper, "looper-edit");
        int sent = start.engine.getCommands().size();
        for (int beat : new int[] {2, 1}) {
            Screen.tap(((ViewGroup) looper.findViewById(R.id.edit_item_view)).getChildAt(0));
            LooperStart.idle();
            tap(looper, R.id.beat_spinner);
            Screen.tap(ShadowListPopupWindow.getLatestListPopupWindow().getListView().getChildAt(beat));
            LooperStart.idle();
            looper.onBackPressed();
            LooperStart.idleUntil(() -> looper.getLooper().getLoopSlot(0).getState() == ILoopSlot.State.IDLE);
        }
        assertEquals(300, looper.getLooperMode());
        looper.onBackPressed();
        assertEquals(100, looper.getLooperMode());

        assertEquals(ILoopSlot.SyncMode.SYNC_1_4_BEAT, looper.getLooper().getLoops().findLoopById(1).getSyncMode());
        List<Integer> synced = new ArrayList<>();
        for (Message$Command c : start.engine.getCommands().subList(sent, start.engine.getCommands().size())) {
            Message$Looper$SlotCommand slot = c.getLooper().getSlotCommand();
            if (c.hasLooper() && slot.getCmd() == Message$Looper$SlotCommand$Cmd.SYNC_MODE && slot.getSlotId() == 0) {
                synced.add(slot.getSyncMode());
            }
        }
        assertEquals(List.of(ILoopSlot.SyncMode.SYNC_1_2_BEAT.ordinal(), ILoopSlot.SyncMode.SYNC_1_4_BEAT.ordinal()), synced);
    }

    /**
     * A served kit numbers its groups from 1, as the looper does: on B.E.A.T.'s pad the Drums column
     * (cell 0) is drawn in another colour than the empty last column (cell 56) and than Bass (cell 8);
     * in edit mode Bass 1's cell editor reads Group 2 with its colour circle shown.
     */
    @Test
    public void aServedKitsColumnsAreItsGroupsOnThePadAndInTheCellEditor() {
        LooperActivity looper = advancedKit();
        Screen.picture(looper, "looper-groups");
        int drums = padColour(looper, 0), bass = padColour(looper, 8), empty = padColour(looper, 56);
        assertTrue(drums != empty && drums != bass && bass != empty);
        tap(looper, R.id.looper_control_edit_tb);
        Screen.tap(((ViewGroup) looper.findViewById(R.id.edit_item_view)).getChildAt(8));
        LooperStart.idle();
        Screen.picture(looper, "looper-edit-group");
        View group = ((android.widget.Spinner) view(looper, R.id.group_spinner)).getSelectedView();
        assertEquals("Group 2", ((TextView) group.findViewById(R.id.text1)).getText().toString());
        Screen.shown(group.findViewById(R.id.circle));
    }

    /**
     * On an advanced kit, Bass 1 moved to Drums' group (Group 1) in the cell editor plays as one of
     * that group once the user is back on the pad: started while Drums 1 plays, it stops Drums 1.
     */
    @Test
    public void aCellMovedToAnotherGroupStopsThatGroupsPlayingCell() {
        LooperActivity looper = advancedKit();
        tap(looper, R.id.looper_control_edit_tb);
        Screen.tap(((ViewGroup) looper.findViewById(R.id.edit_item_view)).getChildAt(8));
        LooperStart.idle();
        tap(looper, R.id.group_spinner);
        Screen.tap(LauncherActivityTest.text(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), "Group 1"));
        LooperStart.idle();
        looper.onBackPressed();
        LooperStart.idle();
        looper.onBackPressed();
        LooperStart.idle();
        tapCell(looper, 0);
        Screen.frames(looper);
        tapCell(looper, 8);
        Screen.frames(looper);
        assertEquals(List.of(0), start.slotCommands(Message$Looper$SlotCommand$Cmd.STOP));
    }

    /**
     * In the cell editor the volume bar shows only with its button (the speaker beside delete), with
     * the value it sets beside it; with accessibility on it stays up for the drag.
     */
    @Test
    public void theCellEditorsVolumeBarShowsWithItsButton() {
        LooperActivity looper = start.openLooper();
        tap(looper, R.id.looper_control_edit_tb);
        Screen.tap(((ViewGroup) looper.findViewById(R.id.edit_item_view)).getChildAt(0));
        LooperStart.idle();
        assertFalse(looper.findViewById(R.id.cell_volume).isShown());
        android.provider.Settings.Secure.putInt(looper.getContentResolver(), android.provider.Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Screen.tap(view(looper, R.id.looper_edit_cell_mute));
        Screen.tap(view(looper, R.id.cell_volume), 0.5f, 0.8f);
        TextView value = (TextView) view(looper, R.id.cell_volume_value);
        assertEquals("-36", value.getText().toString());
        // beside the thumb, where the finger set it
        Rect bar = Screen.shown(looper.findViewById(R.id.cell_volume));
        assertTrue(Screen.shown(value).toShortString(), Math.abs(Screen.shown(value).centerY() - (bar.top + bar.height() * 0.8f)) < 32);
    }

    /** The colour the cell's pad is drawn in, at its middle. */
    private static int padColour(LooperActivity looper, int cell) {
        View pad = looper.getCellLocator().getCellView(cell).findViewById(R.id.playing_bg);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        pad.draw(new android.graphics.Canvas(drawn));
        return drawn.getPixel(pad.getWidth() / 2, pad.getHeight() / 2);
    }

    /**
     * With earphones plugged in, in record mode a tap on an empty cell records into its slot and a
     * second tap ends the take; Done saves it through the name dialog as a user loop file.
     */
    @Test
    public void aTakeRecordedIntoACellIsSavedAsAUserLoop() {
        LooperActivity looper = start.openLooper();
        Robolectric.buildService(MusicStudioService.class).create();
        start.app.sendStickyBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        tap(looper, R.id.looper_control_record_tb);
        tapCell(looper, 1);
        tapCell(looper, 1);
        assertEquals(List.of(1), start.slotCommands(Message$Looper$SlotCommand$Cmd.START_RECORDING));
        assertEquals(List.of(1), start.slotCommands(Message$Looper$SlotCommand$Cmd.STOP_RECORDING));
        String take = start.engine.getSlotFiles().get("Looper0Slot1");
        assertTrue(take, take.contains("_recorded") && new File(take).isFile());

        tap(looper, R.id.looper_done_btn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTitle)).setText("MyTake");
        Screen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        LooperStart.idle();

        assertEquals(List.of(1), start.slotCommands(Message$Looper$SlotCommand$Cmd.SAVE_AS));
        assertTrue(new File(Config.getLooperSavePath(), "MyTake.spl").isFile());
        assertEquals("USER", looper.getLooper().getLoops().findLoopById(2).getType());
    }

    /**
     * FX mode shows its effect buttons, pad and bundled presets; with scratch chosen a finger on the
     * pad scratches the engine's looper, and a press on a bundled preset plays its stutter.
     */
    @Test
    public void theFxPadScratchesAndABundledPresetStutters() {
        LooperActivity looper = openFx(start);
        Screen.picture(looper, "looper-fx");
        tap(looper, R.id.looper_fx_scratch_image_btn);
        FxEffectView pad = (FxEffectView) view(looper, R.id.fx_effect_view);
        Screen.drag(pad, 0.3f, 0.5f, 0.6f, 0.5f);
        assertEquals(1, start.looperCommands(Message$Looper$Cmd.SCRATCH_ON).size());
        assertEquals(1, start.looperCommands(Message$Looper$Cmd.SCRATCH_OFF).size());

        FxPresetGridView presets = (FxPresetGridView) view(looper, R.id.looper_fx_preset);
        assertEquals("Bee", ((TextView) presets.getChildAt(0).findViewById(R.id.preset_title)).getText().toString());
        Screen.tap(presets.getChildAt(0));
        assertTrue(start.looperCommands(Message$Looper$Cmd.STUTTER_ON_OFF).size() > 0);
    }

    /**
     * In FX mode (the low-pass filter on), a finger drawn across the pad from left to right sweeps
     * the filter's cutoff from low to high: the pad's whole width is its range, not its first cells.
     */
    @Test
    public void aFingerAcrossTheFxPadSweepsTheFilter() {
        LooperActivity looper = openFx(start);
        Screen.drag(view(looper, R.id.fx_effect_view), 0.2f, 0.5f, 0.8f, 0.5f);
        List<Float> cutoffs = new ArrayList<>();
        for (String p : parameters()) {
            if (p.startsWith("FILTERS_F=")) {
                cutoffs.add(Float.valueOf(p.substring(10)));
            }
        }
        assertTrue(cutoffs.toString(), cutoffs.get(0) < 1000 && cutoffs.get(cutoffs.size() - 1) > 3000);
    }

    /**
     * In the hidden FX gen mode (its marker file) the record button keeps a lo-fi touch as a user
     * preset file; picked for the first slot, the slot shows its name and plays the lo-fi again.
     */
    @Test
    public void aRecordedFxPresetIsLoadedIntoASlotAndPlayed() throws Exception {
        File hiddenMode = new File(Config.getProjectPath() + "hdme");
        hiddenMode.createNewFile();
        GlobalResources.refreshHdmeExists();
        try {
            LooperActivity looper = openFx(start);
            tap(looper, R.id.looper_fx_lo_fi_image_btn);
            shadowOf(looper).clickMenuItem(R.id.menu_fx_gen);
            LooperStart.idle();
            tap(looper, R.id.h_fx_btn);
            Screen.tap(view(looper, R.id.fx_effect_view));
            tap(looper, R.id.h_fx_btn);
            File saved = new File(Config.getFxPresetGenPath(), "fx_preset_1.xml");
            assertTrue(saved.exists());

            FxPresetGridView presets = (FxPresetGridView) view(looper, R.id.looper_fx_preset);
            Screen.tap(presets.getChildAt(0));
            Intent picker = shadowOf(looper).getNextStartedActivityForResult().intent;
            assertEquals(Config.getFxPresetGenPath(), picker.getStringExtra("FOLDERPATH"));
            shadowOf(looper).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("FILE", saved.getPath()));
            assertEquals("fx_preset_1.xml", ((TextView) presets.getChildAt(0).findViewById(R.id.preset_title)).getText().toString());

            shadowOf(looper).clickMenuItem(R.id.menu_fx_gen);

            LooperStart.idle();
            int lofiOn = Collections.frequency(parameters(), "LOFI_ON_OFF=1.0");
            Screen.tap(presets.getChildAt(0));
            assertEquals(lofiOn + 1, Collections.frequency(parameters(), "LOFI_ON_OFF=1.0"));
            saved.delete();
        } finally {
            hiddenMode.delete();
            GlobalResources.refreshHdmeExists();
        }
    }

    /**
     * The action bar's kit button opens the kit editor (its list, tempo bar and select button on
     * the screen); the kit played there, set to 100 bpm and selected is loaded back in the looper.
     */
    @Test
    public void aKitEditedInTheKitEditorIsLoadedBackInTheLooper() {
        LooperActivity looper = start.openLooper();
        tap(looper, R.id.menu_kitedit);
        KitEditActivity edit = LauncherActivityTest.next(looper, KitEditActivity.class);
        LooperStart.idle();
        ArrayList<View> titles = new ArrayList<>();
        edit.getWindow().getDecorView().findViewsWithText(titles, "House", View.FIND_VIEWS_WITH_TEXT);
        for (View title : titles) {
            if (title.getId() == R.id.kit_title && title.isShown()) {
                Screen.tap(((View) title.getParent()).findViewById(R.id.list_item_play));
            }
        }
        LooperStart.idle();
        Screen.picture(edit, "looper-kit-edit");
        SeekBar tempo = (SeekBar) view(edit, R.id.looper_bpm_bar);
        // 100 bpm: progress 40 on the bar (bpm - 60), inside its padding
        float track = tempo.getWidth() - tempo.getPaddingLeft() - tempo.getPaddingRight();
        Screen.tap(tempo, (tempo.getPaddingLeft() + track * 40 / tempo.getMax()) / tempo.getWidth(), 0.5f);
        tap(edit, R.id.kit_select);
        int imported = start.slotCommands(Message$Looper$SlotCommand$Cmd.IMPORT_FILE).size();
        start.looperScreen.pause();
        shadowOf(looper).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        start.looperScreen.resume();
        LooperStart.idleUntil(() -> start.slotCommands(Message$Looper$SlotCommand$Cmd.IMPORT_FILE).size() >= imported + 2);

        assertEquals(100, start.doc.getBPM());
        List<Message$Looper> bpm = start.looperCommands(Message$Looper$Cmd.SET_BPM);
        assertEquals(100, bpm.get(bpm.size() - 1).getBpm());
        assertEquals(List.of(0, 8), start.slotCommands(Message$Looper$SlotCommand$Cmd.IMPORT_FILE).subList(imported, imported + 2));
    }

    /**
     * A cell given another kit's loop in the cell editor, the kit saved from the looper's menu
     * (the phone's menu key) under a new name is in the kit list once the media
     * scanner has seen its file and the app's start has indexed the kits again; chosen there, it
     * loads back into the looper with its loops and the edit.
     */
    @Test
    public void aKitSavedFromTheLooperIsChosenFromTheKitListOnTheNextStart() {
        LooperActivity looper = start.openLooper();
        tap(looper, R.id.looper_control_edit_tb);
        Screen.tap(((ViewGroup) looper.findViewById(R.id.edit_item_view)).getChildAt(0));
        // the cell editor slides in and lists the first kit's loops
        LauncherActivityTest.waitFor(() -> LauncherActivityTest.find(view(looper, R.id.list_samplefiles),
                v -> v instanceof TextView && v.isShown() && "Synth 1".contentEquals(((TextView) v).getText())) != null);
        Screen.tap(LauncherActivityTest.text(view(looper, R.id.list_samplefiles), "Synth 1"));
        LooperStart.idle();
        looper.onBackPressed();
        LooperStart.idle();
        looper.onBackPressed();
        LooperStart.idle();
        saveKit(looper, "My Lounge");
        // back from the looper opens the kit list
        looper.onBackPressed();
        KitSelectActivity kits = LauncherActivityTest.next(looper, KitSelectActivity.class);
        LooperStart.idle();
        int imported = start.slotCommands(Message$Looper$SlotCommand$Cmd.IMPORT_FILE).size();
        LooperActivity again = start.openLooper(LooperStart.chooseKit(kits, "My Lounge"));

        assertEquals("My Lounge", again.getLooper().getLoops().getName());
        assertEquals("Synth 1", ((TextView) again.getCellLocator().getCellView(0).findViewById(R.id.looper_cell_item_title)).getText().toString());
        assertEquals("Bass", ((TextView) again.getCellLocator().getCellView(8).findViewById(R.id.looper_cell_item_title)).getText().toString());
        assertEquals(List.of(0, 8), start.slotCommands(Message$Looper$SlotCommand$Cmd.IMPORT_FILE).subList(imported, imported + 2));
    }

    /**
     * The kit saved from the looper's menu (the phone's menu key) under the name, once the media
     * scanner has seen its file and the app's next start has indexed the kits (AppInitThread).
     */
    private static void saveKit(LooperActivity looper, String name) {
        shadowOf(looper).clickMenuItem(R.id.menu_savekit);
        LooperStart.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTitle)).setText(name);
        Screen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        LooperStart.idle();
        Phone.runMediaScanner();
        ResourceOpener.getInstance().load();
    }

    /**
     * The kit editor (the looper's Kit button) in its delete mode (the phone's menu key, Delete
     * offered as the editor lists a kit of the user's), with a kit of the name saved from the
     * looper before (each test its own name: the tests share the app's data folder).
     */
    private KitEditActivity kitEditorDeletingASavedKit(String name) {
        LooperActivity looper = start.openLooper();
        saveKit(looper, name);
        tap(looper, R.id.menu_kitedit);
        KitEditActivity edit = LauncherActivityTest.next(looper, KitEditActivity.class);
        LooperStart.idle();
        assertTrue(shadowOf(edit).getOptionsMenu().findItem(R.id.kit_delete).isVisible());
        shadowOf(edit).clickMenuItem(R.id.kit_delete);
        LooperStart.idle();
        return edit;
    }

    /** The shown row title of the kit editor's list with the name. */
    private static View kitRow(KitEditActivity edit, String name) {
        return LauncherActivityTest.find(edit.getWindow().getDecorView(),
                v -> v.getId() == R.id.kit_title && v.isShown() && name.contentEquals(((TextView) v).getText()));
    }

    /**
     * In the kit editor a kit saved from the looper is deleted: in the delete mode the user's one
     * kit is checked, the selection bar's overflow offers DELETE, and the dialog's Delete removes
     * the kit's file and its row from the list; the list's head then shows its prompt alone.
     */
    @Test
    public void aKitSavedFromTheLooperIsDeletedInTheKitEditor() {
        KitEditActivity edit = kitEditorDeletingASavedKit("My Kit");
        File kit = new File(Config.getCustomKitFolder(), "My Kit.lkp");
        assertTrue(kit.isFile());
        Screen.picture(edit, "looper-kit-delete");
        Screen.tap(LauncherActivityTest.find(edit.getWindow().getDecorView(),
                v -> v.getClass().getSimpleName().equals("OverflowMenuButton") && v.isShown()));
        Screen.tap(LauncherActivityTest.text(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), "DELETE"));
        LooperStart.idle();
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        LooperStart.idle();

        assertFalse(kit.exists());
        assertNull(kitRow(edit, "My Kit"));
        // with no kit chosen the head of the list shows the prompt alone, no name over it
        view(edit, R.id.kit_select_guide_text_view);
        assertFalse(edit.findViewById(R.id.kit_name).isShown());
    }

    /**
     * In the kit editor's delete mode a tap on the user's kit unchecks it (its box cleared, the
     * selection bar back to its prompt) and a second tap checks it again (the box and the bar's
     * count of 1).
     */
    @Test
    public void aTapOnAKitInTheKitEditorsDeleteModeUnchecksAndChecksIt() {
        KitEditActivity edit = kitEditorDeletingASavedKit("My Set");
        for (String bar : new String[] {"Select sample packs", "1"}) {
            Screen.tap(kitRow(edit, "My Set"));
            LooperStart.idle();
            View row = (View) kitRow(edit, "My Set").getParent();
            assertEquals(bar.equals("1"), ((android.widget.CheckBox) row.findViewById(R.id.btcheck)).isChecked());
            assertEquals(bar, ((TextView) view(edit, R.id.action_mode_title)).getText().toString());
        }
    }

    /**
     * In the kit editor with two kits of the user's, a long press on the first checks its box alone:
     * the second's box stays clear.
     */
    @Test
    public void aLongPressOnTheFirstOfTwoSavedKitsInTheKitEditorChecksItAlone() {
        LooperActivity looper = start.openLooper();
        saveKit(looper, "My Pair A");
        saveKit(looper, "My Pair B");
        tap(looper, R.id.menu_kitedit);
        KitEditActivity edit = LauncherActivityTest.next(looper, KitEditActivity.class);
        LooperStart.idle();
        Screen.longPress(kitRow(edit, "My Pair A"));
        LooperStart.idle();
        Screen.picture(edit, "looper-kit-long-press");
        for (String name : new String[] {"My Pair A", "My Pair B"}) {
            View row = (View) kitRow(edit, name).getParent();
            assertEquals(name, name.endsWith("A"), ((android.widget.CheckBox) row.findViewById(R.id.btcheck)).isChecked());
        }
    }

    /**
     * The kit list's my page button opens the challenge page (the player's icon and name, the level's
     * XP bar, the filter and the empty list apart, the worded sign-in button); with no player signed
     * in to the games service stand-in, signing in sends the user to the store for Google Play services.
     */
    @Test
    public void theKitListsMyPageButtonOpensTheChallengePage() {
        KitSelectActivity kits = start.openKitSelect();
        tap(kits, R.id.kit_my_page);
        MyPageActivity page = LauncherActivityTest.next(kits, MyPageActivity.class);
        LooperStart.idle();
        Screen.picture(page, "looper-my-page");
        Rect icon = Screen.shown(view(page, R.id.mypage_title_icon)), name = Screen.shown(view(page, R.id.mypage_nickname));
        Rect xp = Screen.shown(view(page, R.id.mypage_exp_guage_progressbar)), filter = Screen.shown(view(page, R.id.mypage_filter_by_spinner));
        assertTrue(icon.right <= name.left && icon.bottom <= xp.top && xp.bottom <= filter.top
                && filter.bottom <= Screen.shown(view(page, R.id.mypage_list_empty_text)).top);
        assertEquals("Google sign in", ((TextView) view(page, R.id.google_sign_in)).getText().toString());
        tap(page, R.id.google_sign_in);
        assertEquals("market://details?id=com.google.android.gms", shadowOf(page).getNextStartedActivity().getDataString());
    }

    /**
     * A player with the last level's 5,000,000 XP sees level 100 and the whole XP on the challenge
     * page, and on the looper.
     */
    @Test
    public void theLastLevelsXpShowsLevel100() {
        ContentValues played = new ContentValues();
        played.put("package_name", "House");
        played.put("date", "20261218_120000");
        played.put("exp", 5000000);
        start.app.getContentResolver().insert(LooperScoreDbAgent.historyUri, played);
        KitSelectActivity kits = start.openKitSelect();
        tap(kits, R.id.kit_my_page);
        MyPageActivity page = LauncherActivityTest.next(kits, MyPageActivity.class);
        LooperStart.idle();
        assertEquals("LEVEL 100", ((TextView) view(page, R.id.mypage_title_id)).getText().toString());
        assertEquals("5000000 XP", ((TextView) view(page, R.id.mypage_exp)).getText().toString());
        LooperActivity looper = start.openLooper(LooperStart.chooseKit(kits));
        assertEquals("LEVEL 100", ((TextView) looper.findViewById(R.id.looper_control_dj_level)).getText().toString());
    }

    /**
     * With the hidden tools' marker, the menu's Adv gen shows the hidden panel; its edit button
     * opens the hidden loops editor listing the sheet's loops by id (a cell's checkbox, id and name
     * apart, the worded Save), and a cell tapped there opens its editor with its worded Save.
     */
    @Test
    public void theHiddenPanelsEditButtonOpensTheLoopsEditor() throws Exception {
        java.lang.reflect.Field hage = GlobalResources.class.getDeclaredField("hageExists");
        hage.setAccessible(true);
        java.lang.reflect.Field instance = GlobalResources.class.getDeclaredField("instance");
        instance.setAccessible(true);
        hage.set(instance.get(null), true);
        try {
            LooperActivity looper = start.openLooper();
            shadowOf(looper).clickMenuItem(R.id.menu_adv_gen);
            LooperStart.idle();
            tap(looper, R.id.h_edit_btn);
            LoopsEditorActivity loops = LauncherActivityTest.next(looper, LoopsEditorActivity.class);
            LooperStart.idle();
            Screen.picture(loops, "looper-hidden-loops");
            String shown = texts(loops.getWindow().getDecorView());
            assertTrue(shown, shown.contains("|1|Beat|"));
            assertTrue(shown, shown.contains("|9|Bass|"));
            View cell = ((ViewGroup) view(loops, R.id.loops_grid)).getChildAt(0);
            Rect box = Screen.shown(cell.findViewById(R.id.checkbox)), id = Screen.shown(cell.findViewById(R.id.looper_cell_id));
            assertTrue(box.right <= id.left && box.bottom <= Screen.shown(cell.findViewById(R.id.looper_cell_item_title)).top);
            assertEquals("Save", ((TextView) view(loops, R.id.save_button)).getText().toString());
            Screen.tap(cell);
            LoopsCellEditorActivity edit = LauncherActivityTest.next(loops, LoopsCellEditorActivity.class);
            LooperStart.idle();
            Screen.picture(edit, "looper-hidden-cell");
            assertEquals("Save", ((TextView) view(edit, R.id.save_button)).getText().toString());
        } finally {
            hage.set(instance.get(null), false);
        }
    }

    /**
     * A game played through: on the game tab the game kit started at Easy, a cell tapped while its
     * touch guide rings it, until the song reaches its end. The result shows over the pad with the
     * kit's name and a grade that follows how much of the song was hit: a game in which only the
     * first guided cell is tapped grades lower than one in which every guided cell is, which gets
     * the top grade, S. The game's loops stop and the play button reads Play again.
     */
    @Test
    public void aGamePlayedThroughToItsEndShowsTheResult() throws Exception {
        String firstOnly = ((TextView) view(playedThrough(false), R.id.final_score_grade)).getText().toString();
        LooperActivity looper = playedThrough(true);
        View result = view(looper, R.id.score_layout);
        assertTrue(texts(result), texts(result).startsWith("B.E.A.T.|"));
        assertEquals("S", ((TextView) view(looper, R.id.final_score_grade)).getText().toString());
        assertTrue(firstOnly, "SABCD".indexOf(firstOnly) > 0);
        assertEquals("Play", view(looper, R.id.looper_game_play_btn).getContentDescription());
        assertFalse(looper.getSlotController().hasActiveSlot());
    }

    /** The game at Easy played to its end, with every guided cell tapped in time or only the first. */
    private LooperActivity playedThrough(boolean everyGuidedCell) throws Exception {
        LooperActivity looper = gameAtEasy();
        java.lang.reflect.Field guides = CellItemView.class.getDeclaredField("challenges");
        guides.setAccessible(true);
        int taps = 0;
        for (int second = 0; second < 30 && looper.getDispatcher().isPlaying(); second++) {
            Screen.frames(looper);
            List<View> due = new ArrayList<>();
            for (int cell = 0; cell < looper.getResources().getInteger(R.integer.looper_cell_count); cell++) {
                CellItemView view = looper.getCellLocator().getCellView(cell);
                List<?> rings = view == null ? List.of() : (List<?>) guides.get(view);
                // in time: the ring closes on the cell in the guide's last second (a label of 4, great, or 5, perfect)
                if (!rings.isEmpty() && ((TouchGuideDrawer) rings.get(0)).getLabelValue() >= 4 && (everyGuidedCell || taps == 0)) {
                    due.add(view);
                    taps++;
                }
            }
            // rings that close together are tapped one right after the other (Screen.tap waits a second after each)
            for (View view : due) {
                Rect at = Screen.shown(view);
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    MotionEvent touch = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at.centerX(), at.centerY(), 0);
                    looper.getWindow().getDecorView().dispatchTouchEvent(touch);
                    touch.recycle();
                }
            }
        }
        assertFalse(looper.getDispatcher().isPlaying());
        assertTrue(taps > 0);
        Screen.frames(looper);
        return looper;
    }

    /**
     * On an advanced kit, the cell editor's Light pattern opens the pattern picker with its bar
     * (back, duration, Select) and the patterns' previews on the screen; a pattern chosen there and
     * selected stays the cell's once the user goes back from the editor and out of edit mode.
     */
    @Test
    public void aLightPatternChosenForACellStaysItsAfterBack() {
        LooperActivity looper = advancedKit();
        tap(looper, R.id.looper_control_edit_tb);
        tap(looper, R.id.light_pattern);
        view(looper, R.id.pattern_back_btn);
        ViewGroup grid = (ViewGroup) view(looper, R.id.grid);
        Screen.tap(grid.getChildAt(2));
        LooperStart.idle();
        Screen.picture(looper, "looper-light-pattern");
        String chosen = ((LooperPattern) ((android.widget.GridView) grid).getItemAtPosition(2)).name;
        tap(looper, R.id.pattern_select_btn);
        looper.onBackPressed();
        LooperStart.idle();
        looper.onBackPressed();
        LooperStart.idle();

        assertEquals(100, looper.getLooperMode());
        assertTrue(String.valueOf(start.sheet().getExtra("looper_pattern1")),
                String.valueOf(start.sheet().getExtra("looper_pattern1")).contains("\"name\":\"" + chosen + "\""));
        assertEquals(chosen, looper.getCellLocator().getCellView(0).getPatternInfo().name);
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * A game left to play without a tap goes on to the song's end, as the looper's metronome beats on
     * though no cell plays (reset as the game's song starts), and the result shows, graded D.
     */
    @Test
    public void aGamePlayedWithoutATapEndsWithItsResult() {
        LooperActivity looper = gameAtEasy();
        for (int second = 0; second < 30 && looper.getDispatcher().isPlaying(); second++) {
            Screen.frames(looper);
        }
        assertEquals("D", ((TextView) view(looper, R.id.final_score_grade)).getText().toString());
    }

    /**
     * A game's result closes on its OK, back to the game's buttons, and Play starts the next game,
     * which plays with no result over the pad.
     */
    @Test
    public void theResultsOkLeadsToTheNextGameFromPlay() {
        LooperActivity looper = gameAtEasy();
        for (int second = 0; second < 30 && looper.getDispatcher().isPlaying(); second++) {
            Screen.frames(looper);
        }
        tap(looper, R.id.final_score_ok);
        tap(looper, R.id.looper_game_play_btn);
        Screen.picture(looper, "looper-game-again");
        assertEquals("Pause", view(looper, R.id.looper_game_play_btn).getContentDescription());
        assertFalse(looper.findViewById(R.id.score_layout).isShown());
    }

    /**
     * The bar in the game's action bar fills with the song as it plays (a part after a few seconds,
     * more later), holds on Pause and Reset empties it; played again, it is (nearly) full when the
     * result shows, and Reset after the result's OK empties it again.
     */
    @Test
    public void theGamesProgressBarFillsWithTheSongHoldsOnPauseAndEmptiesOnReset() {
        LooperActivity looper = gameAtEasy();
        int early = 0;
        // the song starts after the game's countdown
        for (int second = 0; second < 10 && early == 0; second++) {
            Screen.frames(looper);
            early = filledColumns(looper);
        }
        Screen.frames(looper);
        Screen.frames(looper);
        int later = filledColumns(looper);
        assertTrue(early + " then " + later, 0 < early && early < later && later < 65);
        tap(looper, R.id.looper_game_play_btn);
        int paused = filledColumns(looper);
        Screen.frames(looper);
        Screen.frames(looper);
        assertEquals(paused, filledColumns(looper));
        tap(looper, R.id.looper_game_reset_btn);
        assertEquals(0, filledColumns(looper));
        tap(looper, R.id.looper_game_play_btn);
        for (int second = 0; second < 30 && looper.getDispatcher().isPlaying(); second++) {
            Screen.frames(looper);
        }
        view(looper, R.id.score_layout);
        assertTrue(String.valueOf(filledColumns(looper)), filledColumns(looper) >= 60);
        tap(looper, R.id.final_score_ok);
        tap(looper, R.id.looper_game_reset_btn);
        assertEquals(0, filledColumns(looper));
    }

    /** The game bar's columns drawn in its fill colour (of 65), read from its picture at mid-height. */
    private static int filledColumns(LooperActivity looper) {
        View bar = view(looper, R.id.game_mode_actionbar_progress_view);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        bar.draw(new android.graphics.Canvas(picture));
        int fill = looper.getResources().getColor(R.color.looper_challenge_progress_view_fill);
        int filled = 0;
        for (int column = 0; column < 65; column++) {
            if (picture.getPixel((int) ((column + 0.5f) * bar.getWidth() / 65), bar.getHeight() / 2) == fill) {
                filled++;
            }
        }
        return filled;
    }

    /**
     * The game's settings (the level icon, the game paused) show the touch guide's length and the
     * vibration on rows with their names; the length row opens its choices, and the one chosen and
     * kept with Done is the row's value when the settings open again.
     */
    @Test
    public void aTouchGuideLengthChosenInTheGameSettingsIsKept() {
        LooperActivity looper = gameAtEasy();
        tap(looper, R.id.looper_game_play_btn);
        tap(looper, R.id.looper_control_my_page);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(settings.getWindow().getDecorView()).contains("Touch guide length|Medium|Vibration|On|"));
        try {
            Screen.tap(settings.findViewById(R.id.game_mode_setting_speed_container));
            LooperStart.idle();
            Screen.tap(LauncherActivityTest.text(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), "Long"));
            LooperStart.idle();
            Screen.tap(settings.getButton(DialogInterface.BUTTON_POSITIVE));
            LooperStart.idle();
            tap(looper, R.id.looper_control_my_page);
            assertEquals("Long", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.game_mode_setting_speed_item)).getText().toString());
            // a guide leads its cell by 3000 ms less a second per stored step (TouchGuideDrawer): Long is the longest
            assertEquals(0, GlobalResources.getContext().getSharedPreferences("musicstudio_ver", 0).getInt("game_mode_fill_time", 1));
        } finally {
            // the app's preferences outlive the test (GlobalResources keeps the JVM's first context)
            GlobalResources.getContext().getSharedPreferences("musicstudio_ver", 0).edit().remove("game_mode_fill_time").commit();
        }
    }
}
