/*
 * Builds one mixer channel strip for a track: a pan knob with a popup readout, a vertical volume
 * fader with a numeric readout, mute and solo toggles, and left and right level meters. User input
 * goes from the touch and drag listeners to the track as control values. While the document is in
 * write mode and playing, that input is also stored in the event sheet as timed pan and volume
 * events. In read mode the stored events drive the knob and fader, either through loop-position
 * callbacks or through applyEventsFromSheet, and the user's own drags are skipped over. Window
 * attach and detach start and stop the meter decay and the track and loop listeners.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Arrays;
import java.util.Iterator;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.analytics.AbstractDragProgressListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.VerticalSeekBar;
import com.sec.musicstudio.common.image.ImageUtil;
import com.sec.musicstudio.common.image.SamsungApiDelegate;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.common.view.loop.LoopListener;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.musicstudio.multitrackrecorder.VolumeProgressBar;
import com.sec.soloist.doc.Event;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ITrack;
import com.sec.soloist.doc.iface.ITrack$OnMuteChangedListener;
import com.sec.soloist.doc.iface.ITrack$OnSoloChangedListener;
import com.sec.soloist.driver.Message$Command;
import com.sec.soloist.driver.Message$Command$Cmd;
import com.sec.soloist.driver.Message$Midi;
import com.sec.soloist.driver.Message$Midi$Cmd;
import com.sec.soloist.driver.Message$Midi$ControlChangeQueEnable;

/**
 * Receives the track's mute and solo changes so the toggles follow changes made elsewhere. It
 * registers for them only while attached and only when the strip is not selectable.
 */
class TrackMixView extends MixerTrackBase implements ITrack$OnMuteChangedListener, ITrack$OnSoloChangedListener {
    VerticalSeekBar volumeSeekBar;

    TextView knobValueText;
    TextView volumeValueText;
    private TextView nameText;

    ToggleButton muteButton;
    ToggleButton soloButton;
    PositionKnob knob;

    VolumeProgressBar leftMeter;
    VolumeProgressBar rightMeter;
    Handler handler;

    private VolumeFaderListener volumeControlListener;
    private VolumeMeterListener meterListener;
    private ImageView selectedImage;

    /**
     * True while no decay runnable is scheduled; the runnable re-posts itself only while this is
     * false.
     */
    boolean meterIdle = true;
    /**
     * Set while the user holds the knob or fader, so playback-driven updates do not fight the
     * finger.
     */
    boolean knobDragging = false;
    boolean volumeDragging = false;
    /**
     * Passed to addEvent as its flag; true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on
     * either control.
     */
    boolean editing = false;

    // Lets the level meters fall back step by step while the view is attached.
    private Runnable meterRunnable = new Runnable() {
        // Lowers a meter by 2 per tick and clamps at 0, so a bar at 10 reaches 0 after five ticks,
        // about 300 ms at the 60 ms period.
        private void decayBar(ProgressBar bar) {
            if (bar != null) {
                // Locks on the bar itself, so the read-then-set of progress is done under the same
                // lock as any other code that synchronizes on it.
                synchronized (bar) {
                    int progress = bar.getProgress() - 2;
                    bar.setProgress(progress < 0 ? 0 : progress);
                }
            }
        }

        @Override
        public void run() {
            decayBar(leftMeter);
            decayBar(rightMeter);

            // Stops re-posting once onDetachedFromWindow sets meterIdle, which ends the loop.
            if (!meterIdle) {
                handler.postDelayed(this, 60);
            }
        }
    };

    // Replays recorded pan and volume events while the document is in read mode.
    private LoopListener playbackListener = new LoopListener() {
        @Override
        public void onPositionChanged(long newPosition, long oldPosition) {
            // Acts only in read mode and scans every sheet whose tag contains "EVENT". From each
            // sheet it takes the last type-1 and type-2 events at the new position.
            if (fragment.getSolDoc() != null && fragment.getSolDoc().getIsReadMode()) {
                Iterator<ISheet> it = Arrays.asList(fragment.getSolDoc().getSheets()).iterator();
                while (it.hasNext()) {
                    ISheet sheet = it.next();
                    if (sheet.getTag() != null && sheet.getTag().contains("EVENT")) {
                        IEventSheet es = (IEventSheet) sheet;

                        Event panEvent = es.getLastEvent(newPosition, 1);
                        Event volumeEvent = es.getLastEvent(newPosition, 2);

                        // An event's object holds the id of the track it was recorded for, so
                        // events from other strips are ignored. A value of -1 marks the slot that
                        // the event does not carry.
                        if (volumeEvent != null && track != null &&
                                ((Integer) volumeEvent.getObject()).intValue() == track.getId()) {
                            if (volumeEvent.getParam2() != -1 && !volumeDragging) {
                                volumeSeekBar.setProgress(volumeEvent.getParam2());
                            }
                        }

                        if (panEvent != null && track != null &&
                                ((Integer) panEvent.getObject()).intValue() == track.getId()) {
                            if (panEvent.getParam1() != -1 && !knobDragging) {
                                knob.setProgress(panEvent.getParam1());
                            }
                        }
                    }
                }
            }
         }

        @Override
        public void onLoopStartChanged(long newStart, long oldStart) {
        }

        @Override
        public void onLoopEndChanged(long newEnd, long oldEnd) {
        }

        @Override
        public void onLoopEnabledChanged(boolean newEnabled) {
        }
    };

