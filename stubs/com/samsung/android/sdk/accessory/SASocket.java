// Stand-in for the Samsung Accessory SDK (the watch connection service): no accessory framework runs on
// this machine, so no peer ever connects; a connection request that is accepted opens the agent's socket.
package com.samsung.android.sdk.accessory;

public abstract class SASocket {
    private final String name;

    protected SASocket(String name) {
        this.name = name;
    }

    public abstract void onError(int channelId, String errorString, int error);

    public abstract void onReceive(int channelId, byte[] data);

    protected abstract void onServiceConnectionLost(int reason);
}
