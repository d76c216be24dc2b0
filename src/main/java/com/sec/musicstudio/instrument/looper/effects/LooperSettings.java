/*
 * Holds effect settings in one static shared instance. These are the current effect type, the
 * filter choice kept as quantize, the stutter option with the rate mode and reverse flag it
 * implies, and the note division behind getStutterDuration. load and save keep these four values
 * in the private preferences file fx_set_values.
 */
package com.sec.musicstudio.instrument.looper.effects;

import android.content.Context;
import android.content.SharedPreferences;

import com.sec.musicstudio.instrument.looper.PatternConstants;
import com.sec.soloist.doc.iface.ISolDoc;

public final class LooperSettings implements PatternConstants {
    private static LooperSettings instance = new LooperSettings();
    private int stutterOption = 0;
    private int noteDivision = 0;
    private int effectType;
    private int quantize;
    private int rateMode;
    private boolean reverse;

    private LooperSettings() {
    }

    public static LooperSettings getInstance() {
        return instance;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public int getEffectType() {
        return this.effectType;
    }

    public void setStutterOption(int option) {
        this.stutterOption = option;
        // Option 0 gives rate mode 1 forward, 1 rate mode 1 reversed, 2 rate mode 0, and 3 rate
        // mode 2; any other option is stored but leaves the previous rate mode and reverse flag.
        switch (this.stutterOption) {
            default:
                return;
            case 0:
                this.rateMode = 1;
                this.reverse = false;
                return;
            case 1:
                this.rateMode = 1;
                this.reverse = true;
                return;
            case 2:
                this.rateMode = 0;
                this.reverse = false;
                return;
            case 3:
        }
        this.rateMode = 2;
        this.reverse = false;
    }

    public void setNoteDivision(int division) {
        this.noteDivision = division;
    }

    public int getNoteDivision() {
        return this.noteDivision;
    }

    public int getStutterOption() {
        return this.stutterOption;
    }

    public int getRateMode() {
        return this.rateMode;
    }

    public boolean isReverse() {
        return this.reverse;
    }

    public int getStutterDuration(ISolDoc doc) {
        if (doc != null) {
            float f = doc.getBeatDuration(doc.getBPM());
            // Division 1 gives three quarters of a beat, 2 half, 3 a quarter, any other a whole
            // beat; for example a beat of 500 and division 1 give 375.
            switch (this.noteDivision) {
                default:
                    return (int) f;
                case 1:
                    return (int) (float) (f * 0.75D);
                case 2:
                    return (int) (float) (f * 0.5D);
                case 3:
            }
            return (int) (float) (f * 0.25D);
        }
        // Without a document the length falls back to 500.
        return 500;
    }

    public void setQuantize(int quantize) {
        this.quantize = quantize;
    }

    public int getQuantize() {
        return this.quantize;
    }

    public void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("fx_set_values", Context.MODE_PRIVATE);
        if (prefs != null) {
            // Missing keys fall back to effect 0, filter 1, stutter option 0 and division 1; going
            // through the setters also recomputes the rate mode and reverse flag.
            setEffectType(prefs.getInt("fx_set_effect", 0));
            setQuantize(prefs.getInt("fx_set_filter", 1));
            setStutterOption(prefs.getInt("fx_set_stutter_option", 0));
            setNoteDivision(prefs.getInt("fx_set_delay_option", 1));
        }
    }

    public void save(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("fx_set_values", Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("fx_set_effect", this.effectType);
            editor.putInt("fx_set_filter", this.quantize);
            editor.putInt("fx_set_stutter_option", this.stutterOption);
            editor.putInt("fx_set_delay_option", this.noteDivision);
            // apply writes to disk in the background.
            editor.apply();
        }
    }
}
