/*
 * Drives screen recording through one shared instance, with commands arriving in handleCommand.
 * That method enables the mode after an overlay-permission check, shows or hides the floating
 * controller window, blocks touches while saving, and offers a save-or-discard dialog when temp
 * files remain. Muxing is handed to SaveRecordingTask on a background thread, and that task then
 * restores the buttons, dimming, dialog and block view. showController sets controller and
 * layoutParams together, and hideController clears them together. Button state and a pending start
 * that were requested before the controller existed are applied when it is created.
 */
package com.sec.musicstudio.common;

import com.sec.soloist.doc.iface.ISolDoc$OnSRListener;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;
import com.sec.musicstudio.common.analytics.SurveyLogger;
import com.sec.musicstudio.common.image.NotificationChannelUtil;
import com.sec.musicstudio.multitrackrecorder.SelectRecordedVideoActivity;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.DeviceConfig;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.suf.MusicianAppContext;
import com.sec.soloist.suf.MusicianBaseActivity;
import com.sec.soloist.suf.ScreenDimmingManager;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Process-wide holder of screen-recording state. It takes commands through handleCommand, owns the
 * floating controls window (controller) and the touch-blocking view, and gets native callbacks
 * through ISolDoc$OnSRListener. A stop starts the AAC export. When the export finishes,
 * CMD_SCREEN_RECORD_FINISHED is posted, and that command muxes the temp video and audio into one
 * MP4.
 */
public class RecordingEngine implements ISolDoc$OnSRListener {
    /**
     * Eagerly created instance returned by getInstance; solDoc stays null until init is called, so
     * exportAac needs init first.
     */
    private static RecordingEngine instance = new RecordingEngine();

    private static final String TAG = "SRCommandReceiver";

    /**
     * Overlay added over the activity content on the STOPPED command and removed by
     * SaveRecordingTask; while it is shown, discard requests do nothing.
     */
    View blockView;

    private ISolDoc solDoc;

    /**
     * Static, unlike the other state: true from enableSrMode until disableSrMode, and it gates
     * updateControllerPosition, setControllerMode and the delayed stop message in onStopRequested.
     */
    private static boolean screenRecordMode = false;

    /**
     * Floating controls window, created in showController and set to null in hideController; most
     * controller methods here do nothing while it is null.
     */
    ScreenRecordingView controller;

    /**
     * Set when the precount activity is launched and cleared at the end of every onStopRequested;
     * while true, a second PRECOUNT command launches nothing and stop requests skip the delayed
     * handler message.
     */
    private boolean precounting = false;

    /**
     * Last requested button state, kept so a controller created later by showController starts
     * with it.
     */
    private boolean enableButtons = true;

    /**
     * When set, showController starts recording right after it creates the controller; cleared
     * there and when the disclaimer is cancelled.
     */
    private boolean pendingShow = false;

    /**
     * Checked by onDiscardRequested, where a paused recording is discarded without asking.
     */
    boolean paused = false;

    boolean stopPending = false;

    private WindowManager.LayoutParams layoutParams;

    /**
     * The save-or-discard dialog while it exists; SaveRecordingTask dismisses it after saving, its
     * cancel listener sets it to null, and handleCommand shows a new one only when it is null or
     * not showing.
     */
    AlertDialog discardDialog;

    /**
     * Starts true, meaning the next denial opens the overlay settings screen; it is set false
     * while that screen is pending, so a second denial in a row disables the mode instead of
     * reopening settings.
     */
    private boolean overlayPermissionAsked;

    /**
     * Receives the delayed message 1 posted by onStopRequested.
     */
    private ScreenRecordHandler handler;

    public static RecordingEngine getInstance() {
        return instance;
    }

    public RecordingEngine() {
        overlayPermissionAsked = true;
        handler = new ScreenRecordHandler(this);
    }

    public void init(ISolDoc doc) {
        Log.d(TAG, "sr: init ScreenRecordManager");
        solDoc = doc;
        // Registers this engine for the onSRStopped and onExpAACFinished callbacks.
        solDoc.setOnSRListener(this);
    }

