/*
 * Drives the watch agent service under Robolectric with no real watch. The tests call the
 * connection callbacks directly on the service and feed bytes to the accepted socket as if the
 * watch had sent them. They then idle the main looper so the dispatcher's handler gets what was
 * parsed.
 */
package com.sec.musicstudio.gear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.sdk.accessory.SAAuthenticationToken;
import com.samsung.android.sdk.accessory.SAPeerAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch agent: a watch whose connection is accepted gets a socket, its streaming switch and
 * motion samples reach the dispatcher's handlers, and a lost connection drops the socket; a request
 * is accepted only after the watch shows the app's signing key, never on the request alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GearAgentTest {
    @Test
    public void watchMotionReachesHandlers() {
        final List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, so a copy is kept for
                // the asserts.
                received.add(Message.obtain(msg));
            }
        };
        MessageDispatcher.getInstance().addHandler(handler);
        GearAgent agent = Robolectric.buildService(GearAgent.class).create().get();

        // A response with result 0 leaves exactly one socket in agent.sockets.
        agent.onServiceConnectionResponse(new SAPeerAgent(), new GearSocket(), 0);
        assertEquals(1, agent.sockets.size());
        GearSocket socket = (GearSocket) agent.sockets.values().iterator().next();
        // Two pipe-separated frames. The two-field one arrives as what 0 with arg1 1. The
        // seven-field one arrives as what 2, with its first field as mode 3 and 20 as beta.
        socket.onReceive(0, "10|1".getBytes());
        socket.onReceive(0, "3|0.5|0.25|1|10|20|30".getBytes());
        // Messages reach the handler through the main looper, so received stays empty until the
        // looper is idled.
        ShadowLooper.idleMainLooper();

        assertEquals(2, received.size());
        assertEquals(0, received.get(0).what);
        assertEquals(1, received.get(0).arg1);
        assertEquals(2, received.get(1).what);
        assertEquals(3, received.get(1).getData().getInt("mode"));
        assertEquals(20f, received.get(1).getData().getFloat("beta"), 0f);

        socket.onServiceConnectionLost(0);
        assertEquals(0, agent.sockets.size());
    }

    @Test
    public void requestAloneOpensNoSocket() {
        GearAgent agent = Robolectric.buildService(GearAgent.class).create().get();
        SAPeerAgent peer = new SAPeerAgent();

        agent.onServiceConnectionRequested(peer);
        // After a request and an authentication response, sockets is still null, not merely empty.
        agent.onAuthenticationResponse(peer, new SAAuthenticationToken(1547, null), 0);
        assertNull(agent.sockets);
    }
}
