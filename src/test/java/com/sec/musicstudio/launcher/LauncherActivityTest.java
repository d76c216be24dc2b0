package com.sec.musicstudio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.SoundcampApplication;
import com.sec.musicstudio.common.AutoSaveManager;
import com.sec.soloist.doc.iface.ISolDoc$DIRTY_FLAG;
import com.sec.musicstudio.common.MetronomeActivity;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.multitrackrecorder.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** The engine stand-in of the last open(). */
    public static ApaEngine engine;

    /** The launcher as a returning user opens it from the home screen. */
    public static LauncherActivity open() {
        engine = ProfessionalAudioDevice.install();
        Phone.prepare();
        Phone.returningUser();
        return start();
    }

    /** The launcher started again from the home screen. */
    public static LauncherActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("show_eos_noti", false);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    /** Runs the main looper until done holds, up to 30 s (the app's AsyncTasks work in the background). */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** The Intent activity starts next, waiting for background work. */
    public static Intent started(Activity activity) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("nothing started", intent[0]);
        return intent[0];
    }

    /** Opens the screen that activity started next, with the Intent it sent. */
    public static <T extends Activity> T next(Activity activity, Class<T> expected) {
        Intent intent = started(activity);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return started;
    }

    public static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the item at index in the spinner of the settings row with the key. */
    public static void choose(SettingActivity settings, String key, int index) {
        ListView list = settings.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == settings.findPreference(key)) {
                list.setSelection(i);
                ShadowLooper.idleMainLooper();
                find(list.getChildAt(i - list.getFirstVisiblePosition()), Spinner.class).setSelection(index);
            }
        }
    }

    @Test
    public void bootsAndOpensTheLauncherWithItsPages() {
        assertEquals(SoundcampApplication.class, RuntimeEnvironment.getApplication().getClass());
        LauncherActivity activity = open();
        assertFalse(activity.isFinishing());
        assertEquals(2, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.launcher_view_pager))
                .getAdapter().getCount());
    }

    @Test
    public void anInstrumentOnTheStageOpensItsScreen() {
        LauncherActivity activity = open();
        find(activity.getWindow().getDecorView(), LauncherDrumView.class).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.sec.musicstudio.instrument.drum.DrumActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void anAutoSavedProjectIsOfferedOnTheNextStart() {
        LauncherActivity activity = open();
        activity.getSolDoc().setDirty(ISolDoc$DIRTY_FLAG.FLAG_1);
        // as an instrument screen does when it resumes
        AutoSaveManager.getInstance().scheduleAutoSave();
        shadowOf(GlobalResources.getGlobalLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> AutoSaveManager.getInstance().getTempFilePath() != null);
        String temp = AutoSaveManager.getInstance().getTempFilePath();
        assertNotNull(temp);

        LauncherActivity again = start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent resumed = started(again);
        assertEquals(MyProjectsActivity.class.getName(), resumed.getComponent().getClassName());
        assertEquals(temp, resumed.getStringExtra("filename"));
    }

    @Test
    public void metronomeOpensFromTheMenu() {
        LauncherActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_metronome);
        MetronomeActivity metronome = next(activity, MetronomeActivity.class);
        assertFalse(metronome.isFinishing());
    }

    @Test
    public void settingsFromTheMenuSetThePrecount() {
        LauncherActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        choose(next(activity, SettingActivity.class), "precount", 3);
        assertEquals(3, StudioSettings.getInstance().getPreCount());
    }

    @Test
    public void aboutOpensFromTheMenu() {
        LauncherActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        AboutActivity about = next(activity, AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.app_version)).getText().toString()
                .startsWith(about.getString(R.string.version)));
        about.findViewById(R.id.btn_terms_of_conditions).performClick();
        assertFalse(next(about, TermsOfConditionsViewActivity.class).isFinishing());
        about.findViewById(R.id.btn_support).performClick();
        assertFalse(next(about, AboutDescriptionActivity.class).isFinishing());
        about.findViewById(R.id.btn_open_source_license).performClick();
        assertFalse(next(about, OpenSourceViewActivity.class).isFinishing());
    }

    @Test
    public void myProjectsOpenFromTheMenu() {
        LauncherActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_projects);
        MyProjectsActivity projects = next(activity, MyProjectsActivity.class);
        assertFalse(projects.isFinishing());
    }
}
