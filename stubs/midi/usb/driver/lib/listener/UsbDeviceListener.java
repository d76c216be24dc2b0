// Stand-in for the USB MIDI driver library (midi.usb.driver.lib): told when a USB device comes and
// goes.
package midi.usb.driver.lib.listener;

import android.hardware.usb.UsbDevice;

public interface UsbDeviceListener {
    void onDeviceAttached(UsbDevice device);

    void onDeviceDetached(UsbDevice device);
}
