/*
 * Builds the analog synth panel from the first channel of the current keyboard sheet and writes
 * slider changes back to that channel. onCreateView inflates the layout, binds the views into
 * arrays and two parameter-keyed maps, and paints the effect and oscillator labels. It then loads
 * the EQ and dry/wet values into sliders that it disables. onActivityCreated later attaches one
 * drag listener per slider, and those listeners call back into setLevel or sendControllerChange.
 * Every read and write resolves the sheet again through the host KeyboardActivity's sheet tag.
 * When no document or sheet is found, each one does nothing or falls back to a default.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.instrument.analogsynthesizer.SynthParameter;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Read-only panel of the analog synth state for the keyboard: three EQ level sliders, three effect
 * dry/wet sliders, effect on/off labels and oscillator wave labels. Everything reads channel 0 of
 * the sheet found by the getSheetTag() tag.
 */
public class AnalogSynthPanelFragment extends KeyboardBaseFragment {
    private View categoryBack;
    public ImageView categoryIcon;
    public TextView categoryText;

    /**
     * Index 0 is the high slider, 1 the mid and 2 the low one, matching levelValues. The EQ index
     * given to getLevel and setLevel runs the other way: 2 is high and 0 is low.
     */
    private KeyboardEffectValueProgress[] levelProgresses = new KeyboardEffectValueProgress[3];
    private KeyboardEffectValueProgress[] effectProgresses = new KeyboardEffectValueProgress[3];
    /**
     * These fields are package-private so the drag listeners can rewrite the labels after a drag.
     * effectValues follows the chorus, delay, reverb order of effectProgresses.
     */
    TextView[] levelValues = new TextView[3];
    TextView[] effectValues = new TextView[3];

    /**
     * Holds the source name for each oscillator wave value; refreshOscLabels uses the stored value
     * as an index into it.
     */
    String[] oscSourceNames;

    private TextView effectArp;
    private TextView effectDistort;
    private TextView effectPhaser;
    private TextView effectChorus;
    private TextView effectEq;
    private TextView effectDelay;
    private TextView effectReverb;
    private TextView effectCompress;

    /**
     * Keys are SynthParameter on/off flags. refreshEffectColors reads each key's code and colours
     * the label it maps to.
     */
    private HashMap effectToggleViews = new HashMap();

    /**
     * Keys are the four oscillator wave parameters, each mapped to the label that shows that
     * oscillator's chosen source name.
     */
    private HashMap oscWaveViews = new HashMap();

    private TextView oscSine;
    private TextView oscSaw;
    private TextView oscPulse;
    private TextView oscTrisaw;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with the activity as context and a null parent, so the container
        // argument is not used.
        View view = View.inflate(getActivity(), R.layout.keyboard_analogsynth_list_view, null);

        categoryIcon = (ImageView) view.findViewById(R.id.category_icon);
        categoryText = (TextView) view.findViewById(R.id.category_text);

        categoryIcon.setImageResource(R.drawable.sc_keyboard_soundmodule_ic_soundmodule);
        categoryIcon.setColorFilter(this.getResources().getColor(R.color.default_text_black_color));
        categoryText.setText(getString(R.string.analogsynth));

        this.categoryBack = view.findViewById(R.id.category_back);

        this.levelProgresses[0] = (KeyboardEffectValueProgress) view.findViewById(R.id.high_progress);
        this.levelProgresses[1] = (KeyboardEffectValueProgress) view.findViewById(R.id.mid_progress);
        this.levelProgresses[2] = (KeyboardEffectValueProgress) view.findViewById(R.id.low_progress);
        this.levelValues[0] = (TextView) view.findViewById(R.id.high_value);
        this.levelValues[1] = (TextView) view.findViewById(R.id.mid_value);
        this.levelValues[2] = (TextView) view.findViewById(R.id.low_value);
        this.effectProgresses[0] = (KeyboardEffectValueProgress) view.findViewById(R.id.chorus_progress);
        this.effectProgresses[1] = (KeyboardEffectValueProgress) view.findViewById(R.id.delay_progress);
        this.effectProgresses[2] = (KeyboardEffectValueProgress) view.findViewById(R.id.reverb_progress);
        this.effectValues[0] = (TextView) view.findViewById(R.id.chorus_value);
        this.effectValues[1] = (TextView) view.findViewById(R.id.delay_value);
        this.effectValues[2] = (TextView) view.findViewById(R.id.reverb_value);

        this.effectArp = (TextView) view.findViewById(R.id.effect_arp);
        this.effectDistort = (TextView) view.findViewById(R.id.effect_distort);
        this.effectPhaser = (TextView) view.findViewById(R.id.effect_phaser);
        this.effectChorus = (TextView) view.findViewById(R.id.effect_chorus);
        this.effectEq = (TextView) view.findViewById(R.id.effect_eq);
        this.effectDelay = (TextView) view.findViewById(R.id.effect_delay);
        this.effectReverb = (TextView) view.findViewById(R.id.effect_reverb);
        this.effectCompress = (TextView) view.findViewById(R.id.effect_compress);

