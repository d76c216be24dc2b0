package com.sec.soloist.doc.googlemidi;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The byte stream of an Android MIDI device is framed and played on the target channel. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class AndroidMidiInputTest {
    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("hashCode") ? 1 : m.getName().equals("equals") ? proxy == args[0] : "proxy";
            calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
            return m.getReturnType() == boolean.class ? false : m.getReturnType() == long.class ? 0L : null;
        });
    }

    @Test
    public void streamIsFramedAndPlayed() throws Exception {
        MidiInputReceiver input = MidiInputReceiver.getInstance();
        input.setTargetSheet(recorder(IMidiSheet.class), recorder(IChannel.class));
        MidiFramer framer = MidiFramer.getInstance();
        framer.setReceiver(input);

        // a note on, a second one under running status split over two sends with a clock byte
        // inside, then a note off
        framer.send(new byte[] {(byte) 0x90, 60, 100, 62}, 0, 4);
        framer.send(new byte[] {(byte) 0xF8, 90, (byte) 0x80, 60, 0}, 0, 5);

        assertEquals(Arrays.asList("noteOn[60, 100]", "noteOn[62, 90]", "noteOff[60]"), calls);
        framer.deleteInstance();
        input.deleteInstance();
    }
}
