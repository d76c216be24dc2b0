/*
 * Keeps a process-wide registry of IMusicianContext objects and fans events out to them. Contexts
 * are held as weak references in registration order, so collected ones are skipped rather than
 * called; the shared SapaAppService bridge is held the same way. Bridge registration and each app
 * lifecycle callback reach every live context in registration order. notify walks the list newest
 * first and can stop at the first handler that returns true. killProcess asks the driver to close
 * its clients on a helper thread, waits a bounded time, then kills the current process.
 */
package com.sec.soloist.suf;

import android.app.Activity;
import android.os.Process;

import com.google.common.collect.Lists;
import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.driver.Message;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
public class MusicianAppContext {
    public static final String CONTEXT_TYPE_PROVIDER = "provider";
    public static final String CONTEXT_TYPE_ACTIVITY = "activity";
    public static final String MAIN_DOC_KEY = "main_soldoc_key";
    public static final String PROJECT_EXT = "PROJECT_EXT";
    public static final String MUSICIAN_TEMP_FILE = Config.getProjectPath() + "musician.st";

    public static final String KEY_SUPPORT_SYNTH = "com.sec.soloist.suf.SUPPORT_SYNTH";
    public static final String KEY_SUPPORT_MIDI_OUT = "com.sec.soloist.suf.SUPPORT_MIDI_OUT";
    public static final String KEY_SUPPORT_WAVE_IN = "com.sec.soloist.suf.SUPPORT_WAVE_IN";
    public static final String KEY_SUPPORT_WAVE_OUT = "com.sec.soloist.suf.SUPPORT_WAVE_OUT";

    /**
     * Created at class load and returned by getInst, so all callers share one registry and one
     * bridge reference.
     */
    private static MusicianAppContext sInst = new MusicianAppContext();
    /**
     * Holds WeakReference entries to IMusicianContext in registration order. Cleared entries stay
     * in the list and every loop below skips them.
     */
    private List mContexts = new LinkedList();

    /**
     * Starts as a reference to null, so get() returns null until registerAudioAppConnectionBridge
     * runs.
     */
    private WeakReference mConnectionBridgeRef = new WeakReference(null);
    public static final int NATIVE_ERROR_SHUTDOWN = -5;

    public static final int NATIVE_ERROR_JACK_GRAPH_STOPPED = -6;

    public static MusicianAppContext getInst() {
        return sInst;
    }

    /**
     * Returns the reference itself; callers must call get() and handle a null result.
     */
    public WeakReference getConnectionBridge() {
        return mConnectionBridgeRef;
    }

    public List getMusicianContexts() {
        return mContexts;
    }

    /**
     * Replaces the stored bridge, then calls onBridgeLoaded on each live context. Contexts
     * registered afterwards get no such call and can only reach the bridge through
     * getConnectionBridge.
     */
    public void registerAudioAppConnectionBridge(SapaAppService instance) {
        mConnectionBridgeRef = new WeakReference(instance);
        Iterator<WeakReference> iterator = mContexts.iterator();
        while (iterator.hasNext()) {
            IMusicianContext amc = (IMusicianContext) iterator.next().get();
            if (amc != null) {
                amc.onBridgeLoaded(instance);
            }
        }

    }

    /**
     * Adds without checking for duplicates. A context registered twice receives every event twice,
     * and one unregisterContext call removes only one of its entries.
     */
    public void registerContext(IMusicianContext ctx) {
        mContexts.add(new WeakReference(ctx));
    }

    /**
     * Matches by identity, not equals, and removes only the first matching entry.
     */
    public void unregisterContext(IMusicianContext ctx) {
        for (Iterator<WeakReference> iter = mContexts.iterator(); iter.hasNext(); ) {
            WeakReference ref = iter.next();
            if (ref.get() == ctx) {
                // Removing through the list while iterating works only because the loop breaks
                // straight after. Calling next() again would make the LinkedList iterator throw
                // ConcurrentModificationException.
                mContexts.remove(ref);
                break;
            }
        }

    }

    public void notify(String tag, Command cmd, Object data1, Object data2) {
        // Delivers to every live context and ignores their return values.
        notify(tag, cmd, data1, data2, false);
    }

    public void notify(String tag, Command cmd, Object data1, Object data2, boolean stopOnTrue) {
        // Walks a reversed view of the list, so the most recently registered context hears first.
        // Example: A is registered before B and stopOnTrue is set. If B returns true, A is never
        // called; if B returns false, A still is.
        Iterator<WeakReference> iterator = Lists.reverse(mContexts).iterator();
        while (iterator.hasNext()) {
            IMusicianContext amc = (IMusicianContext) iterator.next().get();
            if (amc != null) {
                boolean result = amc.onReceiveContextEvent(tag, cmd, data1, data2);
                if (result && stopOnTrue) {
                    break;
                }
            }
        }
    }


    /**
     * Calls finish on each live context that is an Activity. Other contexts are left alone, and
     * the registry itself is not cleared.
     */
    public void finishAll() {
        Iterator<WeakReference> iterator = mContexts.iterator();
        while (iterator.hasNext()) {
            IMusicianContext amc = (IMusicianContext) iterator.next().get();
            if (amc != null && amc instanceof Activity) {
                ((Activity) amc).finish();
            }
        }
    }

