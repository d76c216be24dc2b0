/*
 * Shows three EQ sliders and three effect sliders for the keyboard's sheet, seeding them from the
 * document's first channel and writing them back to it. onCreateView binds the bars and labels and
 * sets each bar from getEqValue or getEffectValue. onActivityCreated then attaches listeners. Each
 * listener refreshes its label while the bar is dragged and sends the value only when the drag
 * stops. Values are doubled when read and halved when sent, so the bars run at twice the stored
 * resolution. Every read and write finds the sheet through the hosting KeyboardActivity's sheet
 * tag. Without a document or sheet, a read falls back to a default and a send does nothing.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.OnDragProgressChangeListener;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.HashMap;

public class KeyboardSoundEffectFragment extends KeyboardBaseFragment {
    /**
     * Bars are held in screen order, high, mid, low; eqValueTexts below is parallel to this array.
     */
    private KeyboardEffectValueProgress[] eqProgresses = new KeyboardEffectValueProgress[3];
    /**
     * Bars are held in screen order, chorus, delay, reverb; effectValueTexts is parallel to this
     * array.
     */
    private KeyboardEffectValueProgress[] effectProgresses = new KeyboardEffectValueProgress[3];
    TextView[] eqValueTexts = new TextView[3];
    TextView[] effectValueTexts = new TextView[3];

    /**
     * This progress value reads as 0 dB, and getEqValue returns it whenever it has no stored
     * value.
     */
    private final int zeroLevel = 0x80;
    /**
     * The dB label is (progress - 128) / 10.5, and the int cast truncates it toward zero: progress
     * 200 gives 72 / 10.5 = 6.86, shown as "6dB", and progress 50 gives -7.43, shown as "-7dB".
     */
    private final float dbPerStep = 10.5f;
    /**
     * The effect label is progress / 2.54, truncated: progress 254 shows 100 and progress 127
     * shows 50.
     */
    private final float unitsPerDisplayValue = 2.54f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the returned view carries no layout params from the
        // container.
        View view = View.inflate(getActivity(), R.layout.keyboard_sound_category_view, null);

        eqProgresses[0] = (KeyboardEffectValueProgress) view.findViewById(R.id.high_progress);
        eqProgresses[1] = (KeyboardEffectValueProgress) view.findViewById(R.id.mid_progress);
        eqProgresses[2] = (KeyboardEffectValueProgress) view.findViewById(R.id.low_progress);

        eqValueTexts[0] = (TextView) view.findViewById(R.id.high_value);
        eqValueTexts[1] = (TextView) view.findViewById(R.id.mid_value);
        eqValueTexts[2] = (TextView) view.findViewById(R.id.low_value);

        effectProgresses[0] = (KeyboardEffectValueProgress) view.findViewById(R.id.chorus_progress);
        effectProgresses[1] = (KeyboardEffectValueProgress) view.findViewById(R.id.delay_progress);
        effectProgresses[2] = (KeyboardEffectValueProgress) view.findViewById(R.id.reverb_progress);

        effectValueTexts[0] = (TextView) view.findViewById(R.id.chorus_value);
        effectValueTexts[1] = (TextView) view.findViewById(R.id.delay_value);
        effectValueTexts[2] = (TextView) view.findViewById(R.id.reverb_value);

        // Applied the same way to all six bars.
        for (int i = 0; i < 3; i++) {
            eqProgresses[i].setmDotGab(true);
            effectProgresses[i].setmDotGab(true);
        }

        // Progress bars are ordered high, mid, low; EQ band indices run low (0) to high (2)
        int eqValue = getEqValue(2);
        eqProgresses[0].setProgress(eqValue);
        // With no document or with EQ off, getEqValue returns 0x80, so the label reads "0dB".
        eqValueTexts[0].setText((int) ((eqValue - zeroLevel) / dbPerStep) + "dB");

        eqValue = getEqValue(1);
        eqProgresses[1].setProgress(eqValue);
        eqValueTexts[1].setText((int) ((eqValue - zeroLevel) / dbPerStep) + "dB");

        eqValue = getEqValue(0);
        eqProgresses[2].setProgress(eqValue);
        eqValueTexts[2].setText((int) ((eqValue - zeroLevel) / dbPerStep) + "dB");

        // getEffectValue returns a double, truncated here to an int; a missing entry gives 0 and
        // the label "0".
        int effectValue = (int) getEffectValue(66);
        effectProgresses[0].setProgress(effectValue);
        effectValueTexts[0].setText(String.valueOf((int) (effectValue / unitsPerDisplayValue)));

        effectValue = (int) getEffectValue(92);
        effectProgresses[1].setProgress(effectValue);
        effectValueTexts[1].setText(String.valueOf((int) (effectValue / unitsPerDisplayValue)));

        effectValue = (int) getEffectValue(91);
        effectProgresses[2].setProgress(effectValue);
        effectValueTexts[2].setText(String.valueOf((int) (effectValue / unitsPerDisplayValue)));

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listeners are attached here, after onCreateView has filled the arrays. Dragging only
        // updates the label; the document changes once per drag, in onDragStop.
        eqProgresses[0].setOnDragProgressChangeListener(new OnDragProgressChangeListener() {
            @Override
            public void onDragStart(DragProgressBar seekBar) {
            }

            @Override
            public void onDragProgressChanged(DragProgressBar seekBar, int progress, boolean fromUser) {
                eqValueTexts[0].setText((int) ((seekBar.getProgress() - zeroLevel) / dbPerStep) + "dB");
            }

            @Override
            public void onDragStop(DragProgressBar seekBar) {
                // The top (high) bar writes band index 2, matching the reversed read order in
                // onCreateView.
                sendEqValue(seekBar.getProgress(), 2);
                eqValueTexts[0].setText((int) ((seekBar.getProgress() - zeroLevel) / dbPerStep) + "dB");
            }
        });

        eqProgresses[1].setOnDragProgressChangeListener(new OnDragProgressChangeListener() {
            @Override
            public void onDragStart(DragProgressBar seekBar) {
            }

            @Override
            public void onDragProgressChanged(DragProgressBar seekBar, int progress, boolean fromUser) {
                eqValueTexts[1].setText((int) ((seekBar.getProgress() - zeroLevel) / dbPerStep) + "dB");
            }

            @Override
            public void onDragStop(DragProgressBar seekBar) {
                sendEqValue(seekBar.getProgress(), 1);
                eqValueTexts[1].setText((int) ((seekBar.getProgress() - zeroLevel) / dbPerStep) + "dB");
            }
        });

        eqProgresses[2].setOnDragProgressChangeListener(new OnDragProgressChangeListener() {
            @Override
            public void onDragStart(DragProgressBar seekBar) {
            }

            @Override
            public void onDragProgressChanged(DragProgressBar seekBar, int progress, boolean fromUser) {
                eqValueTexts[2].setText((int) ((seekBar.getProgress() - zeroLevel) / dbPerStep) + "dB");
            }

            @Override
            public void onDragStop(DragProgressBar seekBar) {
                // The bottom (low) bar writes band index 0.
                sendEqValue(seekBar.getProgress(), 0);
                eqValueTexts[2].setText((int) ((seekBar.getProgress() - zeroLevel) / dbPerStep) + "dB");
            }
        });

        effectProgresses[0].setOnDragProgressChangeListener(new OnDragProgressChangeListener() {
            @Override
            public void onDragStart(DragProgressBar seekBar) {
            }

            @Override
            public void onDragProgressChanged(DragProgressBar seekBar, int progress, boolean fromUser) {
                effectValueTexts[0].setText(String.valueOf((int) (seekBar.getProgress() / unitsPerDisplayValue)));
            }

            @Override
            public void onDragStop(DragProgressBar seekBar) {
                // Effect bars send SynthParameter codes, while onCreateView reads the channel map
                // with the numeric keys 66, 92 and 91.
                sendEffectValue(seekBar.getProgress(), SynthParameter.CHORUS_DRY_WET.getCode());
                effectValueTexts[0].setText(String.valueOf((int) (seekBar.getProgress() / unitsPerDisplayValue)));
            }
        });

        effectProgresses[1].setOnDragProgressChangeListener(new OnDragProgressChangeListener() {
            @Override
            public void onDragStart(DragProgressBar seekBar) {
            }

            @Override
            public void onDragProgressChanged(DragProgressBar seekBar, int progress, boolean fromUser) {
                effectValueTexts[1].setText(String.valueOf((int) (seekBar.getProgress() / unitsPerDisplayValue)));
            }

            @Override
            public void onDragStop(DragProgressBar seekBar) {
                sendEffectValue(seekBar.getProgress(), SynthParameter.DELAY_DRY_WET.getCode());
                effectValueTexts[1].setText(String.valueOf((int) (seekBar.getProgress() / unitsPerDisplayValue)));
            }
        });

        effectProgresses[2].setOnDragProgressChangeListener(new OnDragProgressChangeListener() {
            @Override
            public void onDragStart(DragProgressBar seekBar) {
            }

            @Override
            public void onDragProgressChanged(DragProgressBar seekBar, int progress, boolean fromUser) {
                effectValueTexts[2].setText(String.valueOf((int) (seekBar.getProgress() / unitsPerDisplayValue)));
            }

            @Override
            public void onDragStop(DragProgressBar seekBar) {
                sendEffectValue(seekBar.getProgress(), SynthParameter.REVERB_DRY_WET.getCode());
                effectValueTexts[2].setText(String.valueOf((int) (seekBar.getProgress() / unitsPerDisplayValue)));
            }
        });
    }

    /**
     * Writes one EQ band (idx 0, 1 or 2) to the track of channel 0 at half the progress: 255
     * becomes 127 and 128 becomes 64. It turns track EQ on first if it is off. Any other idx sends
     * nothing but still marks the document dirty.
     */
    final void sendEqValue(int value, int idx) {
        ISolDoc solDoc = getSolDoc();

        if (solDoc == null) {
            return;
        }

        // The hosting activity must be a KeyboardActivity, or this cast throws.
        IMidiSheet midiSheet = (IMidiSheet) solDoc.findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());

        if (midiSheet == null) {
            return;
        }

        // EQ is read and written only on channel 0's track.
        if (!midiSheet.getChannels()[0].getTrack().isEqOn()) {
            midiSheet.getChannels()[0].getTrack().setEqEnabled(true);
        }

        // The track stores EQ controls at half the progress bar's resolution
        if (idx == 0)
            midiSheet.getChannels()[0].getTrack().sendControlValue(IChannel.TYPE_CC_EQ1, value / 2);
        else if (idx == 1)
            midiSheet.getChannels()[0].getTrack().sendControlValue(IChannel.TYPE_CC_EQ2, value / 2);
        else if (idx == 2)
            midiSheet.getChannels()[0].getTrack().sendControlValue(IChannel.TYPE_CC_EQ3, value / 2);

        solDoc.setDirty();
    }

    /**
     * Returns a band's progress as twice the stored control value, so a stored 64 gives 128, shown
     * as "0dB". It returns 0x80 when there is no document or sheet, when EQ is off, or for an idx
     * outside 0 to 2.
     */
    private int getEqValue(int idx) {

        ISolDoc solDoc = getSolDoc();

        if (solDoc == null) {
            return 0x80;
        }

        IMidiSheet midiSheet = (IMidiSheet) solDoc.findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());

        if (midiSheet == null) {
            return 0x80;
        }

        // While track EQ is off, every bar opens centred, whatever controls are stored.
        if (!midiSheet.getChannels()[0].getTrack().isEqOn()) {
            return 0x80;
        }

        if (idx == 0)
            return 2 * midiSheet.getChannels()[0].getTrack().getCurControlValue(IChannel.TYPE_CC_EQ1);
        else if (idx == 1)
            return 2 * midiSheet.getChannels()[0].getTrack().getCurControlValue(IChannel.TYPE_CC_EQ2);
        else if (idx == 2)
            return 2 * midiSheet.getChannels()[0].getTrack().getCurControlValue(IChannel.TYPE_CC_EQ3);

        return 0x80;
    }

    /**
     * Sends a control change on channel 0 with the normal play option, then marks the document
     * dirty. idx is the controller code and value is the progress, sent at half (the controller's
     * 0..127). It does nothing without a document or sheet.
     */
    final void sendEffectValue(int value, int idx) {

        ISolDoc solDoc = getSolDoc();

        if (solDoc == null) {
            return;
        }

        IMidiSheet midiSheet = (IMidiSheet) solDoc.findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());

        if (midiSheet == null) {
            return;
        }

        midiSheet.getChannels()[0].sendControllChange(idx, value / 2, IChannel.PLAY_OPTION.NORMAL);

        solDoc.setDirty();

    }

    /**
     * Reads a channel parameter by key as a progress value, twice the stored one. Returns 0 when
     * there is no document, sheet, map or entry. Stored entries must be Double, or the cast throws.
     */
    private double getEffectValue(int idx) {

        ISolDoc solDoc = getSolDoc();

        if (solDoc == null) {
            return 0;
        }

        IMidiSheet midiSheet = (IMidiSheet) solDoc.findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());

        if (midiSheet == null) {
            return 0;
        }

        // The key is autoboxed to Integer, so entries stored under any other key type are never
        // found.
        HashMap map = midiSheet.getChannels()[0].getParamValues();

        if (map != null) {
            // A stored 63.5 becomes progress 127, which the label shows as 50.
            return map.get(idx) == null ? 0 : 2 * (Double) map.get(idx);
        }

        return 0;
    }
}
