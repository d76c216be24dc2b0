/*
 * Lets LooperManager report a started effect and reach the FxDotView that shows touch points.
 */
package com.sec.musicstudio.instrument.looper.effects;

import com.sec.musicstudio.instrument.looper.effects2.FxDotView;

public abstract interface EffectListener {
    public abstract void onEffectChanged();

    public abstract FxDotView getUIEffector();
}
