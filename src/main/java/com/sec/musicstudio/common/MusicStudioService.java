/*
 * Runs as a foreground service that keeps the recording document's transport (play, loop play,
 * record, pause, stop, return to zero) in step with a set of remote actions published over a
 * connection bridge. It also republishes tempo, metre and per-track app order whenever the
 * document, settings or connections change. Remote taps reach getActionDefinition, whose runnables
 * drive the transport methods; those methods flip action flags on the shared app info and then
 * call pushAppInfo or updateSapaConfig to send the change. Recording state lives in playPosition,
 * recordArmed and recordCountdown, which the metronome listener ticks and resetRecordState clears.
 * onCreate registers receivers, preference and device listeners and the notification, then calls
 * ensureForeground, which needs the notification builder already built; releaseResources undoes
 * the registrations from onDestroy.
 */
package com.sec.musicstudio.common;

import com.sec.soloist.driver.Message$NCommand;
import com.sec.soloist.doc.iface.IMixer$OnMetronomeSignalChangedListener;
import com.sec.soloist.doc.iface.ISolDoc$OnDocChangeListener;
import com.sec.soloist.doc.iface.ISolDoc$OnSheetChangeListener;
import com.sec.soloist.doc.iface.ISolDriver$OnDataReceivedListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Command$RuntimeLog;
import com.sec.soloist.driver.Message$NCommand$Cmd;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothA2dp;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.sdk.professionalaudio.app.SapaActionInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.samsung.android.sdk.professionalaudio.app.SapaConnectionNotSetException;
import com.samsung.musicstudio.samsungapi.ISamsungAPI;
import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.activation.AppRecord;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.activation.SlotType;
import com.sec.musicstudio.common.connectivity.ConnectionSelection;
import com.sec.musicstudio.common.connectivity.NetworkMidiPreferences;
import com.sec.musicstudio.common.connectivity.SelectionListener;
import com.sec.musicstudio.common.connectivity.StateHost;
import com.sec.musicstudio.common.image.NotificationChannelUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.image.SolDocUtil;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.launcher.Starter;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.provider.AppBadgeHelper;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DeviceConfig;
import com.sec.soloist.doc.DocumentUtils;
import com.sec.soloist.doc.DocumentUtils.DocumentInfo;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.Volume;
import com.sec.soloist.doc.file.StorageInfo;
import com.sec.soloist.doc.file.StorageUtil;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ISolDriver;
import com.sec.soloist.driver.Message;
import com.sec.soloist.suf.IMusicianContext;
import com.sec.soloist.suf.MusicianAppContext;
import com.sec.soloist.suf.MusicianAppContext.Command;
import com.sec.soloist.suf.MusicianBaseActivity;
import com.sec.soloist.suf.SolConnectionService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Responds to service bridge communication with other Sapa apps.
 */
