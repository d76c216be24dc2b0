/*
 * Turns a state (0 start, 1 stop, 2 update) and a position in percent into commands for the chosen
 * effect. Unless filterType is -1, it also sends commands for the filter, type 100.
 */
package com.sec.musicstudio.instrument.looper.effects;

public abstract class ModeSwitchEffect extends LooperEffect {
    public ModeSwitchEffect(LooperManager manager) {
        super(manager);
    }

    protected void applyMode(int effectType, int filterType, int state, float x, float y) {
        switch (state) {
            case 0:
                // Effect 0 sends the rate mode as intOpt, and effect 3 the stutter length, which
                // LooperManager uses as the delay time.
                switch (effectType) {
                    case 0:
                        dispatch(0, 0, -1.0F, y, LooperSettings.getInstance().getRateMode(), -1L, LooperSettings.getInstance().isReverse());
                        break;
                    case 1:
                        dispatch(1, 0, -1.0F, y, -1, -1L, false);
                        break;
                    case 2:
                        dispatch(2, 0, -1.0F, y, -1, -1L, false);
                        break;
                    case 3:
                        dispatch(3, 0, -1.0F, y, LooperSettings.getInstance().getStutterDuration(getDoc()), -1L, false);
                        break;
                    default:
                        break;
                }
                // intOpt carries the filter type on start and stop.
                if (filterType != -1) {
                    dispatch(100, 0, -1.0F, -1.0F, filterType, -1L, false);
                }
                break;
            case 1:
                // Stop needs no position, so every value sent is -1.
                dispatch(effectType, 1, -1.0F, -1.0F, -1, -1L, false);
                if (filterType != -1) {
                    dispatch(100, 1, -1.0F, -1.0F, filterType, -1L, false);
                }
                break;
            case 2:
                float f;
                switch (effectType) {
                    case 0:
                        dispatch(0, 2, -1.0F, y, LooperSettings.getInstance().getRateMode(), -1L, LooperSettings.getInstance().isReverse());
                        f = 4.0F;
                        break;
                    case 1:
                        dispatch(1, 2, -1.0F, y, -1, -1L, false);
                        f = 4.0F;
                        break;
                    case 2:
                        dispatch(2, 2, -1.0F, y, -1, -1L, false);
                        f = 4.0F;
                        break;
                    case 3:
                        dispatch(3, 2, -1.0F, y, LooperSettings.getInstance().getStutterDuration(getDoc()), -1L, false);
                        f = 4.0F;
                        break;
                    default:
                        // Without a known effect the filter Q follows y, from 0.707 at 0 to about
                        // 10 at 100; with one it stays 4.
                        f = 0.707F + 0.09293F * y;
                        break;
                }
                if (filterType != -1) {
                    // Cutoff is 100 × 10^(0.02x), so x 0, 50 and 100 give 100, 1000 and 10000.
                    dispatch(100, 2, (float) (100.0D * Math.pow(10.0D, 0.02D * x)), f, -1, -1L, false);
                }
                break;
            default:
                break;
        }
    }
}
