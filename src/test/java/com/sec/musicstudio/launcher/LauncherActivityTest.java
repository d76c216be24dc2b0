/*
 * Tests the launcher's pages, menu, Settings and About screens, and a take that is auto-saved and
 * resumed. It also holds public static helpers that other tests reuse. open installs the engine
 * and prepares a returning user, then start builds the launcher and waits until its loading bar is
 * gone. waitFor runs the main looper while background work finishes. started and next take the
 * Intent an activity sent and open its screen. menu, find, text and choose locate views and tap
 * them. engine and controller are static and are overwritten by each open and start call, so a
 * test that needs an earlier launcher's lifecycle copies controller first.
 */
package com.sec.musicstudio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.musicstudio.Phone;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.R;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.SoundcampApplication;
import com.sec.musicstudio.common.AutoSaveManager;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.multitrackrecorder.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import java.util.concurrent.TimeUnit;

/**
 * Robolectric's native graphics mode makes layout and drawing run through real graphics code
 * rather than no-op shadows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherActivityTest {

    /** The engine stand-in of the last open(). */
    public static ApaEngine engine;

    /** The lifecycle of the last start()'s launcher. */
    public static ActivityController<LauncherActivity> controller;

    /** The launcher as a returning user opens it from the home screen. */
    public static LauncherActivity open() {
        // The engine is installed first, so that it exists when the phone is prepared and the
        // launcher starts.
        engine = ProfessionalAudioDevice.install();
        Phone.prepare();
        Phone.returningUser();
        return start();
    }

    /** The launcher started again from the home screen. */
    public static LauncherActivity start() {
        // The false extra skips the end-of-service notice, which would otherwise be started in
        // place of the launcher.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .putExtra("show_eos_noti", false);
        // setup() runs the launcher through create, start and resume. Its controller is kept so
        // that tests can later pause, stop or restart this launcher.
        controller = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        LauncherActivity activity = controller.get();
        // Two seconds of main-looper time let the work posted during setup run before the wait for
        // the progress bar.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // it takes a tap once its loading progress is gone (the engine, its document and the service are up)
        waitFor(() -> !activity.findViewById(R.id.progressbar_view).isShown());
        return activity;
    }

    /**
     * Runs the main looper until done holds, up to 30 s (the app's AsyncTasks work in the background); the
     * screen lays out what changed meanwhile (a frame each time).
     */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        // Runs at most 300 rounds of a 100 ms sleep, so it gives up after about 30 s. It returns
        // without failing when time runs out, so callers check the result themselves. Each round
        // also advances the main looper by 16 ms, which runs posted callbacks and a frame.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting the wait continue.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** The Intent activity starts next, waiting for background work. */
    public static Intent started(Activity activity) {
        // The one-element array lets the lambda store the Intent it finds.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so each call to started yields the
        // next screen the activity started.
        waitFor(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("nothing started", intent[0]);
        return intent[0];
    }

    /** Opens the screen that activity started next, with the Intent it sent. */
    public static <T extends Activity> T next(Activity activity, Class<T> expected) {
        Intent intent = started(activity);
        // The class names are compared first, so a wrong screen fails here, before it is built.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The new activity is built from the Intent that was sent, so it receives the sender's
        // extras. The one-second idle then runs its posted work.
        T started = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return started;
    }

    /** Taps the shown action bar's overflow button, then the item of each title in the menus it opens. */
    public static void menu(Activity activity, int... titles) {
        // The overflow button is found by its class's simple name. isShown skips a hidden copy of
        // it.
        Screen.tap(find(activity.getWindow().getDecorView(),
                v -> v.getClass().getSimpleName().equals("OverflowMenuButton") && v.isShown()));
        for (int title : titles) {
            // Each title is tapped in the newest popup list, so a title that opens a further menu
            // has its item looked up in that list. With no titles, only the overflow menu is
            // opened.
            ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
            Screen.tap(find(list, v -> v instanceof TextView && activity.getString(title).contentEquals(((TextView) v).getText())));
        }
    }

    /** The first view under root that matches. */
    public static View find(View root, java.util.function.Predicate<View> matches) {
        // Searches depth-first, the root before its children and children in index order. It
        // returns null when nothing under root matches.
        if (matches.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends View> T find(View root, Class<T> cls) {
        // Matches by type; if no view matches, casting the null result gives null.
        return cls.cast(find(root, cls::isInstance));
    }

    /** The shown view under root with the text. */
    public static View text(View root, String text) {
        // Only views that are shown count, so a hidden TextView with the same text is passed over.
        // A missing text fails with a message that names it.
        View found = find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
        assertNotNull(text + " is not on the screen", found);
        return found;
    }

    /** Scrolls to the settings row with the key, taps it and the item at index in the list it opens. */
    public static void choose(SettingActivity settings, String key, int index) {
        ListView list = settings.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The preference is found by identity against each adapter item, which gives its
            // position in the list.
            if (list.getAdapter().getItem(i) == settings.findPreference(key)) {
                // Selecting the position scrolls the row into the list's children, and the idle
                // lets that layout happen. The child index is the adapter position minus the first
                // visible position. For example, position 12 with row 9 first on screen is child
                // 3.
                list.setSelection(i);
                ShadowLooper.idleMainLooper();
                Screen.tap(list.getChildAt(i - list.getFirstVisiblePosition()));
                // index is the child's position in the popup the row opened, so that item must be
                // among the popup's laid-out rows.
                Screen.tap(ShadowListPopupWindow.getLatestListPopupWindow().getListView().getChildAt(index));
            }
        }
    }

    /** The launcher's second page, the instruments' stage, as Next shows it. */
    public static LauncherActivity instruments() {
        LauncherActivity activity = open();
        // Tapping Next moves the launcher to the stage of instrument tiles, and frames lets that
        // page lay out.
        Screen.tap(activity.findViewById(R.id.page_next));
        Screen.frames(activity);
        return activity;
    }

    @Test
    public void thePagesShowEachCardAndInstrumentInsideTheScreen() {
        // Confirms that Robolectric created the app's own Application class, so the app's start-up
        // code ran.
        assertEquals(SoundcampApplication.class, RuntimeEnvironment.getApplication().getClass());
        LauncherActivity activity = open();
        View root = activity.getWindow().getDecorView();
        Screen.picture(activity, "launcher_cards");
        Rect composer = Screen.shown(find(root, LauncherComposerView.class));
        Rect looper = Screen.shown(find(root, LauncherLooperView.class));
        // The looper card's centre lies outside the composer card's rectangle, so the two cards
        // are not drawn on top of each other there.
        assertFalse(composer.contains(looper.centerX(), looper.centerY()));
        Screen.tap(activity.findViewById(R.id.page_next));
        Screen.frames(activity);
        Screen.picture(activity, "launcher_instruments");
        for (Class<? extends LauncherInsView> tile : Arrays.asList(LauncherKeyboardView.class, LauncherGuitarView.class,
                LauncherDrumView.class, LauncherBassView.class, LauncherSamplerView.class, LauncherAudioRecorderView.class)) {
            Screen.shown(find(root, tile));
        }
        // Previous returns to the first page, where the looper card must be shown again.
        Screen.tap(activity.findViewById(R.id.page_previous));
        Screen.frames(activity);
        Screen.shown(find(root, LauncherLooperView.class));
    }

    @Test
    public void eachInstrumentOnTheStageOpensItsScreen() {
        LauncherActivity activity = instruments();
        View root = activity.getWindow().getDecorView();
        // LinkedHashMap keeps the tiles in the order they are put in, so they are tapped in that
        // order.
        Map<Class<? extends LauncherInsView>, Class<? extends Activity>> screens = new LinkedHashMap<>();
        screens.put(LauncherKeyboardView.class, com.sec.musicstudio.instrument.keyboard.KeyboardActivity.class);
        screens.put(LauncherGuitarView.class, com.sec.musicstudio.instrument.strings.GuitarActivity.class);
        screens.put(LauncherDrumView.class, com.sec.musicstudio.instrument.drum.DrumActivity.class);
        screens.put(LauncherBassView.class, com.sec.musicstudio.instrument.strings.BassActivity.class);
        screens.put(LauncherSamplerView.class, com.sec.musicstudio.instrument.sampler.SamplerActivity.class);
        screens.put(LauncherAudioRecorderView.class, com.sec.musicstudio.instrument.audio.AudioActivity.class);
        for (Map.Entry<Class<? extends LauncherInsView>, Class<? extends Activity>> tile : screens.entrySet()) {
            Screen.tap(find(root, tile.getKey()));
            // The tile's name is the failure message, which shows which tile opened the wrong
            // screen.
            assertEquals(tile.getKey().getSimpleName(), tile.getValue().getName(), started(activity).getComponent().getClassName());
            // a second tap within three seconds is taken for the same one
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
    }

    /** Back from Settings, an instrument's card on the stage still opens its screen. */
    @Test
    public void afterSettingsAndBackAnInstrumentStillOpens() {
        LauncherActivity activity = instruments();
        // Copied to a local so the lifecycle calls below act on this launcher even if controller
        // is reassigned.
        ActivityController<LauncherActivity> launcher = controller;
        menu(activity, R.string.setting);
        // The launcher is paused before Settings is built and stopped after it, the order the
        // platform uses when one screen covers another.
        launcher.pause();
        SettingActivity settings = next(activity, SettingActivity.class);
        launcher.stop();
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        // Brings the launcher back to the front as it would after Settings closes. The tap that
        // follows shows that its tiles still respond.
        launcher.restart().resume().postResume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screen.tap(find(activity.getWindow().getDecorView(), LauncherKeyboardView.class));
        assertEquals(com.sec.musicstudio.instrument.keyboard.KeyboardActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    /** A take recorded on the launcher's keyboard is auto-saved; the next start offers it, and it opens in the multitrack. */
    @Test
    public void aTakeRecordedOnAnInstrumentIsAutoSavedAndResumesOnTheNextStart() {
        LauncherActivity launcher = instruments();
        Screen.tap(find(launcher.getWindow().getDecorView(), LauncherKeyboardView.class));
        Activity keyboard = next(launcher, com.sec.musicstudio.instrument.keyboard.KeyboardActivity.class);
        Screen.tap(keyboard.findViewById(R.id.menu_record));
        // Ten seconds of main-looper time let the recording start. The Stop button becoming shown
        // confirms that it did.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(keyboard.findViewById(R.id.menu_stop).isShown());
        Screen.tap(keyboard.findViewById(R.id.menu_stop));
        // the auto-save's check comes ten seconds later, on the app's own looper
        shadowOf(GlobalResources.getGlobalLooper()).idleFor(Duration.ofSeconds(11));
        // Waits until the auto-save has written its temporary file, which the next start then
        // offers to resume.
        waitFor(() -> AutoSaveManager.getInstance().getTempFilePath() != null);
        assertNotNull(AutoSaveManager.getInstance().getTempFilePath());
        // Remembers the main document's sheet count, so the resumed project can be compared with
        // it.
        int sheets = SolDocFactory.getInst().findDoc("main_soldoc_key").getSheets().length;
        LauncherActivity again = start();
        // The new launcher asks whether to resume the saved work, and the positive button accepts.
        Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        MyProjectsActivity projects = next(again, MyProjectsActivity.class);
        Intent opened = started(projects);
        assertEquals(com.sec.musicstudio.multitrackrecorder.MultiTrackActivity.class.getName(), opened.getComponent().getClassName());
        // The project reopened from the auto-save has as many sheets as the document had when it
        // was saved.
        assertEquals(sheets, projects.getSolDoc().getSheets().length);
    }

    @Test
    public void settingsFromTheMenuSetThePrecount() {
        LauncherActivity activity = open();
        menu(activity, R.string.setting);
        // Item 3 of the precount popup is expected to set a precount of 3.
        choose(next(activity, SettingActivity.class), "precount", 3);
        assertEquals(3, StudioSettings.getInstance().getPreCount());
    }

    /** The time display and sample rate chosen in Settings are still chosen when Settings opens again. */
    @Test
    public void theTimeDisplayAndSampleRateChosenHoldWhenSettingsOpensAgain() {
        LauncherActivity activity = open();
        menu(activity, R.string.setting);
        SettingActivity settings = next(activity, SettingActivity.class);
        // Both rows take the item at index 1 in their popups, which the checks below expect to be
        // stored as 1.
        choose(settings, "timedisplay", 1);
        choose(settings, "samplerate", 1);
        // Settings is closed and opened again through the menu, so the checks below read what was
        // kept across the reopening.
        settings.finish();
        menu(activity, R.string.setting);
        settings = next(activity, SettingActivity.class);
        Screen.frames(settings);
        assertEquals(1, StudioSettings.getInstance().getTimeDisplay());
        assertEquals(1, StudioSettings.getInstance().getSampleRate());
        // The list row must now show the label for time display 1.
        text(settings.findViewById(android.R.id.list), settings.getString(R.string.min_sec_milli));
    }

    /** The menu offers a user no Logging (a developer's overlay). */
    @Test
    public void theMenuListsNoLogging() {
        LauncherActivity activity = open();
        // Without titles, only the overflow menu opens, so its list can be inspected.
        menu(activity);
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        assertNotNull(text(list, activity.getString(R.string.menu_about)));
        // find returns null when no shown TextView carries the Logging title.
        assertEquals(null, find(list, v -> v instanceof TextView && v.isShown()
                && activity.getString(R.string.menu_logging).contentEquals(((TextView) v).getText())));
    }

    /** Without Samsung Members on the phone the menu offers no Contact us, in edit mode either. */
    @Test
    public void theEditModesMenuListsNoContactUs() {
        LauncherActivity activity = instruments();
        // Edit mode is entered from the first menu. The second menu call opens the overflow as
        // edit mode shows it.
        menu(activity, R.string.edit);
        Screen.frames(activity);
        menu(activity);
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        assertNotNull(text(list, activity.getString(R.string.setting)));
        assertEquals(null, find(list, v -> v instanceof TextView && v.isShown()
                && activity.getString(R.string.menu_contactus).contentEquals(((TextView) v).getText())));
    }

    @Test
    public void aboutOpensFromTheMenu() {
        LauncherActivity activity = open();
        menu(activity, R.string.menu_about);
        AboutActivity about = next(activity, AboutActivity.class);
        Screen.picture(about, "about");
        // The version row reads the version label, a space and "1.0".
        assertEquals(about.getString(R.string.version) + " 1.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.app_name)).getText().toString());
        Screen.tap(about.findViewById(R.id.btn_terms_of_conditions));
        // Each page is opened from About's button and must still be running, not finishing, once
        // built.
        assertFalse(next(about, TermsOfConditionsViewActivity.class).isFinishing());
        Screen.tap(about.findViewById(R.id.btn_support));
        assertFalse(next(about, AboutDescriptionActivity.class).isFinishing());
        Screen.tap(about.findViewById(R.id.btn_open_source_license));
        assertFalse(next(about, OpenSourceViewActivity.class).isFinishing());
    }

    /** About's rows open their pages wherever the row is tapped, not only on its word. */
    @Test
    public void aboutsRowsOpenTheirPagesFromAcrossTheRow() {
        LauncherActivity activity = open();
        menu(activity, R.string.menu_about);
        AboutActivity about = next(activity, AboutActivity.class);
        // These taps go to the row layouts, not to the buttons inside them that the other About
        // test taps.
        Screen.tap(about.findViewById(R.id.layout_btn_support), 0.9f, 0.5f);
        assertFalse(next(about, AboutDescriptionActivity.class).isFinishing());
        Screen.tap(about.findViewById(R.id.layout_btn_terms_of_conditions), 0.9f, 0.5f);
        assertFalse(next(about, TermsOfConditionsViewActivity.class).isFinishing());
    }

    /** About's Support page names the support address, and its link writes a mail to it. */
    @Test
    public void theSupportPagesMailLinkWritesToItsAddress() {
        // Registers a mail activity with a SENDTO filter for the mailto scheme, so that a mailto
        // intent resolves to an activity in Robolectric's package manager.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, mailto);
        LauncherActivity activity = open();
        menu(activity, R.string.menu_about);
        AboutActivity about = next(activity, AboutActivity.class);
        Screen.tap(about.findViewById(R.id.btn_support));
        AboutDescriptionActivity support = next(about, AboutDescriptionActivity.class);
        TextView link = support.findViewById(R.id.mail_btn);
        Screen.tap(link);
        Intent sent = started(support);
        // The link's intent must carry "mailto:" followed by exactly the text the link shows.
        assertEquals("mailto:" + link.getText(), sent.getDataString());
        // The shown text must also match the platform's email address pattern. On failure, the
        // message prints the Intent's data.
        assertTrue(sent.getDataString(), Patterns.EMAIL_ADDRESS.matcher(link.getText()).matches());
    }
}
