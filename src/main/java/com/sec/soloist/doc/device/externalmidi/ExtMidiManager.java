/*
 * A process-wide singleton wraps one NmjMidiAdapter and keeps two tables. Per input port, it holds
 * one listener per mapped channel that forwards note, controller and pitch-wheel events. Per
 * output port, it holds the MIDI channel each mapped channel was assigned. Input mappings take
 * effect at once by registering the listener on the port, while this class only records output
 * mappings. Every mapping method synchronizes on the manager, so the tables and the port listeners
 * change together.
 */
package com.sec.soloist.doc.device.externalmidi;

import android.content.Context;

import com.sec.soloist.doc.device.externalmidi.listeners.ExtMidiListener;
import com.sec.soloist.doc.device.externalmidi.listeners.ExtMidiSysListener;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.port.SolLog;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Entry point of the external MIDI sources for the app: switches network MIDI (NMJ) on and off,
 * lists its ports and maps the program's channels to them. A channel mapped to an input plays what
 * arrives there on its MIDI channel.
 */
public class ExtMidiManager {

    public static final String TAG = ExtMidiManager.class.getSimpleName();

    /** The 16 MIDI channels, numbered from 0 as the MIDI status byte carries them. */
    public enum MidiChannel {
        CH_1, CH_2, CH_3, CH_4, CH_5, CH_6, CH_7, CH_8,
        CH_9, CH_10, CH_11, CH_12, CH_13, CH_14, CH_15, CH_16;

        public int getValue() {
            // Ordinal order makes CH_1 0 and CH_16 15.
            return ordinal();
        }

        /**
         * Returns null for values outside 0 to 15, e.g. 16.
         */
        public static MidiChannel fromInt(int channel) {
            for (MidiChannel midiChannel : values()) {
                if (midiChannel.getValue() == channel) {
                    return midiChannel;
                }
            }
            return null;
        }
    }

    /**
     * Created lazily, under the class lock, by getInstance.
     */
    private static ExtMidiManager sInstance;

    private final NmjMidiAdapter mNmjMidi;

    /** Per input port, the listener that plays into each mapped channel. */
    private final Map<ExtMidiInput, Map<IChannel, ExtMidiListener>> mInputMaps = new HashMap<ExtMidiInput, Map<IChannel, ExtMidiListener>>();

    /** Per output port, the channels mapped to it and their MIDI channel. */
    private final Map<ExtMidiOutput, Map<IChannel, MidiChannel>> mOutputMaps = new HashMap<ExtMidiOutput, Map<IChannel, MidiChannel>>();

    private ExtMidiManager(Context context) {
        mNmjMidi = new NmjMidiAdapter(context);
    }

