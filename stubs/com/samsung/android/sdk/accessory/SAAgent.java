// Stand-in for the Samsung Accessory SDK (the watch connection service): no accessory framework runs on
// this machine, so no peer ever connects; a connection request that is accepted opens the agent's socket.
package com.samsung.android.sdk.accessory;

import android.app.Service;

public abstract class SAAgent extends Service {
    private final String name;
    private final Class<? extends SASocket> socketClass;

    protected SAAgent(String name, Class<? extends SASocket> socketClass) {
        this.name = name;
        this.socketClass = socketClass;
    }

    protected void onFindPeerAgentResponse(SAPeerAgent peerAgent, int result) {
    }

    protected void onAuthenticationResponse(SAPeerAgent peerAgent, SAAuthenticationToken token, int error) {
    }

    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
    }

    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
    }

    /** Asks for the peer's certificate; the answer comes to onAuthenticationResponse (no peer answers here). */
    protected void authenticatePeerAgent(SAPeerAgent peerAgent) {
    }

    /** Opens this agent's socket for the peer and reports it (result 0), or reports failure (1). */
    protected void acceptServiceConnectionRequest(SAPeerAgent peerAgent) {
        try {
            onServiceConnectionResponse(peerAgent, socketClass.getDeclaredConstructor().newInstance(), 0);
        } catch (ReflectiveOperationException e) {
            onServiceConnectionResponse(peerAgent, null, 1);
        }
    }
}
