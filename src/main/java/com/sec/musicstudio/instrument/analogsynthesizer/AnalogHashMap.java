/*
 * Converts synthesizer parameter values between each parameter's own units and a 0-127 control
 * scale, and finds parameters by text label or numeric id. The nested SynthEffect enum gives every
 * parameter a label and an id. A static initializer indexes all constants into two lookup maps
 * once, when the class loads, and getByLabel and getById read those maps. encodeValue rescales a
 * value onto the control scale and decodeValue applies the matching inverse; for every case except
 * envelope times below 100, a value encoded and then decoded comes back unchanged apart from
 * floating-point rounding.
 */
package com.sec.musicstudio.instrument.analogsynthesizer;

import java.util.HashMap;

/**
 * Holds only static members and is final, so callers use it through the class name without
 * creating an instance.
 */
public final class AnalogHashMap {
    /**
     * Maps each constant's label to its constant and is filled once by the static block below. A
     * lookup with a label that is not present returns null.
     */
    private static HashMap<String, SynthEffect> byLabel = new HashMap<String, SynthEffect>();
    /**
     * Left unassigned here and created in the static block. Static initializers run in textual
     * order, so byLabel is already filled when this map is built.
     */
    private static HashMap<Integer, SynthEffect> byId;

    static {
        // values() returns the constants in declaration order. If two constants shared a label,
        // HashMap.put would keep the later one and drop the earlier one.
        for (SynthEffect effect :SynthEffect.values()) {
            byLabel.put(effect.label, effect);
        }

        // Must be created before the loop below, because the field has no initializer and put on a
        // null map would throw.
        byId = new HashMap<Integer, SynthEffect>();
        for (SynthEffect effect : SynthEffect.values()){
            // The int id is autoboxed to an Integer key, and the same rule applies as for labels:
            // a repeated id would keep the later constant.
            byId.put(effect.id, effect);
        }
    }

    public static SynthEffect getByLabel(String str){
        // Matches the label exactly and case-sensitively. For example, "Vol1" gives
        // OSCILATOR_A1_VOLUME but "vol1" gives null, and so does null or any unknown label.
        return byLabel.get(str);
    }

    public static SynthEffect getById(int id){
        // The int argument is autoboxed to match the Integer keys. For example, getById(72) gives
        // FILTER_A_CUTOFF, and an id that no constant carries, such as 0, gives null.
        return byId.get(id);
    }

    /**
     * Reverse lookup on a caller's raw map: returns the first key, in the map's key-set iteration
     * order, whose stored value equals the argument. Keys must be SynthEffect constants or the
     * cast throws ClassCastException, and stored values must be non-null or the equals call throws
     * NullPointerException. An empty map or a map with no match returns null.
     */
    public static SynthEffect findKeyByValue(HashMap map, Object value) {
        for (Object key : map.keySet()) {
            // Calls equals on the stored value, not on the argument, so a null argument simply
            // matches nothing.
            if (map.get(key).equals(value)) {
                return (SynthEffect) key;
            }
        }
        return null;
    }

