/*
 * Client-side proxy that sends isAlive over a Binder as transaction code 1, first writing the
 * interface token, then rethrows any exception the remote side wrote into the reply.
 */
package com.samsung.apa;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ServiceStatusListenerProxy implements ServiceStatusListener {

    private IBinder mRemote;

    ServiceStatusListenerProxy(IBinder remote) {
        mRemote = remote;
    }

    public IBinder asBinder() {
        return mRemote;
    }

    public void isAlive() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.samsung.sprofessionalaudioservice.IApaServiceStatusListener");
            mRemote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            // Both parcels are recycled in finally, so they go back to the pool even when transact
            // or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }
}
