// Stand-in for the USB MIDI driver library (midi.usb.driver.lib): the MIDI input of a USB device. The
// stand-in keyboard plays MIDI messages into it (play); each reaches the event listener as its kind.
package midi.usb.driver.lib.device;

import android.hardware.usb.UsbDevice;

import midi.usb.driver.lib.listener.MidiEventListener;

public final class MidiInputDevice {
    private final UsbDevice mUsbDevice;
    private MidiEventListener mListener;

    MidiInputDevice(UsbDevice usbDevice) {
        mUsbDevice = usbDevice;
    }

    public UsbDevice getUsbDevice() {
        return mUsbDevice;
    }

    public synchronized void setEventListener(MidiEventListener listener) {
        mListener = listener;
    }

    /** A channel message (status, data1, data2) from the keyboard, on cable 0. */
    public void play(int status, int data1, int data2) {
        MidiEventListener listener;
        synchronized (this) {
            listener = mListener;
        }
        if (listener == null) {
            return;
        }
        int channel = status & 0x0F;
        switch (status & 0xF0) {
            case 0x80:
                listener.onMidiNoteOff(this, 0, channel, data1, data2);
                break;
            case 0x90:
                listener.onMidiNoteOn(this, 0, channel, data1, data2);
                break;
            case 0xA0:
                listener.onMidiPolyphonicAftertouch(this, 0, channel, data1, data2);
                break;
            case 0xB0:
                listener.onMidiControlChange(this, 0, channel, data1, data2);
                break;
            case 0xC0:
                listener.onMidiProgramChange(this, 0, channel, data1);
                break;
            case 0xD0:
                listener.onMidiChannelAftertouch(this, 0, channel, data1);
                break;
            case 0xE0:
                listener.onMidiPitchWheel(this, 0, channel, (data2 << 7) | data1);
                break;
            default:
                listener.onMidiCableEvents(this, 0, status, data1, data2);
                break;
        }
    }
}
