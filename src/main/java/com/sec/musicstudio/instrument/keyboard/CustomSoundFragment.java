/*
 * Loads three EQ levels and three effect levels of channel 0 into six sliders with text labels,
 * and writes a level back when a slider is released. EQ is read and written through the track's
 * control values. Effects are read from the channel's parameter map and written as control
 * changes. onCreateView must run before onActivityCreated, because the latter attaches drag
 * listeners to the sliders and fills sfNameText, both of which the former looked up.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.dragprogress.DragProgressBar;
import com.sec.musicstudio.common.dragprogress.OnDragProgressChangeListener;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.soloist.doc.Config;
import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.io.File;
import java.util.HashMap;

/**
 * Shows the custom sound's EQ levels (high, mid, low) and effect levels (chorus, delay, reverb)
 * for channel 0 of the sheet tagged by getSheetTag(). Changes are sent only when a drag stops.
 */
public class CustomSoundFragment extends KeyboardBaseFragment {
    public TextView categoryTitle;
    public ImageView categoryIcon;
    private View categoryBack;

    /**
     * Index 0 is high, 1 mid and 2 low. This is the reverse of the kind numbers taken by
     * getEqValue and sendEqValue, where 2 is high and 0 is low.
     */
    private KeyboardEffectValueProgress[] eqSliders = new KeyboardEffectValueProgress[3];
    /**
     * Index 0 is chorus, 1 delay and 2 reverb; eqValueTexts and effectValueTexts follow the same
     * order as their slider arrays.
     */
    private KeyboardEffectValueProgress[] effectSliders = new KeyboardEffectValueProgress[3];
    TextView[] eqValueTexts = new TextView[3];
    TextView[] effectValueTexts = new TextView[3];
    public TextView sfNameText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.keyboard_customsound_list_view, null);

        categoryIcon = (ImageView) view.findViewById(R.id.category_icon);
        categoryTitle = (TextView) view.findViewById(R.id.category_text);
        sfNameText = (TextView) view.findViewById(R.id.sfname_textview);

        categoryIcon.setImageResource(R.drawable.sc_keyboard_soundmodule_ic_custom);
        categoryIcon.setColorFilter(getResources().getColor(R.color.default_text_black_color));
        categoryTitle.setText(getString(R.string.customsound));

        categoryBack = view.findViewById(R.id.category_back);

        eqSliders[0] = (KeyboardEffectValueProgress) view.findViewById(R.id.high_progress);
        eqSliders[1] = (KeyboardEffectValueProgress) view.findViewById(R.id.mid_progress);
        eqSliders[2] = (KeyboardEffectValueProgress) view.findViewById(R.id.low_progress);

        eqValueTexts[0] = (TextView) view.findViewById(R.id.high_value);
        eqValueTexts[1] = (TextView) view.findViewById(R.id.mid_value);
        eqValueTexts[2] = (TextView) view.findViewById(R.id.low_value);

        effectSliders[0] = (KeyboardEffectValueProgress) view.findViewById(R.id.chorus_progress);
        effectSliders[1] = (KeyboardEffectValueProgress) view.findViewById(R.id.delay_progress);
        effectSliders[2] = (KeyboardEffectValueProgress) view.findViewById(R.id.reverb_progress);

        effectValueTexts[0] = (TextView) view.findViewById(R.id.chorus_value);
        effectValueTexts[1] = (TextView) view.findViewById(R.id.delay_value);
        effectValueTexts[2] = (TextView) view.findViewById(R.id.reverb_value);

        // One loop covers both arrays because each holds three sliders.
        for (int i = 0; i < eqSliders.length; i++) {
            eqSliders[i].setEnabled(false);
            effectSliders[i].setEnabled(false);
        }

        // EQ labels show (value - 64) / 5.25 cut toward zero. So 64 shows 0dB, 127 shows 12dB, and
        // 0 shows -12dB because -12.19 is truncated.
        int eqHigh = getEqValue(2);
        eqSliders[0].setProgress(eqHigh);
        eqValueTexts[0].setText((int) ((eqHigh - 64) / 5.25) + "dB");
        int eqMid = getEqValue(1);
        eqSliders[1].setProgress(eqMid);
        eqValueTexts[1].setText((int) ((eqMid - 64) / 5.25) + "dB");
        int eqLow = getEqValue(0);
        eqSliders[2].setProgress(eqLow);
        eqValueTexts[2].setText((int) ((eqLow - 64) / 5.25) + "dB");

        // Effect values arrive as doubles and are truncated to int. Labels show value / 1.27
        // truncated, so 127 shows 100 and 64 shows 50 (from 50.39).
        int effectChorus = (int) getEffectValue(66);
        effectSliders[0].setProgress(effectChorus);
        effectValueTexts[0].setText(String.valueOf((int) (effectChorus / 1.27)));
        int effectDelay = (int) getEffectValue(92);
        effectSliders[1].setProgress(effectDelay);
        effectValueTexts[1].setText(String.valueOf((int) (effectDelay / 1.27)));
        int effectReverb = (int) getEffectValue(91);
        effectSliders[2].setProgress(effectReverb);
        effectValueTexts[2].setText(String.valueOf((int) (effectReverb / 1.27)));

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getPresetFileName already drops the directories; here the extension is removed before
        // the name is shown.
        String sfName = getPresetFileName();
        sfName = FileUtils.removeExtension(sfName);
        sfNameText.setText(sfName);

        // Each listener reads the slider's progress when the drag ends and sends it. It then
        // redraws its label with the same formula used in onCreateView, so the text matches the
        // value sent.
        eqSliders[0].setOnDragProgressChangeListener(new OnDragProgressChangeListener() {

            // Kind 2 matches the getEqValue(2) call that filled this slider, so a later reload
            // reads back the value written here.
            @Override
            public void onDragStop(DragProgressBar dragProgressBar) {
                // set high eq
                sendEqValue(dragProgressBar.getProgress(), 2);

                int eqHigh = (int) ((dragProgressBar.getProgress() - 64) / 5.25);
                eqValueTexts[0].setText(eqHigh + "dB");

            }

            @Override
            public void onDragStart(DragProgressBar dragProgressBar) {
            }

            @Override
            public void onDragProgressChanged(DragProgressBar dragProgressBar, int curPos, boolean bySystem) {
            }
        });
        eqSliders[1].setOnDragProgressChangeListener(new OnDragProgressChangeListener() {

            // Kind 1 pairs the mid slider with TYPE_CC_EQ2, the same control getEqValue(1) read.
            @Override
            public void onDragStop(DragProgressBar dragProgressBar) {
                // set mid eq
                sendEqValue(dragProgressBar.getProgress(), 1);

                int eqMid = (int) ((dragProgressBar.getProgress() - 64) / 5.25);
                eqValueTexts[1].setText(eqMid + "dB");
            }

            @Override
            public void onDragStart(DragProgressBar dragProgressBar) {
            }

            @Override
            public void onDragProgressChanged(DragProgressBar dragProgressBar, int curPos, boolean bySystem) {
            }
        });
        eqSliders[2].setOnDragProgressChangeListener(new OnDragProgressChangeListener() {

            // Kind 0 pairs the low slider with TYPE_CC_EQ1, the same control getEqValue(0) read.
            @Override
            public void onDragStop(DragProgressBar dragProgressBar) {
                // set low eq
                sendEqValue(dragProgressBar.getProgress(), 0);
                int eqLow = (int) ((dragProgressBar.getProgress() - 64) / 5.25);
                eqValueTexts[2].setText(eqLow + "dB");
            }

            @Override
            public void onDragStart(DragProgressBar dragProgressBar) {
            }

            @Override
            public void onDragProgressChanged(DragProgressBar dragProgressBar, int curPos, boolean bySystem) {
            }
        });

        // The effect sliders pass SynthParameter codes as the control number for
        // sendControllChange, rather than the numbers used to load them in onCreateView.
        effectSliders[0].setOnDragProgressChangeListener(new OnDragProgressChangeListener() {

            @Override
            public void onDragStop(DragProgressBar dragProgressBar) {
                sendEffectValue(dragProgressBar.getProgress(), SynthParameter.CHORUS_DRY_WET.getCode());
                int effectChorus = (int) ((dragProgressBar.getProgress() / 1.27));
                effectValueTexts[0].setText(String.valueOf(effectChorus));
            }

            @Override
            public void onDragStart(DragProgressBar dragProgressBar) {
            }

            @Override
            public void onDragProgressChanged(DragProgressBar dragProgressBar, int curPos, boolean bySystem) {
            }
        });

        effectSliders[1].setOnDragProgressChangeListener(new OnDragProgressChangeListener() {

            @Override
            public void onDragStop(DragProgressBar dragProgressBar) {
                sendEffectValue(dragProgressBar.getProgress(), SynthParameter.DELAY_DRY_WET.getCode());
                int effectDelay = (int) ((dragProgressBar.getProgress() / 1.27));
                effectValueTexts[1].setText(String.valueOf(effectDelay));

            }

            @Override
            public void onDragStart(DragProgressBar dragProgressBar) {
            }

            @Override
            public void onDragProgressChanged(DragProgressBar dragProgressBar, int curPos, boolean bySystem) {
            }
        });

        effectSliders[2].setOnDragProgressChangeListener(new OnDragProgressChangeListener() {

            @Override
            public void onDragStop(DragProgressBar dragProgressBar) {
                sendEffectValue(dragProgressBar.getProgress(), SynthParameter.REVERB_DRY_WET.getCode());
                int effectReverb = (int) ((dragProgressBar.getProgress() / 1.27));
                effectValueTexts[2].setText(String.valueOf(effectReverb));
            }

            @Override
            public void onDragStart(DragProgressBar dragProgressBar) {
            }

            @Override
            public void onDragProgressChanged(DragProgressBar dragProgressBar, int curPos, boolean bySystem) {
            }
        });
    }

    /**
     * Kinds 0, 1 and 2 select TYPE_CC_EQ1, TYPE_CC_EQ2 and TYPE_CC_EQ3. Any other kind still
     * switches EQ on but sends nothing.
     */
    final void sendEqValue(int paramValue, int kind) {
        ISolDoc sdoc = getSolDoc();
        if (sdoc != null) {
            // Every helper looks up the same sheet by the tag from getSheetTag(). If no
            // document or sheet is found, the call does nothing.
            IMidiSheet sheet = (IMidiSheet) sdoc.findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());
            if (sheet != null) {
                // EQ is switched on first because getEqValue reports 64 for a track with EQ off.
                // Without this step, a value sent to that track would read back as 0dB.
                if (!sheet.getChannels()[0].getTrack().isEqOn()) {
                    sheet.getChannels()[0].getTrack().setEqEnabled(true);
                }
                if (kind == 0) {
                    sheet.getChannels()[0].getTrack().sendControlValue(IChannel.TYPE_CC_EQ1, paramValue);
                } else if (kind == 1) {
                    sheet.getChannels()[0].getTrack().sendControlValue(IChannel.TYPE_CC_EQ2, paramValue);
                } else if (kind == 2) {
                    sheet.getChannels()[0].getTrack().sendControlValue(IChannel.TYPE_CC_EQ3, paramValue);
                }
            }
        }
    }

    /**
     * Returns 64, which the labels show as 0dB, when the document or sheet is missing, EQ is off,
     * or kind is not 0, 1 or 2.
     */
    private int getEqValue(int kind) {
        ISolDoc sdoc = getSolDoc();
        if (sdoc != null) {
            IMidiSheet sheet = (IMidiSheet) sdoc.findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());
            if (sheet != null) {
                if (!sheet.getChannels()[0].getTrack().isEqOn()) return 64;
                if (kind == 0) {
                    return sheet.getChannels()[0].getTrack().getCurControlValue(IChannel.TYPE_CC_EQ1);
                } else if (kind == 1) {
                    return sheet.getChannels()[0].getTrack().getCurControlValue(IChannel.TYPE_CC_EQ2);
                } else if (kind == 2) {
                    return sheet.getChannels()[0].getTrack().getCurControlValue(IChannel.TYPE_CC_EQ3);
                }
            }
        }
        return 64;
    }

    /**
     * kind goes straight through as the control number, with no range check and no enable step,
     * unlike sendEqValue.
     */
    final void sendEffectValue(int paramValue, int kind) {
        ISolDoc sdoc = getSolDoc();
        if (sdoc != null) {
            IMidiSheet sheet = (IMidiSheet) sdoc.findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());
            if (sheet != null) {
                sheet.getChannels()[0].sendControllChange(kind, paramValue, IChannel.PLAY_OPTION.NORMAL);
            }
        }
    }

    /**
     * Reads the entry stored under kind in channel 0's parameter map. A missing map or entry gives
     * 0, and a non-Double entry makes the cast throw ClassCastException.
     */
    private double getEffectValue(int kind) {
        ISolDoc sdoc = getSolDoc();
        if (sdoc != null) {
            IMidiSheet sheet = (IMidiSheet) sdoc.findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());
            if (sheet != null) {
                HashMap paramValues = sheet.getChannels()[0].getParamValues();
                if (paramValues != null)
                    return paramValues.get(Integer.valueOf(kind)) == null ? 0 : (Double) paramValues.get(Integer.valueOf(kind));
            }
        }
        return 0;
    }

    /**
     * Returns the bare file name, without directories, only when the preset path starts with
     * Config.getProjectWorkspace(). Otherwise, or when the document or sheet is missing, it
     * returns null.
     */
    private String getPresetFileName() {
        ISolDoc sdoc = getSolDoc();
        if (sdoc != null) {
            IMidiSheet sheet = (IMidiSheet) sdoc.findSheetFromTag(((KeyboardActivity) getActivity()).getSheetTag());
            if (sheet != null) {
                String fileName = sheet.getChannels()[0].getPresetFile();
                if (fileName != null && fileName.startsWith(Config.getProjectWorkspace())) {
                    File ret = new File(fileName);
                    return ret.getName();
                }
            }
        }
        return null;
    }
}
