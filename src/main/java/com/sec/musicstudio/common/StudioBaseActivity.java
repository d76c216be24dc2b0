package com.sec.musicstudio.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Toast;

import com.samsung.android.sdk.professionalaudio.app.SapaApp;
import com.samsung.android.sdk.professionalaudio.app.SapaAppService;
import com.sec.musicstudio.R;
import com.sec.musicstudio.activation.ActivationListener;
import com.sec.musicstudio.activation.ActivationManager;
import com.sec.musicstudio.common.analytics.AnalyticsUtil;
import com.sec.musicstudio.common.dialog.InputDialogBuilder;
import com.sec.musicstudio.common.dialog.InputDialogSpec;
import com.sec.musicstudio.common.dialog.SimpleInputDialog;
import com.sec.musicstudio.common.image.ProjectSaver;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ISolDoc$OnProgressListener;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.suf.MusicianAppContext;
import com.sec.soloist.suf.MusicianAppContext.Command;
import com.sec.soloist.suf.MusicianBaseActivity;
import com.sec.soloist.suf.ScreenDimmingManager;

/**
 * The screen every studio activity stands on: it binds the studio service, reports its screen id
 * to analytics on each resume, keeps the screen on while the document plays or records, and
 * shows the shared processing, input and disclaimer dialogs.
 */
public abstract class StudioBaseActivity extends MusicianBaseActivity {

    /** The context dialogs and toasts of this screen are themed with. */
    public Context themeContext;
    /**
     * Screen id sent to analytics on every resume until a subclass sets another one.
     */
    protected String sessionCode = "000";
    protected Dialog customDialog;
    /** Set when the screen is paused while the input dialog is open; cleared with the dialog. */
    protected boolean recentlyPaused = false;
    private ProgressDialog processingDialog;
    /** The export or freeze progress dialog; null once dismissProgressDialog has run. */
    protected ProgressDialog progressDialog;
    /** Set when the user cancels the progress dialog; the export's callback reads and clears it. */
    protected boolean cancelRequested = false;
    // The document holds its progress listeners only weakly, so the screen keeps them.
    private ISolDoc$OnProgressListener exportingListener;
    private ISolDoc$OnProgressListener encodingListener;
    private ISolDoc$OnProgressListener freezingListener;
    private boolean activityResumed = false;
    // One for the app: made by the launcher (My Projects makes a new one), used by every screen.
    private static ActivationManager activationManager;
    private final ScreenDpiScaler screenScaler = new ScreenDpiScaler();
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    onAudioFocusChanged(focusChange);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        themeContext = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Screens drawn at the design size are scaled to the display once their views are built.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (this instanceof ScaledWindowHost && !isFinishing()) {
            screenScaler.attach((ScaledWindowHost) this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityResumed = true;
        if (MusicStudioService.getInstance() != null)
            MusicStudioService.getInstance().updateDocState(activityResumed);
        setSessionCode(sessionCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityResumed = false;
        recentlyPaused = customDialog != null && customDialog.isShowing();
        if (MusicStudioService.getInstance() != null)
            MusicStudioService.getInstance().updateDocState(activityResumed);
    }

    @Override
    protected void onDestroy() {
        dismissCustomDialog();
        hideProcessingDialog();
        dismissProgressDialog();
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(audioFocusListener);
        }
        super.onDestroy();
    }

    public boolean isActivityResumed() {
        return activityResumed;
    }

    private boolean focusState = false;

    public boolean hasFocusState() {
        return focusState;
    }

    /**
     * Window focus changes reach subclasses here; the new state is stored last.
     */
    protected void onFocusStateChanged(boolean hasFocus) {
        focusState = hasFocus;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        onFocusStateChanged(hasFocus);
    }

    /**
     * Called when the user leaves the screen with the Home key.
     */
    public boolean onHomePressed() {
        return false;
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        onHomePressed();
    }

    /**
     * Stops the document's playback, if it plays.
     */
    public void stopTransport() {
        ISolDoc doc = getSolDoc();
        if (doc != null && doc.isPlaying()) {
            doc.stop();
        }
    }

    /**
     * Records the screen id and sends it to analytics.
     */
    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
        AnalyticsUtil.setScreen(sessionCode, true);
    }

    /**
     * The colour theme of the screen, handed to the navigation bar and the action bar tint.
     */
    protected int getActivityMode() {
        return 0;
    }

    /**
     * Called on resume once the screen's bars are in place; subclasses place the screen recorder
     * controller here.
     */
    public void onExtraInit() {
    }

    /**
     * Moves the screen recorder controller to the given window position.
     */
    public void updateBluetoothLatency(int x, int y) {
        RecordingEngine.getInstance().updateControllerPosition(x, y);
    }

