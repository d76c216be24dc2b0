/*
 * Builds one mixer strip with three EQ knobs and an EQ power toggle for a track, wires them to the
 * track, and shows each knob's setting as a dB label while it is touched. The constructor passes
 * the shared strip state to MixerTrackBase, then initView inflates the layout and wires the
 * controls. Controls get listeners only when the strip is not selectable; otherwise the disable
 * view keeps a click listener that does nothing. The two getters hand MixerTrackBase the selected
 * icon and the name text.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractCheckedChangeListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.multitrackrecorder.MultiTrackActivity;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.IMixer;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ITrack;

class TrackEqView extends MixerTrackBase {
    private KnobValueListener knob3Listener;
    private KnobValueListener knob2Listener;
    private KnobValueListener knob1Listener;
    private ToggleButton eqPowerToggle;
    private ImageView selectedIcon;
    private TextView nameText;
    TextView knobValue1;
    TextView knobValue2;
    TextView knobValue3;
    /**
     * Knob numbers run opposite to the EQ controls: eqKnob1 loads TYPE_CC_EQ3 and eqKnob3 loads
     * TYPE_CC_EQ1.
     */
    AmountKnob eqKnob1;
    AmountKnob eqKnob2;
    AmountKnob eqKnob3;

    TrackEqView(Context context, final MixerFragment fragment, final ITrack track, final IMidiSheet midiSheet, final IEventSheet eventSheet, final ISheet sheet, final IMixer mixer,
                final int trackIndex, String trackName, boolean bSolo, boolean startRaised, final HorizontalScrollViewLayout scrollLayout, final Bitmap knobImg[]) {
        super(context, fragment, track, midiSheet, eventSheet, sheet, mixer, trackIndex, trackName, bSolo, startRaised, scrollLayout);

        initView(knobImg);
    }

    private void initView(final Bitmap knobImg[]) {
        View eqDisableView;

        // Inflated with no parent, so the root's layout attributes in the XML are not applied, and
        // addView gives it default layout params.
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.track_eq_contents, null);
        this.addView(root);

        eqDisableView = root.findViewById(R.id.track_mix_eq_disable_view);
        root.findViewById(R.id.eq_contents_layout).setBackgroundResource(R.drawable.sc_bg_mixer_track);

        nameText = (TextView) root.findViewById(R.id.track_mix_name_text);
        selectedIcon = (ImageView) root.findViewById(R.id.track_mix_selected);
        updateBackground(false);

        knobValue1 = (TextView) root.findViewById(R.id.track_mix_eq_knob_value1);
        knobValue2 = (TextView) root.findViewById(R.id.track_mix_eq_knob_value2);
        knobValue3 = (TextView) root.findViewById(R.id.track_mix_eq_knob_value3);

        nameText.setText(trackName);
        nameText.setSelected(true);

        eqKnob1 = (AmountKnob) root.findViewById(R.id.track_mix_eq_knob1);
        eqKnob2 = (AmountKnob) root.findViewById(R.id.track_mix_eq_knob2);
        eqKnob3 = (AmountKnob) root.findViewById(R.id.track_mix_eq_knob3);

        eqKnob1.setKnobImg(knobImg);
        eqKnob2.setKnobImg(knobImg);
        eqKnob3.setKnobImg(knobImg);

        // A selectable strip skips all of this wiring: its knobs and toggle get no listeners and
        // no track values, and the else branch gives its disable view an empty click listener.
        if (!selectable) {
            eqPowerToggle = (ToggleButton) root.findViewById(R.id.track_mix_eq_power);

            // The integer argument differs per knob (2 for eqKnob3, 3 for eqKnob2, 4 for eqKnob1)
            // and is only passed through to KnobValueListener.
            knob3Listener = new KnobValueListener(eqKnob3, track, midiSheet, scrollLayout, 2, getContext(), knobValue3, this);
            knob2Listener = new KnobValueListener(eqKnob2, track, midiSheet, scrollLayout, 3, getContext(), knobValue2, this);
            knob1Listener = new KnobValueListener(eqKnob1, track, midiSheet, scrollLayout, 4, getContext(), knobValue1, this);

            eqKnob3.setOnDragProgressChangeListener(knob3Listener);
            eqKnob2.setOnDragProgressChangeListener(knob2Listener);
            eqKnob1.setOnDragProgressChangeListener(knob1Listener);

            // Returns false so the knob still handles the drag and click itself. This listener
            // only shows the value and turns off intercepting on the scroll layout while the
            // finger is down; the finger's lift turns it back on.
            eqKnob3.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            // DOWN shows the label before any drag starts, and each MOVE refreshes
                            // it from the knob's current progress.
                            showKnobValue(eqKnob3.getProgress(), knobValue3);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            hideValueAfterDelay(knobValue3);
                            break;
                    }

                    if (scrollLayout != null) {
                        scrollLayout.setEnableIntercept(event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL);
                    }

                    return false;
                }
            });

            // Same as the eqKnob3 listener above, for eqKnob2 and its label knobValue2.
            eqKnob2.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            showKnobValue(eqKnob2.getProgress(), knobValue2);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            hideValueAfterDelay(knobValue2);
                            break;
                    }

                    if (scrollLayout != null) {
                        scrollLayout.setEnableIntercept(event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL);
                    }

                    return false;
                }
            });

            // Same again, for eqKnob1 and knobValue1.
            eqKnob1.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_MOVE:
                            showKnobValue(eqKnob1.getProgress(), knobValue1);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            hideValueAfterDelay(knobValue1);
                            break;
                    }

                    if (scrollLayout != null) {
                        scrollLayout.setEnableIntercept(event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL);
                    }

                    return false;
                }
            });

            // A tap on any of the three knobs selects this track, as a click on the power toggle
            // does.
            eqKnob3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTrack();
                }
            });

            eqKnob2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTrack();
                }
            });

            eqKnob1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTrack();
                }
            });

            // With a null track the knobs and the toggle keep their default states from the
            // layout.
            if (track != null) {
                eqKnob3.setProgress(track.getCurControlValue(IChannel.TYPE_CC_EQ1));
                eqKnob2.setProgress(track.getCurControlValue(IChannel.TYPE_CC_EQ2));
                eqKnob1.setProgress(track.getCurControlValue(IChannel.TYPE_CC_EQ3));

                eqPowerToggle.setChecked(track.isEqOn());
            }

            eqPowerToggle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTrack();
                }
            });

            // Registered after the setChecked call above, so loading the track's EQ state does not
            // come back through onCheckedAction and call setEqEnabled.
            eqPowerToggle.setOnCheckedChangeListener(new AbstractCheckedChangeListener() {

                @Override
                public void onCheckedAction(CompoundButton buttonView, boolean isChecked) {
                    if (track != null) {
                        track.setEqEnabled(isChecked);
                    }
                }

                @Override
                protected EventData getEventData(CompoundButton buttonView, boolean isChecked) {
                    // The event carries 1 when EQ is switched on and 0 when it is switched off.
                    return isChecked ? new EventData(1L)
                            : new EventData(0L);
                }
            });

            // On a frozen sheet the disable view stays visible, and its empty click listener
            // consumes taps; otherwise it is made invisible.
            if (sheet != null && sheet.isFrozen()) {
                eqDisableView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                });
            } else {
                eqDisableView.setVisibility(View.INVISIBLE);
            }
        }
        else {
            eqDisableView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {}
            });
        }

        // Posted rather than run at once, so the activity receives event 112 with this track's
        // index and the sheet tag only after initView and the constructor have finished.
        if (selectedFlag) {
            setSelectedState(true);

            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (midiSheet != null) {
                        // getActivity() returns null if the fragment is detached by the time the
                        // posted runnable runs, which is why the result is checked.
                        MultiTrackActivity activity = (MultiTrackActivity) fragment.getActivity();
                        if (activity != null) {
                            activity.onReceiveEvent(null, 112, trackIndex, midiSheet.getTag());
                        }
                    }
                }
            });
        }

        // Taps on the strip outside the knobs and the toggle go to the inherited clickListener.
        setOnClickListener(clickListener);
    }

    @Override
    ImageView getBackgroundView() {
        return selectedIcon;
    }

    @Override
    TextView getNameView() {
        return nameText;
    }

    /**
     * Maps progress 0..127 linearly onto -12..12 dB and truncates toward zero: 0 gives -12, 10
     * gives 1.89 - 12 = -10.11, shown as -10, 64 gives 0.09, shown as 0, and 127 gives 12.
     */
    private void showKnobValue(int curValue, TextView knobView) {
        String val;
        int curDBValue = 0, maxFullDBValue = 12;

        // normalized to dB values : -12 ~ 12dB
        curDBValue = (int) ((curValue * (maxFullDBValue * 2) / 127.0f) - maxFullDBValue);

        knobView.setBackground(getResources().getDrawable(R.drawable.sc_bg_knob, getContext().getTheme()));

        // Keeps the label within ±12 even if progress leaves 0..127: a progress of 140 gives
        // 14.46, truncated to 14 and clamped to 12.
        if (curDBValue < -maxFullDBValue) curDBValue = -maxFullDBValue;
        if (curDBValue > maxFullDBValue) curDBValue = maxFullDBValue;

        val = String.valueOf(curDBValue);
        knobView.setText(val);
        knobView.setVisibility(View.VISIBLE);
    }

    /**
     * Schedules the hide only while the label is showing, and posts it on the label view itself so
     * it runs one second after the finger lifts.
     */
    private void hideValueAfterDelay(final TextView knobView) {
        if (knobView != null && knobView.getVisibility() == View.VISIBLE) {
            knobView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    knobView.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }
}