    // Converts a parameter value to the 0-127 control scale.
    public static double encodeValue(SynthEffect effect, double value) {
        // Each case maps the parameter's range linearly onto 0-127: it subtracts the range minimum
        // and multiplies by 127 divided by the span. Nothing clamps the input, so a value outside
        // the range gives a result outside 0-127. A null effect makes the switch throw
        // NullPointerException.
        switch (effect) {
            case OSCILATOR_A1_PHASE:
            case OSCILATOR_A2_PHASE:
            case OSCILATOR_B1_PHASE:
            case OSCILATOR_B2_PHASE:
                // In double arithmetic 127.0/1f is 127.0, so a phase of 0.5 becomes 63.5.
                value *= 127.0/1f;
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
                // Shifts the -10 to 10 range up by 10, then scales by 6.4: -10 becomes 0, -5
                // becomes 32 and 0 becomes 64.
                value = (value + 10.0) * 6.4;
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
            case FILTER_B_CUTOFF:
            case FILTER_A_RESONANCE:
            case FILTER_B_RESONANCE:
            case FILTER_CONTROL_CUTOFF:
            case FILTER_CONTROL_RESONANCE:
            case FILTER_CONTROL_KEYTRACK:
            case MIXER_MAIN_VOL:
            case MIXER_MIX_A:
            case MIXER_MIX_B:
            case LFO_A_GAIN:
            case LFO_B_GAIN:
                // Scales 0-10 onto 0-127, so 5 becomes 63.5 and 10 becomes 127.
                value *= 12.7;
                break;
            case DISTORTION_AMOUNT:
                // Uses the same factor as the group above but sits in its own case, so it can be
                // changed alone.
                value *= 12.7;
                break;
            case DISTORTION_DRY_WET://0-100 %
                // Percent onto control scale: 50 becomes 63.5 and 100 becomes 127.
                value *= 1.27;
                break;
            case OSCILATOR_A1_OCTAVE: //-3 to 3
            case OSCILATOR_A2_OCTAVE: //-3 to 3
            case OSCILATOR_B1_OCTAVE: //-3 to 3
            case OSCILATOR_B2_OCTAVE: //-3 to 3
                // Only shifts the value, so octaves -3 to 3 become 0 to 6 rather than being spread
                // over 0-127.
                value +=3;
                break;
            case OSCILATOR_A1_FINE:   // -1.0 - 1.0
            case OSCILATOR_A2_FINE:   // -1.0 - 1.0
            case OSCILATOR_B1_FINE:   // -1.0 - 1.0
            case OSCILATOR_B2_FINE:   // -1.0 - 1.0
                // -1 becomes 0, 0 becomes 64 and 0.5 becomes 96.
                value  = (value+1f)*64.0;
                break;
            case OSCILATOR_A1_NOTE:
            case OSCILATOR_A2_NOTE:
            case OSCILATOR_B1_NOTE:
            case OSCILATOR_B2_NOTE:
                // An offset of 7 with no scaling, so -7 becomes 0 and 0 becomes 7.
                value +=7;
                break;
            case REVERB_DRY_WET:
                value *= 1.27;
                break;
            case REVERB_PRE_DELAY: //0-200
                // 100 becomes 63.5 and 200 becomes 127.
                value = value * 127.0 / 200.0;
                break;
            case REVERB_DAMPING:
            case REVERB_SIZE:
                value *= 12.7;
                break;
            case REVERB_WIDTH: //0-100
                value *= 1.27;
                break;
            case LFO_A_RATE:    //0.042-10
            case LFO_B_RATE:    //0.042-10
                // 0.042 becomes 0 and 10 becomes 127, since 10 - 0.042 equals the divisor 9.958.
                value = (value - 0.042) * 127.0 / 9.958;
                break;

            //stand alone effects
            case PHASER_DRY_WET: //0-100
            case PHASER_FEEDBACK: //0-100
                // 50 percent becomes 63.5.
                value = 1.27*value;
                break;
            case PHASER_CENTERFREQ:
            case PHASER_SPREAD:
            case PHASER_LFO_GAIN:
                value *= 12.7;
                break;
            case PHASER_LFO_RATE: //0.00390625 - 16 (Hz)
                // The divisor is 16 minus the minimum, so 16 Hz becomes exactly 127 and 0.00390625
                // becomes 0.
                value = (value - 0.00390625) * 127.0 / 15.99609375;
                break;
            case CHORUS_DELAY: // 1 - 40 (ms)
                // 1 ms becomes 0, 20.5 becomes 63.5 and 40 becomes 127.
                value = (value - 1.0) * 127.0 / 39.0;
                break;
            case CHORUS_DRY_WET: //0-100 (%)
                value = 1.27*value;
                break;
            case CHORUS_DEPTH: //0-100 (%)
            case CHORUS_FEEDBACK: //0-100 (%)
                value = 1.27*value;
                break;
            case CHORUS_RATE: //0.013- 3.00 (Hz)
                // 0.013 becomes 0. The divisor is 3.0, which is the same constant decodeValue
                // multiplies by, so a round trip returns the input.
                value = (value - 0.013) * 127.0 / 3.0;
                break;
            case EQ_BASE:
            case EQ_TREBLE_GAIN:
                // No offset is applied: 15 becomes 127 and 0 becomes 0, and a negative gain gives
                // a result below 0.
                value = value * 127.0 / 15.0;
                break;
            case EQ2_BASE: //-15 to 15 dB
            case EQ2_MID: //-15 to 15 dB
            case EQ2_HIGH: //-15 to 15 dB
                // Shifts -15 to 15 dB up by 15 before scaling: -15 becomes 0, 0 becomes 63.5 and
                // 15 becomes 127.
                value = (15.0 + value) * 127.0 / 30.0;
                break;
            case EQ_BASS_FREQ: //30 - 880 Hz
                // 30 Hz becomes 0 and 880 Hz becomes 127.
                value = (value - 30.0) * 127.0 / 850.0;
                break;
            case EQ_TRBLE_FREQ: //440 to 22000 Hz
                // 440 Hz becomes 0. The divisor 22000 matches the factor in decodeValue, so a
                // round trip returns the input.
                value = (value - 440.0) * 127.0 / 22000.0;
                break;
            case DELAY_DELAY_L: //0-1
            case DELAY_DELAY_R: //0-1
                // 0-1 onto 0-127, so 0.5 becomes 63.5.
                value = 127.0*value;
                break;
            case DELAY_DRY_WET: //0-100
                value = 1.27*value;
                break;
            case DELAY_FEEDBACK: //0-100
                value = 1.27*value;
                break;
            case DELAY_LOW_CUT: //30 - 8000 Hz
                // 30 Hz becomes 0 and 8000 Hz becomes 127.
                value = (value - 30.0) * 127.0 / 7970.0;
                break;
            case DELAY_HIGH_CUT: //200 - 20000Hz
                // 200 Hz becomes 0 and 20000 Hz becomes 127.
                value = (value - 200.0) * 127.0 / 19800.0;
                break;
            case DELAY_SMEAR:
                value *= 12.7;
                break;
            case DELAY_SPREAD:
                value = 1.27*value;
                break;
            case COMPRESS_COMPRESS_RATIO: //1 to 100
                // Ratio 1 becomes 0 and ratio 100 becomes 127.
                value = (value - 1.0) * 127.0 / 99.0;
                break;
            case COMPRESS_THRESHOLD: //0- -30 (dB)
                // The sign is flipped because the range runs downward: 0 dB becomes 0, -15 becomes
                // 63.5 and -30 becomes 127.
                value = -1.0 * value * 127.0 / 30.0;
                break;
            case COMPRESS_ATTACK: //0.1 to 300 (milliseconds)
                // 0.1 ms becomes 0 and 300 ms becomes 127.
                value = (value - 0.1) * 127.0 / 299.9;
                break;
            case COMPRESS_RELEASE: //1 to 500 (ms)
                 // 1 ms becomes 0 and 500 ms becomes 127.
                 value = (value - 1.0) * 127.0 / 499.0;
                 break;
            case ARPEGGIATOR_TIME: //(0.0 - 2.5)
                // 1.25 becomes 63.5 and 2.5 becomes 127.
                value = value * 127.0 / 2.5;
                break;
            case ARPEGGIATOR_1_Transpose: //(-24 to 24)
            case ARPEGGIATOR_2_Transpose: //(-24 to 24)
            case ARPEGGIATOR_3_Transpose: //(-24 to 24)
            case ARPEGGIATOR_4_Transpose: //(-24 to 24)
            case ARPEGGIATOR_5_Transpose: //(-24 to 24)
            case ARPEGGIATOR_6_Transpose: //(-24 to 24)
            case ARPEGGIATOR_7_Transpose: //(-24 to 24)
            case ARPEGGIATOR_8_Transpose: //(-24 to 24)
            case ARPEGGIATOR_9_Transpose: //(-24 to 24)
            case ARPEGGIATOR_10_Transpose: //(-24 to 24)
            case ARPEGGIATOR_11_Transpose: //(-24 to 24)
            case ARPEGGIATOR_12_Transpose: //(-24 to 24)
            case ARPEGGIATOR_13_Transpose: //(-24 to 24)
            case ARPEGGIATOR_14_Transpose: //(-24 to 24)
            case ARPEGGIATOR_15_Transpose: //(-24 to 24)
            case ARPEGGIATOR_16_Transpose: //(-24 to 24)
                // Only shifts the value, so -24 becomes 0 and 24 becomes 48, keeping one step per
                // semitone.
                value += 24;
                break;
            // wave types 1-6 and 11-16 swap places
            case OSCILATOR_A1_WAVE:
            case OSCILATOR_A2_WAVE:
            case OSCILATOR_B1_WAVE:
            case OSCILATOR_B2_WAVE:
                // For example, 3 becomes 13 and 13 becomes 3. Values 0, 7 to 10, above 16, or
                // between 6 and 11 pass through unchanged. Applying the swap twice restores the
                // input, which is why decodeValue repeats it.
                if (value >= 1 && value <= 6) {
                    value = (value + 10f);
                } else if (value >= 11 && value <= 16) {
                    value = (value - 10f);
                }
                break;

            case AMP_A_ATTACK:
            case AMP_B_ATTACK:
            case AMP_A_RELEASE:
            case AMP_B_RELEASE:
            case AMP_A_DECAY:
            case AMP_B_DECAY:
            case MOD1_ENV_A:
            case MOD2_ENV_A:
            case MOD1_ENV_D:
            case MOD2_ENV_D:
            case MOD1_ENV_R:
            case MOD2_ENV_R:
                // At or above 100, the 100 is removed before scaling, so 105 and 5 both encode to
                // 63.5. decodeValue always adds 100 back, so an input of 5 decodes as 105.
                if (value >= 100) {
                    value = (value - 100) * 12.7;
                } else {
                    value = value * 12.7;
                }
                break;

            case AMP_B_SUSTAIN:
            case AMP_A_SUSTAIN:
            case MOD1_ENV_S:
            case MOD2_ENV_S:
                // Sustain level 0-1 onto 0-127, so 0.5 becomes 63.5.
                value = 127.0*value;
                break;
            case MIXER_FINAL_VOL:
                // An offset with no scaling: -42 becomes 0 and 0 becomes 42.
                value += 42;
                break;
            // Every constant not listed passes through unchanged, for example voice counts, filter
            // types, wave shapes of the LFOs, on flags, arpeggiator Hold and Velocity steps,
            // Portamento and Polyphony.
            default:
        }
        // The result is neither rounded nor clamped, so a value such as 63.5 is returned as it is.
        return value;
    }