    /**
     * Sends the item's analytics event before the screen handles it; override handleMenuItem.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AnalyticsUtil.sendEventById(item.getItemId(), null, null);
        return handleMenuItem(item);
    }

    protected boolean handleMenuItem(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Class getMusicianServiceClass() {
        return MusicStudioService.class;
    }

    @Override
    public int getUsbMiditype() {
        return StudioSettings.getInstance().getUsbMidi();
    }

    @Override
    public void setMicLevel() {
        StudioSettings.getInstance().applyMicAmp(false);
    }

    /**
     * Called when a sheet has been chosen or created for this screen: it becomes the document's
     * selected sheet, which getCurrentSheet returns.
     */
    public void onSheetSelected(ISheet sheet) {
        getSolDoc().selectSheet(sheet);
    }

    public boolean hasNetworkConnection() {
        return StoreUtils.isNetworkConnected(this);
    }

    /**
     * Playback and recording are refused during a phone call.
     */
    public boolean isPlaybackAllowed() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getCallState() == TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * True when the project storage has at least the given number of bytes free; otherwise a
     * toast says so.
     */
    public boolean hasEnoughSpace(long bytes) {
        StatFs stat = new StatFs(Config.getRootPath());
        if (stat.getAvailableBytes() >= bytes) {
            return true;
        }
        Toast.makeText(themeContext, R.string.not_enough_space, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * Playback is about to start: the screen stays on while it runs.
     */
    public boolean startPlaybackCheck() {
        if (!isPlaybackAllowed()) {
            return false;
        }
        getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_DOC_PLAYING);
        return true;
    }

    /**
     * Playback has stopped: the screen may dim again.
     */
    public void releaseScreenLock() {
        getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_DOC_PLAYING);
    }

