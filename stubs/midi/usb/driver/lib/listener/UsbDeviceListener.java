// Stand-in for the USB MIDI driver library (midi.usb.driver.lib): USB devices coming and going.
package midi.usb.driver.lib.listener;

import android.hardware.usb.UsbDevice;

public interface UsbDeviceListener {
    void onDeviceAttached(UsbDevice device);
    void onDeviceDetached(UsbDevice device);
}
