// Stand-in for the USB MIDI driver library (midi.usb.driver.lib): the MIDI output of a USB device.
package midi.usb.driver.lib.device;

import android.hardware.usb.UsbDevice;

public final class MidiOutputDevice {
    private final UsbDevice mUsbDevice;

    MidiOutputDevice(UsbDevice usbDevice) {
        mUsbDevice = usbDevice;
    }

    public UsbDevice getUsbDevice() {
        return mUsbDevice;
    }
}
