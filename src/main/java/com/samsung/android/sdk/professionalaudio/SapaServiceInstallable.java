/*
 * Adapts the SDK's service interface to a remote binder: after setApaService wraps the binder,
 * each call is forwarded over IPC, and in most methods a RemoteException becomes a fallback value
 * (false, null, RETURN_ERROR or RETURN_NOT_SUPPORT) instead of propagating; start rethrows and
 * stop only logs. Most string commands funnel through the private control helper, so extra
 * parameters such as usbControl, defaultLatency or attached are dropped and only the command text
 * is sent. mService is the one piece of mutable state, and each method reads it at call time, so
 * it can be set before or between calls.
 */
package com.samsung.android.sdk.professionalaudio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.apa.ApaClientStub;
import com.samsung.apa.ApaServiceStub;
import com.samsung.apa.IApaService;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * The installable framework: every call goes to the bound service of the package
 * com.samsung.sprofessionalaudioservice (IApaService). Until the service is handed over through
 * setApaService, calls report an error (1) or null.
 */
final class SapaServiceInstallable implements SapaServiceApi {
    private static final String TAG = "SAPA";
    static final String SERVICE_PACKAGE = "com.samsung.sprofessionalaudioservice";

    private final Context mContext;
    /**
     * Null until setApaService runs; each forwarding method checks it first and falls back instead
     * of calling.
     */
    private IApaService mService;

    SapaServiceInstallable(Context context) {
        mContext = context;
    }

