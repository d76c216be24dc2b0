// Stand-in for the network MIDI library nmj (shrunken name app.net.i): the configuration of the
// MIDI channels (name, peer address, port, mode, flags, network interface) and the listeners of the
// system. A network MIDI peer (Peer) joins as a channel with its address; what it plays reaches the
// channel's open input, what the program sends to the channel's output reaches the peer.
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public final class i {
    /** Session state property and its values, as listeners get them. */
    static final int PROPERTY_STATE = 4;
    static final int STATE_AVAILABLE = 16;
    static final int STATE_GONE = 128;

    private static final class Channel {
        String name;
        String ip;
        int port;
        int mode;
        int flags;
        int networkInterface;
        Peer peer;
    }

    /** A network MIDI peer: a remote session that plays into the program and hears what it sends. */
    public static final class Peer {
        private final List<byte[]> mReceived = new ArrayList<byte[]>();
        private int mChannel = -1;

        /** Plays MIDI bytes into the program, if the program opened the input of the session. */
        public void play(byte[] data) {
            m input = r.input(mChannel);
            if (input != null) {
                input.receive(data, System.currentTimeMillis());
            }
        }

        /** What the program sent to this peer. */
        public synchronized List<byte[]> getReceived() {
            return new ArrayList<byte[]>(mReceived);
        }

        synchronized void receive(byte[] data) {
            mReceived.add(data.clone());
        }
    }

    private static final List<Channel> sChannels = new ArrayList<Channel>();
    private static final List<SystemListener> sListeners = new ArrayList<SystemListener>();
    private static int sGlobalFlags;
    private static int sBaseChannel;
    private static int sScan;
    private static final int[] sLocalPorts = new int[4];

    private i() {
    }

    /** Reads the configuration; with reset, the channels start empty. */
    public static synchronized void a(Context context, boolean reset) throws Exception {
        if (context == null) {
            throw new Exception("no context");
        }
        if (reset) {
            sChannels.clear();
        }
    }

    /** Cleans the channels from the given one on; with all, every channel. */
    public static synchronized void a(int from, boolean all) {
        if (all) {
            sChannels.clear();
        } else {
            while (sChannels.size() > from) {
                sChannels.remove(sChannels.size() - 1);
            }
        }
    }

    /** Sets the channels to scan (-1: all) from the given list. */
    public static synchronized void a(int channel, int[] channels) {
        sScan = channels.length;
    }

    public static synchronized void s(int channel) {
        sBaseChannel = channel;
    }

    public static synchronized void b(int scan) {
        sScan = scan;
    }

    /** The flags of a channel; -1 is the global channel. */
    public static synchronized int l(int channel) {
        return channel < 0 ? sGlobalFlags : sChannels.get(channel).flags;
    }

    public static synchronized void j(int channel, int flags) {
        if (channel < 0) {
            sGlobalFlags = flags;
        } else {
            sChannels.get(channel).flags = flags;
        }
    }

    /** 1 when a Wi-Fi network is connected, 0 otherwise. */
    public static int b(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }

    /** Sets the local port of a mode. */
    public static synchronized void d(int mode, int port) {
        sLocalPorts[mode] = port;
    }

    public static synchronized void a(SystemListener listener) {
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static synchronized void b(SystemListener listener) {
        sListeners.remove(listener);
    }

    /** Adds a channel and returns its number. */
    public static synchronized int b() {
        sChannels.add(new Channel());
        return sChannels.size() - 1;
    }

    public static synchronized int c() {
        return sChannels.size();
    }

    public static synchronized void e(int channel, int mode) {
        Channel c = sChannels.get(channel);
        c.mode = mode;
        c.port = sLocalPorts[mode];
    }

    /** The port of a channel. */
    public static synchronized int e(int channel) {
        return sChannels.get(channel).port;
    }

    public static synchronized int d(int channel) {
        return sChannels.get(channel).port;
    }

    /** The peer address of a channel; null for a local session. */
    public static synchronized String c(int channel) {
        return sChannels.get(channel).ip;
    }

    public static synchronized void a(int channel, String ip) {
        sChannels.get(channel).ip = ip;
    }

    public static synchronized String m(int channel) {
        return sChannels.get(channel).name;
    }

    public static synchronized void b(int channel, String name) {
        sChannels.get(channel).name = name;
    }

    public static synchronized void h(int channel, int networkInterface) {
        sChannels.get(channel).networkInterface = networkInterface;
    }

    /** A remote session joins: it becomes a channel and the listeners are told it is available. */
    public static Peer join(String name, String ip, int port) {
        Peer peer = new Peer();
        int channel;
        synchronized (i.class) {
            channel = b();
            Channel c = sChannels.get(channel);
            c.name = name;
            c.ip = ip;
            c.port = port;
            c.peer = peer;
            peer.mChannel = channel;
        }
        notifyListeners(channel, STATE_AVAILABLE);
        return peer;
    }

    /** The remote session leaves. */
    public static void leave(Peer peer) {
        notifyListeners(peer.mChannel, STATE_GONE);
    }

    private static void notifyListeners(int channel, int state) {
        List<SystemListener> listeners;
        synchronized (i.class) {
            listeners = new ArrayList<SystemListener>(sListeners);
        }
        for (SystemListener listener : listeners) {
            listener.systemChanged(channel, PROPERTY_STATE, state);
        }
    }

    static void sent(int channel, byte[] data) {
        Peer peer;
        synchronized (i.class) {
            peer = sChannels.get(channel).peer;
        }
        if (peer != null) {
            peer.receive(data);
        }
    }
}
