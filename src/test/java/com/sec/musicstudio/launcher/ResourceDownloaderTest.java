package com.sec.musicstudio.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.resource.ResourceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import store.StoreServer;

/**
 * A new user's first start: past the terms, the welcome guide downloads the app's resource pack from the
 * store (the stand-in on this machine) and installs it before the launcher opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceDownloaderTest {
    private StoreServer store;

    @Before
    public void newUser() throws Exception {
        ProfessionalAudioDevice.install();
        Phone.prepare();
        store = StoreServer.start();
    }

    @After
    public void stopStore() throws Exception {
        store.stop();
    }

    @Test
    public void theWelcomeGuideDownloadsThePackThenTheLauncherOpens() {
        WelcomeGuideActivity guide = LauncherActivityTest.next(termsConfirmed(), WelcomeGuideActivity.class);
        // no Wi-Fi on this phone: the guide asks before it downloads
        Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        LauncherActivityTest.waitFor(() -> guide.skipButton.isEnabled());
        assertArrayEquals(new String[0], ResourceManager.getInstance().getMissingResources());
    }

    /** The launcher sends a new user to the terms; confirmed, they lead on to the welcome guide. */
    private static TermsOfConditionConfirmActivity termsConfirmed() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class).putExtra("show_eos_noti", false);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, start).create().get();
        TermsOfConditionConfirmActivity terms = LauncherActivityTest.next(launcher, TermsOfConditionConfirmActivity.class);
        Screen.tap(terms.findViewById(R.id.textview_confirm_check_container));
        Screen.tap(terms.findViewById(R.id.next_container));
        return terms;
    }
}
