// Stand-in for the network MIDI library nmj (shrunken name app.net.o): the MIDI output of a
// channel. What is sent goes to the channel's peer.
package app.net;

import java.io.IOException;

public class o {
    private final int mChannel;

    o(int channel) {
        mChannel = channel;
    }

    /** The channel of this output. */
    public int c() {
        return mChannel;
    }

    /** Sends MIDI bytes to the peer of the channel. */
    public void a(byte[] data) throws IOException {
        if (!r.isOpen(1, mChannel)) {
            throw new IOException("output " + mChannel + " is closed");
        }
        i.sent(mChannel, data);
    }

    /** Closes the output for the client. */
    public void b(Listener client) {
        r.closed(1, mChannel);
    }
}
