/*
 * A listener registered with the MidiDeviceListener singleton must get note on, control change and
 * note off from a plugged-in UsbMidiWatcher device, in order and with their values, and nothing
 * after the device is unplugged.
 */
package com.sec.soloist.doc.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import midi.usb.driver.lib.device.MidiInputDevice;
import midi.usb.driver.lib.device.UsbMidiWatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A USB MIDI keyboard (the USB MIDI driver library's stand-in device) plugged in plays into the
 * program's USB MIDI listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsbMidiKeyboardTest {

    @Test
    public void aUsbMidiKeyboardFeedsNotesIntoTheProgram() {
        MidiDeviceListener listener = MidiDeviceListener.getInstance(RuntimeEnvironment.getApplication());
        final List<String> heard = new ArrayList<>();
        listener.registerUsbMidiInputMonitor(new MidiDeviceListener.IUsbInputMonitor() {
            public void onPitchOn(boolean on) {
            }

            public void onUsbInputNoteOff(int note, int velocity) {
                heard.add("off " + note);
            }

            public void onUsbInputNoteOn(int note, int velocity) {
                heard.add("on " + note + " " + velocity);
            }

            public void onUsbMidiChange(int function, int value) {
                heard.add("cc " + function + " " + value);
            }
        });
        MidiInputDevice keyboard = UsbMidiWatcher.plugIn();
        // 0x90, 0xB0 and 0x80 are the MIDI status bytes for note on, control change and note off
        // on the first channel; the listener reports them as on, cc and off.
        keyboard.play(0x90, 60, 100);
        keyboard.play(0xB0, 1, 64);
        keyboard.play(0x80, 60, 0);
        assertEquals(List.of("on 60 100", "cc 1 64", "off 60"), heard);

        // After unplugging, the note 62 must not reach the listener, so the count stays at three.
        UsbMidiWatcher.unplug(keyboard);
        keyboard.play(0x90, 62, 100);
        assertEquals(3, heard.size());
    }
}
