/*
 * Groups the channels of one accessory connection with its adapter and callback, and owns the
 * event receiver that routes connection events back to that callback. assignConnectionId must run
 * before registerConnection and before channel writes, because it stores the id and copies it to
 * every channel.
 */
package com.samsung.accessory.api;

import android.os.ResultReceiver;
import android.util.Log;

import java.util.List;

public class SAServiceConnection {

    private SAAdapter adapter;

    private List<SAServiceChannel> channels;
    private SAServiceConnection$ConnectionEventResultReceiver eventReceiver;
    private String connectionId;
    SAServiceConnection$a callback;

    static {
        com.samsung.android.sdk.accessory.j.a = new i();
    }

    SAServiceConnection(SAAdapter adapter, List<SAServiceChannel> serviceChannels, SAServiceConnection$a connectionCallBack) {
        super();
        this.adapter = adapter;
        this.channels = serviceChannels;
        this.callback = connectionCallBack;
        this.eventReceiver = new SAServiceConnection$ConnectionEventResultReceiver(this);
    }

    final ResultReceiver getEventReceiver() {
        return eventReceiver;
    }

    final boolean assignConnectionId(String connId)
    {
        this.connectionId = connId;
        // With an empty list only the connection's own id is set; the method returns true in every
        // case.
        for(SAServiceChannel channel : channels )
        {
            Log.i("Channel", "setting connection id for THIS channel " + channel.getChannelId() + " with " + this.connectionId + " local variable value is : " + connId);
            channel.setConnectionId(this.connectionId);
        }

        return true;
    }

    final void registerConnection() {
        this.adapter.a(this.connectionId);
    }
}
