package com.sec.musicstudio.common.connectivity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sec.musicstudio.common.MusicStudioService;
import com.sec.soloist.doc.device.externalmidi.ExtMidiManager;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the current state of the network MIDI connection (off, Wi-Fi or Wi-Fi Direct, input or
 * output) and runs its transitions on the main thread. Wi-Fi broadcasts reach the current state
 * through {@link WifiBroadcastReceiver}; a change of selection is told to the listeners and to
 * the change callback given at construction.
 */
public class StateHost implements SoloistDocProvider {
    private static final String TAG = "sc:j:" + StateHost.class.getSimpleName();

    private final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable changeCallback;
    private final ExtMidiManager midiManager;
    private final List<SelectionListener> listeners = new CopyOnWriteArrayList<>();
    final AtomicReference<ConnectionState2> stateRef = new AtomicReference<>();
    /** The device is on a Wi-Fi network. */
    volatile boolean connected = false;
    /** Wi-Fi is between two states (enabling, connecting, disconnecting). */
    volatile boolean transitioning = false;
    /** While paused, peer lists are dropped instead of kept. */
    volatile boolean peersPaused = true;
    private WifiP2pDeviceList peers;
    private WifiBroadcastReceiver receiver;
    private MidiDeviceListener2 deviceListener;
    private IChannel[] midiChannels;

    public StateHost(Context context, Runnable changeCallback) {
        this.context = context;
        this.changeCallback = changeCallback;
        this.midiManager = ExtMidiManager.getInstance(context);
    }

    Context getContext() {
        return context;
    }

    ExtMidiManager getMidiManager() {
        return midiManager;
    }

    Handler getHandler() {
        return handler;
    }

    @Override
    public ISolDoc getDoc() {
        MusicStudioService service = MusicStudioService.getInstance();
        return service != null ? service.getSolDoc() : null;
    }

    /**
     * Starts disabled and listens to Wi-Fi, network and Wi-Fi Direct broadcasts and to the
     * external MIDI ports.
     */
    public void start() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm != null ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        connected = wifi != null && wifi.isConnected();
        setState(new DisabledState(this, Direction.INPUT));

        deviceListener = new MidiDeviceListener2(this, context, midiManager, this, handler);
        midiManager.addSysListener(deviceListener);

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        receiver = new WifiBroadcastReceiver(this);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Turns network MIDI off and stops listening.
     */
    public void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        if (deviceListener != null) {
            midiManager.removeSysListener(deviceListener);
            deviceListener = null;
        }
        ConnectionState2 state = stateRef.get();
        if (state != null) {
            state.onStop();
            setState(new DisabledState(this, state.getSelection().direction));
        }
    }

    /**
     * Leaves the current state for the given one: the old state's onExit runs, then the new
     * state's onEnter and, if it is still current, its onCheck. Listeners hear of the change when
     * the selection differs.
     */
    void setState(ConnectionState2 newState) {
        ConnectionState2 oldState = stateRef.getAndSet(newState);
        ConnectionSelection oldSelection = oldState != null ? oldState.getSelection() : null;
        if (oldState != null) {
            oldState.onExit();
        }
        Log.d(TAG, "setState: " + (oldState != null ? oldState.getName() : "none") + " -> " + newState.getName());
        newState.onEnter();
        if (stateRef.get() == newState) {
            newState.onCheck();
        }
        ConnectionSelection newSelection = newState.getSelection();
        if (stateRef.get() == newState && !newSelection.equals(oldSelection)) {
            for (SelectionListener listener : listeners) {
                listener.onSelectionChanged(oldSelection, newSelection);
            }
            if (changeCallback != null) {
                changeCallback.run();
            }
        }
    }

    public ConnectionSelection getSelection() {
        return stateRef.get().getSelection();
    }

    public void enable(ConnectionType type, Direction direction) {
        stateRef.get().enable(type, direction);
    }

    public void disable() {
        stateRef.get().reset();
    }

    public void addListener(SelectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SelectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * A state waiting for Wi-Fi keeps waiting only while Wi-Fi is still changing.
     */
    boolean shouldWait() {
        return transitioning;
    }

    boolean isWifiReady() {
        return connected;
    }

    boolean isWifiDirectConnected() {
        if (peers == null) {
            return false;
        }
        for (WifiP2pDevice device : peers.getDeviceList()) {
            if (device.status == WifiP2pDevice.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the new peer list; a Wi-Fi Direct link that came up or went away is told to the
     * current state.
     */
    static void updatePeers(StateHost host, WifiP2pDeviceList peers) {
        boolean wasConnected = host.isWifiDirectConnected();
        host.peers = peers;
        boolean isConnected = host.isWifiDirectConnected();
        if (isConnected != wasConnected) {
            if (isConnected) {
                host.stateRef.get().onWifiDirectConnected();
            } else {
                host.stateRef.get().onWifiDirectLost();
            }
        }
    }

    static void resetPeers(StateHost host, WifiP2pDeviceList peers) {
        host.peers = peers;
    }

    /**
     * Peer lists are kept only while a screen that shows them is resumed.
     */
    public void resume() {
        peersPaused = false;
    }

    public void pause() {
        peersPaused = true;
    }

    /**
     * Moves the network MIDI routes from the previous MIDI channels to the given ones.
     */
    public void updateChannels(IChannel[] internal, IChannel[] midi) {
        stateRef.get().reroute(midiChannels, midi);
        midiChannels = midi;
    }
}