        this.oscSine = (TextView) view.findViewById(R.id.osc_sine);
        this.oscSaw = (TextView) view.findViewById(R.id.osc_saw);
        this.oscPulse = (TextView) view.findViewById(R.id.osc_pulse);
        this.oscTrisaw = (TextView) view.findViewById(R.id.osc_trisaw);
        // This array must be loaded before refreshOscLabels runs, because that method indexes it.
        this.oscSourceNames = getResources().getStringArray(R.array.analog_osc_sourcelist);

        // Both maps must be filled before the refresh calls below, since those calls paint only
        // the labels the maps hold.
        effectToggleViews.put(SynthParameter.ARPEGGIATOR_ON, this.effectArp);
        effectToggleViews.put(SynthParameter.DISTORTION_ON, this.effectDistort);
        effectToggleViews.put(SynthParameter.PHASER_ON, this.effectPhaser);
        effectToggleViews.put(SynthParameter.CHORUS_ON, this.effectChorus);
        effectToggleViews.put(SynthParameter.EQ_ON, this.effectEq);
        effectToggleViews.put(SynthParameter.DELAY_ON, this.effectDelay);
        effectToggleViews.put(SynthParameter.REVERB_ON, this.effectReverb);
        effectToggleViews.put(SynthParameter.COMPRESS_ON, this.effectCompress);

        oscWaveViews.put(SynthParameter.OSCILATOR_A1_WAVE, this.oscSine);
        oscWaveViews.put(SynthParameter.OSCILATOR_A2_WAVE, this.oscSaw);
        oscWaveViews.put(SynthParameter.OSCILATOR_B1_WAVE, this.oscPulse);
        oscWaveViews.put(SynthParameter.OSCILATOR_B2_WAVE, this.oscTrisaw);

        refreshEffectColors();
        refreshOscLabels();

        // Both slider rows are disabled here. The progress values set below only display what is
        // stored on the channel.
        for (int i = 0; i < 3; i++) {
            this.levelProgresses[i].setEnabled(false);
            this.effectProgresses[i].setEnabled(false);
        }

        // set level value
        int level = getLevel(2);
        // The top slider reads EQ3 through getLevel(2). With EQ off or no sheet, getLevel returns
        // 64, which is labelled 0dB.
        this.levelProgresses[0].setProgress(level);
        this.levelValues[0].setText(((int) ((level - 64) / 5.25)) + "dB");

        level = getLevel(1);
        this.levelProgresses[1].setProgress(level);
        this.levelValues[1].setText(((int) ((level - 64) / 5.25)) + "dB");

        // The bottom slider reads EQ1.
        level = getLevel(0);
        this.levelProgresses[2].setProgress(level);
        this.levelValues[2].setText(((int) ((level - 64) / 5.25)) + "dB");

        // Dry/wet values come from the channel's parameter map by numeric code and default to 0
        // when absent. The double is truncated to int, then labelled as value / 1.27, so 100 shows
        // 78.
        level = (int) getParamValue(66);
        this.effectProgresses[0].setProgress(level);
        this.effectValues[0].setText(String.valueOf((int) (level / 1.27)));

        level = (int) getParamValue(92);
        this.effectProgresses[1].setProgress(level);
        this.effectValues[1].setText(String.valueOf((int) (level / 1.27)));

        level = (int) getParamValue(91);
        this.effectProgresses[2].setProgress(level);
        this.effectValues[2].setText(String.valueOf((int) (level / 1.27)));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are attached only here, after onCreateView has filled both slider arrays. Each
        // EQ listener passes its own band index to setLevel, and each effect listener passes its
        // own SynthParameter code.
        levelProgresses[0].setOnDragProgressChangeListener(new AnalogSynthPanelFragment$HighLevelListener(this));
        levelProgresses[1].setOnDragProgressChangeListener(new AnalogSynthPanelFragment$MidLevelListener(this));
        levelProgresses[2].setOnDragProgressChangeListener(new AnalogSynthPanelFragment$LowLevelListener(this));

