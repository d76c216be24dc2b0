/*
 * Represents one data channel of an accessory connection. The full constructor starts a dedicated
 * HandlerThread whose looper backs the handler given to the channel's event receiver. write
 * forwards payloads to the adapter, tagged with the connection id and channel id, and close stops
 * that thread. The connection id arrives later through setConnectionId, so writes depend on it
 * having been set first. A second, lighter constructor holds only the connected, reliable and
 * channel id values, which are the three values writeToParcel emits.
 */
package com.samsung.accessory.api;

import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.IOException;

public class SAServiceChannel implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    private String connectionId;
    private SAAdapter adapter;
    private SAServiceChannel$b listener;
    private DataReceiverHandler dataReceiver;
    private HandlerThread dataReceiverThread;
    private SAServiceChannel$EventCallBackResultReceiver eventReceiver;
    private long channelId;
    private boolean connected;
    private boolean reliable;

    static
    {
        com.samsung.android.sdk.accessory.h.a = new g();
        CREATOR = new SAServiceChannel$1();
    }

    SAServiceChannel(long channelId, SAAdapter adapter, SAServiceChannel$b channelCallBack) {
        super();

        this.adapter = adapter;
        this.channelId = channelId;
        this.listener = channelCallBack;

        // The thread is named per channel, so channel 7 gives DataReceiver-7. start must come
        // before getLooper, which waits until the looper exists and returns null only if the
        // thread is not alive.
        this.dataReceiverThread = new HandlerThread("DataReceiver-" + this.channelId);
        this.dataReceiverThread.setUncaughtExceptionHandler(new MainThreadExceptionHandler(((byte) 0)));
        this.dataReceiverThread.start();
        if(this.dataReceiverThread.getLooper() != null)
        {
            this.dataReceiver = new DataReceiverHandler(this.dataReceiverThread.getLooper());
        }
        else
        {
            Log.d("SAServiceChannel", "mDataReceiver.getLooper() is null !!");
        }
        // dataReceiver is passed as is, so it is null here when the looper could not be obtained.
        this.eventReceiver = new SAServiceChannel$EventCallBackResultReceiver(dataReceiver, listener);
    }

    SAServiceChannel(boolean connected, boolean reliable, long channelId) {
        super();
        this.connected = connected;
        this.reliable = reliable;
        this.channelId = channelId;
    }

    final ResultReceiver getEventReceiver() {
        return eventReceiver;
    }

    final void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    final boolean write(byte[] data, int len, int timeout) throws IOException {

        boolean returnValue;
        try
        {
            // A RemoteException from the adapter becomes an IOException so callers handle one
            // failure type; the adapter's boolean is returned unchanged.
            returnValue = this.adapter.a(this.connectionId, this.channelId, data, len, timeout);

        }
        catch(RemoteException e)
        {
            throw new IOException("Write Failed.Samsung Accessory Framework is not connected/has died.");
        }

        return returnValue;
    }

    final long getChannelId() {
        return this.channelId;
    }

    final void close() {
        // The null token removes every pending message and callback before quitting; once the
        // fields are cleared, a second close does nothing.
        if( dataReceiver != null && dataReceiver.getLooper() != null )
        {
            dataReceiver.removeCallbacksAndMessages(null);
            dataReceiver.getLooper().quit();
        }
        dataReceiverThread = null;
        dataReceiver = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is wire order: two bytes of 1 or 0, then the long id, and a reader must
        // consume them the same way.
        dest.writeByte(((byte)(connected ? 1 : 0)));
        dest.writeByte(((byte)(reliable ? 1 : 0)));
        dest.writeLong(channelId);
        return;

    }
}
