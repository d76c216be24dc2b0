package com.sec.soloist.doc.device.externalmidi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.i;

import com.sec.soloist.doc.device.externalmidi.listeners.ExtMidiListener;
import com.sec.soloist.doc.device.externalmidi.midimessages.MidiNoteOn;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A network MIDI session (a peer of the network MIDI library's stand-in) plays into the program's
 * network MIDI source and hears what the program sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkMidiTest {

    @Test
    public void aNetworkMidiSessionFeedsNotesIntoTheProgram() throws Exception {
        NmjMidiAdapter adapter = new NmjMidiAdapter(RuntimeEnvironment.getApplication());
        adapter.enable();
        i.Peer peer = i.join("Studio", "192.168.1.20", 5004);

        List<ExtMidiInput> inputs = adapter.getAllInputPorts();
        assertEquals(1, inputs.size());
        assertEquals("Studio", inputs.get(0).getDeviceName());
        final List<String> played = new ArrayList<>();
        inputs.get(0).addListener(new ExtMidiListener() {
            public void onNoteOn(int channel, int note, int velocity) {
                played.add("on " + channel + " " + note + " " + velocity);
            }

            public void onNoteOff(int channel, int note, int velocity) {
                played.add("off " + channel + " " + note);
            }

            public void onControlChange(int channel, int func, int value) {
            }

            public void onPitchWheel(int channel, int amount) {
            }

            public void onProgramChange(int channel, int program) {
            }
        });
        peer.play(new byte[] {(byte) 0x92, 60, 100});
        peer.play(new byte[] {(byte) 0x92, 60, 0});
        assertEquals(List.of("on 2 60 100", "off 2 60"), played);

        ((ExtMidiOutput) adapter.getAllOutputPorts().get(0)).sendMidi(new byte[] {(byte) 0x90, 64, 90});
        assertArrayEquals(new byte[] {(byte) 0x90, 64, 90}, peer.getReceived().get(0));

        i.leave(peer);
        assertTrue(adapter.getAllInputPorts().isEmpty());
        adapter.disable();
    }
}
