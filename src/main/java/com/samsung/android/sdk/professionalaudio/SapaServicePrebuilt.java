/*
 * Implements SapaServiceApi by splitting work between static natives on SapaServiceInternal and a
 * SapaServiceInstallable helper. Service attach and detach, API-level checks, feature queries and
 * every control command go to the natives. The JACK library and the requests, streams and commands
 * for each object go to the helper. Client create, delete and setup call a native step first and
 * then the helper, whose int becomes the result; release does the native step only below API level
 * 4. The attach and API-level natives report success as 0, which isStarted, isApiLevelAllowed and
 * start translate.
 */
package com.samsung.android.sdk.professionalaudio;

import android.annotation.SuppressLint;
import android.os.IBinder;
import android.util.AndroidRuntimeException;
import android.util.Log;

import java.nio.ByteBuffer;

@SuppressLint({"UseSparseArrays", "UseValueOf"})
final class SapaServicePrebuilt implements SapaServiceApi {
    private static final String TAG = "SAPA";
    // This helper owns the JACK library, the second half of each client lifecycle step, and all
    // requests, streams and commands for each object.
    private SapaServiceInstallable serviceInstallable;

    public SapaServicePrebuilt() {
        Log.i(TAG, "SapaServicePrebuilt creating");

        // Built from the context that Sapa holds at this moment.
        serviceInstallable = new SapaServiceInstallable(Sapa.getContext());
    }

    @Override
    public boolean isStarted() {
        // The native side returns 0 when attached, so 0 maps to true and any other value to false.
        return (SapaServiceInternal.native_isServiceAttached() == 0);
    }

    public static boolean isApiLevelAllowed(int apilevelAllowed) {
        // Here too 0 means allowed; any other answer logs an error and returns false.
        if (SapaServiceInternal.native_isAPILevelAllowed(apilevelAllowed) != 0) {
            Log.e(TAG, "Your SDK API is NOT compatible with TARGET. Pelease check the SDK version");
            return false;
        }
        return true;
    }

    public static int getHighestAllowedApiLevel() {
        // Probes levels 10 down to 1 and returns the first allowed one. If the native side allows
        // up to 6, probes 10, 9, 8 and 7 fail and 6 is returned. If none passes, 1 is still
        // returned, so a result of 1 does not prove level 1 is allowed.
        for (int i = 10; 0 < i; i--) {
            if (SapaServiceInternal.native_isAPILevelAllowed(i) == 0) {
                return i;
            }
        }
        return 1;
    }

    @Override
    public void start(int startParams) {

        // The flags travel as their decimal text, so 4 becomes "4". Any non-zero reply throws an
        // unchecked AndroidRuntimeException.
        if (SapaServiceInternal.native_attachService(Integer.toString(startParams)) != 0) {
            throw new AndroidRuntimeException("Fail to start jack daemon");
        }
    }

    @Override
    public void stop(boolean force) {
        // Without a context there is no package name to pass, so nothing is detached. Otherwise
        // the detach uses this app's package name, with force passed through unchanged.
        if (Sapa.getContext() != null) {
            SapaServiceInternal.native_detachService(Sapa.getContext().getPackageName(), force);
        }
    }

