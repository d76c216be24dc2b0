package com.sec.musicstudio.launcher.storeapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import store.StoreServer;

/**
 * The store listing the program loads, answered by the stand-in store server on this machine: every
 * app comes with its price (none is bought).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListingTest {
    private StoreServer server;
    private List loaded;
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
        assertEquals(3, loaded.size());
        AppInfo first = (AppInfo) loaded.get(0);
        assertEquals("com.loopmasters.soundlibraries.edmsession", first.packageName);
        assertEquals("EDM Session", first.name);
        assertEquals("Loopmasters", first.company);
        assertEquals("1.99", first.price);
        assertEquals("93", first.premiumOrder);
    }

    @Test
    public void categoryListHoldsOnlyThatCategory() {
        load(new StoreCategoryBuilder("0000005066"));
        assertEquals(1, loaded.size());
        assertEquals("com.samsung.soundlibraries.beat", ((AppInfo) loaded.get(0)).packageName);
    }
}
