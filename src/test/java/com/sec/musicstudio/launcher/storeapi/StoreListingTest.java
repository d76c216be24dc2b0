/*
 * Checks store listings served by a local store server, started before and stopped after each
 * test. load runs a StoreListLoader on one request builder and stores what its callback reports in
 * the fields. The tests read those fields right after load returns, with no wait, so they rely on
 * the callback having run by then. The last test checks the same listing as the launcher's shelf,
 * app detail and edit view show it.
 */
package com.sec.musicstudio.launcher.storeapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.launcher.AppBadgeItemView;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.LauncherDrumView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import store.StoreServer;

/**
 * The store listing the program loads, answered by the stand-in store server on this machine: every
 * app comes with its price (none is bought); the studio's own category lists them all.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreListingTest {
    private StoreServer server;
    /**
     * Null until onLoaded runs. A test that asserts on it after a failure gets null here.
     */
    private List loaded;
    /**
     * -1 until onFailed stores the error code, which the first test includes in its failure
     * message.
     */
    private int failed = -1;

    @Before
    public void startStore() throws Exception {
        server = StoreServer.start();
    }

    @After
    public void stopStore() throws Exception {
        server.stop();
    }

    private void load(StoreRequestBuilder builder) {
        // The one builder is wrapped in an array because the loader takes several requests. Each
        // callback only records what it is given.
        new StoreListLoader(new StoreRequestBuilder[] { builder }).startLoad(new StoreListCallback() {
            @Override
            public void onLoaded(List list) {
                loaded = list;
            }

            @Override
            public void onFailed(int error) {
                failed = error;
            }
        }, true);
    }

    @Test
    public void taggedListComesUnpaidWithEveryApp() {
        load(new StoreAppListBuilder());
        assertNotNull("listing failed: " + failed, loaded);
        // The tagged app list has four entries, and the first is checked field by field, including
        // its price and premium order strings.
        assertEquals(4, loaded.size());
        AppInfo first = (AppInfo) loaded.get(0);
        assertEquals("com.loopmasters.soundlibraries.edmsession", first.packageName);
        assertEquals("EDM Session", first.name);
        assertEquals("Loopmasters", first.company);
        assertEquals("1.99", first.price);
        assertEquals("94", first.premiumOrder);
    }

    @Test
    public void categoryListHoldsOnlyThatCategory() {
        // The category builder is given the category's id string, and its listing should hold a
        // single app.
        load(new StoreCategoryBuilder("0000005066"));
        assertEquals(1, loaded.size());
        assertEquals("com.samsung.soundlibraries.beat", ((AppInfo) loaded.get(0)).packageName);
    }
    /** On the launcher (as it starts, once a run): the shelf, with the app's details, and the edit tabs list the store's free app. */
    @Test
    public void theLauncherShowsTheStoresFreeAppOnItsShelfAndEditTabs() {
        LauncherActivity launcher = LauncherActivityTest.instruments();
        View root = launcher.getWindow().getDecorView();
        // The shelf's badge appears only after the listing loads, so the test waits until find can
        // return it.
        LauncherActivityTest.waitFor(() -> LauncherActivityTest.find(root, AppBadgeItemView.class) != null);
        AppBadgeItemView badge = LauncherActivityTest.find(root, AppBadgeItemView.class);
        Screen.shown(badge);
        assertEquals("Real Hip Hop", badge.getContentDescription());
        Screen.tap(badge);
        Screen.frames(launcher);
        Screen.picture(launcher, "launcher_app_detail");
        assertEquals("Real Hip Hop", ((TextView) launcher.findViewById(R.id.detail_name)).getText().toString());
        Screen.shown(launcher.findViewById(R.id.detail_download_btn));
        // Cancel closes the detail, and the drum view being shown again confirms the stage is
        // back.
        Screen.tap(launcher.findViewById(R.id.detail_cancel_btn));
        Screen.frames(launcher);
        Screen.shown(LauncherActivityTest.find(root, LauncherDrumView.class));
        LauncherActivityTest.menu(launcher, R.string.edit);
        Screen.frames(launcher);
        Screen.picture(launcher, "launcher_edit");
        // The edit view, opened from the menu, lists the same app by name.
        Screen.shown(LauncherActivityTest.text(launcher.findViewById(R.id.edit_view), "Real Hip Hop"));
    }
}