    /**
     * Playback has paused: the screen may dim again.
     */
    public void resetPlaybackState() {
        getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_DOC_PLAYING);
    }

    /**
     * Recording has started at the given position: the screen stays on while it runs.
     */
    public void keepScreenOn(long startPos) {
        getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_DOC_PLAYING);
    }

    /**
     * Recording has stopped: the screen may dim again.
     */
    public void releaseScreenOn() {
        getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_DOC_PLAYING);
    }

    /**
     * Input monitoring follows the monitor setting while the screen is in front.
     */
    public void startMonitoring() {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null && StudioSettings.getInstance().isMonitor()) {
            getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_MONITORING);
        }
    }

    public void stopMonitoring() {
        getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_MONITORING);
    }

    /**
     * Called when the document's metronome mute state was refreshed.
     */
    protected void onSolDocRefreshed(boolean metronomeMuted) {
        invalidateOptionsMenu();
    }

    public void showProcessingDialog() {
        if (processingDialog == null) {
            processingDialog = new ProgressDialog(themeContext);
            processingDialog.setMessage(getString(R.string.processing));
            processingDialog.setCancelable(false);
        }
        if (!processingDialog.isShowing() && !isFinishing()) {
            processingDialog.show();
        }
    }

    public void hideProcessingDialog() {
        if (processingDialog != null && processingDialog.isShowing()) {
            processingDialog.dismiss();
        }
    }

    /**
     * Shows the progress dialog of a freeze (mode 0) or an export (mode 1, in percent) of title.
     * Its cancel button sets cancelRequested and runs onCancel. Returns false when the screen is
     * finishing or a progress dialog is already showing.
     */
    public boolean showProgressDialog(int mode, String title, String message, final Runnable onCancel) {
        if (isFinishing() || (progressDialog != null && progressDialog.isShowing())) {
            return false;
        }
        cancelRequested = false;
        progressDialog = new ProgressDialog(themeContext != null ? themeContext : this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(mode == 0);
        progressDialog.setMax(100);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelRequested = true;
                        if (onCancel != null) {
                            onCancel.run();
                        }
                    }
                });
        progressDialog.show();
        return true;
    }

    public void updateProgressDialog(String title, int percent) {
        if (progressDialog != null) {
            if (title != null) {
                progressDialog.setTitle(title);
            }
            progressDialog.setProgress(percent);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Export progress for the engine: rendering fills the bar for a wav (codec 1); for aac and
     * mp3 it fills the first half and encoding (getSecondaryExportOptions) the second.
     */
    public ISolDoc$OnProgressListener getPrimaryExportOptions(final int codec) {
        exportingListener = new ISolDoc$OnProgressListener() {
            @Override
            public void onProgressChanged(long progress) {
                updateProgressDialog(null, (int) (codec == 1 ? progress : progress / 2));
            }
        };
        return exportingListener;
    }

    public ISolDoc$OnProgressListener getSecondaryExportOptions() {
        encodingListener = new ISolDoc$OnProgressListener() {
            @Override
            public void onProgressChanged(long progress) {
                updateProgressDialog(null, (int) (50 + progress / 2));
            }
        };
        return encodingListener;
    }

    /** Freeze progress for the engine, in percent. */
    public ISolDoc$OnProgressListener getTertiaryExportOptions() {
        freezingListener = new ISolDoc$OnProgressListener() {
            @Override
            public void onProgressChanged(long progress) {
                updateProgressDialog(null, (int) progress);
            }
        };
        return freezingListener;
    }

    /**
     * Asks the audio file's name in a dialog titled with the chosen format, then exports the
     * project under that name with the progress dialog; cancelling it cancels the document's export.
     */
    public void startExportTask(final String title) {
        if (title == null) {
            return;
        }
        showCustomDialog(new SimpleInputDialog(this) {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getInitialText() {
                return ProjectSaver.getNextProjectName(getString(R.string.audio), 0);
            }

            @Override
            public int getPositiveTextId() {
                return R.string.export;
            }

            @Override
            public int getPositiveButtonId() {
                return R.id.track_export_audio_export;
            }

            @Override
            public int getNegativeButtonId() {
                return R.id.track_export_audio_cancel;
            }

            @Override
            public boolean applyInput(String name) {
                if (name == null || !showProgressDialog(1, name, getString(R.string.exporting_progress_text),
                        new Runnable() {
                            @Override
                            public void run() {
                                getSolDoc().cancelExp();
                            }
                        })) {
                    return false;
                }
                exportProject(name, new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        cancelRequested = false;
                    }
                });
                return true;
            }
        }, true);
    }

    /** Screens that export their project write it under name and then run whenDone. */
    protected void exportProject(String name, Runnable whenDone) {
    }

    /** Screens that export only some tracks mark the others non-exportable here. */
    protected void prepareTracksForExport() {
    }

    /** Undoes prepareTracksForExport once the export is over. */
    protected void restoreTracksAfterExport() {
    }

    /** End of the last region over the audible tracks, or -1 when there is none. */
    public long getLastChunkEnd() {
        return getChunkEnd(false);
    }

    /** End of the last region over the audible tracks chosen for export, or -1. */
    public long getContentEnd() {
        return getChunkEnd(true);
    }

    private long getChunkEnd(boolean exportableOnly) {
        long end = -1;
        ISolDoc solDoc = getSolDoc();
        if (solDoc == null) {
            return end;
        }
        for (ISheet sheet : solDoc.getSheets()) {
            ITrack track = sheet.getTrack();
            if (track == null || !track.isAudible() || (exportableOnly && !track.isExportable())
                    || sheet.getChunks() == null) {
                continue;
            }
            for (IChunk chunk : sheet.getChunks()) {
                if (chunk != null && chunk.getStartPos() + chunk.getLength() > end) {
                    end = chunk.getStartPos() + chunk.getLength();
                }
            }
        }
        return end;
    }

    /** Resize the window for the soft keyboard (true) or pan it (false). */
    public void setSoftInputAdjust(boolean adjust) {
        getWindow().setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /** While set, the volume keys change the music volume (the engine's output). */
    public void setCurrentVolumeFlag(boolean enabled) {
        setVolumeControlStream(enabled ? AudioManager.STREAM_MUSIC : AudioManager.USE_DEFAULT_STREAM_TYPE);
    }

    /** Opens the list of recorded screen videos; fromShare opens it for sharing. */
    /**
     * The screen-recording menu item: turns screen-recording mode off when it is on, else on.
     */
    public void onScreenRecordMenuSelected() {
        MusicianAppContext.getInst().notify("", RecordingEngine.getInstance().isScreenRecordMode()
                ? Command.CMD_SCREEN_RECORD_DISABLED : Command.CMD_SCREEN_RECORD_ENABLED, null, null);
    }

    public void openRecordedVideos(boolean fromShare) {
        Intent intent = new Intent();
        intent.setClassName(this, "com.sec.musicstudio.multitrackrecorder.SelectRecordedVideoActivity");
        intent.putExtra("is_from_shareMenu", fromShare);
        startActivity(intent);
    }

    /**
     * Shows one input dialog at a time; a dialog already showing is dismissed first.
     */
    public void showCustomDialog(InputDialogSpec spec, boolean cancelable) {
        dismissCustomDialog();
        customDialog = new InputDialogBuilder(spec, cancelable).create();
        customDialog.show();
    }

    public void dismissCustomDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        customDialog = null;
        recentlyPaused = false;
    }

    public boolean wasRecentlyPaused() {
        return recentlyPaused;
    }

    /** Screens lay out again here for the given display setting. */
    protected void applyDisplaySettings(boolean enabled) {
    }

    /**
     * True once the user has ticked "do not show again" for the given flag.
     */
    public boolean isVersionFlagSet(String key) {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(key, false);
    }

    /**
     * Shows a disclaimer with a "do not show again" box; OK runs onAccept and, when the box is
     * ticked, sets the flag so that the disclaimer is not shown again.
     */
    public void showDisclaimer(String message, final String key, final Runnable onAccept) {
        View content = View.inflate(themeContext, R.layout.do_not_show_again, null);
        final CheckBox checkBox = (CheckBox) content.findViewById(R.id.check_do_not_show_again);
        new AlertDialog.Builder(themeContext)
                .setMessage(message)
                .setView(content)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (checkBox.isChecked()) {
                        SharedPreferences.Editor editor =
                                PreferenceManager.getDefaultSharedPreferences(this).edit();
                        editor.putBoolean(key, true);
                        editor.apply();
                    }
                    if (onAccept != null) {
                        onAccept.run();
                    }
                })
                .show();
    }

    /**
     * Made once the studio service is connected, over the bridge of the connected audio apps; a
     * screen that implements ActivationListener hears of their activation changes. force makes a
     * new one even when one exists.
     */
    protected void initActivationManager(boolean force) {
        if (activationManager != null && !force) {
            return;
        }
        SapaAppService service = (SapaAppService) MusicianAppContext.getInst().getConnectionBridge().get();
        if (service != null) {
            activationManager = new ActivationManager(service,
                    this instanceof ActivationListener ? (ActivationListener) this : null);
        }
    }

    public ActivationManager getActivationManager() {
        return activationManager;
    }

    /**
     * Only the screen-record commands are forwarded to the recording engine, and only while the
     * screen is resumed; the rest go to the musician base.
     */
    @Override
    public boolean onReceiveContextEvent(String tag, Command command, Object value, Object extra) {
        switch (command) {
            case CMD_SCREEN_RECORD_PRECOUNT:
            case CMD_SCREEN_RECORD_DISABLED:
            case CMD_SCREEN_RECORD_STARTED:
            case CMD_SCREEN_RECORD_FINISHED:
            case CMD_SCREEN_RECORD_ENABLED:
            case CMD_SCREEN_RECORD_SHOW_DISCLAIMER:
            case CMD_SCREEN_RECORD_STOPPED:
            case CMD_SCREEN_RECORD_CANCELED:
            case CMD_UNABLE_EXPORT_FREEZE:
            case CMD_SCREEN_RECORD_DIMMING_DISABLED:
            case CMD_SCREEN_RECORD_DISCARD:
            case CMD_INVALIDATE_MENU:
            case CMD_SCREEN_RECORDING_VIEW_UPDATED:
                if (activityResumed) {
                    RecordingEngine.getInstance().handleCommand(command, this, value);
                }
                return true;
            default:
                return super.onReceiveContextEvent(tag, command, value, extra);
        }
    }

    @Override
    public void onAppInstalled(SapaAppService service, SapaApp app) {
    }

    @Override
    public void onAppUninstalled(SapaApp app) {
    }

    @Override
    public void onAppActivated(SapaApp app) {
        if (activationManager != null) {
            activationManager.onAppActivated(app);
        }
    }

    @Override
    public void onAppDeactivated(SapaApp app) {
        if (activationManager != null) {
            activationManager.onAppDeactivated(app);
        }
    }

    @Override
    public void onAppChanged(SapaApp app) {
    }

    /**
     * Heard by screens that implement ActivationListener, after the manager has handled an
     * effect's activation: their menu shows the new state.
     */
    public void onAppActivationChanged(SapaApp app, boolean isActive) {
        invalidateOptionsMenu();
    }

    @Override
    public boolean isActivated() {
        return activityResumed;
    }

    /**
     * Asks for the music stream's focus; later focus changes reach onAudioFocusChanged.
     */
    public boolean requestAudioFocus() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Called with each audio focus change (AudioManager.AUDIOFOCUS_GAIN, _LOSS, ...) after
     * requestAudioFocus.
     */
    protected void onAudioFocusChanged(int focusChange) {
    }

    /**
     * Screens that act on the hardware function keys themselves return true.
     */
    public boolean isFunctionKeyHandled() {
        return false;
    }

    /**
     * Screens that do not want the menu key return false.
     */
    public boolean isMenuKeyEnabled() {
        return true;
    }

    /**
     * Screens with a help overlay open it and return true.
     */
    public boolean showHelp() {
        return false;
    }
}
