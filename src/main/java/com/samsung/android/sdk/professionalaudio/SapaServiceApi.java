package com.samsung.android.sdk.professionalaudio;

import android.os.IBinder;
import android.os.RemoteException;

import java.nio.ByteBuffer;

/**
 * Operations a service binding offers: lifecycle, Pro Audio commands, native client management and
 * raw event calls. In SapaServicePrebuilt each Pro Audio method sends its string argument as the
 * whole command and returns the reply text.
 */
interface SapaServiceApi {
    boolean isStarted();

    /**
     * The level is the one the caller asks the service to run at. SapaServicePrebuilt reports
     * failure with an unchecked exception.
     */
    void start(int desideredApiLevel) throws RemoteException;

    void stop(boolean force);

    int callGetTargetAPILevel();

    void setApaService(IBinder binder);

    // ============================================ Pro Audio APIs ============ START
    String setSettings(String valueLatency, int numofPlayer, int music);

    String getSettings(String valueLatency);

    String startSync(String valueLatency);

    String stopSync(String valueLatency);

    String startPlay(String valueLatency);

    String stopPlay(String valueLatency);

    String startRecord(String valueLatency);

    String stopRecord(String valueLatency);

    String pauseAudioPath(String valueLatency);

    String resumeAudioPath(String valueLatency);

    String startRecordWithDuration(String valueLatency);

    String useUSBDevice(String valueLatency);

    String dontUseUSBDevice(String valueLatency);

    String startInput(String valueLatency);

    String stopInput(String valueLatency);

    String activateClient(String valueLatency);

    String changeDevice(String valueLatency);

    String connectPort(String valueLatency);

    String deactivateClient(String valueLatency);

    String disconnectAllPort(String valueLatency);

    String disconnectPort(String valueLatency);

    String getConnectionList(String valueLatency);

    String getParameters(String valueLatency);

    String getPortList(String valueLatency);

    String globalLatencySettingValueChangedHigh(String valueLatency);

    String globalLatencySettingValueChangedLow(String valueLatency);

    String globalLatencySettingValueChangedMid(String valueLatency);

    String globalUSBSettingValueChangedAndroid(String valueLatency);

    String globalUSBSettingValueChangedSapa(String valueLatency);

    String IsAudioUSBDeviceAttached(String valueLatency);

    String updateUSBDeviceInfo(String valueLatency, boolean flag);

    String setSyncFrame(String valueLatency);

    String setSyncTimeout(String valueLatency);

    String setSyncPosition(String mPlayerPid);

    String setPowerSavingPermissionEnabled(String packageName);

    /**
     * Returns the service's raw int answer for the given feature id.
     */
    int callIsFeatureSupport(int idx);

// ============================================ Pro Audio APIs ============ END
    void loadJackLibrary();

    void unloadJackLibrary();

    int newNativeClient(SapaProcessor callbackHandler);

    int deleteNativeClient(SapaProcessor callbackHandler);

    int setupNativeClient(SapaProcessor callbackHandler);

    int releaseNativeClient(SapaProcessor callbackHandler);

    /**
     * These parameter names differ from SapaServicePrebuilt's. Arguments match by position, so the
     * first is the player package there.
     */
    String callGetJackClientName(String clientName, String captureFirst,
                                 int captureLast);

    ByteBuffer callRequest(int eventId, String playerPkgName, long inputArg2, long inputArg3);

    int callSendStream(int eventId, String playerPkgName, ByteBuffer streamBuffer, int n);

    int callSendCommand(int eventId, String cmd);
}
