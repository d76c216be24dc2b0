/*
 * Client-side binder proxy that delivers events to a listener living in another process. Each
 * method writes the listener's interface token and its string arguments in order, then sends a
 * one-way transaction whose code, from 1 to 8, identifies the event. Because every call is
 * one-way, none reads a reply and the caller never waits for the listener. A failure inside the
 * listener is not reported here, though transact itself can still throw RemoteException.
 */
package com.samsung.android.sdk.professionalaudio.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class RemoteListener$Stub$Proxy implements RemoteListener {
    /**
     * Binder of the listener object; asBinder returns it so the proxy can be written back into a
     * Parcel.
     */
    private IBinder remote;

    RemoteListener$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Sends only the token with code 7, so the receiver gets an event with no arguments.
     */
    @Override
    public void check() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.RemoteListener");
            remote.transact(7, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /**
     * Matches the token written by every call.
     */
    public String getInterfaceDescriptor() {
        return "com.samsung.android.sdk.professionalaudio.app.RemoteListener";
    }

    /**
     * Arguments are written as name, package name, then action, and the receiver must read them in
     * that order.
     */
    @Override
    public void onActionCalled(String name, String packageName, String action) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.RemoteListener");
            data.writeString(name);
            data.writeString(packageName);
            data.writeString(action);

            this.remote.transact(6, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /**
     * Activation, deactivation and change events share one layout of two strings and differ only
     * by code: 3, 4 and 5.
     */
    @Override
    public void onAppActivated(String id, String uid) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.RemoteListener");
            data.writeString(id);
            data.writeString(uid);

            this.remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void onAppChanged(String id, String uid) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.RemoteListener");
            data.writeString(id);
            data.writeString(uid);

            this.remote.transact(5, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void onAppDeactivated(String id, String uid) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.RemoteListener");
            data.writeString(id);
            data.writeString(uid);

            this.remote.transact(4, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /**
     * Install and uninstall events carry a single string and use codes 1 and 2.
     */
    @Override
    public void onAppInstalled(String mark) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.RemoteListener");
            data.writeString(mark);

            this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void onAppUninstalled(String mark) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.RemoteListener");
            data.writeString(mark);

            this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void onTransportMasterChanged(String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.samsung.android.sdk.professionalaudio.app.RemoteListener");
            data.writeString(name);

            this.remote.transact(8, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