        effectProgresses[0].setOnDragProgressChangeListener(new AnalogSynthPanelFragment$ChorusDryWetListener(this));
        effectProgresses[1].setOnDragProgressChangeListener(new AnalogSynthPanelFragment$DelayDryWetListener(this));
        effectProgresses[2].setOnDragProgressChangeListener(new AnalogSynthPanelFragment$ReverbDryWetListener(this));
    }

    /**
     * Writes one EQ band on channel 0. value is the raw slider progress, and level picks the band:
     * 0 is EQ1, 1 is EQ2 and 2 is EQ3. A missing document or sheet makes it return without doing
     * anything.
     */
    final void setLevel(int value, int level) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            // The host activity must be a KeyboardActivity or the cast throws. Channel 0 is taken
            // without a length check, so the sheet needs at least one channel.
            IMidiSheet sheet = (IMidiSheet) solDoc.findSheetFromTag(((KeyboardActivity)getActivity()).getSheetTag());
            if (sheet != null) {
                IChannel channel = sheet.getChannels()[0];

                // EQ is switched on before any value is sent. This happens even when level matches
                // no band, in which case nothing more is sent.
                if (channel.getTrack().isEqOn() == false) {
                    channel.getTrack().setEqEnabled(true);
                }
                if (level == 0) {
                    channel.getTrack().sendControlValue(IChannel.TYPE_CC_EQ1, value);
                } else if (level == 1) {
                    channel.getTrack().sendControlValue(IChannel.TYPE_CC_EQ2, value);
                } else if (level == 2) {
                    channel.getTrack().sendControlValue(IChannel.TYPE_CC_EQ3, value);
                }
            }

        }
    }

    /**
     * Reads the current control value of one EQ band, using the same band index as setLevel. It
     * returns 64, the value labelled 0dB, when EQ is off, the document or sheet is missing, or the
     * index is outside 0 to 2.
     */
    private int getLevel(int level) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            IMidiSheet sheet = (IMidiSheet) solDoc.findSheetFromTag(((KeyboardActivity)getActivity()).getSheetTag());
            if (sheet != null) {
                IChannel channel = sheet.getChannels()[0];

                if (channel.getTrack().isEqOn() == false) {
                    return 64;
                }
                if (level == 0) {
                    return channel.getTrack().getCurControlValue(IChannel.TYPE_CC_EQ1);
                } else if (level == 1) {
                    return channel.getTrack().getCurControlValue(IChannel.TYPE_CC_EQ2);
                } else if (level == 2) {
                    return channel.getTrack().getCurControlValue(IChannel.TYPE_CC_EQ3);
                }
            }
        }
        return 64;
    }

    /**
     * Sends a controller change to channel 0 of the keyboard sheet with the NORMAL play option.
     * The channel call takes the controller id before the value, which is the reverse of this
     * method's parameter order.
     */
    final void sendControllerChange(int value, int controllerTypeId) {
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            IMidiSheet sheet = (IMidiSheet) solDoc.findSheetFromTag(((KeyboardActivity)getActivity()).getSheetTag());
            if (sheet != null) {
                IChannel ch = sheet.getChannels()[0];
                ch.sendControllChange(controllerTypeId, value, IChannel.PLAY_OPTION.NORMAL);
            }
        }
    }

    /**
     * Looks up a double in channel 0's parameter map. The int code is boxed to an Integer for the
     * key, and a present entry must be a Double or the cast throws. It returns 0 when there is no
     * document, sheet, map or entry.
     */
    private double getParamValue(int code) {
        double value = 0;
        ISolDoc solDoc = getSolDoc();
        if (solDoc != null) {
            IMidiSheet sheet = (IMidiSheet) solDoc.findSheetFromTag(((KeyboardActivity)getActivity()).getSheetTag());
            if (sheet != null) {
                IChannel channel = sheet.getChannels()[0];

                HashMap map = channel.getParamValues();
                if (map != null) {
                    value = map.get(code) == null ? 0 : (Double)map.get(code);
                }
            }
        }
        return value;
    }

    /**
     * Colours each effect label black when its flag reads exactly 1.0, and uses the disabled
     * colour otherwise, so a missing flag (read as 0) shows as off. HashMap iteration order is
     * unspecified, but each key paints only its own label, so order does not matter.
     */
    private void refreshEffectColors() {
        Set keys = effectToggleViews.keySet();

        Iterator eSetiterator = keys.iterator();

        while (eSetiterator.hasNext()) {
            Object param = eSetiterator.next();

            TextView effect = (TextView)effectToggleViews.get(param);
            if (getParamValue(((SynthParameter)param).getCode()) == 1.0) {
                effect.setTextColor( this.getResources().getColor(R.color.default_text_black_color));
            }
            else {
                effect.setTextColor( this.getResources().getColor(R.color.parameters_view_disabled_parameter_color));
            }
        }
    }

    /**
     * Shows each oscillator's source name. The stored value is truncated to an int and used as an
     * index into oscSourceNames, so it must lie within that array. A missing value gives index 0,
     * the first name.
     */
    private void refreshOscLabels() {
        Set keys = oscWaveViews.keySet();

        Iterator eSetiterator = keys.iterator();

        while (eSetiterator.hasNext()) {
            Object param = eSetiterator.next();

            TextView osc = (TextView)oscWaveViews.get(param);
            int sourceIndex = (int) getParamValue(((SynthParameter)param).getCode());
            osc.setText(oscSourceNames[sourceIndex]);
            // Every oscillator label is painted black whatever its value, unlike the effect
            // labels.
            osc.setTextColor( this.getResources().getColor(R.color.default_text_black_color));
        }
    }

}
