/*
 * Lays out two NumberPickers in a row with a "/" label between them. The count picker holds its
 * values directly. The length picker holds indices into BEAT_LENGTHS and displays those strings,
 * so getBeatLength converts the index back to a number. A change in either picker notifies the
 * listener, if one is set.
 */
package com.sec.musicstudio.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Picks a meter: beats per bar (1 to 16) over a beat length (2, 4, 8 or 16).
 */
public class MeterDialogView extends LinearLayout {
    private static final String[] BEAT_LENGTHS = {"2", "4", "8", "16"};

    private final NumberPicker beatCountPicker;
    private final NumberPicker beatLengthPicker;
    private BeatChangeListener listener;

    public MeterDialogView(Context context, int beatCnt, int beatLength) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        beatCountPicker = new NumberPicker(context);
        beatCountPicker.setMinValue(1);
        beatCountPicker.setMaxValue(16);
        beatCountPicker.setValue(beatCnt);
        addView(beatCountPicker);

        TextView slash = new TextView(context);
        slash.setText("/");
        addView(slash);

        beatLengthPicker = new NumberPicker(context);
        beatLengthPicker.setMinValue(0);
        beatLengthPicker.setMaxValue(BEAT_LENGTHS.length - 1);
        beatLengthPicker.setDisplayedValues(BEAT_LENGTHS);
        // An unknown length falls back to index 0 (shown as 2), because indexOf gives -1 and max
        // lifts it to 0; a length of 8 gives index 2.
        beatLengthPicker.setValue(Math.max(0, java.util.Arrays.asList(BEAT_LENGTHS).indexOf(String.valueOf(beatLength))));
        addView(beatLengthPicker);

        // One listener serves both pickers. It fires on each value change, including a change back
        // to the starting value.
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Changes made before a listener is set are not reported.
                if (listener != null) {
                    listener.onEnableConfirm();
                }
            }
        };
        beatCountPicker.setOnValueChangedListener(changed);
        beatLengthPicker.setOnValueChangedListener(changed);
    }

    public void setOnBeatChangeListener(BeatChangeListener listener) {
        this.listener = listener;
    }

    public int getBeatCnt() {
        return beatCountPicker.getValue();
    }

    public int getBeatLength() {
        // Turns the selected index back into a length, e.g. index 3 gives 16.
        return Integer.parseInt(BEAT_LENGTHS[beatLengthPicker.getValue()]);
    }
}
