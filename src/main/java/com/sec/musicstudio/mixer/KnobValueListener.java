/*
 * Handles drags on one mixer knob. Progress is clamped to 0..127 and sent to the track as a
 * control value whose id depends on the mode: 1 volume, 2 low, 3 mid, 4 high. A text label shows
 * the value. A drag start selects the track and stops the parent scroll view from stealing the
 * gesture. The final action restores scrolling and hides the label one second later.
 */
package com.sec.musicstudio.mixer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.common.analytics.AbstractDragProgressListener;
import com.sec.musicstudio.common.analytics.EventData;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.soloist.doc.iface.IEventSheet;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ITrack;

class KnobValueListener extends AbstractDragProgressListener {

    /**
     * Control ids passed to ITrack.sendControlValue, one for each parameter this listener can
     * drive.
     */
    private final int MANAGER_ID_VOL = 8;
    private final int MANAGER_ID_LOW = 16;
    private final int MANAGER_ID_MID = 17;
    private final int MANAGER_ID_HIGH = 18;

    private int mode;
    private Context context;
    TextView valueText;
    private final DragProgressBar knob;
    private ITrack track;
    private IMidiSheet midiSheet;
    private HorizontalScrollViewLayout scrollLayout;
    private LoopController trackItem;
    private IEventSheet eventSheet;
    private MixerTrackBase trackBase;

    KnobValueListener(DragProgressBar knob, ITrack track, IMidiSheet midiSheet, HorizontalScrollViewLayout scrollLayout, int id,
                      Context con, TextView valueTextView, MixerTrackBase trackBase) {
        this.track = track;
        this.knob = knob;
        this.midiSheet = midiSheet;
        // Starts the knob at the midpoint of 0..127.
        knob.setProgress(64);
        this.scrollLayout = scrollLayout;
        this.mode = id;
        this.context = con;
        this.valueText = valueTextView;
        this.trackBase = trackBase;
        // Limits knob movement to 7-unit steps through the bar's own validator factory.
        knob.setMoveValidator(knob.getMoveResponseFactory().createStepValidator(7.0F));
    }

    @Override
    public void onDragProgressChanged(DragProgressBar progressBar, int progress, boolean fromUser) {
        int value;
        // Progress below 0 is treated as 0 and above 127 as 127, so every control message carries
        // a value in 0..127.
        if(progress < 0){progress = 0;}
        if(progress > 127){
            value = 127;
        } else {
            value = progress;
        }

        switch (mode) {

            case 1:
                // In volume mode, nothing is sent for programmatic changes. An automation event is
                // recorded only when the metronome setting is on and both the event sheet and the
                // loop controller are set.
                if (fromUser) {
                    if (StudioSettings.getInstance().isMetronomeOn() && eventSheet != null && trackItem != null) {
                        eventSheet.addEvent(trackItem.getPosition(), true, track.getId(), value, -1);
                    }
                    track.sendControlValue(MANAGER_ID_VOL, value);
                    setBalanceLabel(value);
                }
                break;
            case 4:
                // EQ modes send the value even for programmatic changes, but they update the label
                // only for user drags.
                track.sendControlValue(MANAGER_ID_HIGH, value);
                if (fromUser) {
                    // Maps 0..127 onto -12..12, truncating toward zero. Value 0 gives -12, 64
                    // gives 0 (from 0.09), 10 gives -10 (from -10.11), and 127 gives 12.
                    setKnobLabel((int)(((float) (value) * 24) / 127.f - 12));
                }
                break;
            case 3:
                track.sendControlValue(MANAGER_ID_MID, value);
                if (fromUser)  setKnobLabel((int)(((float) (value) * 24) / 127.f - 12));
                break;
            case 2:
                track.sendControlValue(MANAGER_ID_LOW, value);
                if (fromUser) setKnobLabel((int)(((float) (value) * 24) / 127.f - 12));
                break;

        }
    }

    @Override
    public void onDragStart(DragProgressBar progressBar) {
        trackBase.selectTrack();
        if (scrollLayout != null) {
            scrollLayout.setEnableIntercept(false);
        }
    }

    @Override
    public void onAction(DragProgressBar progressBar) {
        if (scrollLayout != null) {
            scrollLayout.setEnableIntercept(true);
        }

        // Modes 5 and 6 also hide the label, although onDragProgressChanged sends nothing for
        // them.
        switch (mode){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Runnable showRunnable = new Runnable() {
                    @Override
                    public void run() {
                        valueText.setVisibility(View.GONE);
                    }
                };
                valueText.postDelayed(showRunnable, 1000);
                break;
        }
    }

    @Override
    protected EventData getEventData(DragProgressBar progressBar) {
        // Reports the same -12..12 scale with long integer division. For example, progress 64
        // gives 1536/127 = 12, and 12 - 12 = 0.
        return new EventData(knob.getProgress() * 24L / 127L - 12L);
    }

    private void setKnobLabel(int val){
        Drawable bgImg = context.getResources().getDrawable(R.drawable.sc_bg_knob, context.getTheme());
        valueText.setBackground(bgImg);
        int value = val
                ;

        // The result is clamped again, so a rounding edge can never show a value outside -12..12.
        if (value < -12) value = -12;
        if (value > 12) value = 12;
        String label =String.valueOf(value);
        valueText.setText(label);
        valueText.setVisibility(View.VISIBLE);
    }

    private void setBalanceLabel(int val){
        Drawable bgImg = context.getResources().getDrawable(R.drawable.sc_bg_knob, context.getTheme());
        valueText.setBackground(bgImg);
        // Scales 0..127 onto 0..200, rounds, and snaps odd results to an even number, then shifts
        // the range to -100..100.
        int value = val*200;
        float rawValue = ((float) value / 127.f);

        int intValue = Math.round(rawValue);

        // odd values snap to the nearer even neighbour
        if ((Math.abs(intValue)) % 2 == 1) {
            // Example for val 64: 12800/127 ≈ 100.79 rounds to 101, which is odd. 100 is nearer
            // than 102, so the value becomes 100, and 100 - 100 = 0.
            if (Math.abs((intValue + 1) - rawValue) < Math.abs((intValue - 1) - rawValue)) {
                value = intValue + 1;
            } else {
                value = intValue - 1;
            }
        } else {
            value = intValue;
        }
        value -= 100;
        if (value < -100) value = -100;
        if (value > 100) value = 100;
        String valueString = String.valueOf(value);
        // Only positive values get a plus sign. Val 127 shows +100, 0 shows 0, and val 0 shows
        // -100.
        valueString = (((value) > 0) ? ("+" + valueString) : valueString);
        valueText.setText(valueString);
        valueText.setVisibility(View.VISIBLE);
    }
}
