/*
 * Base for a MIDI transport that tracks its active input and output ports and passes port and
 * enable events on to registered ExtMidiSysListener objects. Subclasses report ports through the
 * ext* callbacks. Each callback updates the port lists first and then notifies every listener in
 * turn, because the source is itself a listener of this kind. enable and disable set a volatile
 * flag and announce the change, and disable drops all tracked ports at once.
 */
package com.sec.soloist.doc.device.externalmidi;

import com.sec.soloist.doc.device.externalmidi.listeners.ExtMidiSysListener;
import com.sec.soloist.doc.device.externalmidi.midimessages.MidiControlChange;
import com.sec.soloist.doc.port.SolLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <h1>ExtMidiSource</h1>
 * <p/>
 * <p>
 * <p/>
 * Base class for network layers.
 */
public abstract class ExtMidiSource implements ExtMidiSysListener {

    public static final String TAG = ExtMidiSource.class.getSimpleName();

    /**
     * Sets how many channels get reset controllers when an input port goes away: channels 0
     * through 15.
     */
    private static final int MAX_MIDI_CHANNELS = 16;

    private volatile boolean mEnabled = false;

    /**
     * Copy-on-write, so a caller looping over the list from getAllInputPorts works on a snapshot
     * and can remove ports during the loop, as NmjMidiAdapter does.
     */
    private List mInputPorts = new CopyOnWriteArrayList();

    private List mOutputPorts = new CopyOnWriteArrayList();

    private final List mSysListeners = new CopyOnWriteArrayList();

    ExtMidiSource() {
    }

    /**
     * Ignores null and duplicates, so a listener registered twice is still notified only once per
     * event.
     */
    public void addSysListener(ExtMidiSysListener listener) {

        synchronized (this) {
            if (listener != null) {
                if (!mSysListeners.contains(listener)) {
                    mSysListeners.add(listener);
                }
            }
        }
    }

    public void removeSysListener(ExtMidiSysListener listener) {

        synchronized (this) {
            if (listener != null) {
                if (mSysListeners.contains(listener)) {
                    mSysListeners.remove(listener);
                }
            }
        }
    }

    /**
     * The port is added before listeners hear of it, so a listener that calls getAllInputPorts
     * already sees the new port; the same port added twice is not detected.
     */
    @Override
    public void extMidiInputDetected(ExtMidiInput newInputPort) {

        SolLog.i(TAG, "External MIDI input port detected: " + newInputPort.getExtMidiMedium() + " "
                + newInputPort.getDeviceName() + " " + newInputPort.getDeviceUniqueName());

        mInputPorts.add(newInputPort);

        synchronized (this) {
            for (ExtMidiSysListener listener : (List<ExtMidiSysListener>) mSysListeners) {
                if (listener != null) {
                    listener.extMidiInputDetected(newInputPort);
                }
            }
        }
    }

    @Override
    public void extMidiInputGone(ExtMidiInput removedInputPort) {

        // Sends all-notes-off and all-sound-off on every channel through the departing port's own
        // listeners before the port is dropped, so nothing it started is left sounding; 16
        // channels times 2 messages gives 32 calls.
        for (int ch = 0; ch < MAX_MIDI_CHANNELS; ch++) {
            removedInputPort.onControlChange(ch, MidiControlChange.ALL_NOTES_OFF, 0);
            removedInputPort.onControlChange(ch, MidiControlChange.ALL_SOUND_OFF, 0);
        }

        SolLog.i(TAG, "External MIDI input port gone: " + removedInputPort.getExtMidiMedium() + " "
                + removedInputPort.getDeviceName() + " " + removedInputPort.getDeviceUniqueName());
        mInputPorts.remove(removedInputPort);

        synchronized (this) {
            for (ExtMidiSysListener listener : (List<ExtMidiSysListener>) mSysListeners) {
                if (listener != null) {
                    listener.extMidiInputGone(removedInputPort);
                }
            }
        }
    }

    @Override
    public void extMidiOutputDetected(ExtMidiOutput newOutputPort) {

        SolLog.i(TAG, "External MIDI output port detected: " + newOutputPort.getExtMidiMedium() + " "
                + newOutputPort.getDeviceName() + " " + newOutputPort.getDeviceUniqueName());

        mOutputPorts.add(newOutputPort);

        synchronized (this) {
            for (ExtMidiSysListener listener : (List<ExtMidiSysListener>) mSysListeners) {
                if (listener != null) {
                    listener.extMidiOutputDetected(newOutputPort);
                }
            }
        }
    }

    @Override
    public void extMidiOutputGone(ExtMidiOutput removedOutputPort) {

        SolLog.i(TAG, "External MIDI output port gone: " + removedOutputPort.getExtMidiMedium() + " "
                + removedOutputPort.getDeviceName() + " " + removedOutputPort.getDeviceUniqueName());
        mOutputPorts.remove(removedOutputPort);

        synchronized (this) {
            for (ExtMidiSysListener listener : (List<ExtMidiSysListener>) mSysListeners) {
                if (listener != null) {
                    listener.extMidiOutputGone(removedOutputPort);
                }
            }
        }
    }

    /**
     * Only passes the event on; unlike the typed callbacks it changes no port list and logs
     * nothing.
     */
    @Override
    public void extMidiPortDetected(ExtMidiPort extMidiPort) {

        synchronized (this) {
            for (ExtMidiSysListener listener : (List<ExtMidiSysListener>) mSysListeners) {
                if (listener != null) {
                    listener.extMidiPortDetected(extMidiPort);
                }
            }
        }
    }

    @Override
    public void extMidiSourceEnabled(ExtMidiSource source) {

        SolLog.i(TAG, "External MIDI source enabled: " + source.getClass());

        synchronized (this) {
            for (ExtMidiSysListener listener : (List<ExtMidiSysListener>) mSysListeners) {
                if (listener != null) {
                    listener.extMidiSourceEnabled(source);
                }
            }
        }
    }

    @Override
    public void extMidiSourceDisabled(ExtMidiSource source) {

        SolLog.i(TAG, "External MIDI source disabled: " + source.getClass());

        synchronized (this) {

            for (ExtMidiSysListener listener : (List<ExtMidiSysListener>) mSysListeners) {
                if (listener != null) {
                    listener.extMidiSourceDisabled(source);
                }
            }
        }
    }

    /**
     * @return List of all active Input ports
     */
    public List getAllInputPorts() {
        // Returns the live list, not a copy, so later additions and removals show through to the
        // caller.
        return mInputPorts;
    }

    /**
     * @return List of all active Output ports
     */
    public List getAllOutputPorts() {
        return mOutputPorts;
    }

    /**
     * Enables source.
     */
    public void enable() throws EnableException {
        // Only the first call after a disable fires extMidiSourceEnabled; later calls do nothing.
        // This base version never actually throws EnableException.
        if (!mEnabled) {
            mEnabled = true;
            extMidiSourceEnabled(this);
        }
    }

    /**
     * Disable source.
     */
    public void disable() {

        // Runs even when already disabled and always announces the change. Ports are cleared
        // without extMidiInputGone or extMidiOutputGone, so listeners get no per-port removal
        // events or note-off resets.
        mEnabled = false;
        mInputPorts.clear();
        mOutputPorts.clear();
        extMidiSourceDisabled(this);

    }

    public boolean getEnabled() {
        return mEnabled;
    }
}
