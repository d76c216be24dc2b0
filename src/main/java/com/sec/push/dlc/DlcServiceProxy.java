/*
 * Client-side Binder proxy for a remote DlcService. Each of its four calls marshals its arguments
 * into a Parcel under a fixed interface token, sends a blocking transaction with its own code and
 * unmarshals an int result. Argument order in each method must match what the remote side reads,
 * since Parcels carry no field names. Both Parcels come from the shared pool and are recycled in
 * finally, whether the call returns or throws.
 */
package com.sec.push.dlc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class DlcServiceProxy implements DlcService {
    /**
     * Binder of the bound service; every call goes through it, and asBinder hands it back
     * unchanged.
     */
    private IBinder remote;

    DlcServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override // com.sec.push.dlc.DlcService
    public int registerDevice(String appId, String appVer, long duration, String regID, String imei, String sc, String user, String osver) throws RemoteException {
        Parcel data = Parcel.obtain();
        // A separate reply Parcel receives the remote's status and result.
        Parcel reply = Parcel.obtain();
        try {
            // The token lets the remote side check that the caller targets the same interface
            // descriptor before it reads any arguments.
            data.writeInterfaceToken("com.sec.spp.push.dlc.api.IDlcService");
            data.writeString(appId);
            data.writeString(appVer);
            data.writeLong(duration);
            data.writeString(regID);
            data.writeString(imei);
            data.writeString(sc);
            data.writeString(user);
            data.writeString(osver);
            // Code 1 selects this method on the remote side. Flag 0 makes the call synchronous, so
            // this thread waits for the reply.
            this.remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote wrote into the reply, before the int result is
            // read.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // com.sec.push.dlc.DlcService
    public int unregisterDevice(String appId, String appVer, long duration, String regID, String imei, String sc, String user, String osver) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.spp.push.dlc.api.IDlcService");
            data.writeString(appId);
            data.writeString(appVer);
            data.writeLong(duration);
            data.writeString(regID);
            data.writeString(imei);
            data.writeString(sc);
            data.writeString(user);
            data.writeString(osver);
            // Same argument layout as registerDevice, told apart only by code 2.
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // com.sec.push.dlc.DlcService
    public int registerDeviceExtended(String appId, String appVer, long duration, String regID, String imei, String sc, String user, String osver, int reregInMillis, long connectivityState, long connectivityType, long connectedSince, long lastTimeEvent, long lastServerActivity) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.spp.push.dlc.api.IDlcService");
            data.writeString(appId);
            data.writeString(appVer);
            data.writeLong(duration);
            data.writeString(regID);
            data.writeString(imei);
            data.writeString(sc);
            data.writeString(user);
            data.writeString(osver);
            // This int in the ninth position separates this layout from registerDeviceWithGroup,
            // which writes a string there.
            data.writeInt(reregInMillis);
            data.writeLong(connectivityState);
            data.writeLong(connectivityType);
            data.writeLong(connectedSince);
            data.writeLong(lastTimeEvent);
            data.writeLong(lastServerActivity);
            // Code 3, with six extra values following the eight shared fields.
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // com.sec.push.dlc.DlcService
    public int registerDeviceWithGroup(String appId, String appVer, long duration, String regID, String imei, String sc, String user, String osver, String groupID, long connectivityState, long connectivityType, long connectedSince, long lastTimeEvent, long lastServerActivity) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.sec.spp.push.dlc.api.IDlcService");
            data.writeString(appId);
            data.writeString(appVer);
            data.writeLong(duration);
            data.writeString(regID);
            data.writeString(imei);
            data.writeString(sc);
            data.writeString(user);
            data.writeString(osver);
            // groupID takes the ninth slot as a string; the five longs after it match
            // registerDeviceExtended.
            data.writeString(groupID);
            data.writeLong(connectivityState);
            data.writeLong(connectivityType);
            data.writeLong(connectedSince);
            data.writeLong(lastTimeEvent);
            data.writeLong(lastServerActivity);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.remote;
    }
}
