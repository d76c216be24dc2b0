/*
 * Computes one pulse scale for the whole looper grid from the looper's start time and length. It
 * then has the GlowDrawer of each attached cell whose glow is active draw at that scale. The
 * result is true whenever at least one cell is attached.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.sec.musicstudio.instrument.looper.CellItemView;

import java.util.Iterator;

public class AlphaEffectDrawer implements EffectLayer {
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    @Override
    public boolean draw(Canvas canvas, LooperState state) {
        float scale = 1.0F;
        long now = SystemClock.uptimeMillis();
        float rampRate;
        // The rise height depends on whether the offset is zero: 0.15 gives a peak scale of 1.15,
        // any other offset a peak of 1.10.
        if(state.getOffset() == 0) {
            rampRate = 0.15F;
        } else {
            rampRate = 0.1F;
        }

        // With length 1000, halfDuration is 500 and the quarter is 250. At elapsed 125 with offset
        // 0 the interpolator gives 0.5, so the scale is 1.075. From 250 to 500 the scale falls
        // back, and from 500 on it stays 1.0.
        int halfDuration = state.getLength() >> 1;
        long elapsed = now - state.getStartTime();
        if(elapsed < halfDuration) {
            float quarterDuration = halfDuration >> 1;
            if(quarterDuration > elapsed) {
                scale = rampRate * this.interpolator.getInterpolation((float)elapsed / quarterDuration) + 1.0F;
            } else {
                scale = rampRate * (1.0F - this.interpolator.getInterpolation((elapsed - quarterDuration) / quarterDuration)) + 1.0F;
            }
        }

        boolean drewAny = false;
        Iterator cells = state.getLooperGrid().getAttachedCells().iterator();

        while(cells.hasNext()) {
            CellItemView cell = (CellItemView)cells.next();
            GlowDrawer glow = cell.getEffectItem();
            // Cleared before the active check, so a cell whose glow is inactive this frame reports
            // isDrawn false.
            glow.clearDrawn();
            if(glow.isActive()) {
                // drawGlow clips the canvas to the cell's rect, and save/restore removes that clip
                // before the next cell draws.
                canvas.save();
                glow.drawGlow(canvas, now, scale);
                canvas.restore();
            }

            drewAny = true;
        }

        return drewAny;
    }
}