    @Override
    public int callGetTargetAPILevel() {
        return SapaServiceInternal.native_getTargetAPILevel();
    }


// ============================================== Pro Audio commands ============ START
    @Override
    public String setSettings(String command, int usbControl ,int defaultLatency){
        // Every command method from here to updateUSBDeviceInfo sends the command text unchanged
        // to the native control call and returns its reply. usbControl and defaultLatency are not
        // sent separately, so only what the text carries reaches the service.
        return SapaServiceInternal.native_sendControlCommand(command);
    }
    @Override
    public String getSettings(String command){
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String startSync(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }
    @Override
    public String stopSync(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String stopPlay(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String stopRecord(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String pauseAudioPath(String command){
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String resumeAudioPath(String command){
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String startPlay(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String startRecord(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String startRecordWithDuration(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String useUSBDevice(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String dontUseUSBDevice(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String startInput(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String stopInput(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String activateClient(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String changeDevice(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String connectPort(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String deactivateClient(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String disconnectAllPort(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String disconnectPort(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String getConnectionList(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String getParameters(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String getPortList(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String globalLatencySettingValueChangedHigh(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String globalLatencySettingValueChangedLow(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String globalLatencySettingValueChangedMid(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String globalUSBSettingValueChangedAndroid(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }
    @Override
    public String globalUSBSettingValueChangedSapa(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }
    @Override
    public String IsAudioUSBDeviceAttached(String command) {
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String updateUSBDeviceInfo(String command, boolean attached) {
        // attached is not sent separately; only the command text reaches the native call.
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String setSyncFrame(String command){
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String setSyncTimeout(String command){
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String setSyncPosition(String command){
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public String setPowerSavingPermissionEnabled(String command){
        return SapaServiceInternal.native_sendControlCommand(command);
    }

    @Override
    public int callIsFeatureSupport(int feature) {
        // The native int is returned as is; callers decide how to read it.
        return SapaServiceInternal.native_isFeatureSupport(feature);
    }

// ============================================== Pro Audio commands ============ END

    @Override
    public void loadJackLibrary() {
        loadJackLibraryFromPaths();
    }

    @Override
    public void unloadJackLibrary() {


    }

    private void loadJackLibraryFromPaths() {
        String vendorPath = "/vendor/lib/libjack.so";
        String systemPath = "/system/lib/libjack.so";

        // Tries the vendor copy first. Only a return of exactly 1 counts as loaded, and any other
        // value, such as 0, leads to the /system/lib copy.
        boolean jackLoaded = (serviceInstallable.nativeLoadJackLib(vendorPath) == 1);
        if (!jackLoaded) {
            serviceInstallable.nativeLoadJackLib(systemPath);
        }
    }

    @Override
    public int newNativeClient(SapaProcessor worker) {
        // Registers the client name natively first, then lets the helper create its side. The
        // native return value is dropped, and the helper's int is the result.
        SapaServiceInternal.native_newClient(new String(worker.getClientName()));
        return serviceInstallable.newNativeClient(worker);
    }

    @Override
    public int deleteNativeClient(SapaProcessor worker) {
        // Same order as creation: native delete by client name, then the helper, whose result is
        // returned.
        SapaServiceInternal.native_deleteClient(new String(worker.getClientName()));
        return serviceInstallable.deleteNativeClient(worker);
    }

    @Override
    public int setupNativeClient(SapaProcessor worker) {
        // Native setup gets both the client name and the processor's object id before the helper
        // runs its own setup.
        SapaServiceInternal.native_setup_static(new String(worker.getClientName()),
                worker.getObjectId());
        return serviceInstallable.setupNativeClient(worker);
    }

    @Override
    public int releaseNativeClient(SapaProcessor worker) {
        // Native release happens only when the highest allowed API level is below 4. With level 3,
        // both the native and helper releases run; with level 6, only the helper's runs. Each call
        // repeats up to ten native level probes.
        if (getHighestAllowedApiLevel() < 4) {
            SapaServiceInternal.native_release_static(worker.getObjectId());
        }
        return serviceInstallable.releaseNativeClient(worker);
    }

    @Override
    public String callGetJackClientName(String pluginName, String clientName,
                                        int objectId) {
        // This call and the next three pass their arguments straight to the helper and return its
        // result unchanged.
        return serviceInstallable.callGetJackClientName(pluginName, clientName, objectId);
    }

    @Override
    public ByteBuffer callRequest(int objectId, String query, long timestamp, long offset) {
        return serviceInstallable.callRequest(objectId, query, timestamp, offset);
    }

    @Override
    public int callSendStream(int objectId, String clientName, ByteBuffer stream, int size) {
        return serviceInstallable.callSendStream(objectId, clientName, stream, size);
    }

    @Override
    public int callSendCommand(int objectId, String command) {
        return serviceInstallable.callSendCommand(objectId, command);
    }

    @Override
    public void setApaService(IBinder binder) {

    }
}
