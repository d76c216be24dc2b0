/*
 * Dispatches incoming binder transactions to the abstract methods a concrete service implements,
 * while asInterface gives callers either that local object or a proxy that marshals calls across
 * processes. Codes 1 to 15 are handled here, INTERFACE_TRANSACTION answers with the descriptor,
 * and any other code goes to Binder's default handling. An optional Parcelable travels behind an
 * int flag, 1 when present and 0 when null, through readInfo and writeResult.
 */
package com.samsung.android.sdk.professionalaudio.app;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Service-side binder of AudioAppConnectionService. Reads each transaction in the order that
 * AudioAppConnectionService$Stub$Proxy writes it.
 */
public abstract class AudioAppConnectionService$Stub extends Binder implements AudioAppConnectionService {
    private static final String DESCRIPTOR = "com.samsung.android.sdk.professionalaudio.app.AudioAppConnectionService";

    public AudioAppConnectionService$Stub() {
        // Registering the descriptor lets queryLocalInterface in asInterface find this object when
        // caller and service share a process.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static AudioAppConnectionService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        // A same-process caller gets the implementation itself, with no parceling; otherwise a
        // proxy wraps the remote binder.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin instanceof AudioAppConnectionService) {
            return (AudioAppConnectionService) iin;
        }
        return new AudioAppConnectionService$Stub$Proxy(obj);
    }

    public IBinder asBinder() {
        return this;
    }

    private static SapaAppInfo readInfo(Parcel data) {
        // The presence flag is read first; a 0 gives null without reading further, matching the
        // layout writeResult produces.
        return data.readInt() != 0 ? (SapaAppInfo) SapaAppInfo.CREATOR.createFromParcel(data) : null;
    }

    private static void writeResult(Parcel reply, android.os.Parcelable value) {
        if (value != null) {
            reply.writeInt(1);
            value.writeToParcel(reply, 0);
        } else {
            reply.writeInt(0);
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Checked before enforceInterface, so codes outside 1 to 15 reach the base class without a
        // descriptor check.
        if (code < 1 || code > 15) {
            return super.onTransact(code, data, reply, flags);
        }
        // Rejects a parcel whose interface token does not match DESCRIPTOR before any argument is
        // read.
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1: {
                List result = getAllInstalledApp();
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            case 2: {
                List result = getAllActiveApp();
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            case 3: {
                String result = activateApp(readInfo(data));
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 4: {
                boolean result = deactivateApp(data.readString());
                reply.writeNoException();
                // The boolean travels as an int, 1 for true and 0 for false.
                reply.writeInt(result ? 1 : 0);
                return true;
            }
            case 5: {
                SapaAppInfo result = getInstalledAppInfo(data.readString());
                reply.writeNoException();
                writeResult(reply, result);
                return true;
            }
            case 6: {
                SapaAppInfo result = getActiveAppInfo(data.readString());
                reply.writeNoException();
                writeResult(reply, result);
                return true;
            }
            // Codes 7 to 12 and 14 write nothing to the reply, not even writeNoException, so there
            // is no result for a caller to read.
            case 7:
                runAction(data.readString(), data.readString(), data.readString());
                return true;
            case 8:
                addActiveApp(readInfo(data));
                return true;
            case 9:
                removeFromActiveApps(data.readString());
                return true;
            case 10: {
                // The name is read before the info because arguments must be read in the order
                // they were written.
                String name = data.readString();
                changeAppInfo(name, readInfo(data));
                return true;
            }
            case 11: {
                String name = data.readString();
                addRemoteListener(name, RemoteListener$Stub.asInterface(data.readStrongBinder()));
                return true;
            }
            case 12:
                removeRemoteListener(data.readString());
                return true;
            case 13: {
                Intent result = getLaunchIntent(data.readString());
                reply.writeNoException();
                writeResult(reply, result);
                return true;
            }
            case 14:
                declareBeingTransportMaster(data.readString());
                return true;
            // Only code 15 can reach this branch, since the range check above has already sent
            // everything outside 1 to 15 elsewhere.
            default: {
                String result = getTransportMaster();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
        }
    }
}
