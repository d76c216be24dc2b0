/*
 * Client-side binder proxy that turns each service method into a Parcel transaction on a remote
 * IBinder. Every call writes the interface token, then the arguments in a fixed order, then sends
 * a transaction code from 1 to 15 that identifies the method. The receiving side must read the
 * arguments in the same order. Codes 1 to 6, 13 and 15 block and read a reply: first any exception
 * the service reported, then the result. The rest are one-way and return at once. Parcels come
 * from the shared pool and are recycled in finally, even when transact throws.
 */
package com.samsung.android.sdk.professionalaudio.app;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

class AudioAppConnectionService$Stub$Proxy implements AudioAppConnectionService {
    /**
     * Binder of the remote service; every call is sent through it, and asBinder hands it back.
     */
    private IBinder remote;

    AudioAppConnectionService$Stub$Proxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public String activateApp(SapaAppInfo info) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token lets the receiving side check that the caller targets this interface
            // before it reads the arguments.
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");

            if (info != null) {
                // A leading 1 marks a present object and 0 marks null, so the receiver knows
                // whether a SapaAppInfo follows.
                data.writeInt(1);
                info.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            // Flags 0 make this a blocking call, so transact waits until the service has written
            // the reply; it throws RemoteException if the service process has died.
            this.remote.transact(3, data, reply, 0);
            // readException must come first because the reply starts with the exception header; it
            // rethrows what the service reported before the result is read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void addActiveApp(SapaAppInfo info) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");

            if (info != null) {
                data.writeInt(1);
                info.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            // A one-way call has no reply parcel, the caller does not wait, and
            // exceptions from the service are not reported back.
            this.remote.transact(8, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void addRemoteListener(String name, RemoteListener listener) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");
            data.writeString(name);

            IBinder iBinder;
            if (listener != null) {
                // The listener travels as its binder so the service can call back into this
                // process; a null listener is written as a null binder.
                iBinder = listener.asBinder();
            } else {
                iBinder = null;
            }
            data.writeStrongBinder(iBinder);

            this.remote.transact(11, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void changeAppInfo(String name, SapaAppInfo info) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");
            data.writeString(name);

            if (info != null) {
                data.writeInt(1);
                info.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            this.remote.transact(10, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public boolean deactivateApp(String name) throws RemoteException {
        boolean ret = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");
            data.writeString(name);

            this.remote.transact(4, data, reply, 0);
            reply.readException();
            // The boolean arrives as an int, and any nonzero value means true.
            if (reply.readInt() != 0) {
                ret = true;
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return ret;
    }

    @Override
    public void declareBeingTransportMaster(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");
            data.writeString(name);

            this.remote.transact(14, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public SapaAppInfo getActiveAppInfo(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");
            data.writeString(name);

            this.remote.transact(6, data, reply, 0);
            reply.readException();
            SapaAppInfo _result;
            // This is the same presence flag as on the way out: 0 means the service had no info
            // for this name, and null is returned.
            if (reply.readInt() != 0) {
                _result = (SapaAppInfo) SapaAppInfo.CREATOR.createFromParcel(reply);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List getAllActiveApp() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");

            this.remote.transact(2, data, reply, 0);
            reply.readException();

            // createTypedArrayList returns null when the service wrote a null list, so callers can
            // receive null as well as an empty list.
            return reply.createTypedArrayList(SapaAppInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public List getAllInstalledApp() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");
            this.remote.transact(1, data, reply, 0);
            reply.readException();

            return reply.createTypedArrayList(SapaAppInfo.CREATOR);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public SapaAppInfo getInstalledAppInfo(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");
            data.writeString(name);

            this.remote.transact(5, data, reply, 0);
            reply.readException();
            SapaAppInfo _result;
            if (reply.readInt() != 0) {
                _result = (SapaAppInfo) SapaAppInfo.CREATOR.createFromParcel(reply);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Same string as the interface token written by every call.
     */
    public String getInterfaceDescriptor() {
        return "com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService";
    }

    @Override
    public Intent getLaunchIntent(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            Intent _result;
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");
            data.writeString(name);

            this.remote.transact(13, data, reply, 0);
            reply.readException();
            if (reply.readInt() != 0) {
                // After the presence flag, the Intent is rebuilt with the platform's own creator.
                _result = Intent.CREATOR.createFromParcel(reply);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public String getTransportMaster() throws RemoteException {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");

            this.remote.transact(15, data, reply, 0);
            reply.readException();
            // The string is captured before the parcels are recycled and is returned after the
            // finally block; it may be null.
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public void removeFromActiveApps(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");
            data.writeString(name);

            this.remote.transact(9, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void removeRemoteListener(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");
            data.writeString(name);

            this.remote.transact(12, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void runAction(String name, String actionId, String extra) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService");
            data.writeString(name);
            data.writeString(actionId);
            data.writeString(extra);

            // The receiver reads the three strings in the order written: name, action id, extra.
            this.remote.transact(7, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
