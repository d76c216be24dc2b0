// Stand-in for the network MIDI library nmj (shrunken name app.net.l): the client that opens and
// owns the inputs and outputs of a channel.
package app.net;

public interface l {
}