    public TrackMixView(Context context,
                        MixerFragment fragment,
                        ITrack track,
                        IMidiSheet midiSheet,
                        IEventSheet eventSheet,
                        ISheet mixSheet,
                        IMixer mixer,
                        int trackId,
                        String trackName,
                        boolean isSelectable,
                        boolean isSelectedFlag,
                        HorizontalScrollViewLayout scrollLayout,
                        Bitmap[] knobImages) {
        super(context, fragment, track, midiSheet, eventSheet, mixSheet, mixer, trackId,
                trackName, isSelectable, isSelectedFlag, scrollLayout);

        // Builds the child views once; fields such as selectable, selectedFlag and track must
        // already have been set by the superclass constructor.
        setUpViews(knobImages);
    }

    private void setUpViews(Bitmap[] knobImages) {
        // Created on the constructing thread, so the meter runnable runs on that thread's looper.
        handler = new Handler();

        RelativeLayout contents = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.track_mix_contents, null);
        addView(contents);

        View disableView = contents.findViewById(R.id.track_mix_disable_view);

        View contentsLayout = contents.findViewById(R.id.mix_contents_layout);
        contentsLayout.setBackgroundResource(R.drawable.sc_bg_mixer_track_track);

        knobValueText = (TextView) contents.findViewById(R.id.track_mix_knob_value);

        nameText = (TextView) contents.findViewById(R.id.track_mix_name_text);
        selectedImage = (ImageView) contents.findViewById(R.id.track_mix_selected);
        updateBackground(false);

        // On large screens the name and selection image are hidden, and getNameView and
        // getBackgroundView still return the hidden views.
        if (GlobalResources.isLargeScreen()) {
            nameText.setVisibility(View.GONE);
            selectedImage.setVisibility(View.GONE);
        }

        nameText.setText(trackName);
        nameText.setSelected(true);

