package com.sec.musicstudio.instrument;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sec.musicstudio.Screen;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.resource.LibraryResource;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.FontPresetParser;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;

import org.robolectric.Robolectric;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

/**
 * The program's start for the instrument screens: a tap on the instrument's card on the launcher's
 * stage opens the screen, and a finger on it.
 */
public final class InstrumentStart {
    private InstrumentStart() {
    }

    /**
     * Two sound packs of a category as the device has them installed (the first is the category's
     * default font): each pack's descriptor read by the program's FontPresetParser, with the
     * values ("LineCount", ...) the instrument screens read from it.
     */
    public static void installFonts(int category, String values) throws IOException {
        for (int i = 1; i <= 2; i++) {
            File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pack" + category + "_" + i);
            File font = new File(dir, "font.sf2");
            dir.mkdirs();
            font.createNewFile();
            String xml = "<font midi_id=\"" + i + "\" category=\"" + category + "\" font_file=\"" + font
                    + "\" font_preset=\"0\" font_bank=\"0\"><value>" + values + "</value></font>";
            FontManager.getInstance().addFont(FontPresetParser.parseFontPresets(null,
                    new ByteArrayInputStream(xml.getBytes()), dir + "/", dir.getName(), dir.getName(), i));
        }
    }

    public static void stopEngine() {
        SolDocFactory.getInst().clear();
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
    }

    /**
     * The instrument screen that a tap on its card on the launcher's stage opens, loaded (a returning
     * user's launcher; LauncherActivityTest.engine is its engine).
     */
    public static <T extends Activity> T fromLauncher(Class<? extends View> card, Class<T> cls) {
        LauncherActivity launcher = LauncherActivityTest.instruments();
        // the launcher lists the built-in instruments in the background once per run: the sampler's samples come last
        LauncherActivityTest.waitFor(() -> {
            try (Cursor samples = FontManager.getInstance().getFontCursor(5000)) {
                return samples.getCount() >= LibraryResource.values().length;
            }
        });
        Screen.tap(LauncherActivityTest.find(launcher.getWindow().getDecorView(), card));
        return open(cls, LauncherActivityTest.started(launcher));
    }

    /** Opens the screen with the Intent and lets it load its document. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        return activity;
    }

    /** The titles of the items in the menu that the shown action bar's overflow button opens, which is closed again. */
    public static java.util.List<String> menuItems(Activity activity) {
        Screen.tap(LauncherActivityTest.find(activity.getWindow().getDecorView(),
                v -> v.getClass().getSimpleName().equals("OverflowMenuButton") && v.isShown()));
        android.widget.ListView list = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            Screen.shown(list.getChildAt(i));
            titles.add(((android.widget.TextView) list.getChildAt(i).findViewById(android.R.id.title)).getText().toString());
        }
        org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().dismiss();
        return titles;
    }

    /** A finger put down at the fractions fx, fy of view where it shows on the screen, through its window (Screen), and held. */
    public static void press(View view, float fx, float fy) {
        send(view, MotionEvent.ACTION_DOWN, fx, fy);
    }

    /** The finger of press lifted at the fractions fx, fy of view. */
    public static void lift(View view, float fx, float fy) {
        send(view, MotionEvent.ACTION_UP, fx, fy);
    }

    private static void send(View view, int action, float fx, float fy) {
        Screen.shown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + fx * view.getWidth(), at[1] + fy * view.getHeight(), 0);
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }
}
