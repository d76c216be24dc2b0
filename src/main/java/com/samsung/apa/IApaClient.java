package com.samsung.apa;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback a client registers with the audio service: what is the event kind (0 message, 100
 * killed, 1122 data, 1123 audio device control), objectId the client's SapaProcessor.
 */
public interface IApaClient extends IInterface {
    void onEvent(int what, int arg1, int objectId, String message) throws RemoteException;

    void onDataEvent(int what, int arg1, int objectId, byte[] data) throws RemoteException;
}
