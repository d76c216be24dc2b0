// Stand-in for the USB MIDI driver library (midi.usb.driver.lib): told when the MIDI inputs and
// outputs of a USB device come and go.
package midi.usb.driver.lib.listener;

import midi.usb.driver.lib.device.MidiInputDevice;
import midi.usb.driver.lib.device.MidiOutputDevice;

public interface MidiConnectionListener {
    void onMidiInputDeviceAttached(MidiInputDevice device);

    void onMidiOutputDeviceAttached(MidiOutputDevice device);

    void onMidiInputDeviceDetached(MidiInputDevice device);

    void onMidiOutputDeviceDetached(MidiOutputDevice device);
}