    /**
     * Runs the action for one command against the given activity; commands not listed in the
     * switch are ignored, and data is read only by PRECOUNT (as an Intent) and
     * UNABLE_EXPORT_FREEZE (as an Integer).
     */
    public void handleCommand(MusicianAppContext.Command cmd, final android.app.Activity activity, Object data) {
        Log.d(TAG, "sr: cmd - " + cmd.toString());
        switch (cmd) {
            case CMD_SCREEN_RECORD_PRECOUNT:
                // Prevents launching the precount activity twice; the flag is cleared in
                // onStopRequested.
                if (!isPrecounting()) {
                    setPrecounting(true);
                    activity.startActivityForResult((Intent) data, 408);
                }
                break;
            case CMD_SCREEN_RECORD_DISABLED:
                disableSrMode();
                break;
            case CMD_SCREEN_RECORD_STARTED:
                SurveyLogger.insertUsageLog(activity, "SCSR", null, -1L);
                // Holds off screen dimming for the recording; DIMMING_DISABLED and
                // SaveRecordingTask undo it.
                setDimming(true, activity);
                break;
            case CMD_SCREEN_RECORD_FINISHED:
                onScreenRecordFinished(activity);
                break;
            case CMD_SCREEN_RECORD_ENABLED:
                checkOverlayPermission(activity);
                break;
            case CMD_SCREEN_RECORD_DISCARD:
                // Allows only one discard dialog at a time, and only while the music service
                // instance exists.
                if (MusicStudioService.getInstance() != null && (discardDialog == null || !discardDialog.isShowing())) {
                    onDiscardRequested(activity);
                }
                break;
            case CMD_SCREEN_RECORD_DIMMING_DISABLED:
                setDimming(false, activity);
                break;
            case CMD_SCREEN_RECORD_SHOW_DISCLAIMER:
                showDisclaimer(activity);
                break;
            case CMD_SCREEN_RECORD_STOPPED:
                // Locks the UI for the save: the controller buttons are disabled and an overlay is
                // added over the activity content, whose touches BlockTouchListener consumes.
                // SaveRecordingTask removes blockView and re-enables the buttons.
                setEnableButtons(false);

                FrameLayout activityView = (FrameLayout) activity.findViewById(android.R.id.content);
                blockView = View.inflate(activity, R.layout.overlay_layout, null);
                activityView.addView(blockView);
                Log.e(TAG, "sr: block view is enabled");

                View blocker = blockView.findViewById(R.id.block_view);
                blocker.setOnTouchListener(new BlockTouchListener(this));

                break;
            case CMD_UNABLE_EXPORT_FREEZE:
                // data must be a non-null Integer here or the unboxing throws; codes 1 to 4 put
                // the blocked action's name into the shared message, 5 uses its own message, and
                // any other code shows nothing.
                int code = (Integer) data;
                if (code == 1) {
                    Toast.makeText(activity, String.format(activity.getString(R.string.cannot_be_execute_while_screen_recording), activity.getString(R.string.export).toLowerCase()), Toast.LENGTH_SHORT).show();
                } else if (code == 2) {
                    Toast.makeText(activity, String.format(activity.getString(R.string.cannot_be_execute_while_screen_recording), activity.getString(R.string.tts_freeze).toLowerCase()), Toast.LENGTH_SHORT).show();
                } else if (code == 3) {
                    Toast.makeText(activity, String.format(activity.getString(R.string.cannot_be_execute_while_screen_recording), activity.getString(R.string.upload).toLowerCase()), Toast.LENGTH_SHORT).show();
                } else if (code == 4) {
                    Toast.makeText(activity, String.format(activity.getString(R.string.cannot_be_execute_while_screen_recording), activity.getString(R.string.share).toLowerCase()), Toast.LENGTH_SHORT).show();
                } else if (code == 5) {
                    Toast.makeText(activity, GlobalResources.getContext().getResources().getString(R.string.cannot_unfreeze), Toast.LENGTH_SHORT).show();
                }
                break;
            case CMD_INVALIDATE_MENU:
                activity.invalidateOptionsMenu();
                activity.closeOptionsMenu();
                break;
            case CMD_SCREEN_RECORDING_VIEW_UPDATED:
                // Lets the activity refresh itself after the controller window appears; other
                // activity types ignore this command.
                if (activity instanceof StudioBaseActivity) {
                    ((StudioBaseActivity) activity).onExtraInit();
                } else if (activity instanceof BasePreferenceActivity) {
                    ((BasePreferenceActivity) activity).refreshTitle();
                }
                break;
        }
    }