    // Converts a 0-127 control value back to the parameter's own scale.
    public static double decodeValue(SynthEffect effect, double value) {
        // Reverses encodeValue case by case with the same constants, and unlisted constants again
        // pass through unchanged. A null effect throws NullPointerException here too.
        switch (effect) {
            case OSCILATOR_A1_PHASE:
            case OSCILATOR_A2_PHASE:
            case OSCILATOR_B1_PHASE:
            case OSCILATOR_B2_PHASE:
                // Divides by 127.0, so 63.5 becomes 0.5.
                value = value/(127.0/1f);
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
                // 0 becomes -10, 32 becomes -5 and 64 becomes 0.
                value = value / 6.4 - 10.0;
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
            case FILTER_B_CUTOFF:
            case FILTER_A_RESONANCE:
            case FILTER_B_RESONANCE:
            case FILTER_CONTROL_CUTOFF:
            case FILTER_CONTROL_RESONANCE:
            case FILTER_CONTROL_KEYTRACK:
            case MIXER_MAIN_VOL:
            case MIXER_MIX_A:
            case MIXER_MIX_B:
            case LFO_A_GAIN:
            case LFO_B_GAIN:
                // 63.5 becomes 5.
                value /= 12.7;
                break;
            case DISTORTION_AMOUNT:
                value /= 12.7;
                break;
            case DISTORTION_DRY_WET://0-100 %
                // 63.5 becomes 50 percent.
                value /= 1.27;
                break;
            // wave types 1-6 and 11-16 swap places
            case OSCILATOR_A1_WAVE:
            case OSCILATOR_A2_WAVE:
            case OSCILATOR_B1_WAVE:
            case OSCILATOR_B2_WAVE:
                // The same swap as in encodeValue, so 13 becomes 3 and 3 becomes 13.
                if (value >= 1 && value <= 6) {
                    value = (value + 10f);
                } else if (value >= 11 && value <= 16) {
                    value = (value - 10f);
                }
                break;

            case OSCILATOR_A1_OCTAVE: //-3 to 3
            case OSCILATOR_A2_OCTAVE: //-3 to 3
            case OSCILATOR_B1_OCTAVE: //-3 to 3
            case OSCILATOR_B2_OCTAVE: //-3 to 3
                // 0 to 6 becomes -3 to 3.
                value -=3;
                break;
            case OSCILATOR_A1_FINE:   // -1.0 - 1.0
            case OSCILATOR_A2_FINE:   // -1.0 - 1.0
            case OSCILATOR_B1_FINE:   // -1.0 - 1.0
            case OSCILATOR_B2_FINE:   // -1.0 - 1.0
                // 64 becomes 0, 96 becomes 0.5 and 0 becomes -1.
                value = (value/64.0)-1f;
                break;
            case OSCILATOR_A1_NOTE:
            case OSCILATOR_A2_NOTE:
            case OSCILATOR_B1_NOTE:
            case OSCILATOR_B2_NOTE:
                // 7 becomes 0.
                value -=7;
                break;
            case REVERB_DRY_WET:
                value /= 1.27;
                break;
            case REVERB_PRE_DELAY: //0-200
                // 63.5 becomes 100.
                value = value / 127.0 * 200.0;
                break;
            case REVERB_DAMPING:
            case REVERB_SIZE:
                value /= 12.7;
                break;
            case REVERB_WIDTH: //0-100
                value /= 1.27;
                break;
            case LFO_A_RATE:    //0.042-10
            case LFO_B_RATE:    //0.042-10
                // 0 becomes 0.042 and 127 becomes 10.
                value = 9.958 * value / 127.0 + 0.042;
                break;

            //stand alone effects
            case PHASER_DRY_WET: //0-100
            case PHASER_FEEDBACK: //0-100
                value /= 1.27;
                break;
            case PHASER_CENTERFREQ:
            case PHASER_SPREAD:
            case PHASER_LFO_GAIN:
                value /= 12.7;
                break;
            case PHASER_LFO_RATE: //0.00390625 - 16 (Hz)
                // 127 becomes 16 Hz.
                value = 15.99609375 * value / 127.0 + 0.00390625;
                break;
            case CHORUS_DELAY: // 1 - 40 (ms)
                // 0 becomes 1 ms and 127 becomes 40 ms.
                value = 39.0 * value / 127.0 + 1.0;
                break;
            case CHORUS_DRY_WET: //0-100 (%)
                value = value/1.27;
                break;
            case CHORUS_DEPTH: //0-100 (%)
            case CHORUS_FEEDBACK: //0-100 (%)
                value = value / 1.27;
                break;
            case CHORUS_RATE: //0.013- 3.00 (Hz)
                // 0 becomes 0.013.
                value = value * 3.0 / 127.0 + 0.013;
                break;
            case EQ_BASE:
            case EQ_TREBLE_GAIN:
                // 127 becomes 15, with no offset.
                value = 15.0 * value / 127.0;
                break;
            case EQ2_BASE: //-15 to 15 dB
            case EQ2_MID: //-15 to 15 dB
            case EQ2_HIGH: //-15 to 15 dB
                // 0 becomes -15, 63.5 becomes 0 and 127 becomes 15.
                value = value * 30.0 / 127.0 - 15.0;
                break;
            case EQ_BASS_FREQ: //30 - 880 Hz
                // 0 becomes 30 Hz and 127 becomes 880 Hz.
                value = 850.0 * value / 127.0 + 30.0;
                break;
            case EQ_TRBLE_FREQ: //440 to 22000 Hz
                // 0 becomes 440 Hz.
                value = 22000.0 * value / 127.0 + 440.0;
                break;
            case DELAY_DELAY_L: //0-1
            case DELAY_DELAY_R: //0-1
                value = value/127.0;
                break;
            case DELAY_DRY_WET: //0-100
                value = value / 1.27;
                break;
            case DELAY_FEEDBACK: //0-100
                value = value / 1.27;
                break;
            case DELAY_LOW_CUT: //30 - 8000 Hz
                // 0 becomes 30 Hz and 127 becomes 8000 Hz.
                value = 7970.0 * value / 127.0 + 30.0;
                break;
            case DELAY_HIGH_CUT: //200 - 20000Hz
                // 0 becomes 200 Hz and 127 becomes 20000 Hz.
                value = 19800.0 * value / 127.0 + 200.0;
                break;
            case DELAY_SMEAR:
                value = value / 12.7;
                break;
            case DELAY_SPREAD:
                value = value/1.27;
                break;
            case COMPRESS_COMPRESS_RATIO: //1 to 100
                // 0 becomes ratio 1 and 127 becomes ratio 100.
                value = 99.0 * value / 127.0 + 1.0;
                break;
            case COMPRESS_THRESHOLD: //0- -30 (dB)
                // The sign is restored: 127 becomes -30 dB and 63.5 becomes -15.
                value  = value * 30.0 / 127.0 * -1.0;
                break;
            case COMPRESS_ATTACK: //0.1 to 300 (milliseconds)
                // 127 becomes 300 ms.
                value  = 299.9 * value / 127.0 + 0.1;
                break;
            case COMPRESS_RELEASE: //1 to 500 (ms)
                // 127 becomes 500 ms.
                value = 499.0 * value / 127.0 + 1.0;
                break;
            case ARPEGGIATOR_TIME: //(0.0 - 2.5)
                // 63.5 becomes 1.25.
                value = 2.5 * value / 127.0;
                break;
            case ARPEGGIATOR_1_Transpose: //(-24 to 24)
            case ARPEGGIATOR_2_Transpose: //(-24 to 24)
            case ARPEGGIATOR_3_Transpose: //(-24 to 24)
            case ARPEGGIATOR_4_Transpose: //(-24 to 24)
            case ARPEGGIATOR_5_Transpose: //(-24 to 24)
            case ARPEGGIATOR_6_Transpose: //(-24 to 24)
            case ARPEGGIATOR_7_Transpose: //(-24 to 24)
            case ARPEGGIATOR_8_Transpose: //(-24 to 24)
            case ARPEGGIATOR_9_Transpose: //(-24 to 24)
            case ARPEGGIATOR_10_Transpose: //(-24 to 24)
            case ARPEGGIATOR_11_Transpose: //(-24 to 24)
            case ARPEGGIATOR_12_Transpose: //(-24 to 24)
            case ARPEGGIATOR_13_Transpose: //(-24 to 24)
            case ARPEGGIATOR_14_Transpose: //(-24 to 24)
            case ARPEGGIATOR_15_Transpose: //(-24 to 24)
            case ARPEGGIATOR_16_Transpose: //(-24 to 24)
                // 0 becomes -24 and 48 becomes 24.
                value -= 24;
                break;
            case AMP_A_ATTACK:
            case AMP_B_ATTACK:
            case AMP_A_DECAY:
            case AMP_B_DECAY:
            case AMP_A_RELEASE:
            case AMP_B_RELEASE:
            case MOD1_ENV_A:
            case MOD2_ENV_A:
            case MOD1_ENV_D:
            case MOD2_ENV_D:
            case MOD1_ENV_R:
            case MOD2_ENV_R:
                // Always adds 100, so 63.5 becomes 105 and 0 becomes 100. Any non-negative input
                // therefore decodes to at least 100.
                value = 100 + value / 12.7;
                break;
            case AMP_B_SUSTAIN:
            case AMP_A_SUSTAIN:
            case MOD1_ENV_S:
            case MOD2_ENV_S:
                // 63.5 becomes 0.5.
                value = value/127.0;
                break;
            case MIXER_FINAL_VOL:
                // 42 becomes 0.
                value -= 42;
                break;
            default:
        }
        // Like encodeValue, the result is returned without rounding or range checks.
        return value;
    }

