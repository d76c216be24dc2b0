/*
 * Declares a Binder-capable interface whose one remote call, isAlive, may throw RemoteException.
 */
package com.samsung.apa;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceStatusListener extends IInterface {
    void isAlive() throws RemoteException;
}
