/*
 * Handles one accessory connection, turning text frames from the peer into Handler messages sent
 * through MessageDispatcher. Command 10 switches streaming on or off and reports it as what 0.
 * Command 11 sends what 1. Any other frame, but only while streaming, is parsed as a mode followed
 * by six floats and sent as what 2 with a Bundle. The x and y values are smoothed over recent
 * frames. Connection loss is reported to a weakly held ConnectionListener by connection id.
 */
package com.sec.musicstudio.gear;

import android.os.Bundle;
import android.os.Message;

import com.samsung.android.sdk.accessory.SASocket;

import java.lang.ref.WeakReference;

public class GearSocket extends SASocket {

    /**
     * Weak, so the socket does not keep its listener alive; setListener must run before a
     * connection loss, since onServiceConnectionLost dereferences this.
     */
    private WeakReference listenerRef;
    private int connectionId;
	/**
	 * Changed only by command 10, and it gates whether sensor frames are dispatched at all.
	 */
	private boolean streaming = false;
	/**
	 * Only x and y are smoothed; z and the three angles pass through raw.
	 */
	private MovingAverage xAverage = new MovingAverage();
	private MovingAverage yAverage = new MovingAverage();
	
    public GearSocket() {
        super(GearSocket.class.getName());
    }

    @Override
    public void onError(int channelId, String errorString, int error) {
    }

    public void setConnectionId(int id) {
        connectionId = id;
    }

    public int getConnectionId() {
        return connectionId;
    }

    @Override
    public void onReceive(int channelId, byte[] data) {
        // Decoded with the platform default charset.
        String receiveData = new String(data);
        //cmd|x|y|z|alpha|beta|gamma

    	Bundle bundle = new Bundle();
    	Message msg = new Message();
    	// The pipe is escaped because split takes a regex; for example "10|1" gives ["10","1"],
    	// which sets streaming and sends arg1 1.
    	String fields[] = receiveData.split("\\|");
    	
    	if (fields[0].equals("10")) {
    		streaming = fields[1].equals("1");
    		msg.what = 0;
    		msg.arg1 = streaming ? 1 : 0;
    		MessageDispatcher.getInstance().dispatch(msg);
    	} else if (fields[0].equals("11")) {
    		msg.what = 1;
    		MessageDispatcher.getInstance().dispatch(msg);
    	} else if (streaming) {
    		msg.what = 2;
    		bundle.putInt("mode", Integer.parseInt(fields[0]));
			bundle.putFloat("x", xAverage.push(Float.parseFloat(fields[1])));
			bundle.putFloat("y", yAverage.push(Float.parseFloat(fields[2])));
    		bundle.putFloat("z", Float.parseFloat(fields[3]));
			bundle.putFloat("alpha", Float.parseFloat(fields[4]));
			bundle.putFloat("beta", Float.parseFloat(fields[5]));
			bundle.putFloat("gamma", Float.parseFloat(fields[6]));
    		msg.setData(bundle);
    		MessageDispatcher.getInstance().dispatch(msg);
    	}
    }

    @Override
    protected void onServiceConnectionLost(int reason) {
        ConnectionListener listener = (ConnectionListener) listenerRef.get();
        if (listener != null) {
            listener.onSocketClosed(connectionId);
        }
    }

    public void setListener(ConnectionListener listener) {
        this.listenerRef = new WeakReference(listener);
    }
}
