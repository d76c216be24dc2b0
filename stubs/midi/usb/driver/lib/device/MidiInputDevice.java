// Stand-in for the USB MIDI driver library (midi.usb.driver.lib): a MIDI IN endpoint of a USB device.
// A thread reads 4-byte USB-MIDI event packets and hands each to the event listener.
package midi.usb.driver.lib.device;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import midi.usb.driver.lib.listener.MidiEventListener;

public class MidiInputDevice {
    final UsbDevice mDevice;
    final UsbDeviceConnection mConnection;
    final UsbEndpoint mEndpoint;
    private volatile MidiEventListener mListener;
    private volatile boolean mRunning;
    private Thread mThread;

    public MidiInputDevice(UsbDevice device, UsbDeviceConnection connection, UsbEndpoint endpoint) {
        mDevice = device;
        mConnection = connection;
        mEndpoint = endpoint;
    }

    public UsbDevice getUsbDevice() {
        return mDevice;
    }

    public void setEventListener(MidiEventListener listener) {
        mListener = listener;
    }

    void start() {
        if (mConnection == null || mEndpoint == null) return;
        mRunning = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[mEndpoint.getMaxPacketSize()];
                while (mRunning) {
                    int read = mConnection.bulkTransfer(mEndpoint, buffer, buffer.length, 100);
                    for (int i = 0; i + 3 < read; i += 4) {
                        onPacket(buffer, i);
                    }
                }
            }
        });
        mThread.start();
    }

    void stop() {
        mRunning = false;
    }

    /** Dispatches one USB-MIDI event packet: code index number, then up to three MIDI bytes. */
    public void onPacket(byte[] p, int off) {
        MidiEventListener l = mListener;
        if (l == null) return;
        int cable = (p[off] >> 4) & 0xF;
        int cin = p[off] & 0xF;
        int b1 = p[off + 1] & 0xFF, b2 = p[off + 2] & 0xFF, b3 = p[off + 3] & 0xFF;
        int ch = b1 & 0xF;
        switch (cin) {
            case 0x8: l.onMidiNoteOff(this, cable, ch, b2, b3); break;
            case 0x9: l.onMidiNoteOn(this, cable, ch, b2, b3); break;
            case 0xA: l.onMidiPolyphonicAftertouch(this, cable, ch, b2, b3); break;
            case 0xB: l.onMidiControlChange(this, cable, ch, b2, b3); break;
            case 0xC: l.onMidiProgramChange(this, cable, ch, b2); break;
            case 0xD: l.onMidiChannelAftertouch(this, cable, ch, b2); break;
            case 0xE: l.onMidiPitchWheel(this, cable, ch, b2 | (b3 << 7)); break;
            case 0xF:
                switch (b1) {
                    case 0xF6: l.onMidiTuneRequest(this, cable); break;
                    case 0xF8: l.onMidiTimingClock(this, cable); break;
                    case 0xFA: l.onMidiStart(this, cable); break;
                    case 0xFB: l.onMidiContinue(this, cable); break;
                    case 0xFC: l.onMidiStop(this, cable); break;
                    case 0xFE: l.onMidiActiveSensing(this, cable); break;
                    case 0xFF: l.onMidiReset(this, cable); break;
                    default: l.onMidiSingleByte(this, cable, b1); break;
                }
                break;
            case 0x2:
                if (b1 == 0xF1) l.onMidiTimeCodeQuarterFrame(this, cable, b2);
                else if (b1 == 0xF3) l.onMidiSongSelect(this, cable, b2);
                else l.onMidiSystemCommonMessage(this, cable, new byte[] {(byte) b1, (byte) b2});
                break;
            case 0x3:
                if (b1 == 0xF2) l.onMidiSongPositionPointer(this, cable, b2 | (b3 << 7));
                else l.onMidiSystemCommonMessage(this, cable, new byte[] {(byte) b1, (byte) b2, (byte) b3});
                break;
            case 0x0: l.onMidiMiscellaneousFunctionCodes(this, cable, b1, b2, b3); break;
            case 0x1: l.onMidiCableEvents(this, cable, b1, b2, b3); break;
            default: break;
        }
    }
}
