package com.samsung.apa;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The interface of the Professional Audio framework service (package
 * com.samsung.sprofessionalaudioservice) that the installable framework of the SDK binds to. The
 * control commands are the SDK's JSON commands; a client's commands are "clientName!command".
 */
public interface IApaService extends IInterface {
    boolean isConnected() throws RemoteException;

    boolean isStarted() throws RemoteException;

    void start(int startParams) throws RemoteException;

    void stop(boolean force) throws RemoteException;

    String sendControlCommand(String command) throws RemoteException;

    int isFeatureSupport(int feature) throws RemoteException;

    int newClient(String clientName) throws RemoteException;

    int setupClient(String clientName, int objectId, IApaClient client) throws RemoteException;

    int releaseClient(String clientName) throws RemoteException;

    int deleteClient(String clientName) throws RemoteException;

    String getJackClientName(String clientName, int objectId) throws RemoteException;

    int sendCommand(int objectId, String command) throws RemoteException;

    int sendStream(int objectId, String clientName, byte[] stream, int size) throws RemoteException;

    byte[] request(int objectId, String query) throws RemoteException;
}
