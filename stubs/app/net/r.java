// Stand-in for the network MIDI library nmj (shrunken name app.net.r): the MIDI system that opens
// the inputs and outputs of the channels that i (the configuration) holds.
package app.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class r {
    private static r sSystem;
    private final Map<Integer, m> mInputs = new HashMap<Integer, m>();
    private final Map<Integer, o> mOutputs = new HashMap<Integer, o>();

    private r() {
    }

    /** The MIDI system; its channels come from i. */
    public static synchronized r a(Context context) throws Exception {
        if (sSystem == null) {
            sSystem = new r();
        }
        return sSystem;
    }

    /** Whether the input (direction 0) or output (direction 1) of the channel is open. */
    public synchronized boolean a(int direction, int channel) {
        return (direction == 0 ? mInputs : mOutputs).containsKey(channel);
    }

    /** Opens the input of the channel for the client. */
    public synchronized m a(int channel, Listener client) throws Exception {
        if (channel < 0 || channel >= i.c()) {
            throw new Exception("no channel " + channel);
        }
        m input = mInputs.get(channel);
        if (input == null) {
            input = new m(channel, client);
            mInputs.put(channel, input);
        }
        return input;
    }

    /** Opens the output of the channel for the client. */
    public synchronized o b(int channel, Listener client) throws Exception {
        if (channel < 0 || channel >= i.c()) {
            throw new Exception("no channel " + channel);
        }
        o output = mOutputs.get(channel);
        if (output == null) {
            output = new o(channel);
            mOutputs.put(channel, output);
        }
        return output;
    }

    /** Closes the system and every open port. */
    public void d() {
        synchronized (r.class) {
            mInputs.clear();
            mOutputs.clear();
            if (sSystem == this) {
                sSystem = null;
            }
        }
    }

    static synchronized boolean isOpen(int direction, int channel) {
        return sSystem != null && sSystem.a(direction, channel);
    }

    static synchronized void closed(int direction, int channel) {
        if (sSystem != null) {
            (direction == 0 ? sSystem.mInputs : sSystem.mOutputs).remove(channel);
        }
    }

    static synchronized m input(int channel) {
        return sSystem == null ? null : sSystem.mInputs.get(channel);
    }
}
