/*
 * Checks that the launcher's lifecycle starts and releases the audio engine. The engine is
 * installed and a returning user prepared. The launcher is set up, and after the looper idles the
 * engine must be started with at least one client. After pause, stop and destroy, and another
 * idle, the engine must have no clients and must not be started.
 */
package com.sec.musicstudio.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;

import android.content.Intent;

import com.sec.musicstudio.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The engine starts with the program's start and its client goes when the program closes. */
@RunWith(RobolectricTestRunner.class)
public class LauncherEngineTest {
    @Test
    public void engineStartsWithTheLauncherAndStopsWithIt() {
        ApaEngine engine = ProfessionalAudioDevice.install();
        Phone.prepare();
        Phone.returningUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("show_eos_noti", false);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        // Two seconds of main-looper time let the engine start, which is posted during setup.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(engine.isStarted());
        assertFalse(engine.getClients().isEmpty());
        // Calls the lifecycle steps in the order the platform uses when the program closes.
        launcher.pause().stop().destroy();
        // Idling again lets work posted during teardown run before the engine is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(engine.getClients().isEmpty());
        assertFalse(engine.isStarted());
    }
}
