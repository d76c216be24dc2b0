/*
 * Checks the launcher's store version check against a local store server. With the store client's
 * package installed, the launcher fetches a version, shows no update dialog within a second, and
 * the about screen hides its check-for-updates button.
 */
package com.sec.musicstudio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;

import com.sec.musicstudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import store.StoreServer;

/**
 * The launcher asks the store for the newest version once per process (UpdateChecker), so this class
 * holds that one check: the stand-in store refuses the update stub, so no newer version is known.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Test
    public void noUpdateIsOfferedWhenTheStoreGivesNoVersion() throws Exception {
        StoreServer store = StoreServer.start();
        try {
            // Registers the store client's package as installed before the launcher opens.
            PackageInfo galaxyApps = new PackageInfo();
            galaxyApps.packageName = "com.sec.android.app.samsungapps";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(galaxyApps);
            LauncherActivity launcher = LauncherActivityTest.open();
            LauncherActivityTest.waitFor(() -> UpdateChecker.getInstance().hasServerVersion());
            // Advances the main looper by one second so any update dialog posted after the version
            // arrives would have appeared.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            LauncherActivityTest.menu(launcher, R.string.menu_about);
            AboutActivity about = LauncherActivityTest.next(launcher, AboutActivity.class);
            assertEquals(View.GONE, about.findViewById(R.id.btn_check_for_updates).getVisibility());
        } finally {
            store.stop();
        }
    }
}
