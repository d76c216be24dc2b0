// Stand-in for the USB MIDI driver library (midi.usb.driver.lib): watches the USB port for MIDI
// devices and tells its listeners of their inputs and outputs. No USB host runs on this machine, so
// the devices are stand-in keyboards plugged in with plugIn (and out with unplug).
package midi.usb.driver.lib.device;

import android.content.Context;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

import midi.usb.driver.lib.listener.MidiConnectionListener;
import midi.usb.driver.lib.listener.UsbDeviceListener;

public final class UsbMidiWatcher {
    private static final List<UsbMidiWatcher> sWatchers = new ArrayList<UsbMidiWatcher>();
    private static final List<MidiInputDevice> sKeyboards = new ArrayList<MidiInputDevice>();

    private final MidiConnectionListener mConnectionListener;
    private final UsbDeviceListener mDeviceListener;

    public UsbMidiWatcher(Context context, UsbManager usbManager, MidiConnectionListener connectionListener,
            UsbDeviceListener deviceListener) {
        mConnectionListener = connectionListener;
        mDeviceListener = deviceListener;
    }

    /** Starts watching; the devices already plugged in are told at once. */
    public void start() {
        List<MidiInputDevice> plugged;
        synchronized (UsbMidiWatcher.class) {
            if (sWatchers.contains(this)) {
                return;
            }
            sWatchers.add(this);
            plugged = new ArrayList<MidiInputDevice>(sKeyboards);
        }
        for (MidiInputDevice keyboard : plugged) {
            attached(keyboard);
        }
    }

    /** Stops watching; the devices are told gone. */
    public void stop() {
        List<MidiInputDevice> plugged;
        synchronized (UsbMidiWatcher.class) {
            if (!sWatchers.remove(this)) {
                return;
            }
            plugged = new ArrayList<MidiInputDevice>(sKeyboards);
        }
        for (MidiInputDevice keyboard : plugged) {
            detached(keyboard);
        }
    }

    public void restart() {
        stop();
        start();
    }

    private void attached(MidiInputDevice keyboard) {
        mDeviceListener.onDeviceAttached(keyboard.getUsbDevice());
        mConnectionListener.onMidiInputDeviceAttached(keyboard);
    }

    private void detached(MidiInputDevice keyboard) {
        mConnectionListener.onMidiInputDeviceDetached(keyboard);
        mDeviceListener.onDeviceDetached(keyboard.getUsbDevice());
    }

    /** A USB MIDI keyboard is plugged in. */
    public static MidiInputDevice plugIn() {
        MidiInputDevice keyboard = new MidiInputDevice(null);
        List<UsbMidiWatcher> watchers;
        synchronized (UsbMidiWatcher.class) {
            sKeyboards.add(keyboard);
            watchers = new ArrayList<UsbMidiWatcher>(sWatchers);
        }
        for (UsbMidiWatcher watcher : watchers) {
            watcher.attached(keyboard);
        }
        return keyboard;
    }

    /** The keyboard is unplugged. */
    public static void unplug(MidiInputDevice keyboard) {
        List<UsbMidiWatcher> watchers;
        synchronized (UsbMidiWatcher.class) {
            if (!sKeyboards.remove(keyboard)) {
                return;
            }
            watchers = new ArrayList<UsbMidiWatcher>(sWatchers);
        }
        for (UsbMidiWatcher watcher : watchers) {
            watcher.detached(keyboard);
        }
    }
}