public class MusicStudioService extends SolConnectionService implements ISolDoc$OnDocChangeListener,
        ISolDoc$OnSheetChangeListener {
    private static final String TAG = "MusicStudioService";
    /**
     * Id under which ensureForeground posts the service notification and onConfigurationChanged
     * re-posts it; both must use the same id so the update replaces the foreground notification
     * instead of adding a second one.
     */
    public static int notificationId = 123;
    /** The screen recorder's notification, apart from the service's own. */
    public static final int SECONDARY_NOTIFICATION_ID = 124;
    /**
     * Set in onCreate and cleared in releaseResources; onDestroy uses a non-null value to decide
     * whether teardown still has to run, so getInstance returns null before creation and after
     * destruction.
     */
    private static MusicStudioService instance;
    /**
     * Action list handed to the bridge in setActionInfo, keyed 0 to 5; it is rebuilt on every
     * setActionInfo call.
     */
    private SparseArray actionInfoMap;
    /**
     * Document position captured when playback or recording starts; pauseTransport and
     * finishRecording move the document back here, so pausing returns to the start point rather
     * than staying where it stopped.
     */
    long playPosition = 0L;
    /**
     * Beats left in the record count-in; -1 means no countdown, and 0 means the next metronome
     * tick switches the actions to their recording layout.
     */
    int recordCountdown = -1;
    /**
     * Gate for tickRecordCountdown; while false, metronome ticks change no action state.
     */
    boolean recordArmed = false;
    /**
     * Mirrors the desktop-mode flag reported to dexModeListener and is read through isActive.
     */
    boolean active = false;
    public static int defaultState = 1;
    public static int secondaryNotificationId = 12364;
    /**
     * Guarded by foregroundLock so startForeground runs at most once, however many callers reach
     * ensureForeground.
     */
    private boolean foregroundStarted = false;
    /**
     * Tracks receivers registered through it so releaseResources can remove them with one
     * unregisterAll call.
     */
    private ReceiverRegistry receiverRegistry = new ReceiverRegistry();
    private AudioManager audioManager;
    private StateHost deviceController;
    private NetworkMidiPreferences preferenceListener;
    private View profilingView;
    private SelectionListener dataListener;
    private View loggingView;
    private boolean runtimeLogEnabled = false;
    /**
     * Built once in onCreate and reused by ensureForeground and onConfigurationChanged; it must
     * exist before ensureForeground runs.
     */
    private Notification.Builder notificationBuilder;
    /**
     * Re-reads the freewheel flag into Config whenever that one key changes; other keys are
     * ignored. It is registered only when StoreUtils.IS_ABOVE_N holds.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener freeWheelPrefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            if ("freewheel".equals(key)) {
                loadFreeWheelSetting();
            }
        }
    };
    /**
     * Only the desktop-mode state is tracked; dock connection changes are ignored.
     */
    private ISamsungAPI.OnDexModeListener dexModeListener = new ISamsungAPI.OnDexModeListener() {
        @Override
        public void onDesktopModeChanged(boolean enabled) {
            active = enabled;
        }

        @Override
        public void onDesktopDockConnectionChanged(boolean connected) {
        }
    };
    /**
     * Count-in frames. A countdown value n from 1 to 9 shows element n-1, so a countdown of 3
     * shows the third frame; larger counts fall back to the plain record-on icon.
     */
    private int[] recordIcons = {R.drawable.sc_ic_global_record_on_1, R.drawable.sc_ic_global_record_on_2,
            R.drawable.sc_ic_global_record_on_3, R.drawable.sc_ic_global_record_on_4,
            R.drawable.sc_ic_global_record_on_5, R.drawable.sc_ic_global_record_on_6,
            R.drawable.sc_ic_global_record_on_7, R.drawable.sc_ic_global_record_on_8,
            R.drawable.sc_ic_global_record_on_9};
    /**
     * Driver error codes are only logged; no transport or action state changes.
     */
    private ISolDriver$OnDataReceivedListener errorCodeListener = new ISolDriver$OnDataReceivedListener() {
        @Override
        public void OnDataReceived(Message$NCommand data) {
            Log.e(TAG, "error code received from driver");
        }
    };
    private BroadcastReceiver sapaSwitchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "switch to sapa app");
        }
    };
    /**
     * Pauses the transport when the phone starts ringing; other call states such as off-hook or
     * idle leave it alone.
     */
    private final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                pauseTransport();
            }
        }
    };
    /**
     * Any package added or removed resynchronises installed-app badges with the bridge.
     */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppBadgeHelper.syncInstalledApps(mConnectionBridge, false);
        }
    };
    /**
     * The headset plug broadcast reports state 1 when plugged and 0 when unplugged; the extra
     * defaults to 0, so a missing value counts as unplugged. Master volume is re-synced because
     * the output path may have changed.
     */
    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StudioSettings.getInstance().setRecordingActive(intent.getIntExtra("state", 0) == 1);
            syncMasterVolume();
        }
    };
    /**
     * Used below N only: Bluetooth A2DP connection changes re-sync the document's master volume
     * with the music stream.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            syncMasterVolume();
        }
    };
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "usb device " + intent.getAction());
        }
    };
    /**
     * A global mute broadcast re-syncs master volume from the music stream level.
     */
    private final BroadcastReceiver soundMuteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            syncMasterVolume();
        }
    };
    /**
     * Any mount, unmount, removal or eject of file-scheme media rescans SD storage and its granted
     * folder.
     */
    private final BroadcastReceiver mediaMountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateSdCardInfo();
        }
    };
    /**
     * Receives messages 1 and 2 scheduled by tickRecordCountdown; resetRecordActions cancels a
     * pending message 1.
     */
    private RecordingHandler recordHandler = new RecordingHandler(this);
    Handler msgHandler = new FloatingCommandHandler(this);
    private final Object foregroundLock = new Object();
    /**
     * Only a permanent focus loss pauses; transient losses and ducking are ignored. Focus itself
     * is requested through requestAudioFocus.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                pauseTransport();
            }
        }
    };
    /**
     * Each metronome signal advances the record count-in before the beat is broadcast.
     */
    private final IMixer$OnMetronomeSignalChangedListener metronomeListener = new IMixer$OnMetronomeSignalChangedListener() {
        @Override
        public void onSignalChanged(boolean on) {
            tickRecordCountdown(on);
            // the screens show the beat (a down beat when on)
            getMusicianAppContext().notify("", Command.CMD_METRONOME_SIGNAL, on, null);
        }
    };
    /**
     * Any settings change republishes tempo, metre and track order to the bridge.
     */
    private SettingsChangeListener recordStateListener = new SettingsChangeListener() {
        @Override
        public void onSettingsChanged() {
            updateSapaConfig();
        }
    };
    /**
     * Used by updateDocState, which keeps at most one message 1 pending on it.
     */
    private ServiceStateHandler flashHandler = new ServiceStateHandler(this);


    /**
     * Asks the driver to reset the audio service, but only when no call is ringing or active. The
     * reset runs in an AsyncTask's background work so the driver call stays off the caller's
     * thread. During a call the request is dropped, not queued.
     */
    public void resetSapaService() {

        TelephonyManager pm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        Log.i(TAG, "sapaReset() mTeleMgr.getCallState() = " + pm.getCallState());
        if (pm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
            Log.i(TAG, "call sapaServiceReset() ");
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    SolDriver.getInst().sapaServiceReset();
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Registered directly on N and above in place of the Bluetooth receiver; any stream device
     * change re-syncs master volume.
     */
    private final BroadcastReceiver deviceChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.STREAM_DEVICES_CHANGED_ACTION".equals(intent.getAction())) {
                syncMasterVolume();
            }
        }
    };

    /**
     * Reads the music stream's volume index and maps it through the Volume.volumes table to the
     * document's master gain, so the mix follows the system volume step; the index is used
     * directly as a position in that table. Writing the same index back with flags 0 keeps the
     * level and shows no volume UI. Without an AudioManager nothing happens, and without a
     * document only the write-back runs.
     */
    void syncMasterVolume() {
        if (audioManager != null) {
            float vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            //follow volume index
            if (getSolDoc() != null) {
                getSolDoc().setVolumeMaster(Volume.getVr(Volume.volumes[(int) vol]));
            }

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) vol, 0);
        }
    }

    public void setUiListener(ScreenRecordListener listener) {
        this.uiListener = listener;
    }

    /**
     * Builds one bridge action owned by this package with the given icon, label and initial
     * enabled and visible flags; the caller still has to put it into the action map.
     */
    private SapaActionInfo addActionInfo(String actionId, int iconId, int nameId, boolean isEnabled, boolean isVisible) {
        SapaActionInfo actionInfo = new SapaActionInfo(actionId, iconId, getPackageName(), isEnabled, isVisible);
        actionInfo.setName(nameId);
        return actionInfo;
    }

    ScreenRecordListener uiListener;
    /**
     * Driven by each metronome signal while a record count-in is armed. Above 0 it shows the
     * matching countdown frame, schedules message 1 half a beat later, also schedules message 2 on
     * the last count, and decrements. At 0 it switches to the recording layout: record icon off,
     * return and play hidden, stop and pause shown, and the count drops to -1. It pushes app info
     * on every armed tick, even at -1.
     */
    public void tickRecordCountdown(boolean unchecked) {
        if (recordArmed) {
            ISolDoc solDoc = getSolDoc();
            if (solDoc != null) {
                if (recordCountdown > 0) {
                    if (recordCountdown <= recordIcons.length) {
                        setActionIcon("MultiTrackRec_REC",
                                recordIcons[recordCountdown - 1]);
                    } else {
                        setActionIcon("MultiTrackRec_REC",
                                R.drawable.sc_ic_global_record_on);
                    }
                    // Half of one beat at the current tempo, truncated to an int; a beat duration
                    // of 333 gives 166.
                    int duration = (int)(solDoc.getBeatDuration(solDoc.getBPM()) / 2.0f);
                    // Removing first keeps only one pending message 1 when ticks arrive faster
                    // than the delay.
                    recordHandler.removeMessages(1);
                    recordHandler.sendEmptyMessageDelayed(1, duration);

                    // Message 2 marks the final count, when recordCountdown is still 1 before the
                    // decrement below.
                    if (recordCountdown == 1) {
                        recordHandler.removeMessages(2);
                        recordHandler.sendEmptyMessageDelayed(2, duration);
                    }

                    recordCountdown--;
                } else if (recordCountdown == 0) {
                    setActionIcon("MultiTrackRec_REC",
                            R.drawable.sc_ic_global_record_off);
                    setActionEnabled("MultiTrackRec_RETURN", false);
                    setActionEnabled("MultiTrackRec_PLAY", false);
                    setActionEnabled("MultiTrackRec_STOP", true);
                    setActionEnabled("MultiTrackRec_PAUSE", true);
                    recordCountdown--;
                }
                pushAppInfo();
            }
        }
    }


    public void setRecordCallback(UpdateListener listener) {
        this.recordCallback = listener;
    }
    UpdateListener recordCallback;
    /**
     * Called from updateSdCardInfo; a null callback is skipped.
     */
    private void notifyRecordCallback() {
        if (recordCallback != null) {
            recordCallback.onAction();
        }
    }

    /**
     * Rescans storage for SD cards and, for each, searches the persisted URI grants for a readable
     * and writable tree whose directory name contains the card's UUID and that has a persisted
     * time. The last matching grant becomes the document info; with no match it is set to null.
     * The SD flag is true when any SD storage is found, even without a usable grant. Afterwards
     * the export-to-SD setting is pushed into Config.
     */
    final void updateSdCardInfo() {
        Log.d(TAG, "updateSDcardInfo()");

        List<StorageInfo> sics = StorageUtil.getStorageInfo();
        boolean detected = false;
        DocumentInfo documentInfo = null;

        for (StorageInfo sic : sics) {
            if (sic.getSubsystem().equals(StorageInfo.Subsytem.SD)) {
                detected = true;
                List<UriPermission> perms = getContentResolver().getPersistedUriPermissions();
                for (UriPermission perm : perms) {
                    if (perm != null && perm.isWritePermission() && perm.isReadPermission()
                        && DocumentUtils.isTreeUri(perm.getUri())) {
                        android.support.v4.provider.DocumentFile document =
                                android.support.v4.provider.DocumentFile.fromTreeUri(getApplicationContext(), perm.getUri());
                        if (document.exists() && document.isDirectory() && document.getName().contains(sic.getUuid())) {
                            // only take permissions that have a persisted time
                            if (perm.getPersistedTime() > 0) {
                                Log.d(TAG, "UriPermission:" + perm);
                                documentInfo = new DocumentInfo(perm.getUri(), sic);
                            }
                        }
                    }
                }
            }
        }

        // The callback runs before the SD flag and document info below are stored.
        notifyRecordCallback();

        StudioSettings.getInstance().setSdAvailable(detected);
        StudioSettings.getInstance().setDocumentInfo(documentInfo);
        Config.setSDSave(StudioSettings.getInstance().isExportToSd());
    }
    

    /**
     * Every sheet state change, replacement, deletion, freeze and unfreeze republishes the track
     * order and frozen-app list, since both depend on the sheets and their frozen flags.
     */
    @Override
    public void onSheetStateChange(ISheet sheet) {
        updateSapaConfig();
    }

    @Override
    public void onSheetReplace(ISheet oldSheet, ISheet newSheet) {
        updateSapaConfig();
    }

    @Override
    public void onSheetDelete(ISheet sheet) {
        updateSapaConfig();
    }

    @Override
    public void onSheetFreeze(ISheet sheet) {
        updateSapaConfig();
    }

    @Override
    public void onSheetUnfreeze(ISheet sheet) {
        updateSapaConfig();
    }

    /**
     * Once the base class has the document, the service subscribes to its sheet and document
     * changes, hands it to the recording engine and hooks the metronome. Without a document none
     * of this happens and the metronome listener stays unset.
     */
    @Override
    public void onSolDocLoaded() {
        super.onSolDocLoaded();
        ISolDoc doc = getSolDoc();
        if (doc != null) {
            doc.setOnSheetChangeListener(this);
            doc.addOnDocChangedListener(this);
            RecordingEngine.getInstance().init(doc);
            registerMetronomeListener();
            Log.i(TAG, "Service doc loaded");
        }
    }

    /**
     * Builds the six remote actions keyed by position: 0 return, 1 stop, 2 play, 3 pause, 4
     * record, 5 third-party paused. Record, play and return start enabled and visible, stop and
     * pause start hidden, and the third-party action is enabled but hidden. The record count-in is
     * cleared. Two floating button icons, paired with option values 1 and 2, are added to the
     * existing configuration bundle, or to a new one if none exists.
     */
    @Override
    protected SapaAppInfo setActionInfo(SapaAppInfo info) {
        Log.d(TAG, "setActionInfo");

        actionInfoMap = new SparseArray();

        SapaActionInfo recInfo = addActionInfo("MultiTrackRec_REC",
                R.drawable.sc_ic_global_record_on,
                R.string.tts_record,
                true,
                true);

        SapaActionInfo stopInfo = addActionInfo("MultiTrackRec_STOP",
                R.drawable.sc_ic_global_stop,
                R.string.tts_record,
                false,
                false);

        SapaActionInfo playInfo = addActionInfo("MultiTrackRec_PLAY",
                R.drawable.sc_ic_global_play,
                R.string.tts_play,
                true,
                true);

        SapaActionInfo pauseInfo = addActionInfo("MultiTrackRec_PAUSE",
                R.drawable.sc_ic_global_pause,
                R.string.tts_play,
                false,
                false);

        SapaActionInfo returnInfo = addActionInfo("MultiTrackRec_RETURN",
                R.drawable.sc_ic_global_return_end,
                R.string.tts_return_to_zero,
                true,
                true);

        SapaActionInfo otherInfo = addActionInfo("MultiTrackRec_3rd_Party_App_Paused",
                R.drawable.sc_ic_global_empty,
                R.string.tts_3rd_party_app_paused,
                true,
                false);

        actionInfoMap.put(4, recInfo);
        actionInfoMap.put(1, stopInfo);
        actionInfoMap.put(2, playInfo);
        actionInfoMap.put(3, pauseInfo);
        actionInfoMap.put(0, returnInfo);
        actionInfoMap.put(5, otherInfo);
        info.setActions(actionInfoMap);

        resetRecordState();

        int[] icons = { R.drawable.sc_ic_floating_list,
                R.drawable.sc_ic_floating_equalizer };

        int[] options = { 1, 2 };

        Bundle bundle = info.getConfiguration();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putIntArray("app_ret_buttons", icons);
        bundle.putIntArray("app_ret_buttons_options", options);
        info.setConfiguration(bundle);

        return info;
    }

    /**
     * Returns the actions to the idle layout: play, record and return shown, stop and pause
     * hidden. It also cancels any pending count-in message 1, clears the count-in state and
     * publishes the change.
     */
    private void resetRecordActions() {
        recordHandler.removeMessages(1);
        setActionEnabled("MultiTrackRec_PLAY", true);
        setActionEnabled("MultiTrackRec_REC", true);
        setActionEnabled("MultiTrackRec_RETURN", true);
        setActionEnabled("MultiTrackRec_STOP", false);
        setActionEnabled("MultiTrackRec_PAUSE", false);
        resetRecordState();
        pushAppInfo();
    }

    /**
     * Stops the document first, then checks isRecording, so a recording still open after stop is
     * closed with the current snap unit and the sheet's latency compensation. The metronome is
     * switched off only when the count-in step setting is 0. Keyboard pitch bends are recentred
     * and the actions return to the idle layout; without a document nothing runs.
     */
    final void stopTransport() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            solDoc.stop();
            if (solDoc.isRecording()) {
                WeakReference<ISheet> sheetRef = solDoc.getSelectedSheet();
                if (sheetRef != null) {
                    final ISheet sheet = sheetRef.get();
                    if (sheet != null) {
                        solDoc.stopRec(ZoomController.getInstance().getSnapUnit(),
                                SolDocUtil.getLatencyCompensation(sheet));
                        Log.d(TAG, "record off from service");
                    }
                }
            }
            if (StudioSettings.getInstance().getCountInStep() == 0) {
                solDoc.enableMetronome(false);
            }
            resetKeyboardPitch();
            Log.d(TAG, "Stop on from service");
            resetRecordActions();
        }
    }

    /**
     * Starts playback from the current position only if the document is idle; a call while playing
     * does nothing. The start position is saved so a later pause can move back to it. When the
     * play callback runs, it pauses, which resets the actions, then hides return and shows play.
     */
    final void startPlayback() {
        ISolDoc solDoc = getSolDoc();
        if(solDoc != null){
            if (!solDoc.isPlaying()) {
                playPosition = solDoc.getPos();
                solDoc.play(new Runnable() {
                    @Override
                    public void run() {
                        //Just update the icons
                        pauseTransport();
                        setActionEnabled("MultiTrackRec_RETURN", false);
                        setActionEnabled("MultiTrackRec_PLAY", true);
                        pushAppInfo();
                    }
                });
                resetKeyboardPitch();
                Log.d(TAG, "Play on from service");
                setActionEnabled("MultiTrackRec_PAUSE", true);
                setActionEnabled("MultiTrackRec_STOP", true);
                setActionEnabled("MultiTrackRec_PLAY", false);
                setActionEnabled("MultiTrackRec_RETURN", false);
                pushAppInfo();
            }
        }
    }

    /**
     * Same as startPlayback but plays from the loop controller's loop start for its loop length.
     * playPosition is still the cursor from before the loop start, so a pause moves back there.
     */
    final void startLoopPlayback() {
        ISolDoc solDoc = getSolDoc();
        if(solDoc != null){
            if (!solDoc.isPlaying()) {
                playPosition = solDoc.getPos();
                solDoc.play(LoopController.getInstance().getLoopStart(), new Runnable() {
                    @Override
                    public void run() {
                        //Just update the icons
                        pauseTransport();
                        setActionEnabled("MultiTrackRec_RETURN", false);
                        setActionEnabled("MultiTrackRec_PLAY", true);
                        pushAppInfo();
                    }
                }, LoopController.getInstance().getLoopLength());
                resetKeyboardPitch();
                Log.d(TAG, "loop play on from service");
                setActionEnabled("MultiTrackRec_PAUSE", true);
                setActionEnabled("MultiTrackRec_PLAY", false);
                setActionEnabled("MultiTrackRec_STOP", true);
                setActionEnabled("MultiTrackRec_RETURN", false);
                pushAppInfo();
            }
        }
    }

    /**
     * Starts recording on the selected sheet at the given position. If storage is short, it shows
     * a toast and stops. It also does nothing without a document or selected sheet, or when that
     * sheet is frozen or already recording. Playback in progress is stopped first.
     */
    void startRecording(final long position) {
        // 100 MB
        if (StudioSettings.getInstance().isStorageUnavailable(104857600L)) {
            Toast.makeText(MusicStudioService.this, R.string.not_enough_space, Toast.LENGTH_SHORT).show();
        } else {
            ISolDoc solDoc = getSolDoc();
            if (solDoc != null) {
                WeakReference<ISheet> sheetRef = solDoc.getSelectedSheet();
                if (sheetRef != null) {
                    final ISheet sheet = sheetRef.get();
                    if (sheet != null && !sheet.isFrozen() && !sheet.isRecording()) {
                        if (solDoc.isPlaying()) {
                            stopTransport();
                        }
                        playPosition = position;
                        // When the document flags the audio limit, the remaining limit decides the
                        // message: at 2100 or less, recording is refused. Otherwise the limit
                        // divided by 60000 is shown in the minutes message, truncated with a floor
                        // of 1. For example, 150000 shows 2 and 30000 shows 1.
                        final boolean warn = solDoc.checkAudioLimit(playPosition);
                        if (warn) {
                            long audioLimit = solDoc.getAudioLimit();
                            long length = audioLimit / 60000;
                            if (audioLimit <= 2100) {
                                Toast.makeText(MusicStudioService.this, R.string.cant_record_time_limit_reached, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (length < 1) {
                                length = 1;
                            }
                            Toast.makeText(MusicStudioService.this, String.format(getString(R.string.minutes_available_for_recording), length), Toast.LENGTH_SHORT).show();
                        }
                        // The count-in is the pre-count setting times beats per bar; for example,
                        // 2 times 4 gives 8 beats. When the recording ends, finishRecording gets
                        // the warning flag so it can skip a second toast.
                        solDoc.startRec(sheet, position, new Runnable() {
                            @Override
                            public void run() {
                                finishRecording(warn);
                            }
                        }, StudioSettings.getInstance().getPreCount() * solDoc.getBeatCnt(), false);
                        Log.d(TAG, "record on from service");
                    }
                }
            }
        }
    }

    /**
     * Ends a recording the document finished by itself. It stops recording and transport, and
     * shows the maximum-length toast unless the audio-limit warning was already shown at start. It
     * then moves the cursor back to where recording began and leaves return shown and stop hidden.
     */
    final void finishRecording(boolean warn) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            stopRecording();
            stopTransport();
            if (!warn) {
                Toast.makeText(MusicStudioService.this, String.format(getResources().getString(R.string.maximum_record), 20), Toast.LENGTH_SHORT).show();
            }
            solDoc.setPos(playPosition);
            setActionEnabled("MultiTrackRec_RETURN", true);
            setActionEnabled("MultiTrackRec_STOP", false);
            pushAppInfo();
        }
    }

    /**
     * Closes only the recording on the selected sheet and restores the plain record icon; playback
     * keeps running, so callers that want a full stop follow it with stopTransport.
     */
    final void stopRecording() {
        ISolDoc solDoc = getSolDoc();
        if(solDoc != null){
            if (solDoc.isRecording()) {
                WeakReference<ISheet> sheetRef = solDoc.getSelectedSheet();
                if (sheetRef != null) {
                    final ISheet sheet = sheetRef.get();
                    if (sheet != null) {
                        solDoc.stopRec(ZoomController.getInstance().getSnapUnit(),
                                SolDocUtil.getLatencyCompensation(sheet));
                        Log.d(TAG, "record off from service");
                        setActionIcon("MultiTrackRec_REC",
                                R.drawable.sc_ic_global_record_on);
                        pushAppInfo();
                    }
                }
            }
        }
    }

    /**
     * Rewinds to 0 only while idle; during playback or recording the position is kept, but the
     * actions still reset to the idle layout.
     */
    final void returnToStart() {
        ISolDoc solDoc = getSolDoc();
        if(solDoc != null) {
            if (!solDoc.isPlaying() && !solDoc.isRecording()) {
                solDoc.setPos(0L);
            }
            resetRecordActions();
        }
    }

    /**
     * Unlike stopTransport, pausing moves the cursor back to playPosition, where playback or
     * recording last began. A recording is closed first, and the metronome is turned off when the
     * count-in step is 0. When nothing is running, only the action layout is reset.
     */
    final void pauseTransport() {
        ISolDoc solDoc = getSolDoc();
        if(solDoc != null){
            if (solDoc.isPlaying() || solDoc.isRecording()) {
                if (solDoc.isRecording()) {
                    stopRecording();
                    if (StudioSettings.getInstance().getCountInStep() == 0) {
                        solDoc.enableMetronome(false);
                    }
                }
                stopTransport();
                solDoc.setPos(playPosition);
            }

            resetRecordActions();
        }

    }

    /**
     * Disarms the count-in; -1 is the idle value tickRecordCountdown ignores.
     */
    private void resetRecordState() {
        recordArmed = false;
        recordCountdown = -1;
    }


    /**
     * Enabled and visible move together, so a disabled action is also hidden. Only the local app
     * info changes; nothing reaches the bridge until pushAppInfo or updateSapaConfig runs. Without
     * app info or a bridge, or for an unknown id, nothing happens.
     */
    private void setActionEnabled(String name, boolean isEnabled) {
        if (mMyInfo != null && mConnectionBridge != null) {
            SapaActionInfo actionInfo = mMyInfo.getActionInfo(name);
            if (actionInfo != null) {
                actionInfo.setEnabled(isEnabled);
                actionInfo.setVisible(isEnabled);
            }
        }
    }

    /**
     * Same guards as setActionEnabled; the icon change also waits for the next push.
     */
    void setActionIcon(String name, int resId) {
        if (mMyInfo != null && mConnectionBridge != null) {
            SapaActionInfo actionInfo = mMyInfo.getActionInfo(name);
            if (actionInfo != null) {
                actionInfo.setIcon(resId);
            }
        }
    }

    /**
     * Sends the current app info, with its action flags and icons, to the bridge. A bridge that is
     * not connected only prints the exception, so the change is not sent until the next push.
     */
    final void pushAppInfo() {
        try {
            mConnectionBridge.changeAppInfo(mMyInfo);
        } catch (SapaConnectionNotSetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recentres pitch bend on the first channel of every MIDI sheet tagged with the Keyboard
     * package, so a bend held when the transport changed does not stay applied.
     */
    protected void resetKeyboardPitch() {
        ISolDoc solDoc = getSolDoc();
        if(solDoc != null){
            for (ISheet sheet : solDoc.getSheets()) {
                if (sheet instanceof IMidiSheet && "Keyboard".equals(sheet.getExtra("PackageName"))) {
                    ((IMidiSheet) sheet).getChannels()[0].sendPitchBend(8192); //Center: 8192
                }
            }
        }
    }

    /**
     * Stores the monitor setting, then applies it to the document only for an Audio sheet. Any
     * other wave-mode sheet gets monitoring forced on regardless of the argument, and other sheets
     * leave the document's monitor unchanged.
     */
    protected void setMonitorEnabled(boolean enabled) {
        ISolDoc solDoc = getSolDoc();
        if(solDoc != null){
            WeakReference<ISheet> sheetRef = solDoc.getSelectedSheet();
            StudioSettings.getInstance().setMonitor(enabled);
            if (sheetRef != null) {
                final ISheet sheet = sheetRef.get();
                if (sheet != null) {
                    if ("Audio".equals(sheet.getExtra("PackageName"))) {
                        solDoc.setMonitor(enabled);
                    } else if (sheet.getMode() == ISheet.MODE_WAVE) {
                        solDoc.setMonitor(true);
                    }
                }
            }
        }

    }
    /**
     * Maps a remote action id to the work the bridge runs when that action is tapped; an unknown
     * id returns null. Every action except the third-party paused one republishes the
     * configuration afterwards. Record starts at the document's current position and does nothing
     * without a document.
     */
    @Override
    public Runnable getActionDefinition(SapaApp sapaApp, final String actId) {
        Runnable action = null;


        if ("MultiTrackRec_RETURN".equals(actId)) {
            action = new Runnable() {
                public void run() {
                    Log.i(TAG, "resultOK");
                    MusicStudioService.this.returnToStart();
                    MusicStudioService.this.updateSapaConfig();
                }
            };
        }else if ("MultiTrackRec_STOP".equals(actId)) {
            action = new Runnable() {
                public void run() {
                    Log.i(TAG, "stop");
                    MusicStudioService.this.stopTransport();
                    MusicStudioService.this.updateSapaConfig();
                }
            };
        }else if ("MultiTrackRec_PLAY".equals(actId)) {
            action = new Runnable() {
                public void run() {
                    Log.i(TAG, "play");
                    startPlayback();
                    MusicStudioService.this.updateSapaConfig();
                }
            };
        }else if ("MultiTrackRec_PAUSE".equals(actId)) {
            action = new Runnable() {
                public void run() {
                    Log.i(TAG, "pause");
                    MusicStudioService.this.pauseTransport();
                    MusicStudioService.this.updateSapaConfig();
                }
            };
        }else if ("MultiTrackRec_REC".equals(actId)) {
                    action = new Runnable() {
                        public void run() {
                            Log.i(TAG, "tap record");
                            ISolDoc solDoc = getSolDoc();
                            if (solDoc != null) {
                                startRecording(solDoc.getPos());
                            }
                            MusicStudioService.this.updateSapaConfig();
                        }
                    };
        }else if ("MultiTrackRec_3rd_Party_App_Paused".equals(actId)) {
            action = new Runnable() {
                public void run() {
                    Log.i(TAG, "3rd party play triggered");
                    MusicStudioService.this.pauseTransport();

                }
            };
        }
        return action;
    }

    /**
     * If the base class setup throws a RuntimeException, the screens are told the audio connection
     * is disabled and setup continues. ensureForeground runs last because it needs the
     * notification builder created further down.
     */
    @Override
    public void onCreate() {
        try {
            super.onCreate();
        } catch (RuntimeException e) {
            getMusicianAppContext().notify("", Command.CMD_AUDIO_CONNECTION_DISABLED, null, null);
        }

        Log.i(TAG, " : onCreate");
        instance = this;
        // Paired with the unregisterDataListener call in releaseResources.
        SolDriver.getInst().registerDataListener(Message$NCommand$Cmd.ERROR_CODE, errorCodeListener);
        IntentFilter rss = new IntentFilter();
        rss.addAction("com.samsung.android.sdk.professionalaudio.ACTION.SWITCH_TO_SAPA_APP");
        receiverRegistry.registerReceiver(MusicStudioService.this, sapaSwitchReceiver, rss,
                "com.samsung.android.sdk.professionalaudio.permission.USE_CONNECTION_SERVICE", null);

        IntentFilter rsf = new IntentFilter();
        rsf.addAction(AudioManager.ACTION_HEADSET_PLUG);
        receiverRegistry.registerReceiver(MusicStudioService.this, headsetReceiver, rsf);

        IntentFilter rsa = new IntentFilter();
        rsa.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        receiverRegistry.registerReceiver(MusicStudioService.this, phoneStateReceiver, rsa);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        packageFilter.addDataScheme("package");
        receiverRegistry.registerReceiver(MusicStudioService.this, packageReceiver, packageFilter);

        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        usbFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        receiverRegistry.registerReceiver(MusicStudioService.this, usbReceiver, usbFilter);

        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        IntentFilter allSoundOff = new IntentFilter();
        allSoundOff.addAction("android.settings.ALL_SOUND_MUTE");
        receiverRegistry.registerReceiver(MusicStudioService.this, soundMuteReceiver, allSoundOff);

        IntentFilter storageFilter = new IntentFilter();
        storageFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        storageFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        storageFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        storageFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry a file: URI, so the scheme is needed for this filter to match.
        storageFilter.addDataScheme("file");
        receiverRegistry.registerReceiver(MusicStudioService.this, mediaMountReceiver, storageFilter);
        
        // Initial scan so the SD settings are set before any mount broadcast arrives.
        updateSdCardInfo();

        loadFreeWheelSetting();

        // On N and above, stream device changes cover output switches, so the Bluetooth receiver
        // is used only below N. This receiver is registered directly, outside the registry, and
        // releaseResources unregisters it separately.
        if (StoreUtils.IS_ABOVE_N) {
            registerReceiver(deviceChangeReceiver, new IntentFilter("android.media.STREAM_DEVICES_CHANGED_ACTION"));
        } else {
            receiverRegistry.registerReceiver(this, bluetoothReceiver,
                    new IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED));
        }
        
        // The device host runs this callback to republish the configuration; it is started here
        // and stopped in releaseResources.
        deviceController = new StateHost(this, new Runnable() {
            @Override
            public void run() {
                updateSapaConfig();
            }
        });
        deviceController.start();
        dataListener = new SelectionListener() {
            @Override
            public void onSelectionChanged(ConnectionSelection oldSelection, ConnectionSelection newSelection) {
                updateSapaConfig();
            }
        };
        deviceController.addListener(dataListener);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // One object listens both to preference changes and to device-host changes, so it is
        // registered in both places.
        preferenceListener = new NetworkMidiPreferences(this, deviceController, prefs);
        prefs.registerOnSharedPreferenceChangeListener(preferenceListener);
        if (StoreUtils.IS_ABOVE_N) {
            prefs.registerOnSharedPreferenceChangeListener(freeWheelPrefListener);
        }
        deviceController.addListener(preferenceListener);

        // Tapping the notification opens Starter.
        Intent intent = new Intent(this, Starter.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        String notiTitle = String.format(getString(R.string.notification_noti),
                getString(R.string.app_name));
        // From O on, a notification must name a channel, so a minimum-importance channel is
        // created first; older versions set minimum priority on the builder instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelUtil.createNotificationChannel(
                    MusicStudioService.this, "com.sec.musicstudio.soundcamp_channel_id",
                    "SOUNDCAMP CHANNEL",
                    NotificationManager.IMPORTANCE_MIN);

            notificationBuilder = new Notification.Builder(this)
                    .setSmallIcon(R.drawable.stat_notify_soundcamp)
                    .setContentTitle(notiTitle)
                    .setColor(getResources().getColor(R.color.color_primary))
                    .setContentIntent(pendingIntent)
                    .setChannelId("com.sec.musicstudio.soundcamp_channel_id");
        }else{
            notificationBuilder = new Notification.Builder(this)
                    .setPriority(Notification.PRIORITY_MIN)
                    .setSmallIcon(R.drawable.stat_notify_soundcamp)
                    .setContentTitle(notiTitle)
                    .setColor(getResources().getColor(R.color.color_primary))
                    .setContentIntent(pendingIntent);
        }

        StudioSettings.getInstance().addChangeListener(recordStateListener);

        SamsungApiDelegate.getInstance().registerDexModeListener(this, dexModeListener);

        // The screens are told about a USB audio device only when it is already attached at start
        // and the driver reports the value 2 for it.
        if (SolDriver.getInst().isUSBAudioDeviceConnected()) {
            if (SolDriver.getInst().getUSBAudioDevice() == 2) {
                getMusicianAppContext().notify("", Command.CMD_AUDIO_DEVICE_ATTACHED, null, null);
            }
        }

        ensureForeground();
    }

    /**
     * Reads the freewheel preference, defaulting to false when unset, into the engine config.
     */
    private void loadFreeWheelSetting() {
        Config.setFreeWheel(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("freewheel", false));
    }

    /**
     * Promotes the service to the foreground at most once; later calls do nothing. The lock keeps
     * two concurrent callers from both starting it.
     */
    public void ensureForeground() {
        synchronized (foregroundLock) {
            if (!foregroundStarted) {
                startForeground(notificationId, notificationBuilder.build());
                Log.i(TAG, "start foreground");
                foregroundStarted = true;
            }
        }
    }

    /**
     * Requests long-term focus on the music stream and returns true only when it is granted. The
     * listener pauses the transport if focus is later lost for good.
     */
    public boolean requestAudioFocus() {
        int response = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        return response == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Without a loaded document nothing is registered; onSolDocLoaded calls this again once one
     * exists.
     */
    public void registerMetronomeListener() {
        ISolDoc solDoc = getSolDoc();
        if(solDoc != null){
            solDoc.getMixer().setOnMetronomeSignalChangedListener(metronomeListener);
        }
    }

    /**
     * Undoes what onCreate set up and clears the static instance; onDestroy runs it only while the
     * instance is still set.
     */
    private void releaseResources() {
        Log.i(TAG, " : finish");

        StudioSettings.getInstance().removeChangeListener(recordStateListener);

        SolDriver.getInst().unregisterDataListener(Message$NCommand$Cmd.ERROR_CODE);

        unregisterReceiver(sapaSwitchReceiver);
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(usbReceiver);
        unregisterReceiver(phoneStateReceiver);
        unregisterReceiver(packageReceiver);

        receiverRegistry.unregisterAll(this);

        if (StoreUtils.IS_ABOVE_N) {
            unregisterReceiver(deviceChangeReceiver);
        }

        SamsungApiDelegate.getInstance().unregisterDexModeListener(this);

        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        instance = null;


        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(preferenceListener);
        if (StoreUtils.IS_ABOVE_N) {
            PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(freeWheelPrefListener);
        }
        deviceController.stop();
        deviceController.removeListener(preferenceListener);
        deviceController.removeListener(dataListener);
    }

    /**
     * The recording controller is hidden and the notification channel deleted before the rest of
     * the teardown, and super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, " : onDestroy");
        RecordingEngine.getInstance().hideController();
        NotificationChannelUtil.deleteNotificationChannel(
                MusicStudioService.this, "com.sec.musicstudio.soundcamp_channel_id");

        if (getInstance() != null) {
            releaseResources();
        }

        super.onDestroy();
    }

    /**
     * Resets the remote action layout on CMD_RESET_ICONS. Every command, including that one, is
     * still passed to the base class, whose result is returned.
     */
    @Override
    public boolean onReceiveContextEvent(String type, Command command, Object source, Object extra) {
        switch (command) {
        case CMD_RESET_ICONS:
            resetRecordActions();
            break;
        default:
            break;
        }
        return super.onReceiveContextEvent(type, command, source, extra);
    }

    /**
     * Rebuilds the notification title from resources after a configuration change, such as a new
     * locale. It re-posts the notification under the same id so it replaces the foreground
     * notification.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged" + newConfig);

        NotificationManager notiMgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String notiTitle = String.format(getString(R.string.notification_noti),
                getString(R.string.app_name));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            notiMgr.notify(notificationId, notificationBuilder.setChannelId("com.sec.musicstudio.soundcamp_channel_id").setContentTitle(notiTitle).build());
        }else{
            notiMgr.notify(notificationId, notificationBuilder.setContentTitle(notiTitle).build());
        }
    }

    /**
     * Publishes tempo, beats per bar and beat length from settings into the app info configuration
     * and sends it to the bridge. With a document, each sheet adds the instance ids of its
     * instrument, first effect and second effect apps in that order, skipping empty slots; ids of
     * frozen sheets also go into freeze_apps. Example: frozen sheet A with instrument a, then
     * sheet B with instrument b and first effect e, give track_order [a, b, e] and freeze_apps
     * [a]. Without app info nothing happens.
     */
    final void updateSapaConfig() {
        if (mMyInfo != null) {
            Bundle bundle = mMyInfo.getConfiguration();
            if (bundle == null) {
                bundle = new Bundle();
            }

            int bpm = StudioSettings.getInstance().getBpm();
            bundle.putInt("bpm",
                    bpm);
            int beats = StudioSettings.getInstance().getBeatCount(); {
                bundle.putInt("beatCount", beats);
            }
            int bars = StudioSettings.getInstance().getBeatLength(); {
                bundle.putInt("beatLength", bars);
            }

            Log.d(TAG, String.format("Updating SapaAppInfo configuration: BPM %d, Metrum %d/%d", bpm, beats, bars));

            // Without a document the track keys are not written, so whatever the configuration
            // already held for them stays.
            if (this.getSolDoc() != null) {
                ISheet[] sheets = getSolDoc().getSheets();
                ArrayList<String> trackOrder = new ArrayList<String>();
                ArrayList<String> frozenApps = new ArrayList<String>();
                Log.d(TAG, "sheets count:" + sheets.length);
                for (ISheet sheet : sheets) {
                    // Each slot is looked up separately; a sheet with no app in a slot adds
                    // nothing for it.
                    AppRecord insRecord = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Ins);
                    String currentInsId = null;
                    if (insRecord != null) {
                        currentInsId = insRecord.getInfo().getApp().getInstanceId();
                    }
                    AppRecord eff1Record = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Eff1);
                    String currentEff1Id = null;
                    if (eff1Record != null) {
                        currentEff1Id = eff1Record.getInfo().getApp().getInstanceId();
                    }
                    AppRecord eff2Record = AppRegistry.getInstance().findAppRecord(sheet, SlotType.Eff2);
                    String currentEff2Id = null;
                    if (eff2Record != null) {
                        currentEff2Id = eff2Record.getInfo().getApp().getInstanceId();
                    }
                    if (currentInsId != null) {
                        trackOrder.add(currentInsId);
                        if (sheet.isFrozen()) {
                            frozenApps.add(currentInsId);
                        }
                    }
                    if (currentEff1Id != null) {
                        trackOrder.add(currentEff1Id);
                        if (sheet.isFrozen()) {
                            frozenApps.add(currentEff1Id);
                        }
                    }
                    if (currentEff2Id != null) {
                        trackOrder.add(currentEff2Id);
                        if (sheet.isFrozen()) {
                            frozenApps.add(currentEff2Id);
                        }
                    }
                }
                Log.d(TAG, "order:" + trackOrder);
                bundle.putStringArrayList("track_order", trackOrder);
                bundle.putStringArrayList("freeze_apps", frozenApps);
            }

            mMyInfo.setConfiguration(bundle);

            // A disconnected bridge only prints the exception; the configuration stays stored in
            // the app info for the next push.
            try {
                mConnectionBridge.changeAppInfo(mMyInfo);
            } catch (SapaConnectionNotSetException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Null before onCreate and after teardown, so callers must check it.
     */
    public static MusicStudioService getInstance() {
        return instance;
    }

    public StateHost getChannelManager() {
        return deviceController;
    }

    /**
     * Installs and uninstalls both resync badges; installs use the bridge passed in, uninstalls
     * the stored one.
     */
    @Override
    public void onAppInstalled(SapaAppService connBridge, SapaApp app) {
        AppBadgeHelper.syncInstalledApps(connBridge, false);
    }


    @Override
    public void onAppUninstalled(SapaApp app) {
        AppBadgeHelper.syncInstalledApps(mConnectionBridge, false);
    }


    @Override
    public void onAppActivated(SapaApp app) {
    }


    @Override
    public void onAppDeactivated(SapaApp app) {
    }


    /**
     * Changes to other apps mark the document dirty; changes reported for this package are
     * ignored.
     */
    @Override
    public void onAppChanged(SapaApp app) {
        ISolDoc solDoc = getSolDoc();
        if(solDoc != null && !app.getPackageName().equals(getPackageName())) {
                solDoc.setDirty();
        }

    }

    /**
     * Always reports not activated to the base class.
     */
    @Override
    public boolean isActivated() {
        return false;
    }

    /**
     * Once the bridge is ready, installed-app badges are synced and the configuration is published
     * over it.
     */
    @Override
    public void onBridgeLoaded(SapaAppService connBridge) {
        super.onBridgeLoaded(connBridge);
        Log.i(TAG, "BridgeLoaded start DB update");
        AppBadgeHelper.syncInstalledApps(connBridge, false);
        updateSapaConfig();
    }

    /**
     * A newly loaded document republishes the configuration; clearing one changes nothing.
     */
    @Override
    public void onDocLoad() {
        updateSapaConfig();
    }

    @Override
    public void onDocClear() {

    }

    /**
     * Forwards channel lists to the device host, which exists only after onCreate has run.
     */
    public void updateChannels(IChannel[] internal, IChannel[] midi) {
        deviceController.updateChannels(internal, midi);
    }

    /**
     * Each call flips the overlay: the first call adds it, the next removes it. An add failure is
     * printed and leaves the overlay off, so the next call tries to add it again.
     */
    public void toggleProfilingView() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        if (profilingView == null) {
            try {
                profilingView = View.inflate(getApplicationContext(), R.layout.profiling_view, null);

                int layoutType = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;

                final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        layoutType,
                        0,
                        PixelFormat.TRANSPARENT);
                // The flags let the overlay get outside-touch events and lay out over the whole
                // screen, including decor areas.
                params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

                wm.addView(profilingView, params);
            } catch (RuntimeException e) {
                e.printStackTrace();
                profilingView = null;
            }
        } else {
            wm.removeView(profilingView);
            profilingView = null;
        }

    }

    /**
     * Same toggle as the profiling overlay, pinned to the top-left corner; its screen and event
     * text is filled in by updateLogView.
     */
    public void toggleLoggingView() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        if (loggingView == null) {
            try {
                loggingView = View.inflate(getApplicationContext(), R.layout.logging_view, null);

                int layoutType = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;

                final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        layoutType,
                        0,
                        PixelFormat.TRANSPARENT);
                params.gravity = Gravity.LEFT | Gravity.TOP;
                params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

                wm.addView(loggingView, params);
            } catch (RuntimeException e) {
                e.printStackTrace();
                loggingView = null;
            }
        } else {
            wm.removeView(loggingView);
            loggingView = null;
        }
    }

    /**
     * Does nothing while the logging overlay is off.
     */
    public void updateLogView(final String currentScreenId, final String lastEventId) {
        if (loggingView != null) {
            final TextView screenField = (TextView) loggingView.findViewById(R.id.screen_id);
            final TextView eventField = (TextView) loggingView.findViewById(R.id.event_id);
            screenField.setText(currentScreenId);
            eventField.setText(lastEventId);
        }
    }

    /**
     * Flips the cached flag, sends it to the driver and returns the new state.
     */
    public boolean toggleRuntimeLog() {
        return setRuntimeLog(!runtimeLogEnabled);
    }

    /**
     * The flag is stored before sending. The command wraps a runtime-log sub-message and is
     * serialized to bytes for the driver. The return value is the requested state, not a driver
     * confirmation.
     */
    public boolean setRuntimeLog(boolean enable) {
        this.runtimeLogEnabled = enable;
        Message$Command commandObject = Message$Command.newBuilder()
                                        .setType(Message$Command$Cmd.ENABLE_RUNTIME_LOG)
                                        .setRuntimelog(Message$Command$RuntimeLog.newBuilder()
                                        .setEnable(this.runtimeLogEnabled)
                                        .build())
                                        .build();
        SolDriver.getInst().sendCommand(commandObject.toByteArray());
        return this.runtimeLogEnabled;
    }

    /**
     * Plays the bundled mute.wav once on the DTMF stream unless the device config disables it. The
     * player is released when playback completes. Any failure while opening, preparing or starting
     * is printed and nothing else happens.
     */
    public void playSilentSound() {
        if (DeviceConfig.disableMutePlay()) {
            return;
        }
        try {
            Log.i(TAG, "playing silent sound start");
            AssetManager assets = GlobalResources.getContext().getAssets();
            AssetFileDescriptor fileDescriptor = assets.openFd("mute.wav");
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_DTMF);
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(),
                    fileDescriptor.getDeclaredLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                    Log.i(TAG, "playing silent sound end");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the stop result to the recording engine and schedules message 1 on flashHandler after
     * 500 ms. Removing the pending one first means repeated calls within that time lead to one
     * message, timed from the last call.
     */
    public void updateDocState(boolean result) {
        RecordingEngine.getInstance().onStopRequested(result);
        flashHandler.removeMessages(1);
        flashHandler.sendEmptyMessageDelayed(1, 500L);
    }

    /**
     * True when any still-referenced context that is a MusicianBaseActivity or
     * BasePreferenceActivity reports itself activated. Cleared weak references give null, which
     * fails both instanceof checks and is skipped; other context types never count.
     */
    public boolean hasActiveMusicianContext() {
        List<WeakReference<IMusicianContext>>  contexts = MusicianAppContext.getInst().getMusicianContexts();
        boolean result = false;
        for (WeakReference<IMusicianContext> r : contexts) {
            IMusicianContext context = r.get();
            if (context instanceof MusicianBaseActivity) {
                if (context.isActivated()) {
                    result = true;
                    break;
                }
            } else if (context instanceof BasePreferenceActivity) {
                if (context.isActivated()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public boolean isBluetoothA2dp() {
        return SamsungApiDelegate.getInstance().isBluetoothA2DP(audioManager);
    }

    /**
     * Desktop HDMI output is checked only on N and above; older versions always report false.
     */
    public boolean isDexHdmi() {
        if (StoreUtils.IS_ABOVE_N) {
            return SamsungApiDelegate.getInstance().isDexHDMI(audioManager);
        } else {
            return false;
        }
    }
}
