/*
 * Converts synthesizer parameter values between the engine's own ranges and a 0-127 scale, and
 * finds a parameter by its label or its numeric code. A static block fills two lookup maps from
 * every SynthParameter constant when the class loads, so fromName and fromIndex are plain map
 * reads after that. toMidiValue and fromMidiValue are paired switches: each group of constants has
 * a linear formula in one and its inverse in the other. The two switches must be edited together.
 * Neither method clamps or rounds, so an out-of-range input gives an out-of-range double.
 */
package com.sec.musicstudio.instrument.analogsynthesizer;

import java.util.HashMap;

/**
 * Looks up synthesizer parameters and converts their values between the
 * engine's units and the 0-127 MIDI range.
 */
public final class SynthParameterTable {
    /**
     * Maps each constant's label to the constant. If two constants share a label, the later one in
     * values() order replaces the earlier one.
     */
    private static HashMap byName = new HashMap();

    /**
     * Maps each constant's code to the constant. Keys are boxed, so lookups must box to the same
     * wrapper type to match.
     */
    private static HashMap byIndex;

    static {
        // Runs once at class load. The maps are never changed afterwards, so later reads see a
        // fixed table.
        for (SynthParameter param : SynthParameter.values()) {
            byName.put(param.label, param);
        }
        byIndex = new HashMap();
        for (SynthParameter param : SynthParameter.values()) {
            byIndex.put(param.code, param);
        }
    }

    /**
     * Returns null for a name that no constant uses, since HashMap.get returns null for an absent
     * key.
     */
    public static SynthParameter fromName(String name) {
        return (SynthParameter) byName.get(name);
    }

    /**
     * The int is autoboxed to Integer before the lookup. A code with no matching constant gives
     * null.
     */
    public static SynthParameter fromIndex(int index) {
        return (SynthParameter) byIndex.get(index);
    }

