// Stand-in for the USB MIDI driver library (midi.usb.driver.lib): a MIDI OUT endpoint of a USB device.
package midi.usb.driver.lib.device;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

public class MidiOutputDevice {
    final UsbDevice mDevice;
    final UsbDeviceConnection mConnection;
    final UsbEndpoint mEndpoint;

    public MidiOutputDevice(UsbDevice device, UsbDeviceConnection connection, UsbEndpoint endpoint) {
        mDevice = device;
        mConnection = connection;
        mEndpoint = endpoint;
    }

    public UsbDevice getUsbDevice() {
        return mDevice;
    }
}
