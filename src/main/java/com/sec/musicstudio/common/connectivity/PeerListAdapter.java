package com.sec.musicstudio.common.connectivity;

import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;

/**
* Receives Wifi P2P peer lists and hands them to the host on its handler.
*
* After the peers have been passed on, an optional pendingCallback is run once
* and then cleared.
*/
class PeerListAdapter implements WifiP2pManager.PeerListListener {
    final StateHost owner;
    Runnable pendingCallback;

    PeerListAdapter(StateHost owner) {
        this.owner = owner;
    }

    @Override
    public void onPeersAvailable(final WifiP2pDeviceList peers) {
        // Peers and the callback are handled on the host handler's thread, together with other
        // StateHost updates.
        owner.handler.post(new Runnable() {
            @Override
            public void run() {
                StateHost.updatePeers(owner, peers);

                // The callback is read when the task runs, so one set after this broadcast but
                // before the run still fires. It is cleared after running, so it fires once.
                if (pendingCallback != null) {
                    pendingCallback.run();
                    pendingCallback = null;
                }
            }
        });
    }

    public void setPendingCallback(Runnable pendingCallback) {
        this.pendingCallback = pendingCallback;
    }
}