    private void onScreenRecordFinished(Activity activity) {
        // The name comes from the current local time in yyyyMMdd_HHmmss form; muxing then runs off
        // the main thread in SaveRecordingTask.
        final String fileName = "Soundcamp_" + DateFormat.format("yyyyMMdd_HHmmss",
                System.currentTimeMillis()).toString() + ".mp4";
        new SaveRecordingTask(this, fileName, activity).execute(new Void[0]);
    }

    private void onDiscardRequested(final Activity activity) {
        // Three cases, checked in order: a visible block view means a save is already running, so
        // nothing happens; a paused recording is dropped without asking; otherwise a dialog
        // appears only if the temp directory holds files, and an empty directory needs no action.
        if (blockView != null && blockView.isShown()) {
            Log.d(TAG, "sr: block view is shown - exporting or muxing on progress");
        } else if (isPaused()) {
            Log.d(TAG, "sr: sr is paused on precounting");

            setPaused(false);
            setEnableButtons(true);

            // Deletes the partial recording without confirmation.
            FileUtils.cleanDirectory(Config.getProjectNativeTempDir());
        } else if (!FileUtils.checkDirectoryEmpty(Config.getProjectNativeTempDir())) {
            // show a dialog for asking to discard files
            final View view = activity.getLayoutInflater().inflate(R.layout.progress_alert_dialog, null);

            TextView content = (TextView) view.findViewById(R.id.progress_alert_dialog_content);
            content.setText(R.string.discard_recording_file);

            TextView buttonPositive = (TextView) view.findViewById(R.id.progress_alert_dialog_button_positive);
            buttonPositive.setText(activity.getString(R.string.save).toUpperCase());
            buttonPositive.setOnClickListener(new AbstractClickListener() {
                @Override
                public void onAction(View v) {
                    // show loading icon
                    view.findViewById(R.id.progress_alert_dialog_button_positive).setVisibility(View.GONE);
                    view.findViewById(R.id.loading_icon).setVisibility(View.VISIBLE);

                    // Making the dialog non-cancelable stops back or outside taps from discarding
                    // files mid-export; exportAac leads on to SaveRecordingTask, which dismisses
                    // the dialog.
                    if (discardDialog != null) {
                        discardDialog.setCancelable(false);
                        discardDialog.setCanceledOnTouchOutside(false);
                    }

                    exportAac();
                }

                @Override
                protected String getEventName(View v) {
                    return "0367";
                }
            });

            TextView buttonNegative = (TextView) view.findViewById(R.id.progress_alert_dialog_button_negative);
            buttonNegative.setText(activity.getString(R.string.cancel).toUpperCase());
            buttonNegative.setOnClickListener(new AbstractClickListener() {
                @Override
                public void onAction(View v) {
                    if (discardDialog != null) {
                        // cancel, unlike dismiss, runs the OnCancelListener below, so this path
                        // deletes the temp files.
                        discardDialog.cancel();
                    }
                }

                @Override
                protected String getEventName(View v) {
                    return "0366";
                }
            });

            AlertDialog.Builder discardBuilder = new AlertDialog.Builder(activity);
            discardBuilder.setView(view);
            discardBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                // Runs on the Cancel button, back or an outside touch; SaveRecordingTask closes
                // the dialog with dismiss, which skips this listener, so on the save path the temp
                // files are cleaned there instead.
                @Override
                public void onCancel(DialogInterface dialog) {
                    setEnableButtons(true);
                    FileUtils.cleanDirectory(Config.getProjectNativeTempDir());

                    discardDialog = null;
                }
            });

            discardDialog = discardBuilder.create();
            discardDialog.setCancelable(true);
            discardDialog.setCanceledOnTouchOutside(true);

            // Buttons stay off while the dialog is up; the cancel listener or SaveRecordingTask
            // turns them back on.
            setEnableButtons(false);

            Log.d(TAG, "sr: show discard dialog");

