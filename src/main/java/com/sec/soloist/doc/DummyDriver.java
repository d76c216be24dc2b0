/*
 * Stands in for the sound driver. Each ISolDriver call only logs and returns a fixed success or
 * zero value, except sendCommand, which parses the protobuf command bytes and appends the message
 * to a list kept per command type. getLastSendCommand and clearLastCommands expose that record, so
 * callers can check which commands were sent. start reports the APA as loaded with 0 at once, so
 * code that waits on the load callback goes on without a real engine.
 */
package com.sec.soloist.doc;

import android.content.Context;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.driver.Message;

import java.util.ArrayList;
import java.util.HashMap;

import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$NCommand$Cmd;
import com.sec.soloist.doc.iface.ISolDriver$OnAPALoadListener;
import com.sec.soloist.doc.iface.ISolDriver$OnDataReceivedListener;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
public class DummyDriver implements ISolDriver {
    private static final String TAG = "DummyDriver";

    /**
     * Raw map from a command's type to the Message$Command objects sent with that type, in the
     * order they were sent.
     */
    private HashMap mLastCommandMap = new HashMap();


    @Override
    public int start(Context context, ISolDriver$OnAPALoadListener listener) {
        Log.i(TAG, "start");

        if (listener != null) {
            listener.OnAPALoaded(0);
        }

        return 0;
    }

    @Override
    public boolean stop() {
        Log.i(TAG, "stop");
        return true;
    }

    /**
     * Bytes that fail to parse are logged and not recorded; the result is true either way.
     */
    @Override
    public boolean sendCommand(byte[] command) {
        Log.i(TAG, "sendCommand");

        try {
            Message$Command msg = Message$Command.parseFrom(command);

            ArrayList<Message$Command> list = (ArrayList<Message$Command>) mLastCommandMap.get(msg.getType());

            // The first command of a type, or the first after clearLastCommands stored null,
            // starts a new list.
            if (list == null) {
                list = new ArrayList<Message$Command>();
                mLastCommandMap.put(msg.getType(), list);
            }

            list.add(msg);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Goes through the same recording path as sendCommand.
     */
    @Override
    public boolean sendCommandNoBlock(byte[] command) {
        return sendCommand(command);
    }

    @Override
    public long sendPlayNoteEvent(boolean isNoteOn, int track, int channel, int note, int velocity) {
        Log.i(TAG, String.format("sendPlayNoteEvent : track[%d], channel[%d], note[%d], velocity[%d] ", track, channel, note, velocity) + isNoteOn);
        return 0;
    }


    @Override
    public boolean clear() {
        Log.i(TAG, "clear");
        return true;
    }

    @Override
    public void startTransport() {
        Log.i(TAG, "startTransport");
    }

    @Override
    public void stopTransport() {
        Log.i(TAG, "stopTransport");
    }

    @Override
    public void setTransportPos(int bars, int beat, int ticks) {
        Log.i(TAG, String.format("setTransportPos %d %d %d", bars, beat, ticks));
    }

    /**
     * Always reports position 0, 0, 0.
     */
    @Override
    public int[] getTransportPos() {
        int[] pos = {0, 0, 0};

        Log.i(TAG, String.format("setTransportPos %d %d %d", pos[0], pos[1], pos[2]));

        return pos;
    }

    @Override
    public long getTransportTime() {
        Log.i(TAG, "getTransportTime 0");
        return 0;
    }

    @Override
    public void connect(String port1, String port2, boolean sequential, boolean reverse) {
        Log.i(TAG, String.format("connect [%s][%s]", port1, port2));
    }

    @Override
    public void disconnect(String port1, String port2, boolean sequential, boolean reverse) {
        Log.i(TAG, String.format("disconnect [%s][%s]", port1, port2));
    }

    @Override
    public int getLatency() {
        Log.i(TAG, "getLatency 0");
        return 0;
    }

    @Override
    public int getDriverType() {
        return 0;
    }


    @Override
    public int getUSBAudioDevice() {
        Log.i(TAG, "getUSBAudioDevice 0");

        return 0;
    }

    @Override
    public void setUSBAudioDevice(int d) {
        Log.i(TAG, "setUSBAudioDevice " + d);

    }

    @Override
    public boolean isUSBAudioDeviceConnected() {
        Log.i(TAG, "isUSBAudioDeviceConnected false");

        return false;
    }

    @Override
    public void registerMessageListener(String id, ISolDriver$OnMessageReceivedListener listener) {
        Log.i(TAG, "registerMessageListener " + id);

    }

    @Override
    public void unregisterMessageListener(String id) {
        Log.i(TAG, "unregisterMessageListener " + id);

    }

    @Override
    public void registerDataListener(Message$NCommand$Cmd cmdType, ISolDriver$OnDataReceivedListener listener) {
        Log.i(TAG, "registerDataListener " + cmdType);
    }

    @Override
    public void unregisterDataListener(Message$NCommand$Cmd cmdType) {
        Log.i(TAG, "unregisterDataListener " + cmdType);
    }

    @Override
    public void sapaServiceReset() {

    }

    @Override
    public void setNoCommercialMode(boolean mode) {

    }

    /**
     * Returns the live list, so later sends appear in it; gives null if no command of this type
     * was sent or the list was cleared.
     */
    public ArrayList getLastSendCommand(Message$Command$Cmd cmd) {
        return (ArrayList) mLastCommandMap.get(cmd);
    }

    /**
     * Stores null rather than removing the key; the next send of this type starts a fresh list.
     */
    public void clearLastCommands(Message$Command$Cmd cmd) {
        mLastCommandMap.put(cmd, null);
    }

}
