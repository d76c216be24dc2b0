/*
 * Drives the bottom panel's freeze, mute, solo and volume controls for the track of one selected
 * sheet. init wires the views and has to run before other methods use them. setSheet and bindTrack
 * move the mute and solo listeners to the sheet's track, and once init has run, refreshControls
 * copies that track's state into the controls. User volume changes are scaled to 0..127 and sent
 * as channel volume, and touching the bar switches the driver's control-change queue and pauses
 * ReadModeListener playback. actionFreeze passes a series of guards before it freezes or unfreezes
 * through solDoc, with a progress dialog on the hosting MultiTrackActivity.
 */
package com.sec.musicstudio.multitrackrecorder;

import static com.sec.soloist.suf.MusicianAppContext.Command.CMD_UNABLE_EXPORT_FREEZE;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.provider.Settings.Secure;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.lang.ref.WeakReference;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ActionBarController;
import com.sec.musicstudio.common.RecordingEngine;
import com.sec.musicstudio.common.ScreenDpiScaler;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractSeekBarListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.view.loop.LoopListener;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.ITrack$OnMuteChangedListener;
import com.sec.soloist.doc.iface.ITrack$OnSoloChangedListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Builder;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Midi;
import com.sec.soloist.driver.Message$Midi$Cmd;
import com.sec.soloist.driver.Message$Midi$ControlChangeQueEnable;
import com.sec.soloist.suf.MusicianAppContext;

class TrackControlsPanel implements ITrack$OnMuteChangedListener, ITrack$OnSoloChangedListener
{
    public static final String TAG = TrackControlsPanel.class.getSimpleName();
    Context          context;
    TrackListHost    callback;
    ITrack           track;
    ISheet           sheet;
    ISolDoc          solDoc;

    SeekBar volumeSeekBar;
    /**
     * True from a touch down or move until up or cancel on the volume bar; ReadModeListener reads
     * it too.
     */
    boolean volumeTouching;
    ToggleButton  muteButton;
    ToggleButton  soloButton;
    private ToggleButton  freezeButton;
    
    private boolean initialized = false;

    TextView volumeLabel = null;
    /**
     * The popup and its label are created on the first user drag and reused after that.
     */
    PopupWindow volumePopup = null;
    private ProgressDialog progressDialog;

    private int lastVolume = -1;

    /**
     * Shares this panel's fields; the host gets it through getVolumeListener.
     */
    private LoopListener volumeListener = new ReadModeListener(this);
    private Display display;

