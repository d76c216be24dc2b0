// Stand-in for the network MIDI library nmj (shrunken name app.net.n): receives the MIDI bytes that
// arrive on an input.
package app.net;

public interface n {
    void midiReceived(int midiPort, int application, byte[] data, long scheduleTime);
}
