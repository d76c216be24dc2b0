/*
 * Declares what is needed from the professional audio service: starting and stopping it, API-level
 * and feature queries, text commands that return reply text, JACK library loading, the native
 * client lifecycle for each processor, and requests, streams and commands for each object.
 * SapaServicePrebuilt implements it with native calls plus a SapaServiceInstallable helper.
 */
package com.samsung.android.sdk.professionalaudio;

import android.os.IBinder;
import android.os.RemoteException;

import java.nio.ByteBuffer;

interface SapaServiceApi {
    boolean isStarted();

    /**
     * startParams are the START_PARAM_ flags of SapaService the caller starts the service with.
     * SapaServicePrebuilt reports failure with an unchecked exception.
     */
    void start(int startParams) throws RemoteException;

    /**
     * In SapaServicePrebuilt, force goes unchanged to the native detach, which is skipped when
     * Sapa has no context.
     */
    void stop(boolean force);

    int callGetTargetAPILevel();

    void setApaService(IBinder binder);

    // ============================================ Pro Audio APIs ============ START
    String setSettings(String command, int usbControl, int defaultLatency);

    /**
     * Like setSettings above, each String command method here takes command text that is already
     * built and returns the reply text. In SapaServicePrebuilt they all use the same native
     * control call, so the text, not the method chosen, decides the action.
     */
    String getSettings(String command);

    String startSync(String command);

    String stopSync(String command);

    String startPlay(String command);

    String stopPlay(String command);

    String startRecord(String command);

    String stopRecord(String command);

    String pauseAudioPath(String command);

    String resumeAudioPath(String command);

    String startRecordWithDuration(String command);

    String useUSBDevice(String command);

    String dontUseUSBDevice(String command);

    String startInput(String command);

    String stopInput(String command);

    String activateClient(String command);

    String changeDevice(String command);

    String connectPort(String command);

    String deactivateClient(String command);

    String disconnectAllPort(String command);

    String disconnectPort(String command);

    String getConnectionList(String command);

    String getParameters(String command);

    String getPortList(String command);

    String globalLatencySettingValueChangedHigh(String command);

    String globalLatencySettingValueChangedLow(String command);

    String globalLatencySettingValueChangedMid(String command);

    String globalUSBSettingValueChangedAndroid(String command);

    String globalUSBSettingValueChangedSapa(String command);

    String IsAudioUSBDeviceAttached(String command);

    String updateUSBDeviceInfo(String command, boolean attached);

    String setSyncFrame(String command);

    String setSyncTimeout(String command);

    String setSyncPosition(String command);

    String setPowerSavingPermissionEnabled(String command);

    /**
     * Returns the native feature answer as a raw int.
     */
    int callIsFeatureSupport(int feature);

// ============================================ Pro Audio APIs ============ END
    void loadJackLibrary();

    void unloadJackLibrary();

    /**
     * In SapaServicePrebuilt these four client methods return the int from SapaServiceInstallable,
     * after a native call on the client name or object id; for release, that native call happens
     * only below API level 4.
     */
    int newNativeClient(SapaProcessor worker);

    int deleteNativeClient(SapaProcessor worker);

    int setupNativeClient(SapaProcessor worker);

    int releaseNativeClient(SapaProcessor worker);

    String callGetJackClientName(String pluginName, String clientName,
                                 int objectId);

    /**
     * Returns the buffer the helper produces for the query at the given timestamp and offset.
     */
    ByteBuffer callRequest(int objectId, String query, long timestamp, long offset);

    int callSendStream(int objectId, String clientName, ByteBuffer stream, int size);

    int callSendCommand(int objectId, String command);
}
