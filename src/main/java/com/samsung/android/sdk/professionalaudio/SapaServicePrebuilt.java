package com.samsung.android.sdk.professionalaudio;

import android.annotation.SuppressLint;
import android.os.IBinder;
import android.util.AndroidRuntimeException;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Service binding that forwards to the native SapaServiceInternal calls and to a
 * SapaServiceInstallable. Pro Audio commands share one native control channel. Client, library and
 * stream calls go to the installable helper.
 */
@SuppressLint({"UseSparseArrays", "UseValueOf"})
final class SapaServicePrebuilt implements SapaServiceApi {
    private static final String TAG = "SAPA";
    private SapaServiceInstallable serviceInstallable;

    // The installable helper built here serves every client, library and stream call below.
    public SapaServicePrebuilt() {
        Log.i(TAG, "SapaServicePrebuilt creating");

        serviceInstallable = new SapaServiceInstallable(Sapa.getContext());
    }

    @Override
    public boolean isStarted() {
        // The native call reports 0 when attached. Any other value counts as not started.
        return (SapaServiceInternal.native_isServiceAttached() == 0);
    }

    // The native check returns 0 for an allowed level. Any non-zero answer is logged and reported
    // as false.
    public static boolean isApiLevelAllowed(int apilevelAllowed) {
        if (SapaServiceInternal.native_isAPILevelAllowed(apilevelAllowed) != 0) {
            Log.e(TAG, "Your SDK API is NOT compatible with TARGET. Pelease check the SDK version");
            return false;
        }
        return true;
    }

    // Probes levels from 10 down to 1 and returns the first one the native side allows. If levels
    // up to 6 are allowed, 10 through 7 are rejected and 6 is returned. 1 is also returned when no
    // level passes, so 1 does not prove level 1 is allowed.
    public static int getHighestAllowedApiLevel() {
        for (int i = 10; 0 < i; i--) {
            if (SapaServiceInternal.native_isAPILevelAllowed(i) == 0) {
                return i;
            }
        }
        return 1;
    }

    @Override
    public void start(int desideredApiLevel) {

        // The level travels as its decimal text, so 4 becomes "4". Any non-zero reply throws an
        // unchecked AndroidRuntimeException.
        if (SapaServiceInternal.native_attachService(Integer.toString(desideredApiLevel)) != 0) {
            throw new AndroidRuntimeException("Fail to start jack daemon");
        }
    }

    @Override
    public void stop(boolean force) {
        // Without a context there is no package name to detach, so stop does nothing.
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
    public String setSettings(String valueLatency, int numofPlayer ,int music){
        // Every command method below forwards its string unchanged and returns the reply text as
        // is. The method name does not alter what is sent, so the caller must build the full
        // command text.
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }
    @Override
    public String getSettings(String valueLatency){
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String startSync(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }
    @Override
    public String stopSync(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String stopPlay(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String stopRecord(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String pauseAudioPath(String valueLatency){
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String resumeAudioPath(String valueLatency){
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String startPlay(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String startRecord(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String startRecordWithDuration(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String useUSBDevice(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String dontUseUSBDevice(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String startInput(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String stopInput(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String activateClient(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String changeDevice(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String connectPort(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String deactivateClient(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String disconnectAllPort(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String disconnectPort(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String getConnectionList(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String getParameters(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String getPortList(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String globalLatencySettingValueChangedHigh(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String globalLatencySettingValueChangedLow(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String globalLatencySettingValueChangedMid(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String globalUSBSettingValueChangedAndroid(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }
    @Override
    public String globalUSBSettingValueChangedSapa(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }
    @Override
    public String IsAudioUSBDeviceAttached(String valueLatency) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String updateUSBDeviceInfo(String valueLatency, boolean flag) {
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String setSyncFrame(String valueLatency){
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String setSyncTimeout(String valueLatency){
        return SapaServiceInternal.native_sendControlCommand(valueLatency);
    }

    @Override
    public String setSyncPosition(String playerPid){
        return SapaServiceInternal.native_sendControlCommand(playerPid);
    }

    @Override
    public String setPowerSavingPermissionEnabled(String packageName){
        return SapaServiceInternal.native_sendControlCommand(packageName);
    }

    // The feature id goes straight to the native check, and its int result is returned without
    // interpretation.
    @Override
    public int callIsFeatureSupport(int idx) {
        return SapaServiceInternal.native_isFeatureSupport(idx);
    }

// ============================================== Pro Audio commands ============ END

    @Override
    public void loadJackLibrary() {
        loadJackLibraryFromPaths();
    }

    @Override
    public void unloadJackLibrary() {


    }

    // The vendor copy is tried first. The system copy is loaded only when the vendor attempt does
    // not return 1.
    private void loadJackLibraryFromPaths() {
        String vendorPath = "/vendor/lib/libjack.so";
        String systemPath = "/system/lib/libjack.so";

        boolean jackLoaded = (serviceInstallable.nativeLoadJackLib(vendorPath) == 1);
        if (!jackLoaded) {
            serviceInstallable.nativeLoadJackLib(systemPath);
        }
    }

    // The client name is registered with the native service before the installable client is
    // created. Only the installable call's result is returned.
    @Override
    public int newNativeClient(SapaProcessor worker) {
        SapaServiceInternal.native_newClient(new String(worker.getClientName()));
        return serviceInstallable.newNativeClient(worker);
    }

    // The service-side client is deleted first, then the installable one. Only the latter's result
    // is returned.
    @Override
    public int deleteNativeClient(SapaProcessor worker) {
        SapaServiceInternal.native_deleteClient(new String(worker.getClientName()));
        return serviceInstallable.deleteNativeClient(worker);
    }

    // Binds the client name to the worker's object id on the service side before the installable
    // setup runs.
    @Override
    public int setupNativeClient(SapaProcessor worker) {
        SapaServiceInternal.native_setup_static(new String(worker.getClientName()),
                worker.getObjectId());
        return serviceInstallable.setupNativeClient(worker);
    }

    @Override
    public int releaseNativeClient(SapaProcessor worker) {
        // The static release runs only when the highest allowed level is 3 or lower. Each call
        // re-probes the native level check, up to ten times.
        if (getHighestAllowedApiLevel() < 4) {
            SapaServiceInternal.native_release_static(worker.getObjectId());
        }
        return serviceInstallable.releaseNativeClient(worker);
    }

    // The remaining call methods hand their arguments unchanged to the installable helper.
    @Override
    public String callGetJackClientName(String playerPkgName, String pathName,
                                        int worker_id) {
        return serviceInstallable.callGetJackClientName(playerPkgName, pathName, worker_id);
    }

    @Override
    public ByteBuffer callRequest(int eventId, String playerPkgName, long value1, long value2) {
        return serviceInstallable.callRequest(eventId, playerPkgName, value1, value2);
    }

    @Override
    public int callSendStream(int eventId, String playerPkgName, ByteBuffer streamBuffer, int n) {
        return serviceInstallable.callSendStream(eventId, playerPkgName, streamBuffer, n);
    }

    @Override
    public int callSendCommand(int eventId, String cmd) {
        return serviceInstallable.callSendCommand(eventId, cmd);
    }

    @Override
    public void setApaService(IBinder binder) {

    }
}