            discardDialog.show();
        }
    }

    private void showDisclaimer(final Activity activity) {
        SharedPreferences pres = activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE);

        // Once the disclaimer has been confirmed it is skipped and the permission check runs
        // directly; cancelling it clears pendingShow, so no recording starts later.
        if (pres.getBoolean("do_not_show_again_disclaimer_for_sr", false)) {
            checkOverlayPermission(activity);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.disclaimer_title_for_sr)
                    .setMessage(R.string.disclaimer_body_for_sr)
                    .setPositiveButton(activity.getString(R.string.confirm).toUpperCase(), new AbstractDialogClickListener() {
                        @Override
                        public void onAction(DialogInterface dialog, int which) {
                            SharedPreferences.Editor editor = activity.getSharedPreferences("musicstudio_ver", Context.MODE_PRIVATE).edit();
                            editor.putBoolean("do_not_show_again_disclaimer_for_sr", true);
                            editor.apply();

                            checkOverlayPermission(activity);
                        }

                        @Override
                        protected String getEventName(DialogInterface dialog, int which) {
                            return "0276";
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            setPendingShow(false);
                        }
                    })
                    .show();
        }
    }

    /**
     * Below Android M overlay drawing needs no runtime grant, so the mode is enabled at once. From
     * M on, a first denial opens the overlay settings screen under request code 409, and a call
     * while still denied after that resets the flag and disables the mode. A grant resets the flag
     * and enables the mode.
     */
    public void checkOverlayPermission(Activity activity) {
        Log.d(TAG, "sr: check overlay permission");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                if (overlayPermissionAsked) {
                    overlayPermissionAsked = false;

                    Log.d(TAG, "sr: draw overlay permission is denied");

                    // Depending on the device config, settings opens on the general list or on
                    // this package's own entry.
                    if (DeviceConfig.enableAppearOnTopList()) {
                        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 409);
                    } else {
                        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + Config.PACKAGE_NAME)), 409);
                    }
                } else {
                    Log.e(TAG, "sr: draw overlay permission is still denied");

                    overlayPermissionAsked = true;

                    disableSrMode();
                }
            } else {
                Log.d(TAG, "sr: draw overlay permission is granted");

                overlayPermissionAsked = true;

                enableSrMode();
            }
        } else {
            Log.d(TAG, "sr: draw overlay permission is granted always");

            enableSrMode();
        }
    }

    private void enableSrMode() {
        Log.d(TAG, "sr: enable sr mode");

        // Menus are invalidated through the app context so they are rebuilt for the new mode, and
        // then the controller window is created.
        screenRecordMode = true;
        MusicianAppContext.getInst().notify("",
                MusicianAppContext.Command.CMD_INVALIDATE_MENU, null, null);

        showController();
    }

    private void disableSrMode() {
        Log.d(TAG, "sr: disable sr mode");
        // Acts only on a real change, so repeated disable calls neither re-notify nor remove the
        // window again.
        if (screenRecordMode == true) {
            screenRecordMode = false;
            MusicianAppContext.getInst().notify("",
                    MusicianAppContext.Command.CMD_INVALIDATE_MENU, null, null);

            hideController();
        }
    }

    /**
     * Copies track 0 of tmp.mp4 and track 0 of tmp.aac from the temp directory into one MPEG-4
     * file, writing all video samples first and then all audio samples. Returns true only if every
     * step through muxer.stop completes; any exception is printed and yields false, and the output
     * file may be left behind, which SaveRecordingTask deletes.
     */
    public boolean muxToFile(String fileName) {
        boolean result;
        MediaExtractor extVideo = null;
        MediaExtractor extAudio = null;
        MediaMuxer muxer = null;
        try {
            String path = Config.getVideoSavePath();

            // The name is appended directly to the save-path string, and createNewFile makes the
            // empty file before the muxer opens it.
            File outputFile = new File(path + fileName);
            outputFile.createNewFile();
            String dstPath = outputFile.getAbsolutePath();

            extVideo = new MediaExtractor();
            extVideo.setDataSource(Config.getProjectNativeTempDir() + "tmp.mp4");
            extAudio = new MediaExtractor();
            extAudio.setDataSource(Config.getProjectNativeTempDir() + "tmp.aac");

            muxer = new MediaMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            extVideo.selectTrack(0);
            MediaFormat videoFormat = extVideo.getTrackFormat(0);
            int videoTrack = muxer.addTrack(videoFormat);

            extAudio.selectTrack(0);
            MediaFormat audioFormat = extAudio.getTrackFormat(0);
            int audioTrack = muxer.addTrack(audioFormat);

            boolean sawEOS = false;
            // Each sample is read into its buffer starting at byte 100, so a sample must fit in
            // the remaining 1,048,576 - 100 = 1,048,476 bytes; a larger one makes readSampleData
            // throw, which ends in a false result.
            int offset = 100;
            int sampleSize = 1 * 1024 * 1024;
            ByteBuffer videoBuf = ByteBuffer.allocate(sampleSize);
            ByteBuffer audioBuf = ByteBuffer.allocate(sampleSize);
            MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();

            // Both extractors start from the sync sample closest to time zero.
            extVideo.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            extAudio.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);

            // Both tracks must be added before start, because MediaMuxer rejects addTrack after
            // it.
            muxer.start();

            // readSampleData returns -1 once track 0 has no more samples, and audioBufferInfo.size
            // is still 0 here, so only the video end stops this loop; each sample takes its time
            // and flags from the extractor before advance moves on.
            while (!sawEOS) {
                videoBufferInfo.offset = offset;
                videoBufferInfo.size = extVideo.readSampleData(videoBuf, offset);

                if (videoBufferInfo.size < 0 || audioBufferInfo.size < 0) {
                    sawEOS = true;
                    // Reset to 0 so the shared check in the audio loop does not stop on the video
                    // end marker.
                    videoBufferInfo.size = 0;
                } else {
                    videoBufferInfo.presentationTimeUs = extVideo.getSampleTime();
                    videoBufferInfo.flags = extVideo.getSampleFlags();
                    muxer.writeSampleData(videoTrack, videoBuf, videoBufferInfo);
                    extVideo.advance();
                }
            }

            sawEOS = false;

            while (!sawEOS) {
                audioBufferInfo.offset = offset;
                audioBufferInfo.size = extAudio.readSampleData(audioBuf, offset);

                // videoBufferInfo.size was set to 0 when the video loop ended, so only the audio
                // end of stream stops this loop.
                if (videoBufferInfo.size < 0 || audioBufferInfo.size < 0) {
                    sawEOS = true;
                    audioBufferInfo.size = 0;
                } else {
                    audioBufferInfo.presentationTimeUs = extAudio.getSampleTime();
                    audioBufferInfo.flags = extAudio.getSampleFlags();
                    muxer.writeSampleData(audioTrack, audioBuf, audioBufferInfo);
                    extAudio.advance();
                }
            }

            muxer.stop();
            muxer.release();
            result = true;

        } catch (IOException e) {
            result = false;
            e.printStackTrace();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            // Runs on success and on failure; release was also called above on the success path,
            // and this call is wrapped so a RuntimeException from it does not escape.
            if (extVideo != null) {
                extVideo.release();
            }
            if (extAudio != null) {
                extAudio.release();
            }
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "sr: muxing result " + result);

        return result;
    }

    /**
     * Preference screens toggle keep-screen-on directly; any other activity must be a
     * MusicianBaseActivity, whose dimming manager gets the screen-recording flag added or cleared,
     * or the cast throws.
     */
    void setDimming(boolean dimming, Activity activity) {
        if (activity instanceof BasePreferenceActivity) {
            ((BasePreferenceActivity) activity).setKeepScreenOn(dimming);
        } else {
            if (dimming) {
                ((MusicianBaseActivity) activity).getScreenDimmingManager().addFlags(ScreenDimmingManager.FLAG_SCREEN_RECORDIING);
            } else {
                ((MusicianBaseActivity) activity).getScreenDimmingManager().clearFlags(ScreenDimmingManager.FLAG_SCREEN_RECORDIING);
            }
        }
    }

    /**
     * Creates the floating controller only when none exists, so repeated calls do nothing. It is
     * added hidden, and updateControllerPosition first makes it visible.
     */
    public void showController() {
        WindowManager mWindowManager = (WindowManager) GlobalResources.getContext().getSystemService(Context.WINDOW_SERVICE);
        try {
            if (controller == null) {
                controller = new ScreenRecordingView(GlobalResources.getContext(), this.solDoc);

                int windowType;

                // TYPE_APPLICATION_OVERLAY is the overlay window type from Android O on; older
                // releases use TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }

                // Sized to its content, with FLAG_NOT_FOCUSABLE so key input and focus stay with
                // the app window beneath.
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        windowType,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSPARENT);

                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                // Applies the last button state that was requested before the controller existed.
                controller.setEnableButtons(enableButtons);
                controller.setVisibility(View.INVISIBLE);

                mWindowManager.addView(controller, layoutParams);

                MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_SCREEN_RECORDING_VIEW_UPDATED, null, null);

                // A start that was requested before the controller existed runs now.
                if (pendingShow) {
                    pendingShow = false;
                    startRecording();
                }
            }
        } catch (RuntimeException e) {
            // Any failure while building or adding the window is rolled back: hideController
            // removes the view, and if it was never attached removeView throws
            // IllegalArgumentException, so the fields are cleared by hand; then the mode is turned
            // off.
            e.printStackTrace();

            try {
                hideController();
            } catch (IllegalArgumentException ex) {
                controller = null;
                layoutParams = null;
            }
            disableSrMode();
        }
    }

    public void updateControllerPosition(int x, int y) {
        // Acts only while the mode is on and a controller exists; layoutParams is then non-null,
        // since showController sets it along with the controller and only hideController clears
        // it.
        if (screenRecordMode && controller != null) {
            Log.d(TAG, "sr: controller position : " + x);

            WindowManager mWindowManager = (WindowManager) GlobalResources.getContext().getSystemService(Context.WINDOW_SERVICE);
            layoutParams.x = x;
            layoutParams.y = y;

            controller.setVisibility(View.VISIBLE);

            mWindowManager.updateViewLayout(controller, layoutParams);
        }
    }

    public void setControllerMode(int mode) {
        if (screenRecordMode && controller != null) {
            controller.applyColorTheme(mode);
        }
    }

    public void hideController() {
        if (controller != null) {
            WindowManager mWindowManager = (WindowManager) GlobalResources.getContext().getSystemService(Context.WINDOW_SERVICE);
            // Clears both fields even when no controller exists, so a later showController builds
            // a fresh window.
            mWindowManager.removeView(controller);
        }
        controller = null;
        layoutParams = null;
    }

    public void forwardActivityResult(int requestCode, Intent data) {
        // Activity results are dropped when no controller exists.
        if (controller != null) {
            controller.onActivityResult(requestCode, data);
        }
    }

    public boolean isScreenRecordMode() {
        return screenRecordMode;
    }

    public void setStopPending(boolean stopPending) {
        this.stopPending = stopPending;
    }

    public void setPrecounting(boolean precounting) {
        this.precounting = precounting;
    }

    public boolean isPrecounting() {
        return precounting;
    }

    public void startRecording() {
        // Shows a toast instead of a second request if the controller is already recording; does
        // nothing without a controller.
        if (controller != null) {
            if (controller.isRecording()) {
                Toast.makeText(GlobalResources.getContext(), GlobalResources.getContext().getString(R.string.already_recording), Toast.LENGTH_SHORT).show();
            } else {
                controller.requestRecording();
            }
        }
    }

    public void setPendingShow(boolean pendingShow) {
        this.pendingShow = pendingShow;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setEnableButtons(boolean enable) {
        Log.e(TAG, "sr: setEnableSRView : " + enable);
        // Stored even without a controller so showController can apply it later.
        enableButtons = enable;
        if (controller != null) {
            controller.setEnableButtons(enable);
        }
    }

    public boolean isControllerRecording() {
        return controller != null ? controller.isRecording() : false;
    }

    public void stopRecording() {
        if (controller != null) {
            controller.resetViews();
        }
    }

    /**
     * Posts the recording notification under the service's secondary ID, which cancelNotification
     * removes. The Recordings action opens the recorded-videos screen with the file name, while
     * Close and the full-screen intent open CloseHunActivity. Both pending intents use request
     * code 0 but target different activities, so they stay distinct, and FLAG_CANCEL_CURRENT
     * replaces any earlier one so the newest file name is delivered.
     */
    public void showRecordingNotification(String fileName) {
        String message = String.format(GlobalResources.getContext().getString(R.string.tap_recordings), GlobalResources.getContext().getString(R.string.recordings).toUpperCase());
        Intent intent = new Intent(GlobalResources.getContext(), SelectRecordedVideoActivity.class);
        intent.putExtra("recordedFileName", fileName);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(GlobalResources.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent intent2 = new Intent(GlobalResources.getContext(), CloseHunActivity.class);
        PendingIntent pendingIntent2 = PendingIntent.getActivity(GlobalResources.getContext(), 0, intent2, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification must name a channel, so the channel is created before
            // the notification that uses it.
            NotificationChannelUtil.createNotificationChannel(GlobalResources.getContext(),
                    "com.sec.musicstudio.screen_recording_channel_id",
                    "SOUNDCAMP SCREEN RECORDING CHANNEL",
                    NotificationManager.IMPORTANCE_HIGH);

            notification = new Notification.Builder(GlobalResources.getContext(), "com.sec.musicstudio.screen_recording_channel_id").setSmallIcon(R.drawable.stat_notify_soundcamp)
                    .setColor(GlobalResources.getContext().getResources().getColor(R.color.color_primary))
                    .setContentTitle(GlobalResources.getContext().getString(R.string.screen_recorded))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setChannelId("com.sec.musicstudio.screen_recording_channel_id")
                    .addAction(R.drawable.sc_ic_action_bar_recording_stop, GlobalResources.getContext().getString(R.string.recordings).toUpperCase(), pendingIntent)
                    .addAction(R.drawable.sc_ic_action_bar_recording_cancel, GlobalResources.getContext().getString(R.string.close).toUpperCase(), pendingIntent2)
                    .setFullScreenIntent(pendingIntent2, true).build();
        } else {
            notification = new NotificationCompat.Builder(GlobalResources.getContext())
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(R.drawable.stat_notify_soundcamp)
                    .setColor(GlobalResources.getContext().getResources().getColor(R.color.color_primary))
                    .setContentTitle(GlobalResources.getContext().getString(R.string.screen_recorded))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .addAction(R.drawable.sc_ic_action_bar_recording_stop, GlobalResources.getContext().getString(R.string.recordings).toUpperCase(), pendingIntent)
                    .addAction(R.drawable.sc_ic_action_bar_recording_cancel, GlobalResources.getContext().getString(R.string.close).toUpperCase(), pendingIntent2)
                    .setFullScreenIntent(pendingIntent2, true).build();
        }

        ((NotificationManager) GlobalResources.getContext().getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(MusicStudioService.SECONDARY_NOTIFICATION_ID, notification);
    }

    public void cancelNotification() {
        ((NotificationManager) GlobalResources.getContext().getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(MusicStudioService.SECONDARY_NOTIFICATION_ID);
    }

    public void exportAac() {
        Log.d(TAG, "sr: export aac start");
        // muxToFile later reads this file as the audio track.
        solDoc.expAACSR(Config.getProjectNativeTempDir() + "tmp.aac");
    }

    @Override
    public void onSRStopped() {
        Log.d(TAG, "sr: screen recording stopped");
        // Audio export starts straight away so muxing can follow.
        exportAac();
    }

    @Override
    public void onExpAACFinished() {
        Log.d(TAG, "sr: aac export finish");
        // Posts FINISHED through the app context rather than muxing here, so handleCommand runs it
        // with an activity at hand.
        MusicianAppContext.getInst().notify("", MusicianAppContext.Command.CMD_SCREEN_RECORD_FINISHED, null, null);
    }

    public void onStopRequested(boolean canceled) {
        // removeMessages followed by sendEmptyMessageDelayed keeps one message 1 pending,
        // delivered 500 ms after the last stop request while the mode is on and not precounting.
        if (screenRecordMode && !precounting) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 500);
        }

        // A cancel while the controller is recording only lifts dimming; otherwise it starts the
        // discard flow.
        if (canceled) {
            if (isControllerRecording()) {
                MusicianAppContext.getInst().notify("",
                        MusicianAppContext.Command.CMD_SCREEN_RECORD_DIMMING_DISABLED, null, null);
            } else {
                MusicianAppContext.getInst().notify("",
                        MusicianAppContext.Command.CMD_SCREEN_RECORD_DISCARD, null, null);
            }
        }

        precounting = false;
    }
}
