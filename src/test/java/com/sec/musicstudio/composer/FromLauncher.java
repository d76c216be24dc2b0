package com.sec.musicstudio.composer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.soloist.doc.SolDriver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The program's start for the composer's and the tuner's tests: a returning user opens the launcher. */
public final class FromLauncher {
    public static ApaEngine engine;

    private FromLauncher() {
    }

    /** The launcher opened from the home screen, or with launch_mode and genre as a shortcut sends them. */
    public static LauncherActivity start(String launchMode, String genre) {
        engine = ProfessionalAudioDevice.install();
        Phone.prepare();
        Phone.returningUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("show_eos_noti", false).putExtra("launch_mode", launchMode).putExtra("genre", genre);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return launcher;
    }

    /** The engine stops as the app closes, so that the next test's launcher starts it again. */
    public static void stop() {
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
    }

    /** The Intent the activity starts next, waiting up to 5 s for its background work. */
    public static Intent started(Activity activity) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 250 && intent == null; i++) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("nothing started", intent);
        return intent;
    }
}
