package com.sec.musicstudio.instrument.looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.MetronomeActivity;
import com.sec.musicstudio.common.MusicStudioService;
import com.sec.musicstudio.common.view.gotoview.GotoActivity;
import com.sec.musicstudio.instrument.looper.challenge.MyPageActivity;
import com.sec.musicstudio.instrument.looper.effects2.FxEffectView;
import com.sec.musicstudio.instrument.looper.hidden.LoopsCellEditorActivity;
import com.sec.musicstudio.instrument.looper.hidden.LoopsEditorActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Looper;
import com.sec.soloist.driver.Message$Looper$SlotCommand;
import com.sec.soloist.driver.Message$Looper$Cmd;
import com.sec.soloist.driver.Message$Looper$SlotCommand$Cmd;

import midi.usb.driver.lib.device.MidiInputDevice;
import midi.usb.driver.lib.device.UsbMidiWatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The looper's screens, opened from the launcher's new looper track: the kit list, the looper with
 * the kit chosen, the kit editor, the hidden loops editor and the challenge page. (One class: the
 * app keeps its files under one data folder, which parallel test JVMs would share.)
 */
@RunWith(RobolectricTestRunner.class)
public class LooperActivityTest {
    private LooperStart start;

    @Before
    public void setUp() throws Exception {
        start = new LooperStart();
    }

    @After
    public void stopEngine() {
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
    }

