// Stand-in for the Samsung Accessory SDK (the watch connection service): no accessory framework runs on
// this machine, so no peer ever connects; a connection request that is accepted opens the agent's socket.
package com.samsung.android.sdk.accessory;

import android.content.Context;

public class SA {
    public void initialize(Context context) throws Exception {
    }
}
