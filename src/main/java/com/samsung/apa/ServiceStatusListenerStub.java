/*
 * Server-side Binder base for ServiceStatusListener: a subclass implements isAlive, and onTransact
 * unpacks incoming transactions and dispatches them to that method. asInterface turns any IBinder
 * into a ServiceStatusListener, returning the local object when it is in the same process and
 * wrapping it in ServiceStatusListenerProxy otherwise.
 */
package com.samsung.apa;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceStatusListenerStub extends Binder implements ServiceStatusListener {

    private static final String DESCRIPTOR = "com.samsung.sprofessionalaudioservice.IApaServiceStatusListener";
    static final int TRANSACTION_isAlive = 1;

    public ServiceStatusListenerStub() {
        // Registering this object under DESCRIPTOR lets queryLocalInterface hand it straight back
        // to in-process callers, which skips marshalling.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static ServiceStatusListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A binder from another process has no local interface, so its calls go through a proxy
        // that marshals them into parcels.
        if (iin == null || !(iin instanceof ServiceStatusListener)) {
            return new ServiceStatusListenerProxy(obj);
        }
        return (ServiceStatusListener) iin;
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_isAlive: {
                // Throws SecurityException when the parcel's interface token differs from
                // DESCRIPTOR; the proxy writes the same string before transacting.
                data.enforceInterface(DESCRIPTOR);
                this.isAlive();
                reply.writeNoException();
                return true;
            }
        }
        // Unknown codes fall back to Binder's default handling, which returns false for codes it
        // does not recognise.
        return super.onTransact(code, data, reply, flags);
    }
}
