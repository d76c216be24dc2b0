package com.sec.musicstudio.composer;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.launcher.LauncherActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The program's start for the composer's and the tuner's tests: the launcher loads the document. */
public final class FromLauncher {
    public static ApaEngine engine;

    private FromLauncher() {
    }

    public static LauncherActivity start() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        engine = ProfessionalAudioDevice.install();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).create().start().get();
        // TEMP until the launcher's asset copy ends
        java.lang.reflect.Method m = LauncherActivity.class.getDeclaredMethod("onAssetsCopyed");
        m.setAccessible(true);
        m.invoke(launcher);
        for (int i = 0; i < 200 && com.sec.musicstudio.common.StoreUtils.cachedStoreFlag == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return launcher;
    }
}