    /**
     * Each case group applies one linear map, and fromMidiValue holds its inverse. When moving a
     * constant to another group, move it in both switches.
     */
    public static double toMidiValue(SynthParameter param, double originalValue) {
        double newvalue = originalValue;

        switch (param) {
            case ARPEGGIATOR_1_Transpose:
            case ARPEGGIATOR_2_Transpose:
            case ARPEGGIATOR_3_Transpose:
            case ARPEGGIATOR_4_Transpose:
            case ARPEGGIATOR_5_Transpose:
            case ARPEGGIATOR_6_Transpose:
            case ARPEGGIATOR_7_Transpose:
            case ARPEGGIATOR_8_Transpose:
            case ARPEGGIATOR_9_Transpose:
            case ARPEGGIATOR_10_Transpose:
            case ARPEGGIATOR_11_Transpose:
            case ARPEGGIATOR_12_Transpose:
            case ARPEGGIATOR_13_Transpose:
            case ARPEGGIATOR_14_Transpose:
            case ARPEGGIATOR_15_Transpose:
            case ARPEGGIATOR_16_Transpose:
                // Shifts by 24, so -24 maps to 0 and 24 maps to 48.
                newvalue = originalValue + 24.0;
                break;
            case OSCILATOR_A1_VOLUME:
            case OSCILATOR_A2_VOLUME:
            case OSCILATOR_B1_VOLUME:
            case OSCILATOR_B2_VOLUME:
            case OSCILATOR_A1_DETUNE:
            case OSCILATOR_A2_DETUNE:
            case OSCILATOR_B1_DETUNE:
            case OSCILATOR_B2_DETUNE:
            case FILTER_A_CUTOFF:
            case FILTER_A_RESONANCE:
            case FILTER_B_CUTOFF:
            case FILTER_B_RESONANCE:
            case FILTER_CONTROL_CUTOFF:
            case FILTER_CONTROL_RESONANCE:
            case FILTER_CONTROL_KEYTRACK:
            case MIXER_MAIN_VOL:
            case MIXER_MIX_A:
            case MIXER_MIX_B:
            case LFO_A_GAIN:
            case LFO_B_GAIN:
            case DISTORTION_AMOUNT:
            case PHASER_CENTERFREQ:
            case PHASER_SPREAD:
            case PHASER_LFO_GAIN:
            case DELAY_SMEAR:
            case REVERB_DAMPING:
            case REVERB_SIZE:
                // Scales an engine range of 0 to 10 onto 0 to 127; for example 5 gives 63.5.
                newvalue = originalValue * 12.7;
                break;
            case AMP_A_ATTACK:
            case AMP_A_DECAY:
            case AMP_A_RELEASE:
            case AMP_B_ATTACK:
            case AMP_B_DECAY:
            case AMP_B_RELEASE:
            case MOD1_ENV_A:
            case MOD1_ENV_D:
            case MOD1_ENV_R:
            case MOD2_ENV_A:
            case MOD2_ENV_D:
            case MOD2_ENV_R:
                // Engine values of 100 or more carry an offset of 100, which is removed before
                // scaling: 105 gives 63.5, and 5 also gives 63.5. fromMidiValue always adds the
                // 100 back.
                if( originalValue >= 100 ) {
                    newvalue = (originalValue - 100)  * 12.7;
                } else {
                    newvalue = originalValue * 12.7;
                }
                break;
            case OSCILATOR_A1_PHASE:
            case OSCILATOR_A2_PHASE:
            case OSCILATOR_B1_PHASE:
            case OSCILATOR_B2_PHASE:
            case AMP_A_SUSTAIN:
            case AMP_B_SUSTAIN:
            case MOD1_ENV_S:
            case MOD2_ENV_S:
                // Scales 0 to 1 onto 0 to 127; 0.5 gives 63.5.
                newvalue = originalValue * 127;
                break;
            case OSCILATOR_A1_PAN:
            case OSCILATOR_A2_PAN:
            case OSCILATOR_B1_PAN:
            case OSCILATOR_B2_PAN:
            case MOD1_ENV_targetA:
            case MOD1_ENV_targetB:
            case MOD2_ENV_targetA:
            case MOD2_ENV_targetB:
            case LFO_A_OFFSET:
            case LFO_B_OFFSET:
            case LFO_A_targetA:
            case LFO_A_targetB:
            case LFO_B_targetA:
            case LFO_B_targetB:
            case MISC_A_target1Am:
            case MISC_A_target2Am:
            case MISC_B_target1Am:
            case MISC_B_target2Am:
            case MISC_C_target1Am:
            case MISC_C_target2Am:
            case MISC_D_target1Am:
            case MISC_D_target2Am:
                // Shifts a range centred on zero up by 10, then scales: -10 gives 0, 0 gives 64
                // and 10 gives 128.
                newvalue = (originalValue + 10) * 6.4;
                break;
            case OSCILATOR_A1_NOTE:
            case OSCILATOR_A2_NOTE:
            case OSCILATOR_B1_NOTE:
            case OSCILATOR_B2_NOTE:
                // Plain offset with no scaling: -7 maps to 0.
                newvalue = originalValue + 7;
                break;
            case LFO_A_RATE:
            case LFO_B_RATE:
                // Linear map of 0.042 to 10.0 onto 0 to 127; 0.042 gives 0 and 10.0 gives 127.
                newvalue = (originalValue - 0.042) * 127.0 / 9.958;
                break;
            case PHASER_LFO_RATE:
                // Linear map of 0.00390625 to 16.0 onto 0 to 127. The span 15.99609375 is 16 minus
                // the lower bound.
                newvalue = (originalValue - 0.00390625) * 127 / 15.99609375;
                break;
            case CHORUS_DELAY:
                // Maps 1 to 40 onto 0 to 127; 40 gives 127.
                newvalue = (originalValue - 1) * 127.0 / 39.0;
                break;
            case EQ_BASE:
            case EQ_TREBLE_GAIN:
                // Maps 0 to 15 onto 0 to 127.
                newvalue = originalValue * 127.0 / 15.0;
                break;
            case EQ2_BASE:
            case EQ2_MID:
            case EQ2_HIGH:
                // Maps a signed range of -15 to 15 onto 0 to 127; 0 gives 63.5.
                newvalue = (15.0 + originalValue) * 127.0 / 30.0;
                break;
            case DELAY_DELAY_L:
            case DELAY_DELAY_R:
                // Scales 0 to 1 onto 0 to 127, the same formula as the phase and sustain group.
                newvalue = originalValue * 127.0;
                break;
            case OSCILATOR_A1_OCTAVE:
            case OSCILATOR_A2_OCTAVE:
            case OSCILATOR_B1_OCTAVE:
            case OSCILATOR_B2_OCTAVE:
                // Plain offset: -3 maps to 0.
                newvalue = originalValue + 3;
                break;
            case OSCILATOR_A1_FINE:
            case OSCILATOR_A2_FINE:
            case OSCILATOR_B1_FINE:
            case OSCILATOR_B2_FINE:
                // Maps -1 to 1 with 0 at the centre: -1 gives 0, 0 gives 64 and 1 gives 128.
                newvalue = (originalValue + 1) * 64;
                break;
            case DISTORTION_DRY_WET:
            case PHASER_DRY_WET:
            case CHORUS_DRY_WET:
            case CHORUS_DEPTH:
            case CHORUS_FEEDBACK:
            case DELAY_DRY_WET:
            case DELAY_SPREAD:
            case REVERB_DRY_WET:
            case PHASER_FEEDBACK:
            case DELAY_FEEDBACK:
            case REVERB_WIDTH:
                // Maps a 0 to 100 scale onto 0 to 127; 50 gives 63.5.
                newvalue = originalValue * 1.27;
                break;
            case MIXER_FINAL_VOL:
                // Plain offset: -42 maps to 0.
                newvalue = originalValue + 42;
                break;
            case DELAY_LOW_CUT:
                // Linear map of 30 to 8000 onto 0 to 127.
                newvalue = (originalValue - 30) * 127.0 / 7970.0;
                break;
            case DELAY_HIGH_CUT:
                // Linear map of 200 to 20000 onto 0 to 127.
                newvalue = (originalValue - 200) * 127.0 / 19800.0;
                break;
            case REVERB_PRE_DELAY:
                // Maps 0 to 200 onto 0 to 127; 100 gives 63.5.
                newvalue = originalValue * 127.0 / 200;
                break;
            case CHORUS_RATE:
                // Linear map of 0.013 to 3.013 onto 0 to 127.
                newvalue = (originalValue - 0.013) * 127.0 / 3.0;
                break;
            case EQ_BASS_FREQ:
                // Linear map of 30 to 880 onto 0 to 127.
                newvalue = (originalValue - 30) * 127.0 / 850.0;
                break;
            case EQ_TRBLE_FREQ:
                // Linear map of 440 to 22440 onto 0 to 127.
                newvalue = (originalValue - 440) * 127.0 / 22000.0;
                break;
            case COMPRESS_COMPRESS_RATIO:
                // Maps a ratio of 1 to 100 onto 0 to 127; 1 gives 0.
                newvalue = (originalValue - 1) * 127.0 / 99.0;
                break;
            case COMPRESS_THRESHOLD:
                // The sign is flipped, so a threshold from 0 down to -30 maps onto 0 to 127; -15
                // gives 63.5.
                newvalue = -1.0 * originalValue * 127.0 / 30.0;
                break;
            case COMPRESS_ATTACK:
                // Linear map of 0.1 to 300.0 onto 0 to 127.
                newvalue = (originalValue - 0.1) * 127.0 / 299.9;
                break;
            case COMPRESS_RELEASE:
                // Linear map of 1 to 500 onto 0 to 127.
                newvalue = (originalValue - 1) * 127.0 / 499.0;
                break;
            case ARPEGGIATOR_TIME:
                // Maps 0 to 2.5 onto 0 to 127.
                newvalue = originalValue * 127.0 / 2.5;
                break;
            case OSCILATOR_A1_WAVE:
            case OSCILATOR_A2_WAVE:
            case OSCILATOR_B1_WAVE:
            // The swap is its own inverse, so fromMidiValue uses the same test. 3 becomes 13, 14
            // becomes 4, and a value outside both bands, such as 8, is returned unchanged.
            case OSCILATOR_B2_WAVE:
                // wave ids 1-6 and 11-16 swap places
                if( originalValue >= 1 && originalValue <= 6 ) {
                    newvalue = originalValue + 10;
                } else if( originalValue >= 11 && originalValue <= 16) {
                    newvalue = originalValue - 10;
                }
                break;
            // Any parameter not listed passes through unchanged. This keeps both directions
            // consistent for parameters that are already on the target scale.
            default:
                newvalue = originalValue;
                break;
        }

        return newvalue;
    }

