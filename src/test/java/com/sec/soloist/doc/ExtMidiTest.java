package com.sec.soloist.doc;

import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.sec.soloist.doc.device.MidiDeviceListener;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;

import midi.usb.driver.lib.device.MidiInputDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Messages of an external USB MIDI keyboard reach the target channel and the input monitor. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class ExtMidiTest {
    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("hashCode") ? 1 : m.getName().equals("equals") ? proxy == args[0] : "proxy";
            calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
            return m.getReturnType() == boolean.class ? false : m.getReturnType() == long.class ? 0L : null;
        });
    }

    @Test
    public void usbMidiMessagesReachChannelAndMonitor() {
        MidiDeviceListener listener = MidiDeviceListener.getInstance(RuntimeEnvironment.getApplication());
        listener.setTargetSheet(recorder(IMidiSheet.class), recorder(IChannel.class));
        MidiDeviceListener.IUsbInputMonitor monitor = recorder(MidiDeviceListener.IUsbInputMonitor.class);
        listener.registerUsbMidiInputMonitor(monitor);
        MidiInputDevice keyboard = new MidiInputDevice(null, null, null);
        listener.onMidiInputDeviceAttached(keyboard);

        keyboard.onPacket(new byte[] {0x09, (byte) 0x90, 60, 100}, 0);
        keyboard.onPacket(new byte[] {0x09, (byte) 0x90, 60, 0}, 0);
        keyboard.onPacket(new byte[] {0x0B, (byte) 0xB0, 7, 90}, 0);
        listener.setEnable(false);
        keyboard.onPacket(new byte[] {0x09, (byte) 0x90, 62, 80}, 0);

        assertEquals(Arrays.asList("noteOn[60, 100]", "onUsbInputNoteOn[60, 100]",
                "noteOff[60]", "onUsbInputNoteOff[60, 0]",
                "sendControllChange[7, 90, NORMAL]", "onUsbMidiChange[7, 90]",
                "onUsbInputNoteOn[62, 80]"), calls);
        listener.deleteInstance();
    }
}
