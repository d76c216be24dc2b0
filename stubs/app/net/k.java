// Stand-in for the network MIDI library nmj (shrunken name app.net.k): the listener of the MIDI
// system, told when a channel's property changes (property 4: session state, 16 = a remote session
// is there, 128/1024/4096 = it went away) or an error happens.
package app.net;

public interface k {
    void systemChanged(int channel, int property, int value);

    void systemError(int channel, int property, String description);
}
