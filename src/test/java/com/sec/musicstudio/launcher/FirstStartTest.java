/*
 * Drives the launcher through what it does on a first start, under Robolectric. Before each test
 * the audio device is installed and the phone prepared. handOver then creates LauncherActivity
 * with the given intent, checks that it finishes in onCreate, and returns the Intent it started.
 * One test follows the end-of-service notice to its dialog and accepts it. The other denies
 * storage permission, delivers a granted result by hand, and expects the launcher to be started
 * again.
 */
package com.sec.musicstudio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The screens that stand before the launcher on a first start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstStartTest {

    @Before
    public void phone() {
        ProfessionalAudioDevice.install();
        Phone.prepare();
    }

    /** Starts the launcher with extras; it finishes in onCreate and hands over to the screen it started. */
    private static Intent handOver(Intent intent) {
        // setClass keeps the caller's action and extras but aims the intent at the launcher. Only
        // create() runs, because the launcher finishes there.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class)).create();
        assertTrue(launcher.get().isFinishing());
        return shadowOf(launcher.get()).getNextStartedActivity();
    }

    @Test
    public void theEndOfServiceNoticeComesFirst() {
        // Without the show_eos_noti extra, the notice is the first screen started.
        Intent next = handOver(new Intent(Intent.ACTION_MAIN));
        assertEquals(EOSNotiActivity.class.getName(), next.getComponent().getClassName());
        EOSNotiActivity notice = Robolectric.buildActivity(EOSNotiActivity.class, next).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the start of the message is compared, so the dialog may add text after the first
        // notice string.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(notice.getString(R.string.eos_msg_1)));
        Screen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void missingPermissionsAreRequestedThenTheLauncherStarts() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With show_eos_noti set to false the notice is skipped, and the denied permission sends
        // the launcher to the permission check.
        Intent next = handOver(new Intent().putExtra("show_eos_noti", false));
        PermissionCheckActivity check = Robolectric.buildActivity(PermissionCheckActivity.class, next).setup().get();
        String[] asked = shadowOf(check).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The shadow only records the request, so the test grants the permissions and calls the
        // callback itself with the same request code and a granted result.
        check.onRequestPermissionsResult(shadowOf(check).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(LauncherActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }
}
