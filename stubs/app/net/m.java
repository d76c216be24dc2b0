// Stand-in for the network MIDI library nmj (shrunken name app.net.m): the MIDI input of a channel.
// What the channel's peer sends is handed to every listener.
package app.net;

import java.util.ArrayList;
import java.util.List;

public class m {
    private final int mChannel;
    private final List<n> mListeners = new ArrayList<n>();
    private l mClient;

    m(int channel, l client) {
        mChannel = channel;
        mClient = client;
    }

    /** The channel of this input. */
    public int c() {
        return mChannel;
    }

    /** Adds a MIDI listener. */
    public synchronized void a(n listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** Removes a MIDI listener. */
    public synchronized void b(n listener) {
        mListeners.remove(listener);
    }

    /** Closes the input for the client. */
    public void b(l client) {
        mClient = null;
        r.closed(0, mChannel);
    }

    void receive(byte[] data, long time) {
        List<n> listeners;
        synchronized (this) {
            listeners = new ArrayList<n>(mListeners);
        }
        for (n listener : listeners) {
            listener.midiReceived(mChannel, 0, data, time);
        }
    }
}