    public static synchronized ExtMidiManager getInstance(Context context) {
        if (sInstance == null) {
            // Keeping the application context stops the singleton from retaining a shorter-lived
            // caller context.
            sInstance = new ExtMidiManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The index of the named network interface (e.g. "wlan0"), or null when there is none.
     */
    public static Integer findWlanAdapter(String name) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(name);
            return networkInterface != null ? networkInterface.getIndex() : null;
        } catch (SocketException e) {
            SolLog.e(TAG, "findWlanAdapter " + name + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Switches network MIDI on (its local session opened on the given network interface) or off.
     */
    public void switchNmjMidi(boolean enable, Integer networkInterface) throws EnableException {
        if (enable) {
            // The adapter is enabled before the session is created on the given interface index.
            mNmjMidi.enable();
            mNmjMidi.createRtpSession(networkInterface);
        } else if (mNmjMidi.getEnabled()) {
            mNmjMidi.disable();
        }
    }

    public void switchNmjMode(NmjMidiAdapter.Mode mode) {
        mNmjMidi.switchMode(mode);
    }

    public void addSysListener(ExtMidiSysListener listener) {
        mNmjMidi.addSysListener(listener);
    }

    public void removeSysListener(ExtMidiSysListener listener) {
        mNmjMidi.removeSysListener(listener);
    }

    public List getNmjInputPorts() {
        return mNmjMidi.getAllInputPorts();
    }

    public List getNmjOutputPorts() {
        return mNmjMidi.getAllOutputPorts();
    }

    public List getAllOutputPorts() {
        // A new list, so callers may change it without touching the adapter's list.
        return new ArrayList(mNmjMidi.getAllOutputPorts());
    }

    /**
     * The channel plays what the input receives on the given MIDI channel.
     */
    public synchronized void mapChannelToInput(final IChannel channel, ExtMidiInput input, final MidiChannel midiChannel) {
        // Removing any earlier listener first keeps at most one listener per channel and input.
        unmapChannelFromInput(channel, input);
        ExtMidiListener listener = new ExtMidiListener() {
            private boolean on(int ch) {
                // A null midiChannel accepts every MIDI channel; otherwise only messages whose
                // channel number equals its ordinal pass.
                return midiChannel == null || midiChannel.getValue() == ch;
            }

            public void onNoteOn(int ch, int note, int velocity) {
                if (on(ch)) channel.noteOn(note, velocity);
            }

            public void onNoteOff(int ch, int note, int velocity) {
                // The release velocity is not passed on.
                if (on(ch)) channel.noteOff(note);
            }

            public void onControlChange(int ch, int func, int value) {
                if (on(ch)) channel.sendControllChange(func, value, IChannel.PLAY_OPTION.NORMAL);
            }

            public void onPitchWheel(int ch, int amount) {
                if (on(ch)) channel.sendPitchBend(amount);
            }

            // Program changes are not forwarded to the channel.
            public void onProgramChange(int ch, int program) {
            }
        };
        // The per-input map is created on first use and is kept even after its last channel is
        // unmapped.
        Map<IChannel, ExtMidiListener> listeners = mInputMaps.get(input);
        if (listeners == null) {
            listeners = new HashMap<IChannel, ExtMidiListener>();
            mInputMaps.put(input, listeners);
        }
        listeners.put(channel, listener);
        // The same listener object is stored and registered, so unmapChannelFromInput can remove
        // exactly that listener.
        input.addListener(listener);
    }

    public synchronized void unmapChannelFromInput(IChannel channel, ExtMidiInput input) {
        Map<IChannel, ExtMidiListener> listeners = mInputMaps.get(input);
        // An unknown input or channel leaves everything unchanged.
        ExtMidiListener listener = listeners != null ? listeners.remove(channel) : null;
        if (listener != null) {
            input.removeListener(listener);
        }
    }

    public synchronized void unmapAllInputs(IChannel channel) {
        // Walks every input that has had a mapping and removes this channel's listener from each.
        for (ExtMidiInput input : new ArrayList<ExtMidiInput>(mInputMaps.keySet())) {
            unmapChannelFromInput(channel, input);
        }
    }

    public synchronized void mapChannelToOutput(IChannel channel, ExtMidiOutput output, MidiChannel midiChannel) {
        Map<IChannel, MidiChannel> channels = mOutputMaps.get(output);
        if (channels == null) {
            channels = new HashMap<IChannel, MidiChannel>();
            mOutputMaps.put(output, channels);
        }
        // Mapping a channel to the same output again replaces its MIDI channel.
        channels.put(channel, midiChannel);
    }

    public synchronized void unmapChannelFromOutput(IChannel channel, ExtMidiOutput output) {
        Map<IChannel, MidiChannel> channels = mOutputMaps.get(output);
        if (channels != null) {
            channels.remove(channel);
        }
    }

    public synchronized void unmapAllOutputs(IChannel channel) {
        for (Iterator<Map<IChannel, MidiChannel>> it = mOutputMaps.values().iterator(); it.hasNext(); ) {
            // Removes the channel from every output's table; outputs without it are unaffected,
            // and empty tables stay.
            it.next().remove(channel);
        }
    }
}