        knob = (PositionKnob) contents.findViewById(R.id.track_mix_knob);
        knob.setKnobImg(knobImages);
        // Controls are wired only for a non-selectable strip. Otherwise the disable view stays in
        // place and swallows clicks through EmptyClickListener, and muteButton, soloButton,
        // volumeSeekBar and the meters remain null.
        if (!selectable) {
            disableView.setVisibility(INVISIBLE);
            muteButton = (ToggleButton) contents.findViewById(R.id.track_mix_mute_button);
            SamsungApiDelegate.getInstance().setHoverPopupType(muteButton, 1);
            soloButton = (ToggleButton) contents.findViewById(R.id.track_mix_solo_button);
            SamsungApiDelegate.getInstance().setHoverPopupType(soloButton, 1);

            muteButton.setChecked(track.isMute());
            muteButton.setOnClickListener(new MuteClickListener());

            soloButton.setChecked(track.isSolo());
            soloButton.setOnClickListener(new SoloClickListener());

            // The balance value is applied both before and after the validator and listeners are
            // installed.
            knob.setProgress(track.getCurControlValue(IChannel.TYPE_CC_BALANCE));
            knob.setMoveValidator(knob.getMoveResponseFactory().createStepValidator(7.0f));
            knob.setOnDragProgressChangeListener(new KnobDragListener());
            knob.setOnClickListener(new KnobClickListener());
            knob.setProgress(track.getCurControlValue(IChannel.TYPE_CC_BALANCE));

            knob.setOnTouchListener(new KnobTouchListener());

            ImageView seekbarBase = (ImageView) contents.findViewById(R.id.track_mix_slider_base_bg);
            seekbarBase.setBackground(ImageUtil.loadDrawableResource(getContext(),
                    R.drawable.sc_bg_mixer_slider_base));

            volumeSeekBar = (VerticalSeekBar) contents.findViewById(R.id.track_volume_seekbar);
            volumeSeekBar.setProgress(track.getCurControlValue(IChannel.TYPE_CC_VOLUME));

            volumeValueText = (TextView) contents.findViewById(R.id.track_mix_volume_value_text);

            // Integer readout formula: progress 127 gives 127*48/127-42 = 6, progress 0 gives -42,
            // and 64 gives 3072/127 = 24, then 24-42 = -18.
            volumeValueText.setText(String.valueOf(volumeSeekBar.getProgress() * 48 / 127
                    - 42));
            volumeSeekBar.setContentDescription(getResources().getString(
                    R.string.tts_master_vol) + "," + volumeValueText.getText());
            volumeSeekBar.setOnClickListener(new VolumeClickListener());

            volumeSeekBar.setOnTouchListener(new VolumeTouchListener());
            volumeSeekBar.setOnDragProgressChangeListener(new VolumeDragListener());

            // The segment gap comes from a dimension resource read raw as a float, and both meters
            // share it.
            TypedValue outValue = new TypedValue();
            getResources().getValue(R.dimen.vertical_progress_gap, outValue, true);
            float segmentGap = outValue.getFloat();

            // Keeps the fader in step with volume control changes that come from the track.
            volumeControlListener = new VolumeFaderListener(volumeSeekBar);
            track.setOnControlChangedListener(volumeControlListener);

            leftMeter = (VolumeProgressBar) contents
                    .findViewById(R.id.track_mix_balance_left_progress);
            // Three segments (green, yellow, red) fill 67%, 25% and 8% of the bar, which adds up
            // to the whole length.
            leftMeter.setSegments(true, new int[] {
                    R.drawable.sc_ic_greenlight, R.drawable.sc_ic_yellowlight,
                    R.drawable.sc_ic_redlight
            }, segmentGap, new float[] {
                    0.67f, 0.25f, 0.08f
            }, -1);

            rightMeter = (VolumeProgressBar) contents
                    .findViewById(R.id.track_mix_balance_right_progress);
            rightMeter.setSegments(true, new int[] {
                    R.drawable.sc_ic_greenlight, R.drawable.sc_ic_yellowlight,
                    R.drawable.sc_ic_redlight
            }, segmentGap, new float[] {
                    0.67f, 0.25f, 0.08f
            }, -1);

            // Signal levels from the track push the meters up, and meterRunnable pulls them back
            // down.
            meterListener = new VolumeMeterListener(leftMeter, rightMeter);
            track.setOnSignalChangedListener(meterListener);
            LoopController.getInstance().addListener(playbackListener);
        } else {
            disableView.setOnClickListener(new EmptyClickListener());
        }

        // A strip created as selected is marked at once, and when it has a MIDI sheet the activity
        // is told about that sheet's tag with code 112.
        if (selectedFlag) {
            setSelectedState(true);
            if (midiSheet != null) {
                ((MultiTrackActivity) fragment.getActivity()).onReceiveEvent(null,
                        112, trackIndex, midiSheet.getTag());
            }
        }

