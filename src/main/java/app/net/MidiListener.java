package app.net;

/**
 * For receiving MIDI messages.
 */
public interface MidiListener extends Listener  {

    /**
	 * Called when data are received on a registered MIDI port.
	 */
    void midiReceived(int midi_port, int status, byte[] msg, long time);
}
