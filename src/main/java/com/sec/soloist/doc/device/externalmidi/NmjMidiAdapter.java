/*
 * Network MIDI source built on the app.net library. enable configures the library, creates
 * mNmjSystem and passes this adapter to the library. createRtpSession opens a local session, and
 * systemChanged opens or drops ports as remote sessions appear and go away. Each opened channel
 * becomes an NmjMidiInputAdapter and NmjMidiOutputAdapter pair, reported through the ExtMidiSource
 * callbacks. enable, disable and switchMode run under a fair lock, while systemChanged and
 * createRtpSession do not take it; mNmjSystem is null before enable succeeds and after disable,
 * and the port helpers read it.
 */
package com.sec.soloist.doc.device.externalmidi;

import app.net.i;
import app.net.SystemListener;
import app.net.Listener;
import app.net.m;
import app.net.o;
import app.net.r;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.provider.Settings;

import com.sec.soloist.doc.port.SolLog;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class NmjMidiAdapter extends ExtMidiSource implements SystemListener, Listener {

    private static final String TAG = NmjMidiAdapter.class.getSimpleName();
    private static final String DEVICE_NAME_KEY = "device_name";
    private static final int BASE_PORT = 6550;
    /**
     * GLOBAL (-1) is also the unset value for mSessionChannel and mPort, so -1 in either means no
     * local session is open.
     */
    private static final int GLOBAL = -1; // Global channel
    private static final String LOCAL_SESSION_NAME = "Local";

    /**
     * switchMode stores the mode and getMode reads it; nothing else in this class branches on it.
     */
    public enum Mode {
        HOST("Host"),
        SLAVE("Slave");

        Mode(String mode) {
            mMode = mode;
        }

        String mMode;

        public String getValue() {
            return mMode;
        }
    }

    private r mNmjSystem;
    private Context mContext;
    private int mSessionChannel = GLOBAL;
    private int mPort = GLOBAL;
    private NmjMidiAdapter.Mode mMode = Mode.SLAVE;
    /**
     * Fair lock, so threads waiting on enable, disable or switchMode get it in the order they
     * arrived.
     */
    private ReentrantLock lock = new ReentrantLock(true);


    NmjMidiAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only property 4 changes any state. Within it, one value opens a remote channel's ports,
     * three other values remove them, and 256 only logs. Property 2 and all other properties only
     * log.
     */
    @Override
    public void systemChanged(int channel, int property, int value) {

        SolLog.d(TAG, "systemChanged: channel: " + channel + " property: " + property + " value: " + value);
        switch (property) {
            case 2:
                SolLog.d(TAG, "Channel " + channel + " was closed");
                break;
            case 4:
                switch (value) {
                    case 16:
                        // Remote session is available: open its ports (direction 0 is input, 1 is output)
                        try {
                            // Ports are opened only when the direction-0 check reports the channel
                            // as not yet open, so a repeated announcement does not register a
                            // second pair.
                            if (!mNmjSystem.a(0, channel)) {
                                logAllOpenPorts();
                                m midiInput = mNmjSystem.a(channel, this);
                                o midiOutput = mNmjSystem.b(channel, this);
                                addInputPort(midiInput);
                                addOutputPort(midiOutput);
                                logAllOpenPorts();
                            } else {
                                logAllOpenPorts();
                                SolLog.d(TAG, "Channel " + channel + " is already opened");
                            }

                        } catch (Exception exception) {
                            // Any failure, including PortInitException from the adapters, undoes
                            // whichever of the two ports was already registered for this channel.
                            SolLog.e(TAG, "Couldn't open remote session port: " + exception.getMessage());
                            removeInputPort(channel);
                            removeOutputPort(channel);
                        }

                        break;
                    case 128:
                    case 1024:
                    case 4096:
                        // Remote session went away: drop its ports unless it is the local session
                        logAllOpenPorts();
                        // Keeps the ports only when two things hold: the null test that
                        // addInputPort uses to label a port Local passes, and the channel's name
                        // equals this device's name. Any other channel loses both ports.
                        if (!(i.c(channel) == null && i.m(channel).equals(getDeviceName()))) {
                            removeInputPort(channel);
                            removeOutputPort(channel);
                        }
                        logAllOpenPorts();
                        break;
                    case 256:
                        logAllOpenPorts();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void systemError(int channel, int property, String description) {
        SolLog.d(TAG, "systemError: channel: " + channel + " property: " + property + " description: " + description);
    }

    /**
     * Order matters. Channels are closed while mNmjSystem is still set, because closeAllChannels
     * and its open checks read it. super.disable then clears the port lists and notifies listeners
     * last. Ports are closed without extMidiInputGone events.
     */
    @Override
    public void disable() {
        lock.lock();
        try {
            SolLog.d(TAG, "disable NMJ");
            closeAllChannels();
            mPort = GLOBAL;
            mNmjSystem.d();
            i.a(-1, new int[0]);
            i.a(0, true);
            i.b(this);
            mNmjSystem = null;
            mSessionChannel = GLOBAL;
            super.disable();
            SolLog.d(TAG, "disable NMJ END");
        } finally {
            lock.unlock();
        }
    }

    /**
     * The whole body runs under the lock. If the config call or r.a fails, EnableException is
     * thrown before super.enable, so the enabled flag stays off and no enable event is sent.
     */
    @Override
    public void enable() throws EnableException {
        lock.lock();
        try {
            SolLog.d(TAG, "NMJ enable");

            try {
                i.a(mContext, true);
            } catch (Exception e) {
                SolLog.e(TAG, "Couldn't edit NmjConfig: " + e.getMessage());
                throw new EnableException();
            }
            i.s(0);
            // Adjust the flags of the global channel
            i.j(GLOBAL, i.l(GLOBAL) & ~0x10);
            i.j(GLOBAL, i.l(GLOBAL) & ~0x20);
            i.j(GLOBAL, 67);
            int connectivity = i.b(mContext);
            SolLog.d(TAG, "Connectivity = " + connectivity);
            i.b(0);

            try {
                // On failure mNmjSystem is set back to null, which matches its state before
                // enable.
                mNmjSystem = r.a(mContext);
            } catch (Exception e) {
                SolLog.e(TAG, "Couldn't initialize NetworkMidiSystem: " + e.getMessage());
                mNmjSystem = null;
                throw new EnableException();
            }

            i.d(1, BASE_PORT);
            i.a(this);
            // Listeners hear of the enable only after every library call above has succeeded.
            super.enable();
            logAllOpenPorts();
            SolLog.d(TAG, "NMJ enable END");
        } finally {
            lock.unlock();
        }
    }

    public void switchMode(Mode mode) {
        lock.lock();
        try {
            SolLog.d(TAG, "switchMode to " + mode.getValue());
            // The mode can change only while disabled; calling while enabled throws
            // IllegalStateException, and the finally block still releases the lock.
            if (getEnabled()) {
                throw new IllegalStateException("Can't switch mode when enabled");
            }
            if (mMode.equals(mode)) {
                SolLog.d(TAG, "switchMode: the same mode");
            } else {
                SolLog.d(TAG, "switchMode: switched");
                mMode = mode;
            }
        } finally {
            lock.unlock();
        }
    }

    Mode getMode() {
        return mMode;
    }

    int getPort() {
        return mPort;
    }

    void createRtpSession(Integer networkInterface) {
        SolLog.d(TAG, "createRtpSession");
        logAllOpenPorts();
        printNetworkAdapters();
        // Does nothing more than log while a session exists. Otherwise it stores the channel
        // number from i.b() first, then passes it the device name and the interface index, using 0
        // when none is given.
        if (mSessionChannel == GLOBAL) {
            mSessionChannel = i.b();

            i.e(mSessionChannel, 1);
            i.a(mSessionChannel, (String) null);
            i.b(mSessionChannel, getDeviceName());
            i.j(mSessionChannel, 3);

            if (networkInterface != null) {
                SolLog.d(TAG, "Network interface = " + networkInterface);
                i.h(mSessionChannel, networkInterface.intValue());
            } else {
                i.h(mSessionChannel, 0);
            }

            try {
                m midiInput = mNmjSystem.a(mSessionChannel, this);
                o midiOutput = mNmjSystem.b(mSessionChannel, this);
                addInputPort(midiInput);
                addOutputPort(midiOutput);
                // mPort is derived from the output's channel and is what getPort returns; it stays
                // GLOBAL if opening fails.
                mPort = i.e(midiOutput.c());
            } catch (Exception exception) {
                exception.printStackTrace();
                SolLog.d(TAG, "Couldn't open local session port: " + exception.getMessage());
                removeInputPort(mSessionChannel);
                removeOutputPort(mSessionChannel);
                // Setting this back to GLOBAL lets a later call try again.
                mSessionChannel = GLOBAL;
            }
        }
        logAllOpenPorts();
        SolLog.d(TAG, "createRtpSession END");
    }

    String getDeviceName() {

        // Uses the Bluetooth adapter name when Settings has no device_name entry. The name is read
        // fresh on each call and is also used to match the local session in systemChanged.
        String name = Settings.System.getString(mContext.getContentResolver(), DEVICE_NAME_KEY);
        if (name == null) {
            name = BluetoothAdapter.getDefaultAdapter().getName();
        }
        SolLog.d(TAG, "getDeviceName: " + name);
        return name;
    }

    /**
     * Reads the channel from the library port, takes the name from i.m and the unique name from
     * i.c, using "Local" when that is null, then wraps the port and announces it.
     */
    private void addInputPort(m midiInput) throws ExtMidiPort.PortInitException {
        int channel = midiInput.c();
        SolLog.d(TAG, "addInputPort");
        String deviceName = i.m(channel);
        String deviceUniqueName = i.c(channel) != null ? i.c(channel) : LOCAL_SESSION_NAME;
        SolLog.d(TAG, "Device: " + deviceName + "/////" + deviceUniqueName + " Channel: " + channel);
        NmjMidiInputAdapter newInputPort = new NmjMidiInputAdapter(midiInput, deviceName, deviceUniqueName);
        extMidiInputDetected(newInputPort);
    }

    private void addOutputPort(o midiOutput) throws ExtMidiPort.PortInitException {
        int channel = midiOutput.c();
        SolLog.d(TAG, "addOutputPort");
        String deviceName = i.m(channel);
        String deviceUniqueName = i.c(channel) != null ? i.c(channel) : LOCAL_SESSION_NAME;
        SolLog.d(TAG, "Device: " + deviceName + "/////" + deviceUniqueName + " Channel: " + channel);
        NmjMidiOutputAdapter newOutputPort = new NmjMidiOutputAdapter(midiOutput, deviceName, deviceUniqueName);
        extMidiOutputDetected(newOutputPort);
    }

    /**
     * Finds the first input whose id equals the channel and fires extMidiInputGone, which resets
     * notes and drops the port from the list. It then closes the port only if the direction-0
     * check reports it open. The copy-on-write list allows removal during the loop, and break
     * stops after one match.
     */
    private void removeInputPort(int channel) {
        SolLog.d(TAG, "removeInputPort " + channel);
        for (ExtMidiInput port : (List<ExtMidiInput>) getAllInputPorts()) {
            int portID = port.getPortId();
            if (channel == portID) {
                SolLog.d(TAG, "Device: " + port.getDeviceName() + "/" + port.getDeviceUniqueName() +
                        " Port ID: " + port.getPortId());
                extMidiInputGone(port);
                if (mNmjSystem.a(0, channel)) {
                    ((NmjMidiInputAdapter) port).close();
                }
                break;
            }
        }
    }

    /**
     * Same as removeInputPort but for outputs, using direction 1 for the open check and sending no
     * note resets.
     */
    private void removeOutputPort(int channel) {
        SolLog.d(TAG, "removeOutputPort " + channel);
        for (ExtMidiOutput port : (List<ExtMidiOutput>) getAllOutputPorts()) {
            int portID = port.getPortId();
            if (channel == portID) {
                SolLog.d(TAG, "Device: " + port.getDeviceName() + "/" + port.getDeviceUniqueName() +
                        " Port ID: " + port.getPortId());
                extMidiOutputGone(port);
                if (mNmjSystem.a(1, channel)) {
                    ((NmjMidiOutputAdapter) port).close();
                }
                break;
            }
        }
    }

    /**
     * Walks channel numbers from 0 up to i.c() and logs each channel's name, address, port and
     * open state in both directions.
     */
    private void logAllOpenPorts() {
        SolLog.d(TAG, "Current channel list: ");
        for (int channel = 0; channel < i.c(); channel++) {
            SolLog.d(TAG, "Channel: " + channel +
                            " Name: " + i.m(channel) +
                            " IP: " + i.c(channel) +
                            " Port: " + i.d(channel) +
                            " input open: " + mNmjSystem.a(0, channel) +
                            " output open: " + mNmjSystem.a(1, channel)
            );
        }
    }

    /**
     * Closes every tracked port whose open check passes but leaves the lists and listeners alone;
     * disable clears them afterwards.
     */
    private void closeAllChannels() {
        for (ExtMidiInput port : (List<ExtMidiInput>) getAllInputPorts()) {
            SolLog.d(TAG, "Closing input port: " + port.getDeviceName());
            if (mNmjSystem.a(0, port.getPortId())) {
                ((NmjMidiInputAdapter) port).close();
            }
        }
        for (ExtMidiOutput port : (List<ExtMidiOutput>) getAllOutputPorts()) {
            SolLog.d(TAG, "Closing output port: " + port.getDeviceName());
            if (mNmjSystem.a(1, port.getPortId())) {
                ((NmjMidiOutputAdapter) port).close();
            }
        }
    }

    /**
     * Static and used only for logging: logs each interface's index, name and up state, and a
     * SocketException is logged and ignored.
     */
    static void printNetworkAdapters() {
        try {
            List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaces) {
                SolLog.d(TAG, networkInterface.getIndex() + ". " + networkInterface.getDisplayName() + " " + networkInterface.isUp());
            }
        } catch (SocketException e) {
            SolLog.e(TAG, "SocketException");
        }
    }
}
