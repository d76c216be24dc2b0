package com.sec.musicstudio.instrument.looper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.LauncherLooperView;
import com.sec.musicstudio.resource.base.ResourceOpener;
import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Looper;
import com.sec.soloist.driver.Message$Looper$Cmd;
import com.sec.soloist.driver.Message$Looper$SlotCommand$Cmd;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * What the looper's jobs start from: a returning user's phone with the app's resource pack and an
 * installed sound library package whose kit the app's start indexes, the launcher open (with the
 * engine stand-in), and the launcher's Looper card tapped, as a person reaches the looper.
 */
public final class LooperStart {
    static final String KIT_PACKAGE = "com.example.soundlibraries.house";

    final Application app = RuntimeEnvironment.getApplication();
    final LauncherActivity launcher;
    final ApaEngine engine;
    final ISolDoc doc;
    /** The looper opened by openLooper, to pause and resume it as the user leaves and comes back. */
    ActivityController<LooperActivity> looperScreen;

    /** playedBefore false: the looper's first run, whose kit list opens with the tutorial. */
    public LooperStart(boolean playedBefore) throws Exception {
        this(openLauncher(playedBefore));
    }

    /** The looper's jobs from a launcher already open. */
    LooperStart(LauncherActivity launcher) {
        this.launcher = launcher;
        engine = LauncherActivityTest.engine;
        doc = launcher.getSolDoc();
    }

    private static LauncherActivity openLauncher(boolean playedBefore) throws Exception {
        // a phone that has been on for a while (the looper drops mode changes within 500 ms of uptime 0)
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // the phone's media player plays what it is given (the launcher's silent sound, kit previews)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // the user played the looper before: its kit list opens without the first-run tutorial
        if (playedBefore) {
            LooperUtils.markLooperGameFirstExecution();
        } else {
            // the app's preferences as GlobalResources keeps them (the JVM's first context) carry no
            // mark of an earlier test's looper run
            GlobalResources.getContext().getSharedPreferences("musicstudio_ver", 0).edit()
                    .remove("looper_game_first_execution").commit();
        }
        LauncherActivity launcher = LauncherActivityTest.open();
        installKitPackage();
        ResourceOpener.getInstance().load();
        return launcher;
    }

    /** The launcher's Looper card tapped: the new looper track has no kit yet and hands over to the kit list. */
    public KitSelectActivity openKitSelect() {
        // the launcher takes a card's tap once its loading progress is gone
        LauncherActivityTest.waitFor(() -> !launcher.findViewById(R.id.progressbar_view).isShown());
        Screen.tap(LauncherActivityTest.find(launcher.getWindow().getDecorView(), LauncherLooperView.class));
        Intent looper = LauncherActivityTest.started(launcher);
        LooperActivity empty = Robolectric.buildActivity(LooperActivity.class, looper).create().get();
        KitSelectActivity kits = Robolectric.buildActivity(KitSelectActivity.class, shadowOf(empty).getNextStartedActivity()).setup().get();
        idle();
        return kits;
    }

    /** In the kit list, the standard tab, a tap on the House kit: the Intent that opens the looper. */
    static Intent chooseKit(KitSelectActivity kits) {
        return chooseKit(kits, "House");
    }

    /** In the kit list, the standard tab, a tap on the kit of the name: the Intent that opens the looper. */
    public static Intent chooseKit(KitSelectActivity kits, String kit) {
        ArrayList<View> tabs = new ArrayList<>();
        kits.getWindow().getDecorView().findViewsWithText(tabs, "STANDARD MODE", View.FIND_VIEWS_WITH_TEXT);
        // the pager slides to the tab as the screen draws its frames
        Screen.tap(tabs.get(0));
        idle();
        View root = kits.getWindow().getDecorView();
        ArrayList<View> names = new ArrayList<>();
        root.findViewsWithText(names, kit, View.FIND_VIEWS_WITH_TEXT);
        for (View name : names) {
            if (name.getId() == R.id.app_name && name.getGlobalVisibleRect(new android.graphics.Rect())) {
                Screen.tap(((View) name.getParent()).findViewById(R.id.app_icon));
            }
        }
        idle();
        return shadowOf(kits).getNextStartedActivity();
    }

    /** The looper with the kit chosen, as the user sees it after choosing. */
    LooperActivity openLooper() {
        return openLooper(chooseKit(openKitSelect()));
    }

    /** The looper the kit list's Intent opens, once the kit's loops are loaded. */
    LooperActivity openLooper(Intent chosen) {
        looperScreen = Robolectric.buildActivity(LooperActivity.class, chosen).setup();
        LooperActivity looper = looperScreen.get();
        // the kit's loops load in the background: import, stretch to the song's tempo, into memory
        idleUntil(() -> looper.getLooper().getLoopSlot(8) != null && looper.getLooper().getLoopSlot(8).getState() == ILoopSlot.State.IDLE);
        return looper;
    }