    /**
     * The version code of the installed service package, 0 when it is not installed.
     */
    static int getFrameworkVersionCode() {
        Context context = Sapa.getContext();
        // Returns 0 both when Sapa has no context yet and when the package is missing, so a 0
        // cannot tell these cases apart.
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    native int nativeLoadJackLib(String path);

    @Override
    public boolean isStarted() {
        try {
            // The null check short-circuits, so an unbound instance reports not started without an
            // IPC call; a failed remote call also reads as not started.
            return mService != null && mService.isStarted();
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public void start(int startParams) throws RemoteException {
        // Unlike the other calls, start fails loudly when unbound, raising the same exception type
        // as a failed remote call so a caller can handle both in one catch.
        if (mService == null) {
            throw new RemoteException("The professional audio service is not bound");
        }
        mService.start(startParams);
    }

    @Override
    public void stop(boolean force) {
        try {
            // Stopping an unbound instance does nothing, and a failed remote stop is only logged,
            // so the caller cannot tell whether the service stopped.
            if (mService != null) {
                mService.stop(force);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "fail to stop the service", e);
        }
    }

    @Override
    public int callGetTargetAPILevel() {
        // The target API level reported here is the service package's version code, so it is 0
        // when the package or the context is absent.
        return getFrameworkVersionCode();
    }

    @Override
    public void setApaService(IBinder binder) {
        // Replaces any earlier service; every later call goes to whatever this returns.
        mService = ApaServiceStub.asInterface(binder);
    }

    /**
     * Shared path for the command-string methods: it returns the service's reply, or null both
     * when unbound and when the IPC fails, so null is the only failure signal callers get.
     */
    private String control(String command) {
        try {
            return mService == null ? null : mService.sendControlCommand(command);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public String setSettings(String command, int usbControl, int defaultLatency) {
        // usbControl and defaultLatency are not sent; the settings must already be encoded in
        // command.
        return control(command);
    }

    @Override
    public String getSettings(String command) {
        return control(command);
    }

    @Override
    public String startSync(String command) {
        return control(command);
    }

    @Override
    public String stopSync(String command) {
        return control(command);
    }

    @Override
    public String startPlay(String command) {
        return control(command);
    }

    @Override
    public String stopPlay(String command) {
        return control(command);
    }

    @Override
    public String startRecord(String command) {
        return control(command);
    }

    @Override
    public String stopRecord(String command) {
        return control(command);
    }

    @Override
    public String pauseAudioPath(String command) {
        return control(command);
    }

    @Override
    public String resumeAudioPath(String command) {
        return control(command);
    }

    @Override
    public String startRecordWithDuration(String command) {
        return control(command);
    }

    @Override
    public String useUSBDevice(String command) {
        return control(command);
    }

    @Override
    public String dontUseUSBDevice(String command) {
        return control(command);
    }

    @Override
    public String startInput(String command) {
        return control(command);
    }

    @Override
    public String stopInput(String command) {
        return control(command);
    }

    @Override
    public String activateClient(String command) {
        return control(command);
    }

    @Override
    public String changeDevice(String command) {
        return control(command);
    }

    @Override
    public String connectPort(String command) {
        return control(command);
    }

    @Override
    public String deactivateClient(String command) {
        return control(command);
    }

    @Override
    public String disconnectAllPort(String command) {
        return control(command);
    }

    @Override
    public String disconnectPort(String command) {
        return control(command);
    }

    @Override
    public String getConnectionList(String command) {
        return control(command);
    }

    @Override
    public String getParameters(String command) {
        return control(command);
    }

    @Override
    public String getPortList(String command) {
        return control(command);
    }

    @Override
    public String globalLatencySettingValueChangedHigh(String command) {
        return control(command);
    }

    @Override
    public String globalLatencySettingValueChangedLow(String command) {
        return control(command);
    }

    @Override
    public String globalLatencySettingValueChangedMid(String command) {
        return control(command);
    }

    @Override
    public String globalUSBSettingValueChangedAndroid(String command) {
        return control(command);
    }

    @Override
    public String globalUSBSettingValueChangedSapa(String command) {
        return control(command);
    }

    @Override
    public String IsAudioUSBDeviceAttached(String command) {
        return control(command);
    }

    @Override
    public String updateUSBDeviceInfo(String command, boolean attached) {
        // attached is not sent either; only command reaches the service.
        return control(command);
    }

    @Override
    public String setSyncFrame(String command) {
        return control(command);
    }

    @Override
    public String setSyncTimeout(String command) {
        return control(command);
    }

    @Override
    public String setSyncPosition(String command) {
        return control(command);
    }

    @Override
    public String setPowerSavingPermissionEnabled(String command) {
        return control(command);
    }

    @Override
    public int callIsFeatureSupport(int feature) {
        try {
            // An unbound service and a failed call both report the feature as unsupported, not as
            // an error.
            return mService == null ? SapaServiceInternal.RETURN_NOT_SUPPORT : mService.isFeatureSupport(feature);
        } catch (RemoteException e) {
            return SapaServiceInternal.RETURN_NOT_SUPPORT;
        }
    }

    @Override
    public void loadJackLibrary() {
        // The service process holds the JACK library.
    }

    /**
     * Nothing to unload, matching loadJackLibrary, which loads nothing in this process.
     */
    @Override
    public void unloadJackLibrary() {
    }

    @Override
    public int newNativeClient(SapaProcessor worker) {
        try {
            // Only the worker's client name is sent, so the service identifies the client by that
            // name.
            return mService == null ? SapaServiceInternal.RETURN_ERROR : mService.newClient(worker.getClientName());
        } catch (RemoteException e) {
            return SapaServiceInternal.RETURN_ERROR;
        }
    }

    @Override
    public int deleteNativeClient(SapaProcessor worker) {
        try {
            return mService == null ? SapaServiceInternal.RETURN_ERROR : mService.deleteClient(worker.getClientName());
        } catch (RemoteException e) {
            return SapaServiceInternal.RETURN_ERROR;
        }
    }

    /**
     * The service's events for this client come back through the callback and are posted to the
     * SDK's event handler, as the native framework posts them.
     */
    @Override
    public int setupNativeClient(SapaProcessor worker) {
        // The weak reference keeps the callback object from holding a strong reference to the
        // SapaServiceInternal instance; both callbacks share this one reference.
        final WeakReference<SapaServiceInternal> ref = new WeakReference<SapaServiceInternal>(SapaServiceInternal.getInstance());
        try {
            // The worker's object id is passed along with its name; each callback gets an objectId
            // back and forwards it unchanged.
            return mService == null ? SapaServiceInternal.RETURN_ERROR : mService.setupClient(worker.getClientName(), worker.getObjectId(), new ApaClientStub() {
                @Override
                public void onEvent(int what, int arg1, int objectId, String message) {
                    SapaServiceInternal.postEventFromNative(ref, what, arg1, objectId, message);
                }

                @Override
                public void onDataEvent(int what, int arg1, int objectId, byte[] data) {
                    // ByteBuffer.wrap does not copy, so the buffer passed on is backed by the
                    // array received in the callback.
                    SapaServiceInternal.postDataEventFromNative(ref, what, arg1, objectId, ByteBuffer.wrap(data));
                }
            });
        } catch (RemoteException e) {
            return SapaServiceInternal.RETURN_ERROR;
        }
    }

    @Override
    public int releaseNativeClient(SapaProcessor worker) {
        try {
            return mService == null ? SapaServiceInternal.RETURN_ERROR : mService.releaseClient(worker.getClientName());
        } catch (RemoteException e) {
            return SapaServiceInternal.RETURN_ERROR;
        }
    }

    @Override
    public String callGetJackClientName(String pluginName, String clientName, int objectId) {
        try {
            // pluginName is not sent; only clientName and objectId go to the service.
            return mService == null ? null : mService.getJackClientName(clientName, objectId);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public ByteBuffer callRequest(int objectId, String query, long timestamp, long offset) {
        try {
            // timestamp and offset are not forwarded; a null reply, an unbound service or a failed
            // call all give null, otherwise the bytes are wrapped without copying.
            byte[] data = mService == null ? null : mService.request(objectId, query);
            return data == null ? null : ByteBuffer.wrap(data);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public int callSendStream(int objectId, String clientName, ByteBuffer stream, int size) {
        // The copy runs even when unbound. A negative size throws here, and fewer than size
        // remaining bytes make get throw BufferUnderflowException before any service check.
        byte[] data = new byte[size];
        // duplicate() has its own position, so the caller's buffer does not move: a stream at
        // position 4 with size 8 sends bytes 4 to 11 and still reports position 4 afterwards.
        stream.duplicate().get(data, 0, size);
        try {
            return mService == null ? SapaServiceInternal.RETURN_ERROR : mService.sendStream(objectId, clientName, data, size);
        } catch (RemoteException e) {
            return SapaServiceInternal.RETURN_ERROR;
        }
    }

    @Override
    public int callSendCommand(int objectId, String command) {
        try {
            return mService == null ? SapaServiceInternal.RETURN_ERROR : mService.sendCommand(objectId, command);
        } catch (RemoteException e) {
            return SapaServiceInternal.RETURN_ERROR;
        }
    }
}
