/*
 * Checks MusicianBaseActivity through a small subclass that owns the document, uses a DummyDriver
 * and binds to an empty service. After Robolectric sets up the activity, a call to onAssetsCopyed
 * starts loading. The tests then sleep and idle the main looper until onSolDocLoaded raises the
 * flag, and check the engine state or the service binding. tearDown detaches the driver from the
 * SolDriver singleton so later tests start with none.
 */
package com.sec.soloist.suf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.soloist.doc.DummyDriver;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.ISolDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A screen built on MusicianBaseActivity starts the engine and gets its document. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class MusicianActivityTest {
    /**
     * An empty service to bind to; its null binder is not used by these tests.
     */
    public static class EngineService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    /**
     * Every abstract hook gets the least behaviour: the screen owns the document, reports itself
     * activated and ignores app events.
     */
    public static class ScreenActivity extends MusicianBaseActivity {
        /**
         * Raised once the base class reports the document loaded; the tests poll it.
         */
        boolean docLoaded;

        @Override protected boolean isDocOwner() { return true; }
        /**
         * Returns a new DummyDriver on every call.
         */
        @Override public ISolDriver getDriver() { return new DummyDriver(); }
        @Override public Class getMusicianServiceClass() { return EngineService.class; }
        @Override public int getUsbMiditype() { return 0; }
        @Override public void setMicLevel() { }
        @Override public boolean isActivated() { return true; }
        @Override public void onAppInstalled(SapaAppService bridge, SapaApp app) { }
        @Override public void onAppUninstalled(SapaApp app) { }
        @Override public void onAppActivated(SapaApp app) { }
        @Override public void onAppDeactivated(SapaApp app) { }
        @Override public void onAppChanged(SapaApp app) { }

        @Override
        public void onSolDocLoaded() {
            // super runs first, so the base class finishes its own handling before the flag is
            // raised.
            super.onSolDocLoaded();
            docLoaded = true;
        }
    }

    @After
    public void tearDown() {
        SolDriver.getInst().setDriver(null);
    }

    @Test
    public void ownerScreenStartsTheEngineAndLoadsTheDocument() throws Exception {
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();

        // Loading starts here, not during setup. Up to 100 rounds of 20 ms, 2 seconds in all, wait
        // for it with the main looper idled between rounds.
        screen.onAssetsCopyed();
        for (int i = 0; i < 100 && !screen.docLoaded; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(screen.docLoaded);
        assertTrue(SolDriver.getInst().isStarted());
        assertNotNull(screen.getSolDoc());
    }

    /** A screen closed after its service's process died (which clears the connected flag) still unbinds it. */
    @Test
    public void aScreenClosedAfterItsServiceDiedUnbindsIt() throws Exception {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity screen = controller.get();
        screen.onAssetsCopyed();
        for (int i = 0; i < 100 && !screen.docLoaded; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The first bound connection is taken as the screen's connection to EngineService.
        ServiceConnection connection = shadowOf(screen.getApplication()).getBoundServiceConnections().get(0);
        // Calling onServiceDisconnected directly acts as the death of the service's process.
        connection.onServiceDisconnected(new ComponentName(screen, EngineService.class));

        // Pausing, stopping and destroying run the screen's teardown, which must still unbind
        // after the disconnect.
        controller.pause().stop().destroy();

        assertTrue(shadowOf(screen.getApplication()).getUnboundServiceConnections().contains(connection));
    }
}
