/*
 * Plugs a simulated USB MIDI keyboard into Android's MIDI service through Robolectric's service
 * manager, then works the app's interface. It opens the launcher, picks Google MIDI for USB MIDI
 * keys in Settings, goes to the keyboard view on the next page and opens KeyboardActivity. One
 * packet written into the pipe must then leave exactly one note sounding in the test engine: note
 * 60.
 */
package com.sec.soloist.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.midi.IMidiDeviceOpenCallback;
import android.media.midi.IMidiDeviceServer;
import android.media.midi.IMidiManager;
import android.media.midi.MidiDeviceInfo;
import android.os.Binder;
import android.os.Bundle;

import com.sec.musicstudio.R;
import com.sec.musicstudio.Screen;
import com.sec.musicstudio.instrument.keyboard.KeyboardActivity;
import com.sec.musicstudio.launcher.LauncherActivity;
import com.sec.musicstudio.launcher.LauncherActivityTest;
import com.sec.musicstudio.launcher.LauncherKeyboardView;
import com.sec.musicstudio.multitrackrecorder.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.util.Set;

/**
 * A USB MIDI keyboard chosen in Settings as Android MIDI (its own test class: the settings the
 * program keeps for the whole run are read first here).
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidMidiTest {

    /**
     * A USB MIDI keyboard plugged into the phone, as Android's MIDI service offers it: one output
     * port, whose messages come through a pipe in the service's packets (MidiPortImpl: type 1, the
     * data, an 8-byte timestamp).
     */
    private static RandomAccessFile plugInAndroidMidiKeyboard() throws IOException, InterruptedException {
        // The named pipe is opened read-write, which on Linux does not block waiting for another
        // end, so one descriptor both feeds the app and takes the test's writes.
        File fifo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "usb-midi-out");
        // mkfifo runs as an outside command; waitFor makes sure the pipe exists before it is
        // opened.
        new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor();
        RandomAccessFile pipe = new RandomAccessFile(fifo, "rw");
        // A USB device with no input names and a single output named out.
        MidiDeviceInfo keyboard = new MidiDeviceInfo(MidiDeviceInfo.TYPE_USB, 1, 0, 1, new String[0],
                new String[] {"out"}, new Bundle(), false, MidiDeviceInfo.PROTOCOL_UNKNOWN);
        // The server proxy answers openOutputPort with the pipe's descriptor, so the app reads
        // from the port exactly what the test writes; other int methods answer 0 and the rest
        // null.
        IMidiDeviceServer server = (IMidiDeviceServer) Proxy.newProxyInstance(IMidiDeviceServer.class.getClassLoader(),
                new Class<?>[] {IMidiDeviceServer.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder": return new Binder();
                        case "openOutputPort": return pipe.getFD();
                        case "getDeviceInfo": return keyboard;
                        default: return method.getReturnType() == int.class ? 0 : null;
                    }
                });
        // The manager proxy lists only this keyboard and answers openDevice by at once calling its
        // third argument, the open callback, with the server.
        IMidiManager service = (IMidiManager) Proxy.newProxyInstance(IMidiManager.class.getClassLoader(),
                new Class<?>[] {IMidiManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getDevices": return new MidiDeviceInfo[] {keyboard};
                        case "openDevice":
                            ((IMidiDeviceOpenCallback) args[2]).onDeviceOpened(server, new Binder());
                            return null;
                        case "asBinder": return new Binder();
                        default: return null;
                    }
                });
        // Registering the binder and turning on the MIDI system feature lets the app's MidiManager
        // lookup find this service.
        ShadowServiceManager.addBinderService(Context.MIDI_SERVICE, IMidiManager.class, service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MIDI, true);
        return pipe;
    }

    @Test
    public void aUsbMidiKeyboardChosenAsAndroidMidiPlaysIntoTheKeyboard() throws Exception {
        RandomAccessFile keys = plugInAndroidMidiKeyboard();
        LauncherActivity launcher = LauncherActivityTest.open();
        LauncherActivityTest.menu(launcher, R.string.setting);
        SettingActivity settings = LauncherActivityTest.next(launcher, SettingActivity.class);
        LauncherActivityTest.choose(settings, settings.getString(R.string.usb_midi_key), 1); // Google MIDI
        settings.onBackPressed();

        // the keyboard on the launcher's stage
        Screen.tap(launcher.findViewById(R.id.page_next));
        Screen.frames(launcher);
        Screen.tap(LauncherActivityTest.find(launcher.getWindow().getDecorView(), LauncherKeyboardView.class));
        LauncherActivityTest.next(launcher, KeyboardActivity.class);
        // middle C at velocity 100 played on the USB keyboard
        keys.write(new byte[] {1, (byte) 0x90, 60, 100, 0, 0, 0, 0, 0, 0, 0, 0});
        // The note may reach the engine later, so the test polls until a note is sounding instead
        // of checking at once.
        LauncherActivityTest.waitFor(() -> !LauncherActivityTest.engine.getSoundingNotes().isEmpty());
        Set<String> sounding = LauncherActivityTest.engine.getSoundingNotes();
        // The failure message shows the sounding set; its single entry must end with :60, the note
        // played.
        assertTrue(sounding.toString(), sounding.size() == 1 && sounding.iterator().next().endsWith(":60"));
    }
}
