package com.sec.musicstudio.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.d.SizeFormatter;
import com.sec.musicstudio.resource.ImageResource;
import com.sec.musicstudio.resource.ResourceManager;
import com.sec.soloist.doc.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

import store.StoreServer;

/**
 * The data download: on a new user's first start, past the terms, the welcome guide downloads the
 * app's resource pack from the store (the stand-in on this machine) and installs it before the launcher
 * opens; a pack that lost a file is downloaded again; a download the store refuses fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceDownloaderTest {
    private static final String PACK = "com.samsung.soundcamp.exres";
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
    public void theWelcomeGuideDownloadsThePackThenTheLauncherOpens() throws Exception {
        WelcomeGuideActivity guide = LauncherActivityTest.next(termsConfirmed(), WelcomeGuideActivity.class);
        downloaded(guide);
        assertArrayEquals(new String[0], ResourceManager.getInstance().getMissingResources());
        assertEquals("1 / 1 " + guide.getString(R.string.help_intro_all_data_downloaded), guide.progressStateText.getText());
        assertEquals("(" + SizeFormatter.formatSize(String.valueOf(StoreServer.zip(PACK).length)) + ")",
                guide.progressFractionText.getText());
        Screen.tap(guide.skipButton);
        assertFalse(LauncherActivityTest.next(guide, LauncherActivity.class).isFinishing());
    }

    /** Once the pack is in, Next leads to the guide's last page, where Start opens the launcher. */
    @Test
    public void nextLeadsToStartOnceThePackIsIn() throws Exception {
        WelcomeGuideActivity guide = LauncherActivityTest.next(termsConfirmed(), WelcomeGuideActivity.class);
        downloaded(guide);
        Screen.tap(guide.nextButton);
        Screen.frames(guide);
        assertFalse(guide.skipButton.isShown());
        Screen.tap(guide.startButton);
        assertFalse(LauncherActivityTest.next(guide, LauncherActivity.class).isFinishing());
    }

    /** No Wi-Fi on this phone: once the samples are copied, the guide asks before it downloads; Download is tapped. */
    private static void downloaded(WelcomeGuideActivity guide) {
        LauncherActivityTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        LauncherActivityTest.waitFor(() -> guide.skipButton.isEnabled());
    }

    /** The launcher sends a new user to the terms; confirmed once, they lead on to the welcome guide. */
    private static TermsOfConditionConfirmActivity termsConfirmed() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).create().get();
        TermsOfConditionConfirmActivity terms = LauncherActivityTest.next(launcher, TermsOfConditionConfirmActivity.class);
        Screen.tap(terms.findViewById(R.id.textview_confirm_check_container));
        Screen.tap(terms.findViewById(R.id.next_container));
        assertFalse(terms.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).getBoolean("confirm", true));
        return terms;
    }

    /** The launcher as the end-of-service notice's OK restarts it (below SDK 28): the user is past the notice. */
    private static Intent launcherIntent() {
        Config.setShowEOSNoti(false);
        return new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class).putExtra("show_eos_dialog", false)
                .putExtra("show_eos_noti", false);
    }

    @Test
    public void aPackFileOfAnotherSizeIsDownloadedAgain() throws Exception {
        Phone.returningUser();
        try (FileOutputStream cut = new FileOutputStream(ImageResource.imageDirectory + ImageResource.beat_4.fileName, true)) {
            cut.write(0);
        }
        assertArrayEquals(new String[] {PACK}, ResourceManager.getInstance().getMissingResources());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launcherIntent()).create().get();
        assertTrue(launcher.isFinishing());
        assertEquals(WelcomeGuideActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    private boolean failed;
    private boolean done;

    @Test
    public void aListedAppWithAPriceIsRefused() throws Exception {
        ResourceDownloader downloader = new ResourceDownloader();
        try {
            downloader.setUp(new String[] {"com.samsung.soundlibraries.beat"}, new DownloadCallback() {
                @Override
                public void onProgress(long total, long loaded, int totalCount, int loadCount, long overall) {
                }

                @Override
                public void onFailed() {
                    failed = true;
                }

                @Override
                public void onAllDone() {
                    done = true;
                }
            });
            LauncherActivityTest.waitFor(() -> failed);
            assertTrue(failed);
            assertFalse(done);
        } finally {
            downloader.reset();
            downloader.installer.stopWorker();
        }
    }
}
