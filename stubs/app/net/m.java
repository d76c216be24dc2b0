// Stand-in for the network MIDI library nmj (shrunken name app.net.m): the MIDI input of a channel.
// What the channel's peer sends is handed to every listener.
package app.net;

import java.util.ArrayList;
import java.util.List;

public class m {
    private final int mChannel;
    private final List<MidiListener> mListeners = new ArrayList<MidiListener>();
    private Listener mClient;

    m(int channel, Listener client) {
        mChannel = channel;
        mClient = client;
    }

    /** The channel of this input. */
    public int c() {
        return mChannel;
    }

    /** Adds a MIDI listener. */
    public synchronized void a(MidiListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** Removes a MIDI listener. */
    public synchronized void b(MidiListener listener) {
        mListeners.remove(listener);
    }

    /** Closes the input for the client. */
    public void b(Listener client) {
        mClient = null;
        r.closed(0, mChannel);
    }

    void receive(byte[] data, long time) {
        List<MidiListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<MidiListener>(mListeners);
        }
        for (MidiListener listener : listeners) {
            listener.midiReceived(mChannel, 0, data, time);
        }
    }
}