        setOnClickListener(clickListener);
    }

    @Override
    public void onMuteChanged(ITrack track, boolean isMute) {
        // Only reached when the strip is non-selectable, because only then is this listener
        // registered and muteButton set.
        muteButton.setChecked(isMute);
    }

    @Override
    public void onSoloChanged(ITrack track, boolean isSolo) {
        soloButton.setChecked(isSolo);
    }

    class MuteClickListener extends AbstractClickListener {

        @Override
        public void onAction(View v) {
            // Selects the track first, then applies the toggle's new checked state to the track
            // and marks the document dirty so the change counts as unsaved.
            selectTrack();
            track.setMute(muteButton.isChecked());
            if (fragment != null && fragment.getSolDoc() != null) {
                fragment.getSolDoc().setDirty();
            }
        }

        @Override
        protected EventData getEventData(View v) {
            // Reports 1 for muted and 0 for unmuted.
            return muteButton.isChecked() ? new EventData(1) : new EventData(0);
        }
    }

    private class SoloClickListener extends AbstractClickListener {

        @Override
        public void onAction(View v) {
            selectTrack();
            track.setSolo(soloButton.isChecked());
            if (fragment != null && fragment.getSolDoc() != null) {
                fragment.getSolDoc().setDirty();
            }
        }

        @Override
        protected EventData getEventData(View v) {
            return soloButton.isChecked() ? new EventData(1) : new EventData(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (meterIdle) {
            // Removes any pending post before posting, so reattaching never runs two decay loops
            // at once.
            handler.removeCallbacks(meterRunnable);
            meterIdle = false;
            handler.post(meterRunnable);
        }

        if (!selectable) {
            track.addOnMuteChangedListener(this);
            track.addOnSoloChangedListener(this);
            // Registers the playback listener again on every attach, matching the unconditional
            // removal on detach.
            LoopController.getInstance().addListener(playbackListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!selectable) {
            track.removeOnMuteChangedListener(this);
            track.removeOnSoloChangedListener(this);
        }
        if (!meterIdle) {
            handler.removeCallbacks(meterRunnable);
            meterIdle = true;
        }
        // Removed whether or not the strip is selectable.
        LoopController.getInstance().removeListener(playbackListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // A knob readout left showing is hidden when the screen state changes.
        if (knobValueText.getVisibility() == VISIBLE) {
            knobValueText.setVisibility(GONE);
        }
    }

    @Override
    ImageView getBackgroundView() {
        return selectedImage;
    }

    @Override
    TextView getNameView() {
        return nameText;
    }

    private class VolumeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectTrack();
        }
    }

    private class VolumeTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            // DOWN and MOVE mark the fader as held; UP and CANCEL release it. Other actions leave
            // both flags unchanged.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    volumeDragging = true;
                    editing = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    volumeDragging = false;
                    editing = false;
                    break;
            }
            // The driver's control-change queue for volume is off while the fader is held.
            byte[] bt = Message$Command.newBuilder()
                    .setType(Message$Command$Cmd.MULTI_MIDI)
                    .addMultiMidi(
                            Message$Midi
                                    .newBuilder()
                                    .setType(
                                            Message$Midi$Cmd.CONTROL_CHANGE_QUE_ENABLE)
                                    .setControlChangeQueEnable(
                                            Message$Midi$ControlChangeQueEnable
                                                    .newBuilder()
                                                    .setCh(track.getId()).setControl(7)
                                                    .setEnable(volumeDragging ? false : true)))
                    .build().toByteArray();
            // Sent on every touch event, so the queue is turned back on by the UP or CANCEL event.
            SolDriver.getInst().sendCommand(bt);
            // The fader value is recorded only while the document is in write mode and playing.
            if (fragment.getSolDoc().getIsWriteMode() && fragment.getSolDoc().isPlaying()) {
                // Values below 3 snap to 0 before recording, so a fader pulled to 2 is stored and
                // shown as 0.
                if (volumeSeekBar.getProgress() < 3) {
                    volumeSeekBar.setProgress(0);
                }

                // A volume-only event: the pan slot is -1, and the editing flag tells whether the
                // finger is still down.
                eventSheet.addEvent(LoopController.getInstance().getPosition(), editing, track.getId(), -1,
                        volumeSeekBar.getProgress());
            }
            // Returns false so the seek bar still handles the touch itself and drives
            // VolumeDragListener.
            return false;
        }
    }

    private class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    private void updateKnobValue(int progress) {
        knobValueText.setBackground(getResources().getDrawable(R.drawable.sc_bg_knob, null));

        // Maps knob progress onto a signed pan value clamped to -63..63: 0 shows -63, 63 shows 0,
        // and 126 or more shows 63.
        int pan = Math.max(progress - 63, -63);
        pan = pan <= 63 ? pan : 63;
        String show = String.valueOf(pan);

        knobValueText.setText(show);
        knobValueText.setVisibility(View.VISIBLE);
    }

    private class KnobClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectTrack();
        }
    }

    private class VolumeDragListener extends AbstractDragProgressListener {

        @Override
        protected EventData getEventData(DragProgressBar bar) {
            // Analytics payload uses the same readout formula in long arithmetic.
            return new EventData(volumeSeekBar.getProgress() * 48L / 127L - 42L);
        }

        @Override
        public void onDragProgressChanged(DragProgressBar dragProgressBar, int progress,
                boolean fromUser) {
            // Clamps progress to 0..127 before computing the readout and sending, so 130 is
            // treated as 127.
            int volume = progress <= 127 ? progress : 127;
            volume = volume < 0 ? 0 : volume;
            volumeValueText.setText(String.valueOf(volume * 48 / 127 - 42));

            if (fromUser) {
                track.sendControlValue(IChannel.TYPE_CC_VOLUME,
                        volume);
            }

            // Sends the clamped volume to the track on every progress change, including ones made
            // by playback or setProgress.
            track.sendControlValue(IChannel.TYPE_CC_VOLUME,
                    volume);
            volumeSeekBar.setContentDescription(getResources().getString(
                    R.string.tts_master_vol)
                    + ","
                    + volumeValueText.getText());
        }

        @Override
        public void onDragStart(DragProgressBar dragProgressBar) {
            selectTrack();
            // Stops the horizontal scroll container from intercepting touches during the drag;
            // onAction turns interception back on.
            if (scrollLayout != null) {
                scrollLayout.setEnableIntercept(false);
            }
            volumeDragging = true;
        }

        @Override
        public void onAction(DragProgressBar dragProgressBar) {
            if (scrollLayout != null) {
                scrollLayout.setEnableIntercept(true);
            }
            // Clearing the flag here lets playback updates move the fader again.
            volumeDragging = false;
        }

    }

    private class KnobDragListener extends AbstractDragProgressListener {

        @Override
        protected EventData getEventData(DragProgressBar bar) {
            // Analytics payload is the signed pan value, knob progress minus 63.
            return new EventData(knob.getProgress() - 63);
        }

        @Override
        public void onDragProgressChanged(DragProgressBar dragProgressBar, int progress,
                boolean fromUser) {
            // Clamps pan to 0..126, so -5 becomes 0 and 200 becomes 126.
            progress = progress <= 126 ? progress : 126;
            progress = progress < 0 ? 0 : progress;

            // The readout is shown only for user drags, but the balance is sent for every change.
            if (fromUser) {
                updateKnobValue(progress);
            }

            track.sendControlValue(IChannel.TYPE_CC_BALANCE,
                    progress);
        }

        @Override
        public void onDragStart(DragProgressBar dragProgressBar) {
            knobDragging = true;
        }

        @Override
        public void onAction(DragProgressBar dragProgressBar) {
            // Starts the one-second hide of the readout before releasing the playback lock.
            scheduleHideValue();
            knobDragging = false;
        }
    }

    private class KnobTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    knobDragging = true;
                    editing = true;
                    // Shows the current pan at once on touch, before any drag callback fires.
                    updateKnobValue(knob.getProgress());
                    if (scrollLayout != null) {
                        scrollLayout.setEnableIntercept(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    knobDragging = false;
                    editing = false;
                    scheduleHideValue();
                    if (scrollLayout != null) {
                        scrollLayout.setEnableIntercept(true);
                    }
                    break;
            }

            // A pan-only event is recorded with the volume slot set to -1, the value the playback
            // side skips.
            if (fragment.getSolDoc().getIsWriteMode() && fragment.getSolDoc().isPlaying()) {
                eventSheet.addEvent(LoopController.getInstance().getPosition(), editing, track.getId(), knob.getProgress(), -1);
            }
            // Returns false so the knob still receives the touch and its drag listener.
            return false;
        }
    }

    /**
     * Hides the knob readout after 1000 ms, but only if it is showing when called; each call posts
     * its own runnable.
     */
    final void scheduleHideValue() {
        if (knobValueText != null && knobValueText.getVisibility() == View.VISIBLE) {
            knobValueText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    knobValueText.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    /**
     * Applies the events at the loop controller's current position to this strip, for example
     * after a seek. Unlike the playback listener, one check of volumeDragging skips both knob and
     * fader for every sheet, and knobDragging is not consulted.
     */
    public void applyEventsFromSheet(boolean read) {
        if (read && fragment.getSolDoc() != null && fragment.getSolDoc().getIsReadMode()) {
            Iterator<ISheet> it = Arrays.asList(fragment.getSolDoc().getSheets()).iterator();
            while (it.hasNext()) {
                ISheet sheet = it.next();
                if (!volumeDragging && sheet.getTag() != null && sheet.getTag().contains("EVENT")) {
                    IEventSheet es = (IEventSheet) sheet;

                    long position = LoopController.getInstance().getPosition();
                    Event panEvent = es.getLastEvent(position, 1);
                    Event volumeEvent = es.getLastEvent(position, 2);
                    // Matches the playback listener's rules: the event must name this track's id,
                    // and a -1 value leaves the control as it is.
                    if (panEvent != null && track != null && ((Integer) panEvent.getObject()).intValue() == track.getId()) {
                        if (panEvent.getParam1() != -1) {
                            knob.setProgress(panEvent.getParam1());
                        }
                    }
                    if (volumeEvent != null && track != null && ((Integer) volumeEvent.getObject()).intValue() == track.getId()) {
                        if (volumeEvent.getParam2() != -1) {
                            volumeSeekBar.setProgress(volumeEvent.getParam2());
                        }
                    }
                }
            }
        }
    }
}
