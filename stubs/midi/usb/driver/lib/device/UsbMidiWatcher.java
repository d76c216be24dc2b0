// Stand-in for the USB MIDI driver library (midi.usb.driver.lib): finds the MIDI streaming interfaces
// (audio class 1, subclass 3) of the attached USB devices, opens those the app may use and reports
// their endpoints as MIDI input and output devices.
package midi.usb.driver.lib.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import midi.usb.driver.lib.listener.MidiConnectionListener;
import midi.usb.driver.lib.listener.UsbDeviceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsbMidiWatcher {
    private final Context mContext;
    private final UsbManager mUsbManager;
    private final MidiConnectionListener mMidiListener;
    private final UsbDeviceListener mDeviceListener;
    private final Map<UsbDevice, List<Object>> mOpened = new HashMap<UsbDevice, List<Object>>();
    private boolean mStarted;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null) return;
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                attach(device);
            } else {
                detach(device);
            }
        }
    };

    public UsbMidiWatcher(Context context, UsbManager usbManager, MidiConnectionListener midiListener,
            UsbDeviceListener deviceListener) {
        mContext = context;
        mUsbManager = usbManager;
        mMidiListener = midiListener;
        mDeviceListener = deviceListener;
    }

    public synchronized void start() {
        if (mStarted) return;
        mStarted = true;
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        mContext.registerReceiver(mReceiver, filter);
        if (mUsbManager != null) {
            for (UsbDevice device : mUsbManager.getDeviceList().values()) {
                attach(device);
            }
        }
    }

    public synchronized void stop() {
        if (!mStarted) return;
        mStarted = false;
        mContext.unregisterReceiver(mReceiver);
        for (UsbDevice device : new ArrayList<UsbDevice>(mOpened.keySet())) {
            detach(device);
        }
    }

    public synchronized void restart() {
        stop();
        start();
    }

    synchronized void attach(UsbDevice device) {
        if (mOpened.containsKey(device) || mUsbManager == null || !mUsbManager.hasPermission(device)) return;
        mDeviceListener.onDeviceAttached(device);
        List<Object> endpoints = new ArrayList<Object>();
        UsbDeviceConnection connection = null;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            if (intf.getInterfaceClass() != UsbConstants.USB_CLASS_AUDIO || intf.getInterfaceSubclass() != 3) continue;
            if (connection == null) connection = mUsbManager.openDevice(device);
            if (connection == null || !connection.claimInterface(intf, true)) continue;
            for (int e = 0; e < intf.getEndpointCount(); e++) {
                UsbEndpoint endpoint = intf.getEndpoint(e);
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    MidiInputDevice input = new MidiInputDevice(device, connection, endpoint);
                    endpoints.add(input);
                    mMidiListener.onMidiInputDeviceAttached(input);
                    input.start();
                } else {
                    MidiOutputDevice output = new MidiOutputDevice(device, connection, endpoint);
                    endpoints.add(output);
                    mMidiListener.onMidiOutputDeviceAttached(output);
                }
            }
        }
        mOpened.put(device, endpoints);
    }

    synchronized void detach(UsbDevice device) {
        List<Object> endpoints = mOpened.remove(device);
        if (endpoints == null) return;
        for (Object endpoint : endpoints) {
            if (endpoint instanceof MidiInputDevice) {
                ((MidiInputDevice) endpoint).stop();
                mMidiListener.onMidiInputDeviceDetached((MidiInputDevice) endpoint);
            } else {
                mMidiListener.onMidiOutputDeviceDetached((MidiOutputDevice) endpoint);
            }
        }
        mDeviceListener.onDeviceDetached(device);
    }
}
