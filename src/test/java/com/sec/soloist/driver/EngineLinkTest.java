/*
 * Runs the driver from SolDriverFactory against an engine object installed through
 * ProfessionalAudioDevice and checks both directions of the link. startEngine repeats the
 * program's start-up order: UserID and Config first, then the driver is given to the SolDriver
 * singleton and started with a callback that records load results. stopEngine stops and detaches
 * the driver so the singleton carries nothing into the next test. The tests cover start and stop,
 * transport and note commands, a message coming back from the engine, metronome beats reaching a
 * mixer listener, and connections and USB settings.
 */
package com.sec.soloist.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.samsung.sprofessionalaudioservice.ApaEngine;
import com.samsung.sprofessionalaudioservice.ProfessionalAudioDevice;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.UserID;
import com.sec.soloist.doc.SolDocFactory;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IMixer$OnMetronomeSignalChangedListener;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ISolDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

/**
 * The driver the program makes (SolDriverFactory) against the engine stand-in behind the
 * Professional Audio framework service.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class EngineLinkTest {
    private ApaEngine engine;
    private ISolDriver driver;
    /**
     * Holds the results handed to the start callback, in order; a successful start records a
     * single 0.
     */
    private final List<Integer> loaded = new ArrayList<>();

    /** What the program's Application does at its start, then the driver start of SolDocLoader. */
    @Before
    public void startEngine() {
        engine = ProfessionalAudioDevice.install();
        Context context = RuntimeEnvironment.getApplication();
        UserID.init(context);
        Config.init(context);
        driver = SolDriverFactory.getDriver();
        SolDriver.getInst().setDriver(driver);
        // start returns 0 on success. Idling the main looper afterwards runs anything that start
        // posted to the main thread before each test begins.
        assertEquals(0, SolDriver.getInst().start(context, loaded::add));
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopEngine() {
        SolDriver.getInst().stop();
        // Clearing the driver leaves the SolDriver singleton empty for the next test.
        SolDriver.getInst().setDriver(null);
    }

    @Test
    public void engineStartsWithTheProgramAndStopsWithIt() {
        assertEquals(List.of(0), loaded);
        assertEquals(1, engine.getClients().size());
        // The first command the engine received must be a CONFIG whose wave-track count equals
        // Config.MAX_WAVEJACKCLIENT.
        Message$Command config = engine.getCommands().get(0);
        assertEquals(Message$Command$Cmd.CONFIG, config.getType());
        assertEquals(Config.MAX_WAVEJACKCLIENT, config.getConfig().getWaveTrackCnt());

        // stop must return true and leave the engine with no clients and not started.
        assertTrue(SolDriver.getInst().stop());
        assertTrue(engine.getClients().isEmpty());
        assertFalse(engine.isStarted());
    }

    @Test
    public void commandsReachTheEngineAndItsAnswersComeBack() {
        driver.setTransportPos(2, 1, 0);
        driver.startTransport();
        assertTrue(engine.isPlaying());
        // The position set before starting is read back unchanged while the transport plays.
        assertArrayEquals(new int[] {2, 1, 0}, driver.getTransportPos());
        long before = driver.getTransportTime();
        // Advancing the main looper by 500 ms must move the transport time forward by at least
        // 500.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(driver.getTransportTime() >= before + 500);
        driver.stopTransport();
        assertFalse(engine.isPlaying());

        // The engine keys a sounding note by the second, third and fourth arguments, so (1, 0, 60)
        // becomes "1:0:60". The off event with the same three values clears it.
        driver.sendPlayNoteEvent(true, 1, 0, 60, 100);
        assertTrue(engine.getSoundingNotes().contains("1:0:60"));
        driver.sendPlayNoteEvent(false, 1, 0, 60, 0);
        assertTrue(engine.getSoundingNotes().isEmpty());

        List<String> messages = new ArrayList<>();
        // The listener for "stopExp" receives the whole message text. Starting an export of
        // song.wav is answered with "stopExp song.wav".
        driver.registerMessageListener("stopExp", messages::add);
        driver.sendCommand(Message$Command.newBuilder().setType(Message$Command$Cmd.MIXER)
                .setMixer(Message$Mixer.newBuilder().setType(Message$Mixer$Cmd.START_EXP)
                        .setExp(Message$Mixer$StartExp.newBuilder().setFileName("song.wav").setType(0)
                                .setSampleRate(48000).setBitRate(0).setDur(10)))
                .build().toByteArray());
        // The answer arrives through the main looper, so the looper is idled before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("stopExp song.wav"), messages);
    }

    @Test
    public void metronomeBeatsFromTheEngineReachTheMixerListener() throws InterruptedException {
        ISolDoc doc = SolDocFactory.getInst().createDoc("metronome");
        List<Boolean> beats = new ArrayList<>();
        // the mixer holds its listener weakly, as the screens that keep theirs do
        IMixer$OnMetronomeSignalChangedListener listener = beats::add;
        doc.getMixer().setOnMetronomeSignalChangedListener(listener);
        doc.playMetronome();
        // the engine's messages come back through the client's own thread
        for (int i = 0; i < 300 && beats.isEmpty(); i++) {
            // Real sleeps are needed because the beats come from another thread. Up to 300 rounds
            // of 100 ms, 30 seconds in all, wait for the first beat.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // At one beat every 500 ms, 2100 ms after the first beat brings four more, at 500, 1000,
        // 1500 and 2000 ms, for five in total.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        doc.stopMetronome();
        // The second wait keeps idling until the queued beats have reached the list and five are
        // collected.
        for (int i = 0; i < 300 && beats.size() < 5; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The documents are cleared before the fence, so the listener stays reachable until its
        // document is gone.
        SolDocFactory.getInst().clear();
        Reference.reachabilityFence(listener);

        // 120 bpm in 4/4: a beat every 500 ms, the bar's first a down beat
        assertEquals(List.of(true, false, false, false, true), beats);
    }

    @Test
    public void connectionsAndSettingsGoThroughTheFramework() {
        // One connect creates one connection in the engine, and a disconnect with the same
        // arguments removes it.
        driver.connect("out_1", "out:playback_1", true, false);
        assertEquals(1, engine.getConnections().size());
        driver.disconnect("out_1", "out:playback_1", true, false);
        assertTrue(engine.getConnections().isEmpty());

        driver.setUSBAudioDevice(1);
        assertEquals(1, driver.getUSBAudioDevice());
        // The chosen USB device is remembered even though no device is connected.
        assertFalse(driver.isUSBAudioDeviceConnected());
    }
}
