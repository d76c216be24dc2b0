package com.sec.soloist.doc.instruments.looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.UserID;
import com.sec.soloist.doc.iface.IPreviewListener;
import com.sec.soloist.doc.iface.IPreviewListener$PreviewParams;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.SolDriverFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The looper model drives the engine through SolDriver: its commands reach the engine and the
 * engine's preview answers come back to the model's listener.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class LooperEngineTest {

    @After
    public void stopEngine() {
        SolDriver.getInst().stop();
        SolDriver.getInst().setDriver(null);
    }

    @Test
    public void aPreviewIsLoadedAndPlayedByTheEngine() throws Exception {
        ApaEngine engine = ProfessionalAudioDevice.install();
        Context context = RuntimeEnvironment.getApplication();
        UserID.init(context);
        Config.init(context);
        SolDriver.getInst().setDriver(SolDriverFactory.getDriver());
        SolDriver.getInst().start(context, result -> { });
        ShadowLooper.idleMainLooper();

        Looper looper = new Looper(1);
        assertTrue(engine.getCommands().stream().anyMatch(c -> c.getType() == Message$Command$Cmd.LOOPER));

        final List<String> heard = new ArrayList<>();
        looper.setPreviewListener(new IPreviewListener() {
            public void onLoaded() {
                heard.add("loaded");
            }

            public void onFailed() {
                heard.add("failed");
            }

            public void onStarted() {
                heard.add("started");
            }

            public void onStopped() {
                heard.add("stopped");
            }

            public void registerListener() {
            }

            public void unregisterListener() {
            }
        });
        File loop = File.createTempFile("loop", ".wav");
        IPreviewListener$PreviewParams params = new IPreviewListener$PreviewParams();
        params.inputFile = loop.getPath();
        params.originalBpm = 120;
        params.desiredBpm = 100;
        List<IPreviewListener$PreviewParams> infos = new ArrayList<>();
        infos.add(params);
        looper.loadPreview(infos, false);
        looper.playPreview();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "started"), heard);
    }
}