    /** The sheet of the looper track the launcher made. */
    ISheet sheet() {
        return doc.getSheets()[0];
    }

    /** Lets the main looper and the background loads (kit list, slot loading) run. */
    static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the main looper and the background work run until done holds (or gives up). */
    static void idleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            idle();
        }
    }

    /** The shown views under root with the given id, in drawing order. */
    static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The first view with the id that shows inside the screen (pages beside the pager's current one do not). */
    static View onScreen(View root, int id) {
        for (View view : shown(root, id)) {
            android.graphics.Rect rect = new android.graphics.Rect();
            if (view.getGlobalVisibleRect(rect) && rect.left < view.getResources().getDisplayMetrics().widthPixels) {
                return view;
            }
        }
        throw new AssertionError("nothing on the screen with id " + view(root, id));
    }

    private static String view(View root, int id) {
        return root.getResources().getResourceEntryName(id);
    }

    /** The looper instance commands of one type (tempo, effects, ...) that reached the engine. */
    List<Message$Looper> looperCommands(Message$Looper$Cmd type) {
        List<Message$Looper> found = new ArrayList<>();
        for (Message$Command c : engine.getCommands()) {
            if (c.getType() == Message$Command$Cmd.LOOPER && c.getLooper().getType() == type) {
                found.add(c.getLooper());
            }
        }
        return found;
    }

    /** The looper commands of one kind that reached the engine, as "slot id" strings. */
    List<Integer> slotCommands(Message$Looper$SlotCommand$Cmd cmd) {
        List<Integer> slots = new ArrayList<>();
        for (Message$Command c : engine.getCommands()) {
            if (c.getType() == Message$Command$Cmd.LOOPER && c.getLooper().hasSlotCommand()
                    && c.getLooper().getSlotCommand().getCmd() == cmd) {
                slots.add(c.getLooper().getSlotCommand().getSlotId());
            }
        }
        return slots;
    }

    /**
     * A sound library package shipping its kit (.lkp: sample_info.xml naming two loops in two groups,
     * the first row's two cells: loops 1 and 9, the pad filling column by column) as raw/kit,
     * listed by the store.
     */
    private static void installKitPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = KIT_PACKAGE;
        info.versionCode = 1;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(KIT_PACKAGE, KIT_PACKAGE + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter("com.sec.musicstudio.soundlibraries.action.MAIN");
        filter.addCategory("com.sec.musicstudio.soundlibraries.category.LAUNCHER");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);

        // the loops lie unpacked in a folder of the app's own (the .lkp holds the kit's description)
        File loops = new File(app.getFilesDir(), "house");
        loops.mkdirs();
        for (String name : new String[] {"beat.wav", "bass.wav"}) {
            FileUtils.writeByteArrayToFile(new File(loops, name), wav());
        }
        // the pad's other cells are in the kit without a sample
        StringBuilder emptyCells = new StringBuilder();
        for (int i = 2; i <= app.getResources().getInteger(R.integer.looper_cell_count); i++) {
            if (i != 9) {
                emptyCells.append("<loop index=\"").append(i).append("\"/>");
            }
        }
        String folder = "<filepath>" + loops.getPath() + "/</filepath><loopmode>1</loopmode>";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("sample_info.xml"));
            zip.write(("<root version=\"1\"><loops name=\"House\" tempo=\"120\" category=\"edm\"><group index=\"1\">"
                    + "<loop index=\"1\"><samplename>Beat</samplename><filename>beat.wav</filename>" + folder + "</loop>"
                    + "</group><group index=\"2\"><loop index=\"9\"><samplename>Bass</samplename><filename>bass.wav</filename>" + folder + "</loop>"
                    + "</group><group index=\"3\">" + emptyCells + "</group></loops><extras><samples>1_9</samples></extras></root>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        byte[] kit = bytes.toByteArray();
        // the store's listing of the package (its display name and price)
        ContentValues row = new ContentValues();
        row.put("package_name", KIT_PACKAGE);
        row.put("print_name", "House");
        row.put("category_type", "0000005067");
        row.put("price", "0");
        row.put("installed", 1);
        app.getContentResolver().insert(Uri.parse("content://com.sec.musicstudio.provider.AppbadgeProvider/"), row);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(
                Uri.parse("android.resource://" + KIT_PACKAGE + "/raw/kit"), () -> new ByteArrayInputStream(kit));
    }

    /** Two bars of silence at 120 bpm, 44.1 kHz 16-bit mono. */
    private static byte[] wav() {
        int data = 44100 * 4 * 2;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(44100).putInt(88200).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        return b.array();
    }
}