    /**
     * Like the activation, deactivation and change callbacks below, this forwards to every live
     * context in registration order.
     */
    public void onAppUninstalled(SapaApp app) {
        Iterator<WeakReference> iterator = mContexts.iterator();
        while (iterator.hasNext()) {
            IMusicianContext amc = (IMusicianContext) iterator.next().get();
            if (amc != null) {
                amc.onAppUninstalled(app);
            }
        }
    }

    public void onAppInstalled(SapaApp app) {
        Iterator<WeakReference> iterator = mContexts.iterator();
        while (iterator.hasNext()) {
            IMusicianContext amc = (IMusicianContext) iterator.next().get();
            if (amc != null) {
                // Passes the current bridge from the weak reference. It is null if no bridge was
                // registered or it has been collected.
                amc.onAppInstalled((SapaAppService) mConnectionBridgeRef.get(), app);
            }
        }
    }

    public void onAppActivated(SapaApp app) {
        Iterator<WeakReference> iterator = mContexts.iterator();
        while (iterator.hasNext()) {
            IMusicianContext amc = (IMusicianContext) iterator.next().get();
            if (amc != null) {
                amc.onAppActivated(app);
            }
        }
    }

    public void onAppDeactivated(SapaApp app) {
        Iterator<WeakReference> iterator = mContexts.iterator();
        while (iterator.hasNext()) {
            IMusicianContext amc = (IMusicianContext) iterator.next().get();
            if (amc != null) {
                amc.onAppDeactivated(app);
            }
        }
    }

    public void onAppChanged(SapaApp app) {
        Iterator<WeakReference> iterator = mContexts.iterator();
        while (iterator.hasNext()) {
            IMusicianContext amc = (IMusicianContext) iterator.next().get();
            if (amc != null) {
                amc.onAppChanged(app);
            }
        }
    }

    /**
     * Blocks the calling thread for up to CLIENT_KILL_TIME_LIMIT milliseconds while KillThread
     * sends the close command.
     */
    public void killProcess() {
        KillThread killThread = new KillThread();
        killThread.start();
        try {
            // join returns when the thread ends or the limit passes, whichever comes first, so a
            // stalled driver call delays the kill by at most three seconds.
            killThread.join(KillThread.CLIENT_KILL_TIME_LIMIT);
        } catch (InterruptedException e) {
            // If the wait is interrupted, the trace is printed and the kill goes ahead at once.
            e.printStackTrace();
        }
        // Runs in every case, whether or not the close command has finished, and ends the current
        // process, so the caller's code after killProcess does not run.
        Process.killProcess(Process.myPid());
    }

    // Command
    public static enum Command {
        CMD_RESET_ICONS,
        CMD_AUDIOFOCUS_CHANGED,
        CMD_CALL_STATE_CHANGED,
        CMD_DOC_INFO_CHANGED,
        CMD_LATEST_VERSION_CHANGED,
        CMD_LOOPER_KIT_CHANGED,
        CMD_METRONOME_SIGNAL,
        CMD_FONT_ADDED,
        CMD_FONT_REMOVED,
        CMD_AUDIO_CONNECTION_DISABLED,
        CMD_AUDIO_DEVICE_ATTACHED,
        CMD_AUDIO_DEVICE_DETACHED,
        CMD_BLUETOOTH_DEVICE_ATTACHED,
        CMD_BLUETOOTH_DEVICE_DETACHED,
        CMD_SCREEN_RECORD_PRECOUNT,
        CMD_SCREEN_RECORD_DISABLED,
        CMD_SCREEN_RECORD_STARTED,
        CMD_SCREEN_RECORD_FINISHED,
        CMD_SCREEN_RECORD_ENABLED,
        CMD_SCREEN_RECORD_SHOW_DISCLAIMER,
        CMD_EXCEPTION_SEND_COMMAND,
        CMD_SCREEN_RECORD_STOPPED,
        CMD_SCREEN_RECORD_CANCELED,
        CMD_UNABLE_EXPORT_FREEZE,
        CMD_SCREEN_RECORD_DISCARD,
        CMD_SCREEN_RECORD_DIMMING_DISABLED,
        CMD_INVALIDATE_MENU,
        CMD_ERROR_NATIVE_SHUTDOWN,
        CMD_LOADED_SAMPLER_SLOT,
        CMD_SCREEN_RECORDING_VIEW_UPDATED,
        CMD_EXTERNAL_PACKAGE_INSTALLED,
        CMD_DEX_MODE_CHANGED,
        CMD_MTR_IS_LAUNCHED,
        CMD_USB_MIDI_CHANED
    }

    // Asks the driver to close all clients before the process is killed
    private static class KillThread extends Thread {
        /**
         * Milliseconds that killProcess waits on this thread.
         */
        private static final int CLIENT_KILL_TIME_LIMIT = 3000;

        private KillThread() {
            super("close all client");
        }

        @Override
        public void run() {
            super.run();
            // Builds a CLOSE_ALL_CLIENT command, serializes it to bytes and sends them through the
            // SolDriver singleton.
            Message$Command killCommand = Message$Command.newBuilder().setType(Message$Command$Cmd.CLOSE_ALL_CLIENT).build();
            SolDriver.getInst().sendCommand(killCommand.toByteArray());
        }
    }

}
