// Stand-in for the Samsung Accessory SDK (the watch connection service): no accessory framework runs on
// this machine, so no peer ever connects; a connection request that is accepted opens the agent's socket.
package com.samsung.android.sdk.accessory;

public class SAAuthenticationToken {
    private final int authenticationType;
    private final byte[] key;

    public SAAuthenticationToken(int authenticationType, byte[] key) {
        this.authenticationType = authenticationType;
        this.key = key;
    }

    public int getAuthenticationType() {
        return authenticationType;
    }

    public byte[] getKey() {
        return key;
    }
}