    void init(View parentView, TrackListHost callback) {
        Log.d(TAG, "onCreated");
        // From here on setSheet also refreshes the controls.
        initialized = true;
        context = parentView.getContext();
        this.callback = callback;

        View barLayout = parentView.findViewById(R.id.bottom_panel_layout);
        // Leaves this layout and its children out of the parent's saved instance state, so the
        // toggles are not restored from it.
        barLayout.setSaveFromParentEnabled(false);

        freezeButton = (ToggleButton) parentView.findViewById(R.id.freeze_button);
        SamsungApiDelegate.getInstance().setHoverPopupType(freezeButton, 1);

        muteButton = (ToggleButton) parentView.findViewById(R.id.mute_button);
        SamsungApiDelegate.getInstance().setHoverPopupType(muteButton, 1);

        soloButton = (ToggleButton) parentView.findViewById(R.id.solo_button);
        SamsungApiDelegate.getInstance().setHoverPopupType(soloButton, 1);

        volumeSeekBar = (SeekBar) parentView.findViewById(R.id.volume_seek_bar);
        SamsungApiDelegate.getInstance().setHoverPopupType(volumeSeekBar, 1);

        display = ((WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).
            getDefaultDisplay();

        freezeButton.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View v) {
                actionFreeze();
            }

            @Override
            protected EventData getEventData(View view) {
                // The analytics value is 0 for a frozen sheet and 1 otherwise.
                if (sheet != null && sheet.isFrozen()) {
                    return new EventData(0);
                } else {
                    return new EventData(1);
                }
            }
        });
        muteButton.setOnClickListener(new AbstractClickListener() {

            @Override
            public void onAction(View v) {
                if (track == null) {
                    return;
                }
                // The button's checked state is applied to the track and the document is marked
                // dirty before the host redraws the track list.
                track.setMute(muteButton.isChecked());
                if (solDoc != null) {
                    solDoc.setDirty();
                }
                callback.refreshTracks();
            }

            @Override
            protected EventData getEventData(View view) {
                if (muteButton.isChecked()) {
                    return new EventData(1);
                } else {
                    return new EventData(0);
                }
            }
        });
        soloButton.setOnClickListener(new AbstractClickListener() {

            @Override
            public void onAction(View v) {
                if (track == null) {
                    return;
                }
                track.setSolo(soloButton.isChecked());
                if (solDoc != null) {
                    solDoc.setDirty();
                }
                callback.refreshTracks();
            }

            @Override
            protected EventData getEventData(View view) {
                if (soloButton.isChecked()) {
                    return new EventData(1);
                } else {
                    return new EventData(0);
                }
            }
        });
        volumeSeekBar.setOnSeekBarChangeListener(new AbstractSeekBarListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onAction(SeekBar seekBar) {
                if (volumePopup != null) {
                    volumePopup.dismiss();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags send volume and show the popup; setProgress calls from
                // refreshControls or ReadModeListener go straight to the thumb and description
                // update.
                if (fromUser) {
                    View popupView = LayoutInflater.from(context).inflate(R.layout.volumebar_popup, null);
                    setTrackVolume(progress);
                    int[] location = new int[2];
                    volumeSeekBar.getLocationOnScreen(location);
                    // The popup's x moves right by a scaled dimension per progress step, and its y
                    // sits a fixed margin above the bar.
                    int popupX = (int) (location[0] + context.getResources().getDimension(R.dimen.volume_seek_bar_popup_x_factor) * ScreenDpiScaler.getScaleX()
                            * progress);
                    int popupY = (int) (location[1] - context.getResources().getDimension(R.dimen.volume_seek_bar_popup_y_margin));

                    if (volumePopup != null) {
                        if (volumePopup.isShowing()) {
                            // The label shows progress * 48 / 127 - 42 with integer division: 0
                            // gives -42, 64 gives -18, 127 gives 6.
                            volumeLabel.setText(String.valueOf(volumeSeekBar.getProgress() * 48 / 127 - 42));
                            volumePopup.update(popupX, popupY, -1, -1, true);
                        } else {
                            volumeLabel.setText(String.valueOf(volumeSeekBar.getProgress() * 48 / 127 - 42));
                            SamsungApiDelegate.getInstance().showAtLocationWithNoGravity(
                                    volumePopup, popupView, popupX, popupY);
                        }
                    } else {
                        volumePopup = new PopupWindow(popupView,
                                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        volumeLabel = (TextView) popupView.findViewById(R.id.volume_values);
                        volumeLabel.setText(String.valueOf(volumeSeekBar.getProgress() * 48 / 127 - 42));
                        SamsungApiDelegate.getInstance().showAtLocationWithNoGravity(
                                volumePopup, popupView, popupX, popupY);
                    }
                }

                // Level 1 at zero progress and 0 otherwise lets the LevelListDrawable show its
                // zero-volume thumb.
                LevelListDrawable thumb = (LevelListDrawable) seekBar.getThumb();
                Log.d(TAG, "onStopTrackingTouch: progress=" + seekBar.getProgress());
                if (seekBar.getProgress() == 0)
                {
                    thumb.setLevel(1);
                }
                else
                {
                    thumb.setLevel(0);
                }

                updateVolumeDescription();
            }

        });

        volumeSeekBar.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The touch state is recorded before the command is built; returning false leaves
                // the event to SeekBar's own handling.
                switch (event.getAction()) {

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    volumeTouching = false;
                    break;

                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    volumeTouching = true;
                    break;
                }

                if (solDoc != null) {
                    // With no bound sheet, the document's selected sheet is bound on first touch;
                    // if none is selected, the touch is passed on without a command.
                    if (sheet == null) {
                        WeakReference<ISheet> sheetRef = solDoc.getSelectedSheet();
                        ISheet selectedSheet = null;
                        if (sheetRef != null) {
                            selectedSheet = sheetRef.get();
                        }

                        if (selectedSheet == null) {
                            return false;
                        }

                        bindTrack(selectedSheet);
                    }

                    if (track != null) {
                        // Controller 7 is MIDI channel volume; its queue on the track's channel is
                        // turned off while touching and back on at up or cancel.
                        Message$Command$Builder builder = Message$Command.newBuilder().setType(Message$Command$Cmd.MULTI_MIDI)
                                .addMultiMidi(Message$Midi.newBuilder().setType(Message$Midi$Cmd.CONTROL_CHANGE_QUE_ENABLE)
                                .setControlChangeQueEnable(Message$Midi$ControlChangeQueEnable.newBuilder()
                                .setCh(track.getId())
                                .setControl(7)
                                .setEnable(!volumeTouching)));

                        SolDriver.getInst().sendCommand(builder.build().toByteArray());
                    }
                }
                return false;
            }
        });

        // Applies the same thumb level and description as onProgressChanged to the bar's initial
        // progress.
        LevelListDrawable thumb = (LevelListDrawable) volumeSeekBar.getThumb();
        if (volumeSeekBar.getProgress() == 0)
        {
            thumb.setLevel(1);
        }
        else
        {
            thumb.setLevel(0);
        }
        updateVolumeDescription();
    }
    
    public void removeListeners() {
        if (track != null) {
            // Detaches only from the currently bound track, the same step bindTrack takes when
            // switching sheets.
            track.removeOnMuteChangedListener(this);
            track.removeOnSoloChangedListener(this);
        }
    }

    final void updateVolumeDescription() {
        if (volumeSeekBar.getProgress() == 0) {
            volumeSeekBar.setContentDescription(context.getResources().getString(R.string.mute));
        } else {
            // With accessibility enabled, a two-finger swipe hint is added after the spoken value.
            boolean isTalkbackMode = Secure.getInt(context.getContentResolver(), Secure.ACCESSIBILITY_ENABLED, 0) == 1;
            if (isTalkbackMode) {
                volumeSeekBar.setContentDescription(context.getResources().getString(R.string.volume_n) + " "
                        + (volumeSeekBar.getProgress() * 48 / 127 - 42) + ", "
                        + context.getResources().getString(R.string.swipe_with_two_fingers_to_control));
            } else {
                volumeSeekBar.setContentDescription(context.getResources().getString(R.string.volume_n) + " "
                        + (volumeSeekBar.getProgress() * 48 / 127 - 42));
            }
        }
    }

    void setSolDoc(ISolDoc solDoc) {
        this.solDoc = solDoc;
    }

    void dismissProgress() {
        // The dialog is nulled after dismissal, so repeated calls do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onMuteChanged(ITrack track2, boolean mute) {
    }

    @Override
    public void onSoloChanged(ITrack track2, boolean solo) {
    }

    public void setSheet(ISheet sheet) {
        bindTrack(sheet);
        // Before init the views are not set, so only the binding changes.
        if (initialized) {
            refreshControls();
        }
    }

    final void bindTrack(ISheet sheet) {
        // Listeners come off the old track first, so a previous track no longer calls back into
        // this panel.
        if (track != null) {
            track.removeOnSoloChangedListener(this);
            track.removeOnMuteChangedListener(this);
        }

        // Clearing track before reading the new sheet leaves it null for a null sheet or a sheet
        // without a track.
        track = null;
        this.sheet = sheet;

        if (this.sheet != null) {
            track = this.sheet.getTrack();
            if (track != null) {
                track.addOnSoloChangedListener(this);
                track.addOnMuteChangedListener(this);
            }
        }
    }

    public void setMuteSoloEnabled(boolean flag) {
        // setChecked does not fire the click listeners, so unchecking here leaves the track's mute
        // and solo flags unchanged.
        if (!flag) {
            if (muteButton.isChecked()) {
                muteButton.setChecked(false);
            }

            if (soloButton.isChecked()) {
                soloButton.setChecked(false);
            }

            muteButton.setEnabled(false);
            soloButton.setEnabled(false);
        } else {
            // The buttons are turned back on only when the document has at least one sheet.
            if (solDoc != null) {
                ISheet data[] = solDoc.getSheets();
                if (data != null && data.length > 0) {
                    if (!muteButton.isEnabled()) {
                        muteButton.setEnabled(true);
                    }

                    if (!soloButton.isEnabled()) {
                        soloButton.setEnabled(true);
                    }
                }
            }
        }
    }

    private void refreshControls() {

        if (sheet != null && track != null) {
            soloButton.setChecked(track.isSolo());
            muteButton.setChecked(track.isMute());
	    // Checked when the sheet is not banded, separate from the frozen background chosen below.
	    freezeButton.setChecked(!sheet.isBanded());
	    volumeSeekBar.setProgress(track.getCurControlValue(IChannel.TYPE_CC_VOLUME));
	    updateVolumeDescription();
        }
        // The background follows isFrozen even when no track is bound.
        if (sheet != null && sheet.isFrozen()) {
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.freeze_button_on);
            freezeButton.setBackgroundDrawable(mDrawable);
        } else {
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.freeze_button_off);
            freezeButton.setBackgroundDrawable(mDrawable);
        }
    }

    final void actionFreeze() {
        Log.d(TAG, "actionFreeze");

	// Guards run in order: no sheet, controller recording (code 5 when frozen, 2 when not),
	// playing or recording, and a running countdown; the countdown case returns without a message.
	if (sheet == null) {
	    Toast.makeText(context, context.getResources().getString(R.string.nodata_freeze), Toast.LENGTH_SHORT).show();
	    return;
	}

        if (RecordingEngine.getInstance().isControllerRecording()) {
            if (sheet.isFrozen()) {
                MusicianAppContext.getInst().notify("", CMD_UNABLE_EXPORT_FREEZE, 5, null);
            } else {
                MusicianAppContext.getInst().notify("", CMD_UNABLE_EXPORT_FREEZE, 2, null);
            }
            return;
        }

        if (context == null || sheet == null || solDoc == null)
            return;

        if (solDoc.isPlaying() || solDoc.isRecording()) {
            if (sheet.isFrozen()) {
                Toast.makeText(context, context.getResources().getString(R.string.cannot_unfreeze), Toast.LENGTH_SHORT)
                        .show();
                return;
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.cannot_freeze), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Requires context to be the hosting MultiTrackActivity for this cast.
        MultiTrackActivity activity = (MultiTrackActivity) context;
        ActionBarController actionBar = activity.getController();

        if (actionBar != null && actionBar.getCountdown() >= 0) {
            return;
        }

        if (sheet.isFrozen()) {
            // Unfreeze
            solDoc.unfreezeSheet(sheet);
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.freeze_button_off);
            freezeButton.setBackgroundDrawable(mDrawable);
            callback.refreshTracks();
            activity.updateRecordButton(sheet);
        } else {

            // Freeze
            if (sheet.getRealDuration() <= 0) {
                // nodata
                Toast.makeText(context, context.getResources().getString(R.string.nodata_freeze), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            // Sheets with a real duration of 0 or less were turned away above; the activity's
            // multitrack sheet is updated before freezing starts.
            activity.updateMultitrackSheet(sheet);

            // Freezing starts only if the dialog was shown; cancelling the dialog calls
            // cancelFreezing.
            boolean freezing = activity.showProgressDialog(0, context.getResources().getString(R.string.tts_freeze),
                    context.getResources().getString(R.string.freezing_msg), new Runnable() {

                        @Override
                        public void run() {
                            cancelFreezing();
                        }
                    });

            if (freezing) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.freeze_button_on);
                freezeButton.setBackgroundDrawable(mDrawable);
                // The completion runnable closes the dialog and refreshes the track list and
                // record button; the export options come from the activity.
                solDoc.freezeSheet(sheet, new Runnable() {

                    @Override
                    public void run() {
                        MultiTrackActivity activity = (MultiTrackActivity) context;
                        activity.dismissProgressDialog();
                        callback.refreshTracks();
                        activity.updateRecordButton(sheet);
                    }

                }, activity.getTertiaryExportOptions());
            }
        }
    }

    public void cancelFreezing() {
        if (sheet != null) {
            solDoc.cancelFreezing(sheet);
            // The background goes back to off only if the sheet did not end up frozen.
            if (!sheet.isFrozen()) {
                Drawable mDrawable = context.getResources().getDrawable(R.drawable.freeze_button_off);
                freezeButton.setBackgroundDrawable(mDrawable);
            }
        }
    }

    void setTrackVolume(int progress) {
        Log.d(TAG, "actionVolume " + progress);
        if (track != null) {
            // Scales progress by the bar's max to 0..127: with max 127 progress is sent unchanged,
            // with max 100 a progress of 50 sends 63.
            int value = (int) (127.0f * progress / volumeSeekBar.getMax());
            track.sendControlValue(IChannel.TYPE_CC_VOLUME, value);
        }
    }

    /**
     * Returns the same ReadModeListener instance on every call.
     */
    public LoopListener getVolumeListener() {
        return volumeListener;
    }
}
