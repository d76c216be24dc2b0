package com.samsung.android.sdk.professionalaudio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * SapaAppService, as the program's connection service uses it, against the device's Audio
 * Connection Service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLayerTest {

    @Test
    public void appConnectsAndIsToldOfTheTransportMaster() throws Exception {
        ProfessionalAudioDevice.install();
        Context context = RuntimeEnvironment.getApplication();
        SapaAppService service = new SapaAppService(context);
        final List<String> events = new ArrayList<>();
        service.addConnectionListener(new SapaServiceConnectListener() {
            public void onServiceConnected() {
                events.add("connected");
            }

            public void onServiceDisconnected() {
                events.add("disconnected");
            }
        });
        service.connect();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("connected"), events);

        service.addAppStateListener(new SapaAppStateListener() {
            public void onAppInstalled(SapaApp app) {
            }

            public void onAppUninstalled(SapaApp app) {
            }

            public void onAppActivated(SapaApp app) {
            }

            public void onAppDeactivated(SapaApp app) {
            }

            public void onAppChanged(SapaApp app) {
            }

            public void onTransportMasterChanged(SapaApp app) {
                events.add("master changed");
            }
        });
        service.declareTransportMaster();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getPackageName(), service.getTransportMaster());
        assertTrue(events.contains("master changed"));
        assertTrue(service.getAllActiveApp().isEmpty());
    }
}
