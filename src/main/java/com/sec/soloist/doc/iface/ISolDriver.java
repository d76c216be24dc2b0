/*
 * Defines the driver beneath the document: starting and stopping it, connecting and disconnecting
 * by name, sending note events and raw byte commands, listeners keyed by command or string id,
 * transport position and time, and USB audio device selection.
 */
package com.sec.soloist.doc.iface;

import android.content.Context;

import com.sec.soloist.driver.Message$NCommand$Cmd;

public interface ISolDriver {
    /**
     * RESULT_CODE_SUCCESS is the only code equal to zero. PREPARING is negative like the error
     * codes, so checking the sign alone cannot tell it apart from a failure.
     */
    public static final int RESULT_CODE_SUCCESS = 0;
    public static final int RESULT_CODE_ERROR_SERVICE_START_FAILED = -4;
    public static final int RESULT_CODE_ERROR_UNKNOWN = -3;
    public static final int RESULT_CODE_PREPARING = -5;
    public static final int RESULT_CODE_ERROR_UNSUPPORTED_SDK = -1;

    /**
     * start returns an int, and its listener gets an int result code in OnAPALoaded.
     */
    int start(Context context, ISolDriver$OnAPALoadListener listener);
    boolean stop();

    void connect(String name, String eventPoint, boolean completePacketSend, boolean removeUnfinalizedNote);
    void disconnect(String name, String eventPoint, boolean completePacketSend, boolean removeUnfinalizedNote);

    long sendPlayNoteEvent(boolean on, int notePitch, int noteVel, int noteChannel, int direct);

    boolean sendCommand(byte[] byteCommand);
    boolean sendCommandNoBlock(byte[] byteCommand);

    boolean clear();

    /**
     * The unregister methods take only the key (the command here, the stid string for messages),
     * so a listener is found by that key alone.
     */
    void registerDataListener(Message$NCommand$Cmd command, ISolDriver$OnDataReceivedListener listener);
    void unregisterDataListener(Message$NCommand$Cmd command);

    void registerMessageListener(String stid, ISolDriver$OnMessageReceivedListener listener);
    void unregisterMessageListener(String stid);

    void sapaServiceReset();
	
	void startTransport();
    void stopTransport();
    void setTransportPos(int bar, int beat, int remain);
    long getTransportTime();
    int[] getTransportPos();
    int getLatency();
    void setNoCommercialMode(boolean afn_plug);
    
    void setUSBAudioDevice(int devID);    
    int getUSBAudioDevice();    
    boolean isUSBAudioDeviceConnected();

    int getDriverType();
}
