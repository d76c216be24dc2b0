/*
 * Turns incoming binder transactions into calls of the RemoteListener methods, which a concrete
 * subclass implements. Transaction codes 1 to 8 follow the listener's methods in declaration
 * order. Each method's string arguments are read in parameter order. asInterface gives callers
 * either the local object or a proxy.
 */
package com.samsung.android.sdk.professionalaudio.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * App-side binder of RemoteListener. Reads each transaction in the order that
 * RemoteListener$Stub$Proxy writes it.
 */
public abstract class RemoteListener$Stub extends Binder implements RemoteListener {
    /**
     * The constructor registers under this string, asInterface looks it up, and onTransact checks
     * incoming data against it, so all three must agree.
     */
    private static final String DESCRIPTOR = "com.samsung.android.sdk.professionalaudio.app.RemoteListener";

    public RemoteListener$Stub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A binder in this process yields the listener itself, so its calls skip parceling. A remote
     * binder is wrapped in a proxy.
     */
    public static RemoteListener asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof RemoteListener) {
            return (RemoteListener) iin;
        }
        return new RemoteListener$Stub$Proxy(obj);
    }

    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The interface query is answered before the range check, because its code lies outside
        // 1..8.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Unknown codes go to Binder's own handling instead of reaching a listener method.
        if (code < 1 || code > 8) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the caller wrote another interface token.
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1:
                onAppInstalled(data.readString());
                return true;
            case 2:
                onAppUninstalled(data.readString());
                return true;
            case 3:
                onAppActivated(data.readString(), data.readString());
                return true;
            case 4:
                onAppDeactivated(data.readString(), data.readString());
                return true;
            case 5:
                onAppChanged(data.readString(), data.readString());
                return true;
            case 6:
                onActionCalled(data.readString(), data.readString(), data.readString());
                return true;
            case 7:
                check();
                return true;
            // Only code 8 reaches here, since the range check above excludes every other value.
            default:
                onTransportMasterChanged(data.readString());
                return true;
        }
    }
}
