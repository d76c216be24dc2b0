package app.net;

/**
 * A client of a MIDI channel: the channel stays open while it has one.
 */
public interface Listener {
}
