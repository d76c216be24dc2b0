/*
 * Drives looper and sampler slots through their states without a real engine. EngineDriver
 * replaces the driver and keeps every listener the slots register, and answer() feeds engine
 * messages to those listeners by key. Loading a slot creates a workspace file whose name contains
 * "_imported"; importedFile finds that file, and its path goes into the answers. Callback results
 * are collected as words in results.
 */
package com.sec.soloist.doc;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sec.soloist.doc.iface.ILoopSlot;
import com.sec.soloist.doc.iface.ILooper;
import com.sec.soloist.doc.iface.ISampleSlot;
import com.sec.soloist.doc.iface.ISampleSlot$State;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.doc.instruments.looper.Factory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Looper and sampler slots go through their states as the engine answers. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class LoopSlotStatesTest {
    /** The engine side: keeps the listeners the slots register, so the test can answer. */
    static class EngineDriver extends DummyDriver {
        /**
         * Keyed by the id each slot registers, such as "Looper1Slot0"; a second registration under
         * the same id replaces the first.
         */
        final Map<String, ISolDriver$OnMessageReceivedListener> listeners = new HashMap<>();

        @Override
        public void registerMessageListener(String id, ISolDriver$OnMessageReceivedListener listener) {
            listeners.put(id, listener);
        }

        /**
         * Sends the message prefixed by the key and a space, for example "Looper1Slot0
         * import_success 0 <path> 0". It throws NullPointerException if nothing registered under
         * the key.
         */
        void answer(String key, String message) {
            listeners.get(key).OnMessageReceived(key + " " + message);
        }
    }

    private final EngineDriver engine = new EngineDriver();
    private final StringBuilder results = new StringBuilder();

    /**
     * Every callback appends a word, or the percent for progress, so the tests can check outcomes
     * with contains.
     */
    private final ILoopSlot.OnLoadingResult callback = new ILoopSlot.OnLoadingResult() {
        @Override public void onMemoryLimitReached() { results.append("limit "); }
        @Override public void onSuccess() { results.append("success "); }
        @Override public void onError() { results.append("error "); }
        @Override public void onProgress(int percent) { results.append(percent).append(' '); }
        @Override public void onFileAccessError(String path, String tag) { results.append("access "); }
        @Override public void onFileToLongError(String path, String tag) { results.append("long "); }
        @Override public void onFileUnknownError(String path, String tag) { results.append("unknown "); }
    };

    @Before
    public void setUp() {
        Config.init(RuntimeEnvironment.getApplication());
        // The engine is installed before any slot is created, so the listeners the slots register
        // end up in EngineDriver.
        SolDriver.getInst().setDriver(engine);
        // Files already in the workspace are remembered, so importedFile returns only a file made
        // by a load in this test. listFiles returns null if the folder is missing.
        File[] old = new File(Config.getProjectWorkspace()).listFiles();
        if (old != null) for (File f : old) known.add(f.getPath());
    }

    @After
    public void tearDown() {
        SolDriver.getInst().setDriver(null);
    }

    /**
     * This field is initialized when the instance is built, before setUp runs, despite being
     * declared below it.
     */
    private final java.util.Set<String> known = new java.util.HashSet<>();

    /** The workspace file that the last load made for the engine to import into. */
    private String importedFile() {
        // Set.add returns false for a path already seen, so each call returns a new "_imported"
        // file and marks it as seen. The loop throws if the workspace folder is missing.
        for (File f : new File(Config.getProjectWorkspace()).listFiles()) {
            if (f.getName().contains("_imported") && known.add(f.getPath())) return f.getPath();
        }
        throw new AssertionError("no import target");
    }

    @Test
    public void slotImportsLoadsPlaysAndStops() throws Exception {
        // The number given to createInstance appears in the listener key: instance 1, slot 0
        // answers as "Looper1Slot0".
        ILooper looper = Factory.createInstance(1);
        ILoopSlot slot = looper.getLoopSlot(0);
        assertEquals(ILoopSlot.State.EMPTY, slot.getState());
        // An empty temporary file serves as the load source.
        File source = File.createTempFile("loop", ".wav");

        slot.load(source.getPath(), callback);
        // The slot switches to IMPORTING as soon as load is called, before any answer from the
        // engine.
        assertEquals(ILoopSlot.State.IMPORTING, slot.getState());
        String imported = importedFile();
        engine.answer("Looper1Slot0", "import_progress 0 " + imported + " 50");
        engine.answer("Looper1Slot0", "import_success 0 " + imported + " 0");
        // A successful import leaves a looper slot UNLOADED, with the audio not yet in memory.
        assertEquals(ILoopSlot.State.UNLOADED, slot.getState());
        assertTrue(results.toString(), results.toString().contains("success"));

        // loadIntoMemory returns true but the slot stays LOADING until loaded_to_mem arrives.
        assertTrue(slot.loadIntoMemory());
        assertEquals(ILoopSlot.State.LOADING, slot.getState());
        engine.answer("Looper1Slot0", "loaded_to_mem 0 " + imported + " 0");
        assertEquals(ILoopSlot.State.IDLE, slot.getState());

        // play returns true, but PLAYING is set only by the engine's set_playing, and set_stopped
        // returns the slot to IDLE.
        assertTrue(slot.play());
        engine.answer("Looper1Slot0", "set_playing");
        assertEquals(ILoopSlot.State.PLAYING, slot.getState());
        engine.answer("Looper1Slot0", "set_stopped");
        assertEquals(ILoopSlot.State.IDLE, slot.getState());
    }

    @Test
    public void failedImportEmptiesTheSlot() throws Exception {
        // Looper number 2 keeps this test's key, "Looper2Slot0", apart from the first test's.
        ILoopSlot slot = Factory.createInstance(2).getLoopSlot(0);
        slot.load(File.createTempFile("loop", ".wav").getPath(), callback);
        // An import_error sends the slot back to EMPTY and triggers the callback's error.
        engine.answer("Looper2Slot0", "import_error 0 " + importedFile() + " 0");
        assertEquals(ILoopSlot.State.EMPTY, slot.getState());
        assertTrue(results.toString().contains("error"));
    }

    @Test
    public void samplerSlotImportsAndGoesIdle() throws Exception {
        // Unlike the looper, a sampler slot goes straight from IMPORTING to IDLE on
        // import_success, with no UNLOADED step. It uses a channel from MidiFileTest.channel() and
        // instance number 3.
        ISampleSlot slot = com.sec.soloist.doc.instruments.sampler.Factory.createInstance(MidiFileTest.channel(), 3).getSampleSlot(0);
        assertEquals(ISampleSlot$State.EMPTY, slot.getState());
        slot.load(File.createTempFile("sample", ".wav").getPath(), callback);
        assertEquals(ISampleSlot$State.IMPORTING, slot.getState());
        engine.answer("Sampler3Slot0", "import_success 0 " + importedFile() + " 0");
        assertEquals(ISampleSlot$State.IDLE, slot.getState());
        assertTrue(results.toString().contains("success"));
    }
}