    /**
     * Reverse lookup by linear scan over the keys. It returns the first key whose value equals the
     * argument, or null if none does. The scan follows HashMap iteration order, so when several
     * keys hold equal values, which one is returned is not fixed. Values in the map must be
     * non-null, because equals is called on each one.
     */
    public static <T> SynthParameter keyOf(HashMap<SynthParameter, T> map, Object value) {
        for(SynthParameter key: map.keySet()) {
            if(map.get(key).equals(value)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Inverts toMidiValue group by group. For the scaled cases a round trip returns the input up
     * to floating-point rounding.
     */
    public static double fromMidiValue(SynthParameter param, double newvalue) {
        double originalValue = newvalue;

        switch (param) {
            case ARPEGGIATOR_1_Transpose:
            case ARPEGGIATOR_2_Transpose:
            case ARPEGGIATOR_3_Transpose:
            case ARPEGGIATOR_4_Transpose:
            case ARPEGGIATOR_5_Transpose:
            case ARPEGGIATOR_6_Transpose:
            case ARPEGGIATOR_7_Transpose:
            case ARPEGGIATOR_8_Transpose:
            case ARPEGGIATOR_9_Transpose:
            case ARPEGGIATOR_10_Transpose:
            case ARPEGGIATOR_11_Transpose:
            case ARPEGGIATOR_12_Transpose:
            case ARPEGGIATOR_13_Transpose:
            case ARPEGGIATOR_14_Transpose:
            case ARPEGGIATOR_15_Transpose:
            case ARPEGGIATOR_16_Transpose:
                // Reverses the +24 shift: 0 gives -24.
                originalValue = newvalue - 24.0;
                break;
            case OSCILATOR_A1_VOLUME:
            case OSCILATOR_A2_VOLUME:
            case OSCILATOR_B1_VOLUME:
            case OSCILATOR_B2_VOLUME:
            case OSCILATOR_A1_DETUNE:
            case OSCILATOR_A2_DETUNE:
            case OSCILATOR_B1_DETUNE:
            case OSCILATOR_B2_DETUNE:
            case FILTER_A_CUTOFF:
            case FILTER_A_RESONANCE:
            case FILTER_B_CUTOFF:
            case FILTER_B_RESONANCE:
            case FILTER_CONTROL_CUTOFF:
            case FILTER_CONTROL_RESONANCE:
            case FILTER_CONTROL_KEYTRACK:
            case MIXER_MAIN_VOL:
            case MIXER_MIX_A:
            case MIXER_MIX_B:
            case LFO_A_GAIN:
            case LFO_B_GAIN:
            case DISTORTION_AMOUNT:
            case PHASER_CENTERFREQ:
            case PHASER_SPREAD:
            case PHASER_LFO_GAIN:
            case DELAY_SMEAR:
            case REVERB_DAMPING:
            case REVERB_SIZE:
                // Divides by the forward factor: 63.5 gives 5.
                originalValue = newvalue / 12.7;
                break;
            case AMP_A_ATTACK:
            case AMP_A_DECAY:
            case AMP_A_RELEASE:
            case AMP_B_ATTACK:
            case AMP_B_DECAY:
            case AMP_B_RELEASE:
            case MOD1_ENV_A:
            case MOD1_ENV_D:
            case MOD1_ENV_R:
            case MOD2_ENV_A:
            case MOD2_ENV_D:
            case MOD2_ENV_R:
                // Always adds 100, so 63.5 gives 105. Only engine values of 100 or more round-trip
                // back to themselves through this pair.
                originalValue = 100 + newvalue / 12.7;
                break;
            case OSCILATOR_A1_PHASE:
            case OSCILATOR_A2_PHASE:
            case OSCILATOR_B1_PHASE:
            case OSCILATOR_B2_PHASE:
            case AMP_A_SUSTAIN:
            case AMP_B_SUSTAIN:
            case MOD1_ENV_S:
            case MOD2_ENV_S:
                // Divides by 127: 63.5 gives 0.5.
                originalValue = newvalue / 127;
                break;
            case OSCILATOR_A1_PAN:
            case OSCILATOR_A2_PAN:
            case OSCILATOR_B1_PAN:
            case OSCILATOR_B2_PAN:
            case MOD1_ENV_targetA:
            case MOD1_ENV_targetB:
            case MOD2_ENV_targetA:
            case MOD2_ENV_targetB:
            case LFO_A_OFFSET:
            case LFO_B_OFFSET:
            case LFO_A_targetA:
            case LFO_A_targetB:
            case LFO_B_targetA:
            case LFO_B_targetB:
            case MISC_A_target1Am:
            case MISC_A_target2Am:
            case MISC_B_target1Am:
            case MISC_B_target2Am:
            case MISC_C_target1Am:
            case MISC_C_target2Am:
            case MISC_D_target1Am:
            case MISC_D_target2Am:
                // Undoes the scale and then the shift: 64 gives 0 and 0 gives -10.
                originalValue = newvalue / 6.4 - 10.0;
                break;
            case OSCILATOR_A1_NOTE:
            case OSCILATOR_A2_NOTE:
            case OSCILATOR_B1_NOTE:
            case OSCILATOR_B2_NOTE:
                originalValue = newvalue - 7;
                break;
            case LFO_A_RATE:
            case LFO_B_RATE:
                originalValue = 9.958 * newvalue / 127.0 + 0.042;
                break;
            case PHASER_LFO_RATE:
                originalValue = 15.99609375 * newvalue / 127 + 0.00390625;
                break;
            case CHORUS_DELAY:
                originalValue = 39.0 * newvalue / 127.0 + 1;
                break;
            case EQ_BASE:
            case EQ_TREBLE_GAIN:
                originalValue = 15.0 * newvalue / 127.0;
                break;
            case EQ2_BASE:
            case EQ2_MID:
            case EQ2_HIGH:
                originalValue = newvalue * 30.0 / 127.0 - 15.0;
                break;
            case DELAY_DELAY_L:
            case DELAY_DELAY_R:
                originalValue = newvalue / 127.0;
                break;
            case OSCILATOR_A1_OCTAVE:
            case OSCILATOR_A2_OCTAVE:
            case OSCILATOR_B1_OCTAVE:
            case OSCILATOR_B2_OCTAVE:
                originalValue = newvalue - 3;
                break;
            case OSCILATOR_A1_FINE:
            case OSCILATOR_A2_FINE:
            case OSCILATOR_B1_FINE:
            case OSCILATOR_B2_FINE:
                // 64 gives 0, 0 gives -1 and 128 gives 1.
                originalValue = newvalue / 64.0 - 1.0;
                break;
            case DISTORTION_DRY_WET:
            case PHASER_DRY_WET:
            case CHORUS_DRY_WET:
            case CHORUS_DEPTH:
            case CHORUS_FEEDBACK:
            case DELAY_DRY_WET:
            case DELAY_SPREAD:
            case REVERB_DRY_WET:
            case PHASER_FEEDBACK:
            case DELAY_FEEDBACK:
            case REVERB_WIDTH:
                // Returns to the 0 to 100 scale: 127 gives 100.
                originalValue = newvalue / 1.27;
                break;
            case MIXER_FINAL_VOL:
                originalValue = newvalue - 42.0;
                break;
            case DELAY_LOW_CUT:
                originalValue = 7970.0 * newvalue / 127 + 30;
                break;
            case DELAY_HIGH_CUT:
                originalValue = 19800.0 * newvalue / 127 + 200;
                break;
            case REVERB_PRE_DELAY:
                originalValue = newvalue / 127 * 200;
                break;
            case CHORUS_RATE:
                originalValue = newvalue * 3.0 / 127.0 + 0.013;
                break;
            case EQ_BASS_FREQ:
                originalValue = 850.0 * newvalue / 127 + 30;
                break;
            case EQ_TRBLE_FREQ:
                originalValue = 22000.0 * newvalue / 127 + 440;
                break;
            case COMPRESS_COMPRESS_RATIO:
                originalValue = 99.0 * newvalue / 127 + 1;
                break;
            case COMPRESS_THRESHOLD:
                // Multiplying by -1 restores the negative threshold: 127 gives -30.
                originalValue = newvalue * 30.0 / 127.0 * -1;
                break;
            case COMPRESS_ATTACK:
                originalValue = 299.9 * newvalue / 127 + 0.1;
                break;
            case COMPRESS_RELEASE:
                originalValue = 499.0 * newvalue / 127 + 1;
                break;
            case ARPEGGIATOR_TIME:
                originalValue = 2.5 * newvalue / 127.0;
                break;
            case OSCILATOR_A1_WAVE:
            case OSCILATOR_A2_WAVE:
            case OSCILATOR_B1_WAVE:
            case OSCILATOR_B2_WAVE:
                // wave ids 1-6 and 11-16 swap places
                if( newvalue >= 1 && newvalue <= 6 ) {
                    // Same swap as in toMidiValue, so applying it twice returns the original id.
                    originalValue = newvalue + 10;
                } else if( newvalue >= 11 && newvalue <= 16) {
                    originalValue = newvalue - 10;
                }
                break;
            default:
                // Unlisted parameters pass through, matching the forward default.
                originalValue = newvalue;
                break;
        }

        return originalValue;
    }
}