    /**
     * Constant names differ from labels, so Enum.valueOf needs the constant name, for example
     * FILTER_A_CUTOFF, while getByLabel needs the label, for example "Cutoff1".
     */
    public enum SynthEffect{
        //category effect tag:id
        OSCILATOR_A1_VOLUME("Vol1",10),
        OSCILATOR_A1_PHASE("Phase1",11),
        OSCILATOR_A1_DETUNE("Detune1",12),
        OSCILATOR_A1_PAN("Pan1",14),
        OSCILATOR_A1_OCTAVE("Octave1",30),
        OSCILATOR_A1_NOTE("Note1",31),
        OSCILATOR_A1_FINE("Fine1",32),
        OSCILATOR_A1_VOICE("Voices1",33),
        OSCILATOR_A1_WAVE("Wavetype1",60),
        OSCILATOR_A2_VOLUME("Vol2",15),
        OSCILATOR_A2_PHASE("Phase2",16),
        OSCILATOR_A2_DETUNE("Detune2",17),
        OSCILATOR_A2_PAN("Pan2",19),
        OSCILATOR_A2_OCTAVE("Octave2",34),
        OSCILATOR_A2_NOTE("Note2",35),
        OSCILATOR_A2_FINE("Fine2",36),
        OSCILATOR_A2_VOICE("Voices2",37),
        OSCILATOR_A2_WAVE("Wavetype2",61),
        OSCILATOR_B1_VOLUME("Vol3",20),
        OSCILATOR_B1_PHASE("Phase3",21),
        OSCILATOR_B1_DETUNE("Detune3",22),
        OSCILATOR_B1_PAN("Pan3",24),
        OSCILATOR_B1_OCTAVE("Octave3",38),
        OSCILATOR_B1_NOTE("Note3",39),
        OSCILATOR_B1_FINE("Fine3",40),
        OSCILATOR_B1_VOICE("Voices3",41),
        OSCILATOR_B1_WAVE("Wavetype3",62),
        OSCILATOR_B2_VOLUME("Vol4",25),
        OSCILATOR_B2_PHASE("Phase4",26),
        OSCILATOR_B2_DETUNE("Detune4",27),
        OSCILATOR_B2_PAN("Pan4",29),
        OSCILATOR_B2_OCTAVE("Octave4",42),
        OSCILATOR_B2_NOTE("Note4",43),
        OSCILATOR_B2_FINE("Fine4",44),
        OSCILATOR_B2_VOICE("Voices4",45),
        OSCILATOR_B2_WAVE("Wavetype4",63),
        FILTER_A_CUTOFF("Cutoff1",72),
        FILTER_A_RESONANCE("Resonance1",69),
        FILTER_A_TYPE("Type1",1003),
        FILTER_A_PATH("Path1",1004),
        FILTER_A_SLOPE("Slope1",1005),
        FILTER_B_CUTOFF("Cutoff2",73),
        FILTER_B_RESONANCE("Resonance2",70),
        FILTER_B_TYPE("Type2",1006),
        FILTER_B_PATH("Path2",1007),
        FILTER_B_SLOPE("Slope2",1008),
        AMP_A_ATTACK("A1",76),
        AMP_A_DECAY("D1",77),
        AMP_A_SUSTAIN("S1", 78),
        AMP_A_RELEASE("R1",79),
        AMP_B_ATTACK("A2",80),
        AMP_B_DECAY("D2",81),
        AMP_B_SUSTAIN("S2", 82),
        AMP_B_RELEASE("R2",83),
        FILTER_CONTROL_CUTOFF("KeytrackCutoff",74),
        FILTER_CONTROL_RESONANCE("KeytrackResonance",71),
        FILTER_CONTROL_KEYTRACK("Keytrack",75),
        MIXER_MIX_A("MixA",8),
        MIXER_MIX_B("MixB",9),
        MIXER_MAIN_VOL("Mainvol",1104),
        MIXER_FINAL_VOL("FinalVol",1103),
        MOD1_ENV_A("Mod1A",46),
        MOD1_ENV_D("Mod1D",47),
        MOD1_ENV_S("Mod1S",48),
        MOD1_ENV_R("Mod1R",49),
        MOD1_ENV_targetA("Mod1Target1Am",50),
        MOD1_ENV_targetB("Mod1Target2Am",51),
        MOD1_ENV_target1("Mod1Target1", 1009),
        MOD1_ENV_target2("Mod1Target2",1010),
        MOD2_ENV_A("Mod2A",6),
        MOD2_ENV_D("Mod2D",13),
        MOD2_ENV_S("Mod2S",23),
        MOD2_ENV_R("Mod2R",28),
        MOD2_ENV_targetA("Mod2Target1Am",121),
        MOD2_ENV_targetB("Mod2Target2Am",90),
        MOD2_ENV_target1("Mod2Target1",1011),
        MOD2_ENV_target2("Mod2Target2",1012),
        LFO_A_RATE("LFO1Rate",84),
        LFO_A_GAIN("LFO1Gain", 85),
        LFO_A_OFFSET("LFO1Offset",86),
        LFO_A_targetA("LFO1Target1Am",52),
        LFO_A_targetB("LFO1Target2Am",53),
        LFO_A_WAVE("LFO1Wavetype",67),
        LFO_A_target1("LFO1Target1",1013),
        LFO_A_target2("LFO1Target2",1014),
        LFO_B_RATE("LFO2Rate",87),
        LFO_B_GAIN("LFO2Gain",88),
        LFO_B_OFFSET("LFO2Offset",89),
        LFO_B_targetA("LFO2Target1Am",54),
        LFO_B_targetB("LFO2Target2Am",55),
        LFO_B_WAVE("LFO2Wavetype",68),
        LFO_B_target1("LFO2Target1",1015),
        LFO_B_target2("LFO2Target2",1016),
        MISC_A_target1Am("MISC1Target1Am",56),
        MISC_A_target2Am("MISC1Target2Am",57),
        MISC_A_Source("MISC1Sourcetype",1017),
        MISC_A_Target1("MISC1Target1", 1018),
        MISC_A_Target2("MISC1Target2", 1019),
        MISC_B_target1Am("MISC2Target1Am",58),
        MISC_B_target2Am("MISC2Target2Am",59),
        MISC_B_Source("MISC2Sourcetype",1020),
        MISC_B_Target1("MISC2Target1", 1021),
        MISC_B_Target2("MISC2Target2",1022),
        MISC_C_target1Am("MISC3Target1Am",98),
        MISC_C_target2Am("MISC3Target2Am",99),
        MISC_C_Source("MISC3Sourcetype",1023),
        MISC_C_Target1("MISC3Target1", 1024),
        MISC_C_Target2("MISC3Target2",1025),
        MISC_D_target1Am("MISC4Target1Am",100),
        MISC_D_target2Am("MISC4Target2Am",101),
        MISC_D_Source("MISC4Sourcetype",1026),
        MISC_D_Target1("MISC4Target1",1027),
        MISC_D_Target2("MISC4Target2",1028),
        DISTORTION_AMOUNT("DistortionAmount",93),
        DISTORTION_DRY_WET("DistortionMix",94), //0-100
        DISTORTION_TYPE("DistortionType",1082),
        DISTORTION_ON("DistortionOn",1093),
        PHASER_CENTERFREQ("PhaserCenterfreq",96),
        PHASER_SPREAD("PhaserSpread",97),
        PHASER_DRY_WET("PhaserMix",95),
        PHASER_LFO_RATE("PhaserLFORate",116),
        PHASER_LFO_GAIN("PhaserLFOGain", 117),
        PHASER_FEEDBACK("PhaserFeedback",118),
        PHASER_ON("PhaserOn",1094),
        CHORUS_DELAY("ChorusDelay",65),
        CHORUS_DRY_WET("ChorusMix",66),
        CHORUS_DEPTH("ChorusDepth",1083),
        CHORUS_RATE("ChorusRate",1084),
        CHORUS_FEEDBACK("ChorusFeedback",1085),
        CHORUS_DUAL("ChorusDual",1086),
        CHORUS_ON("ChorusOn",1095),
        EQ_BASE("EqBassgain",119),
        EQ_BASS_FREQ("EqBassfreq",1088),
        EQ_TREBLE_GAIN("EqTreblegain",1089),
        EQ_TRBLE_FREQ("EqTreblefreq",1090),
        EQ_ON("EqOn",1096),
        EQ2_BASE("Eq2Bass",1100),
        EQ2_MID("Eq2Mid",1101),
        EQ2_HIGH("Eq2High",1102),
        DELAY_DELAY_L("DelayL",106),
        DELAY_DELAY_R("DelayR",107),
        DELAY_LOW_CUT("DelayLowcut",108),
        DELAY_HIGH_CUT("DelayHighcut",109),
        DELAY_SMEAR("DelaySmear",110),
        DELAY_SPREAD("DelaySpread",111),
        DELAY_FEEDBACK("DelayFeedback",112),
        DELAY_PINGPONG("DelayPingpong",1087),
        DELAY_DRY_WET("DelayMix",92),
        DELAY_ON("DelayOn",1097),
        REVERB_DRY_WET("ReverbMix",91),
        REVERB_PRE_DELAY("ReverbPredelay",102),
        REVERB_DAMPING("ReverbDamp",103),
        REVERB_SIZE("ReverbSize",104),
        REVERB_WIDTH("ReverbWidth",105),
        REVERB_ON("ReverbOn",1098),
        COMPRESS_THRESHOLD("CompressThreshold",124),
        COMPRESS_ATTACK("CompressAttack",125),
        COMPRESS_RELEASE("CompressRelease",127),
        COMPRESS_COMPRESS_RATIO("CompressRatio",1091),
        COMPRESS_ON("CompressOn",1099),
        Portamento("Portamento",1001),
        Polyphony("Polyphony",1002),
        ARPEGGIATOR_MODE("ArpMode",1029),
        ARPEGGIATOR_OCTAVE("ArpOctave",1030),
        ARPEGGIATOR_WRAP("ArpWrap",1031),
        ARPEGGIATOR_TIME("ArpTime",1032),
        ARPEGGIATOR_GATE("ArpGate",1033),
        ARPEGGIATOR_ON("ArpOn",1092),
        ARPEGGIATOR_1_Hold("ArpHold1",1034),
        ARPEGGIATOR_2_Hold("ArpHold2",1035),
        ARPEGGIATOR_3_Hold("ArpHold3",1036),
        ARPEGGIATOR_4_Hold("ArpHold4",1037),
        ARPEGGIATOR_5_Hold("ArpHold5",1038),
        ARPEGGIATOR_6_Hold("ArpHold6",1039),
        ARPEGGIATOR_7_Hold("ArpHold7",1040),
        ARPEGGIATOR_8_Hold("ArpHold8",1041),
        ARPEGGIATOR_9_Hold("ArpHold9",1042),
        ARPEGGIATOR_10_Hold("ArpHold10",1043),
        ARPEGGIATOR_11_Hold("ArpHold11",1044),
        ARPEGGIATOR_12_Hold("ArpHold12",1045),
        ARPEGGIATOR_13_Hold("ArpHold13",1046),
        ARPEGGIATOR_14_Hold("ArpHold14",1047),
        ARPEGGIATOR_15_Hold("ArpHold15",1048),
        ARPEGGIATOR_16_Hold("ArpHold16",1049),
        ARPEGGIATOR_1_Transpose("Transpose1",1050),
        ARPEGGIATOR_2_Transpose("Transpose2", 1051),
        ARPEGGIATOR_3_Transpose("Transpose3", 1052),
        ARPEGGIATOR_4_Transpose("Transpose4",1053),
        ARPEGGIATOR_5_Transpose("Transpose5",1054),
        ARPEGGIATOR_6_Transpose("Transpose6",1055),
        ARPEGGIATOR_7_Transpose("Transpose7",1056),
        ARPEGGIATOR_8_Transpose("Transpose8",1057),
        ARPEGGIATOR_9_Transpose("Transpose9",1058),
        ARPEGGIATOR_10_Transpose("Transpose10",1059),
        ARPEGGIATOR_11_Transpose("Transpose11",1060),
        ARPEGGIATOR_12_Transpose("Transpose12",1061),
        ARPEGGIATOR_13_Transpose("Transpose13",1062),
        ARPEGGIATOR_14_Transpose("Transpose14",1063),
        ARPEGGIATOR_15_Transpose("Transpose15",1064),
        ARPEGGIATOR_16_Transpose("Transpose16",1065),
        ARPEGGIATOR_1_Velocity("Velocity1",1066),
        ARPEGGIATOR_2_Velocity("Velocity2", 1067),
        ARPEGGIATOR_3_Velocity("Velocity3", 1068),
        ARPEGGIATOR_4_Velocity("Velocity4",1069),
        ARPEGGIATOR_5_Velocity("Velocity5",1070),
        ARPEGGIATOR_6_Velocity("Velocity6",1071),
        ARPEGGIATOR_7_Velocity("Velocity7",1072),
        ARPEGGIATOR_8_Velocity("Velocity8",1073),
        ARPEGGIATOR_9_Velocity("Velocity9",1074),
        ARPEGGIATOR_10_Velocity("Velocity10",1075),
        ARPEGGIATOR_11_Velocity("Velocity11",1076),
        ARPEGGIATOR_12_Velocity("Velocity12",1077),
        ARPEGGIATOR_13_Velocity("Velocity13",1078),
        ARPEGGIATOR_14_Velocity("Velocity14",1079),
        ARPEGGIATOR_15_Velocity("Velocity15",1080),
        ARPEGGIATOR_16_Velocity("Velocity16",1081),;

        /**
         * The key used by byLabel, and the text that toString returns.
         */
        String label;
        /**
         * The key used by byId.
         */
        int id;

        /**
         * Enum constructors are implicitly private, so the constants listed above are the only
         * instances. Each one stores its label and id exactly as given.
         */
        SynthEffect(String s, int type) {
            this.label = s;
            this.id = type;
        }

        public int getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public String toString() {
            // Because this returns the label, string concatenation and String.valueOf show
            // "Cutoff1" rather than FILTER_A_CUTOFF; name() still returns the constant name.
            return this.getLabel();
        }

    }
}