    /** A finger down and up on a cell, through the pad's touch surface. */
    static void tap(LooperActivity looper, int cellIndex) {
        CellPadView pad = (CellPadView) LooperStart.shown(looper.getWindow().getDecorView(), R.id.looper_cell_pad_view).get(0);
        View surface = null;
        for (int i = 0; i < pad.getChildCount(); i++) {
            if (pad.getChildAt(i) instanceof ControlView) {
                surface = pad.getChildAt(i);
            }
        }
        Rect cell = new Rect();
        looper.getCellLocator().getCellView(cellIndex).getHitRect(cell);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, cell.exactCenterX(), cell.exactCenterY(), 0);
            surface.dispatchTouchEvent(event);
            event.recycle();
        }
        LooperStart.idle();
    }

    @Test
    public void padGridShowsTheKitAndACellPlaysAndStopsInTheEngine() {
        LooperActivity looper = start.openLooper();
        List<View> titles = LooperStart.shown(looper.getWindow().getDecorView(), R.id.looper_cell_item_title);
        assertEquals("Beat", ((TextView) titles.get(0)).getText().toString());
        assertEquals("Bass", ((TextView) titles.get(1)).getText().toString());

        String before = looper.getLooper().getLoopSlot(0).getState() + " " + looper.getCellLocator().getAttachedCells().size();
        tap(looper, 0);
        assertEquals(before, List.of(0), start.slotCommands(Message$Looper$SlotCommand$Cmd.PLAY));
        assertEquals(ILoopSlot.State.PLAYING, looper.getLooper().getLoopSlot(0).getState());
        tap(looper, 0);
        assertEquals(List.of(0), start.slotCommands(Message$Looper$SlotCommand$Cmd.STOP));
    }

    /**
     * A pad controller's scene button (the note beside a row, as a Launchpad sends it) taps the
     * row's cells: the first press starts the row's loop in the engine, the second stops it.
     */
    @Test
    public void aControllersSceneButtonStartsAndStopsTheRow() {
        LooperActivity looper = start.openLooper();
        MidiInputDevice controller = UsbMidiWatcher.plugIn();
        controller.play(0x90, 8, 100);
        LooperStart.idle();
        assertEquals(List.of(0, 1), start.slotCommands(Message$Looper$SlotCommand$Cmd.PLAY));
        assertEquals(ILoopSlot.State.PLAYING, looper.getLooper().getLoopSlot(1).getState());
        controller.play(0x90, 8, 100);
        LooperStart.idle();
        assertEquals(List.of(0, 1), start.slotCommands(Message$Looper$SlotCommand$Cmd.STOP));
        UsbMidiWatcher.unplug(controller);
    }

    /**
     * The tempo set on the metronome screen (action bar goto, metronome, +1) reaches the looper
     * when the user comes back: the engine's looper gets the new tempo and restretches the loops.
     */
    @Test
    public void aTempoChangedOnTheMetronomeRestretchesTheLoops() {
        LooperActivity looper = start.openLooper();
        looper.findViewById(R.id.menu_goto).performClick();
        GotoActivity go = LauncherActivityTest.next(looper, GotoActivity.class);
        go.findViewById(R.id.goto_metronome).performClick();
        LauncherActivityTest.next(go, MetronomeActivity.class).findViewById(R.id.metronome_btn_add).performClick();
        int stretched = start.slotCommands(Message$Looper$SlotCommand$Cmd.STRETCH).size();
        start.looperScreen.pause().resume();
        LooperStart.idleUntil(() -> start.slotCommands(Message$Looper$SlotCommand$Cmd.STRETCH).size() >= stretched + 2);

        assertEquals(121, start.doc.getBPM());
        List<Message$Looper> tempo = start.looperCommands(Message$Looper$Cmd.SET_BPM);
        assertEquals(121, tempo.get(tempo.size() - 1).getBpm());
        assertEquals(List.of(0, 1), start.slotCommands(Message$Looper$SlotCommand$Cmd.STRETCH).subList(stretched, stretched + 2));
    }

    /**
     * The mode switch slid to FX opens the effects pads (stutter chosen at first); with scratch
     * chosen, a finger on the pad starts the engine looper's scratch and lifting it stops it.
     */
    @Test
    public void theScratchPadScratchesTheLooperInTheEngine() {
        LooperActivity looper = start.openLooper();
        View modeSwitch = looper.findViewById(R.id.looper_control_mode);
        touch(modeSwitch, modeSwitch.getWidth(), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        LooperStart.idle();
        looper.findViewById(R.id.looper_fx_scratch_image_btn).performClick();
        FxEffectView pad = looper.findViewById(R.id.fx_effect_view);
        touch(pad.getUIEffectView(), 10, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        LooperStart.idle();

        assertEquals(1, start.looperCommands(Message$Looper$Cmd.SCRATCH_ON).size());
        assertEquals(1, start.looperCommands(Message$Looper$Cmd.SCRATCH_OFF).size());
    }

    /** The looper switched to FX mode (the mode switch slid to its end). */
    static LooperActivity openFx(LooperStart start) {
        LooperActivity looper = start.openLooper();
        View modeSwitch = looper.findViewById(R.id.looper_control_mode);
        touch(modeSwitch, modeSwitch.getWidth(), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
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
     * With the effect cleared and only the band pass filter chosen, the pad drives the filter
     * alone: a press sets its type and turns it on, a move sends cutoff from x (100 Hz at the left)
     * and Q from y (10 at the top), lifting turns it off.
     */
    @Test
    public void theFilterPadAloneDrivesTheEnginesFilterFromBothAxes() {
        LooperActivity looper = openFx(start);
        looper.findViewById(R.id.looper_fx_stutter_image_btn).performClick();
        looper.findViewById(R.id.looper_fx_bp_image_btn).performClick();
        FxEffectView pad = looper.findViewById(R.id.fx_effect_view);
        int before = parameters().size();
        // the finger at the pad's top left corner: the lowest cutoff, the highest Q
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pad.getUIEffectView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        }
        LooperStart.idle();

        List<String> sent = parameters().subList(before, parameters().size());
        assertEquals(List.of("FILTERS_TYPE=3.0", "FILTERS_ON_OFF=1.0", "FILTERS_F=100.0"), sent.subList(0, 3));
        assertEquals(10f, Float.parseFloat(sent.get(3).substring("FILTERS_Q=".length())), 0.001f);
        assertEquals(List.of("FILTERS_ON_OFF=0.0"), sent.subList(4, sent.size()));
    }

    /**
     * The preset list opens (the bundled preset files are not there: the slots stay untitled). In
     * the hidden FX gen mode the record button keeps a lo-fi touch as a user preset file; picked
     * for the first slot, it plays the lo-fi again when the slot is pressed.
     */
    @Test
    public void aRecordedFxPresetIsSavedLoadedIntoASlotAndPlayed() throws Exception {
        File hiddenMode = new File(Config.getProjectPath() + "hdme");
        hiddenMode.createNewFile();
        com.sec.musicstudio.GlobalResources.refreshHdmeExists();
        LooperActivity looper = openFx(start);
        looper.findViewById(R.id.fx_preset_open).performClick();
        LooperStart.idle();
        FxPresetGridView grid = looper.findViewById(R.id.looper_fx_preset);
        assertTrue(grid.isShown() && grid.getChildCount() > 0);

        looper.findViewById(R.id.looper_fx_lo_fi_image_btn).performClick();
        shadowOf(looper).clickMenuItem(R.id.menu_fx_gen);
        View record = looper.findViewById(R.id.h_fx_btn);
        record.performClick();
        FxEffectView pad = looper.findViewById(R.id.fx_effect_view);
        touch(pad.getUIEffectView(), 10, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        record.performClick();
        File saved = new File(Config.getFxPresetGenPath(), "fx_preset_1.xml");
        assertTrue(saved.exists());

        touch(grid.getChildAt(0), 1, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        Intent picker = shadowOf(looper).getNextStartedActivityForResult().intent;
        assertEquals(Config.getFxPresetGenPath(), picker.getStringExtra("FOLDERPATH"));
        shadowOf(looper).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("FILE", saved.getPath()));
        assertEquals("fx_preset_1.xml", ((TextView) grid.getChildAt(0).findViewById(R.id.preset_title)).getText().toString());

        shadowOf(looper).clickMenuItem(R.id.menu_fx_gen);
        int lofiOn = Collections.frequency(parameters(), "LOFI_ON_OFF=1.0");
        touch(grid.getChildAt(0), 1, MotionEvent.ACTION_DOWN);
        LooperStart.idle();
        assertEquals(lofiOn + 1, Collections.frequency(parameters(), "LOFI_ON_OFF=1.0"));
        hiddenMode.delete();
        saved.delete();
    }

    /** Touch events at (x, half the height) on a view. */
    static void touch(View view, float x, int... actions) {
        for (int action : actions) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * In the kit editor (the looper's action bar kit button) the user picks the kit, sets its
     * tempo to 100 and selects it; back in the looper the project and the engine's looper run at
     * 100 and the kit's loops are loaded again.
     */
    @Test
    public void aKitEditedInTheKitEditorIsLoadedBackInTheLooper() {
        LooperActivity looper = start.openLooper();
        LooperStart.shown(looper.getWindow().getDecorView(), R.id.menu_kitedit).get(0).performClick();
        KitEditActivity edit = LauncherActivityTest.next(looper, KitEditActivity.class);
        LooperStart.idle();
        View screen = edit.getWindow().getDecorView();
        LooperStart.shown(screen, R.id.list_item_play).get(0).performClick();
        LooperStart.idle();
        SeekBar tempo = (SeekBar) LooperStart.shown(screen, R.id.looper_bpm_bar).get(0);
        tempo.setProgress(40);
        shadowOf(tempo).getOnSeekBarChangeListener().onStopTrackingTouch(tempo);
        LooperStart.shown(screen, R.id.kit_select).get(0).performClick();
        int imported = start.slotCommands(Message$Looper$SlotCommand$Cmd.IMPORT_FILE).size();
        start.looperScreen.pause();
        shadowOf(looper).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        start.looperScreen.resume();
        LooperStart.idleUntil(() -> start.slotCommands(Message$Looper$SlotCommand$Cmd.IMPORT_FILE).size() >= imported + 2);

        assertEquals(100, start.doc.getBPM());
        List<Message$Looper> bpm = start.looperCommands(Message$Looper$Cmd.SET_BPM);
        assertEquals(100, bpm.get(bpm.size() - 1).getBpm());
        assertEquals(List.of(0, 1), start.slotCommands(Message$Looper$SlotCommand$Cmd.IMPORT_FILE).subList(imported, imported + 2));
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

    /** The kit list shows the installed kit; choosing it hands its loops and tempo to the looper. */
    @Test
    public void choosingAKitOpensTheLooperWithIt() {
        KitSelectActivity kits = start.openKitSelect();
        Intent next = LooperStart.chooseKit(kits);

        assertEquals(LooperActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_kit_select", false));
        assertTrue(kits.isFinishing());
        ILooper looper = (ILooper) start.doc.findSheetFromTag(start.sheetTag).getCustomInstrument();
        assertEquals("House", looper.getLoops().getName());
        assertEquals("standard", start.doc.findSheetFromTag(start.sheetTag).getExtra("kit_type"));
    }

    /** The kit editor, from the looper's kit edit action, shows the kit's tempo and both kit kinds. */
    @Test
    public void kitEditorOpensFromTheLooper() {
        LooperActivity looper = start.openLooper();
        Intent intent = new Intent(looper, KitEditActivity.class).putExtra("kit_type", looper.getKitType());
        KitEditActivity edit = Robolectric.buildActivity(KitEditActivity.class, intent).setup().get();
        LooperStart.idle();

        String shown = texts(edit.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Project tempo will be set to 120"));
        assertTrue(shown, shown.contains("STANDARD MODE|ADVANCED MODE"));
    }

    /** The hidden loops editor lists the sheet's loops by id, with the kit's samples in their cells. */
    @Test
    public void hiddenLoopsEditorListsTheSheetsLoops() {
        LooperActivity looper = start.openLooper();
        new LooperActivity$54(looper).onClick(null);
        Intent intent = shadowOf(looper).getNextStartedActivity();
        LoopsEditorActivity edit = Robolectric.buildActivity(LoopsEditorActivity.class, intent).setup().get();
        LooperStart.idle();

        String shown = texts(edit.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|1|Beat|"));
        assertTrue(shown, shown.contains("|2|Bass|"));
    }

    /**
     * The challenge page starts at level 1 with no experience; the games service stand-in has no
     * signed-in player, so the page offers Google sign-in.
     */
    @Test
    public void myPageShowsLevelAndOffersSignIn() {
        Activity kits = start.openKitSelect();
        MyPageActivity page = Robolectric.buildActivity(MyPageActivity.class, new Intent(kits, MyPageActivity.class)).setup().get();
        LooperStart.idle();

        String shown = texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("0/50 XP|"));
        assertTrue(shown, shown.contains("LEVEL 1|"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.google_sign_in).getVisibility());
    }

    /**
     * A cell's quantise chosen in the edit mode's cell editor (half beat, then again quarter beat)
     * is the loop's and the engine slot's each time the user is back at the cells.
     */
    @Test
    public void aCellsQuantiseSetInTheCellEditorReachesTheEngine() {
        LooperActivity looper = start.openLooper();
        looper.findViewById(R.id.looper_control_edit_tb).performClick();
        LooperStart.idle();
        int sent = start.engine.getCommands().size();
        for (int beat : new int[] {2, 1}) {
            ((ViewGroup) looper.findViewById(R.id.edit_item_view)).getChildAt(0).performClick();
            LooperStart.idle();
            ((Spinner) looper.findViewById(R.id.beat_spinner)).setSelection(beat);
            LooperStart.idle();
            looper.onBackPressed();
            LooperStart.idleUntil(() -> looper.getLooper().getLoopSlot(0).getState() == ILoopSlot.State.IDLE);
        }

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

    /** A cell of the hidden loops editor opens its cell editor; the name saved there is the loop's. */
    @Test
    public void hiddenCellEditorRenamesTheLoop() {
        LooperActivity looper = start.openLooper();
        new LooperActivity$54(looper).onClick(null);
        LoopsEditorActivity loops = Robolectric.buildActivity(LoopsEditorActivity.class, shadowOf(looper).getNextStartedActivity()).setup().get();
        LooperStart.idle();
        ((ViewGroup) loops.findViewById(R.id.loops_grid)).getChildAt(0).performClick();
        LoopsCellEditorActivity cell = Robolectric.buildActivity(LoopsCellEditorActivity.class, shadowOf(loops).getNextStartedActivity()).setup().get();
        ((EditText) cell.findViewById(R.id.looper_cell_item_title)).setText("Kick");
        cell.findViewById(R.id.save_button).performClick();

        assertTrue(cell.isFinishing());
        assertEquals("Kick", looper.getLooper().getLoops().findLoopById(1).getSampleName());
    }

    /**
     * With no player signed in to the games service stand-in, the challenge page keeps its
     * leaderboard and achievements closed (a tap opens nothing), and signing in sends the user to
     * the store for Google Play services, which the phone lacks.
     */
    @Test
    public void challengePageWithoutSignInKeepsRankingsClosedAndAsksForPlayServices() {
        Activity kits = start.openKitSelect();
        MyPageActivity page = Robolectric.buildActivity(MyPageActivity.class, new Intent(kits, MyPageActivity.class)).setup().get();
        Menu menu = shadowOf(page).getOptionsMenu();
        page.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.mypage_leaderboard).isEnabled());
        assertFalse(menu.findItem(R.id.mypage_achievements).isEnabled());
        page.onOptionsItemSelected(menu.findItem(R.id.mypage_leaderboard));
        page.onOptionsItemSelected(menu.findItem(R.id.mypage_achievements));
        assertNull(shadowOf(page).getNextStartedActivity());

        page.findViewById(R.id.google_sign_in).performClick();
        assertEquals("market://details?id=com.google.android.gms", shadowOf(page).getNextStartedActivity().getDataString());
    }

    /**
     * With earphones plugged in (the service hears the plug), in record mode a press on a cell
     * records into its slot and a second press ends the take, which the slot then holds.
     */
    @Test
    public void recordingIntoACellKeepsTheTake() {
        LooperActivity looper = recordIntoCell1();
        assertEquals(List.of(1), start.slotCommands(Message$Looper$SlotCommand$Cmd.START_RECORDING));
        assertEquals(List.of(1), start.slotCommands(Message$Looper$SlotCommand$Cmd.STOP_RECORDING));
        String take = start.engine.getSlotFiles().get("Looper0Slot1");
        assertTrue(take, take.contains("_recorded") && new File(take).isFile());
        assertEquals(ILoopSlot.State.IDLE, looper.getLooper().getLoopSlot(1).getState());
    }

    /** The take saved through the save dialog: a named .spl in the looper save folder, the cell's loop a user loop. */
    @Test
    public void savingTheTakeWritesAUserLoopFile() {
        LooperActivity looper = recordIntoCell1();
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // 2 GB free
        looper.showLoadDialog();
        LooperStart.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTitle)).setText("MyTake");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LooperStart.idle();

        assertEquals(List.of(1), start.slotCommands(Message$Looper$SlotCommand$Cmd.SAVE_AS));
        assertTrue(new File(Config.getLooperSavePath(), "MyTake.spl").isFile());
        assertEquals("USER", looper.getLooper().getLoops().findLoopById(2).getType());
    }

    /** The looper in record mode with a take recorded into cell 1, earphones plugged in. */
    private LooperActivity recordIntoCell1() {
        LooperActivity looper = start.openLooper();
        Robolectric.buildService(MusicStudioService.class).create();
        start.app.sendStickyBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        looper.findViewById(R.id.looper_control_record_tb).performClick();
        LooperStart.idle();
        press(looper, 1);
        press(looper, 1);
        return looper;
    }

    /** A finger down and up on a cell itself (in record mode the pad's touch surface is hidden). */
    static void press(LooperActivity looper, int cellIndex) {
        View cell = looper.getCellLocator().getCellView(cellIndex);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, cell.getWidth() / 2f, cell.getHeight() / 2f, 0);
            cell.dispatchTouchEvent(event);
            event.recycle();
        }
        LooperStart.idle();
    }
}
