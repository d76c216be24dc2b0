/*
 * Contract for one effect pass; it reads timing and grid data from the given LooperState.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.graphics.Canvas;

public interface EffectLayer {
    public boolean draw(Canvas canvas, LooperState state);
}
