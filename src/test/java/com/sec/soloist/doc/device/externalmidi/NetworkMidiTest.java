/*
 * Turning network MIDI on in the ExtMidiManager singleton must list a joined peer as an input port
 * and an output port named after the session. The test maps a recording IChannel proxy to the
 * input on one MIDI channel and plays bytes from the peer. While the mapping lasts, only messages
 * on that channel may reach the proxy. It then sends through the output port, checks that the peer
 * gets the bytes unchanged, and checks that leaving removes the port.
 */
package com.sec.soloist.doc.device.externalmidi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.net.i;

import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.device.externalmidi.midimessages.MidiNoteOn;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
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
        ExtMidiManager manager = ExtMidiManager.getInstance(RuntimeEnvironment.getApplication());
        manager.switchNmjMidi(true, null);
        i.Peer peer = i.join("Studio", "192.168.1.20", 5004);

        ExtMidiInput studio = null;
        for (Object port : manager.getNmjInputPorts()) {
            if ("Studio".equals(((ExtMidiInput) port).getDeviceName())) studio = (ExtMidiInput) port;
        }
        final List<String> played = new ArrayList<>();
        // The proxy records each channel call by name and arguments; hashCode and equals answer by
        // identity, so the manager can store the channel and find it again when unmapping.
        IChannel channel = (IChannel) Proxy.newProxyInstance(IChannel.class.getClassLoader(),
                new Class<?>[] {IChannel.class}, (proxy, method, args) -> {
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    played.add(method.getName() + " " + Arrays.toString(args));
                    return null;
                });
        // fromInt(2) takes the status bytes whose low nibble is 2, such as 0x92; the 0x93 note
        // below falls outside it and is dropped.
        manager.mapChannelToInput(channel, studio, ExtMidiManager.MidiChannel.fromInt(2));
        peer.play(new byte[] {(byte) 0x92, 60, 100});
        peer.play(new byte[] {(byte) 0x93, 61, 100}); // another MIDI channel: not this one's
        // A note on with velocity 0 must be reported as noteOff, following the MIDI convention.
        peer.play(new byte[] {(byte) 0x92, 60, 0});
        manager.unmapAllInputs(channel);
        // Played after unmapAllInputs, so it must not be recorded.
        peer.play(new byte[] {(byte) 0x92, 62, 100});
        assertEquals(List.of("noteOn [60, 100]", "noteOff [60]"), played);

        ExtMidiOutput out = null;
        for (Object port : manager.getNmjOutputPorts()) {
            if ("Studio".equals(((ExtMidiOutput) port).getDeviceName())) out = (ExtMidiOutput) port;
        }
        out.sendMidi(new byte[] {(byte) 0x90, 64, 90});
        assertArrayEquals(new byte[] {(byte) 0x90, 64, 90}, peer.getReceived().get(0));

        i.leave(peer);
        assertTrue(manager.getNmjInputPorts().stream().noneMatch(p -> "Studio".equals(((ExtMidiInput) p).getDeviceName())));
        // Turns network MIDI off again so the singleton does not carry the session into later
        // tests.
        manager.switchNmjMidi(false, 0);
    }
}
