/*
 * Tests the looper model in two ways. The first installs ProfessionalAudioDevice's engine,
 * initialises UserID and Config, gives SolDriver the factory's driver and starts it. A new Looper
 * must then have sent a LOOPER command, and loading then playing a preview must reach the listener
 * as loaded, then started. The second uses DummyDriver and Java serialization to check that a
 * looper saved and opened again through onLoad keeps its gate, volume and tempo. stopEngine resets
 * the SolDriver singleton after each test.
 */
package com.sec.soloist.doc.instruments.looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DummyDriver;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.UserID;
import com.sec.soloist.doc.iface.ILooper;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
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
        // Stopping and then clearing the driver keeps the singleton from carrying a started engine
        // or a DummyDriver into the next test.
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
        // Idling the main looper runs whatever start queued there, before the Looper is built.
        ShadowLooper.idleMainLooper();

        Looper looper = new Looper(1);
        // Building the Looper alone must have sent the engine a command of type LOOPER.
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
        // One preview recorded at 120 bpm and to be played at 100; its input is an empty temporary
        // wave file.
        IPreviewListener$PreviewParams params = new IPreviewListener$PreviewParams();
        params.inputFile = loop.getPath();
        params.originalBpm = 120;
        params.desiredBpm = 100;
        List<IPreviewListener$PreviewParams> infos = new ArrayList<>();
        infos.add(params);
        looper.loadPreview(infos, false);
        looper.playPreview();
        ShadowLooper.idleMainLooper();
        // Checked only after idling the main looper, which delivers the engine's answers to the
        // listener.
        assertEquals(List.of("loaded", "started"), heard);
    }

    /** A looper saved and opened again keeps its noise gate, volume and tempo (they went back to -40, -9 and 120). */
    @Test
    public void aSavedLooperKeepsItsGateVolumeAndTempoWhenOpened() throws Exception {
        Config.init(RuntimeEnvironment.getApplication());
        // This test needs no engine, only a driver set on SolDriver.
        SolDriver.getInst().setDriver(new DummyDriver());
        Looper looper = new Looper(1);
        looper.setParameter(ILooper.Parameter.LOOPER_NOISE_GATE_LEVEL, -20);
        looper.setParameter(ILooper.Parameter.LOOPER_GLOBAL_VOLUME_DB, 3);
        // setBPM answers whether the tempo was taken; 90 must be.
        assertTrue(looper.getMetronome().setBPM(90));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Saved with plain Java serialization into memory; clearing the original afterwards means
        // the values checked can only come from the stream.
        new ObjectOutputStream(saved).writeObject(looper);
        looper.clear();

        Looper opened = (Looper) new ObjectInputStream(new ByteArrayInputStream(saved.toByteArray())).readObject();
        // onLoad is given the same number the looper was built with, and it runs before any value
        // is read back.
        opened.onLoad(1);

        assertEquals(-20, opened.getParameterValue(ILooper.Parameter.LOOPER_NOISE_GATE_LEVEL), 0);
        assertEquals(3, opened.getParameterValue(ILooper.Parameter.LOOPER_GLOBAL_VOLUME_DB), 0);
        assertEquals(90, opened.getMetronome().getBPM());
    }
}
