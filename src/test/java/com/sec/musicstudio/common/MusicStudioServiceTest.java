/*
 * Exercises the running service through the screens: a ringing phone-state broadcast must stop
 * playback, Wi-Fi state changes must move the network MIDI selection from ENABLING to ENABLED, and
 * the profiling and logging overlays must survive a window manager that refuses to add them.
 * LauncherActivityTest opens the launcher and exposes its engine, and the engine is stopped after
 * every test so that each test starts its own.
 */
package com.sec.musicstudio.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.sec.musicstudio.instrument.InstrumentStart;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.connectivity.ConnectionState;
import com.sec.musicstudio.common.connectivity.StateHost;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.multitrackrecorder.SettingActivity;
import com.sec.soloist.doc.iface.ISolDoc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/** The background service the screens bind: it keeps the engine and stops the song for an incoming call. */
@RunWith(RobolectricTestRunner.class)
public class MusicStudioServiceTest {
    @After
    public void stopEngine() {
        // The next test's launcher starts the engine again only if it has been stopped here.
        InstrumentStart.stopEngine();
    }

    @Test
    public void anIncomingCallStopsThePlayingSong() throws InterruptedException {
        LauncherActivity launcher = LauncherActivityTest.open();
        ApaEngine engine = LauncherActivityTest.engine;
        ISolDoc doc = launcher.getSolDoc();
        // Playback starts on the engine's thread, so the state is polled rather than read at once.
        doc.play(null);
        awaitPlaying(engine, true);

        // The broadcast carries only the RINGING state; the service is expected to stop the
        // transport on that alone.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        awaitPlaying(engine, false);
    }

    /** The engine answers on its own thread: waits up to five seconds for its transport. */
    private static void awaitPlaying(ApaEngine engine, boolean playing) throws InterruptedException {
        // Each pass also drains the main looper so that any callbacks the engine posts to the main
        // thread get to run.
        for (int i = 0; i < 250 && engine.isPlaying() != playing; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The state is asserted once more after the loop, so a timeout fails with the real value.
        assertEquals(playing, engine.isPlaying());
    }

    /**
     * Sends a Wi-Fi NetworkInfo in the given state and drains the looper so that the receivers
     * have run before the caller reads any state.
     */
    private static void wifi(NetworkInfo.State state) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(null,
                        ConnectivityManager.TYPE_WIFI, 0, true, state)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void networkMidiOverWifiWaitsForTheAccessPoint() {
        LauncherActivity launcher = LauncherActivityTest.open();
        // The host is fetched once; its selection is read again after each Wi-Fi change.
        StateHost host = MusicStudioService.getInstance().getChannelManager();
        shadowOf(launcher).clickMenuItem(R.id.menu_setting);
        SettingActivity settings = LauncherActivityTest.next(launcher, SettingActivity.class);
        wifi(NetworkInfo.State.CONNECTING);
        // While Wi-Fi is still CONNECTING, picking entry 1 of the network MIDI connectivity
        // preference may only reach ENABLING.
        LauncherActivityTest.choose(settings, settings.getString(R.string.network_midi_connectivity_preference_key), 1);
        ShadowLooper.idleMainLooper();
        assertEquals(ConnectionState.ENABLING, host.getSelection().state);

        // CONNECTED alone must finish the selection, with no second choice in the settings.
        wifi(NetworkInfo.State.CONNECTED);
        assertEquals(ConnectionState.ENABLED, host.getSelection().state);
    }

    /** The service on a phone that refuses the overlay window, as one does for its window type. */
    public static class RefusedOverlayService extends MusicStudioService {
        @Override
        public Object getSystemService(String name) {
            // The real service is fetched first, so every name other than the window service is
            // returned unchanged.
            final Object service = super.getSystemService(name);
            if (!Context.WINDOW_SERVICE.equals(name)) {
                return service;
            }
            // The proxy implements only WindowManager: addView throws the refusal, and all other
            // calls go to the real manager.
            return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class[] {WindowManager.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("addView")) {
                            throw new WindowManager.BadTokenException("permission denied for window type 2006");
                        }
                        try {
                            return method.invoke(service, args);
                        } catch (InvocationTargetException e) {
                            // Unwrapping InvocationTargetException hands callers the real
                            // manager's own exception, as if no proxy stood between them.
                            throw e.getCause();
                        }
                    });
        }
    }

    @Test
    public void aRefusedProfilingOverlayCanBeToggledAgain() {
        MusicStudioService service = Robolectric.buildService(RefusedOverlayService.class).get();
        // The second toggle, after a refused first one, must not throw; the test has no assertion,
        // so completing is the pass.
        service.toggleProfilingView();
        service.toggleProfilingView();
    }

    @Test
    public void aRefusedLoggingOverlayCanBeToggledAgain() {
        MusicStudioService service = Robolectric.buildService(RefusedOverlayService.class).get();
        service.toggleLoggingView();
        service.toggleLoggingView();
        // Writing to the log view after its overlay was refused must not throw either.
        service.updateLogView("screen", "event");
    }
}
