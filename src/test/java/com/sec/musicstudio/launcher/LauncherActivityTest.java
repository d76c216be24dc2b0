package com.sec.musicstudio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.SoundcampApplication;
import com.sec.musicstudio.common.MetronomeActivity;
import com.sec.musicstudio.multitrackrecorder.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** The launcher as a returning user opens it from the home screen. */
    static LauncherActivity open() {
        ProfessionalAudioDevice.install();
        Phone.prepare();
        Phone.returningUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("show_eos_noti", false);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    /** The Intent activity starts next, waiting up to 5 s for background work (the app's AsyncTasks). */
    static Intent started(Activity activity) {
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Opens the screen that activity started next, with the Intent it sent. */
    static <T extends Activity> T next(Activity activity, Class<T> expected) {
        Intent intent = started(activity);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return started;
    }

    static <T extends View> T find(View root, Class<T> cls) {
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
    public void metronomeOpensFromTheMenu() {
        LauncherActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_metronome);
        MetronomeActivity metronome = next(activity, MetronomeActivity.class);
        assertFalse(metronome.isFinishing());
    }

    @Test
    public void settingsOpenFromTheMenu() {
        LauncherActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        SettingActivity settings = next(activity, SettingActivity.class);
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aboutOpensFromTheMenu() {
        LauncherActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        AboutActivity about = next(activity, AboutActivity.class);
        assertFalse(about.isFinishing());
    }

    @Test
    public void myProjectsOpenFromTheMenu() {
        LauncherActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.menu_projects);
        MyProjectsActivity projects = next(activity, MyProjectsActivity.class);
        assertFalse(projects.isFinishing());
    }
}
