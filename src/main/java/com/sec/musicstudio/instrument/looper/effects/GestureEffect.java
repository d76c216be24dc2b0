/*
 * Turns gesture readings from GestureHandler into effect changes, but only while enabled. The
 * first reading starts the current effect and filter from LooperSettings. Each reading then moves
 * the on-screen dot and updates the effect, and stop ends both.
 */
package com.sec.musicstudio.instrument.looper.effects;

import com.sec.musicstudio.gear.MessageDispatcher;

public class GestureEffect extends ModeSwitchEffect {
    private GestureHandler handler = new GestureHandler(this);
    private int filterType;
    private boolean started;
    private int effectType;
    private boolean enabled = false;

    public GestureEffect(LooperManager manager) {
        super(manager);
        this.started = false;
        MessageDispatcher.getInstance().addHandler(this.handler);
    }

    public void enable() {
        this.enabled = true;
    }

    public void disable() {
        this.enabled = false;
    }

    final void applyGesture(float x, float y, float z) {

        if (this.enabled) {
            // x maps to 0.5 − 0.05x and y to 0.5 + 0.05y, each clamped to 0..1; for example x 2
            // gives 0.4 and y 2 gives 0.6, which applyMode receives as 40 and 40.
            x = (50.0F - 5.0F * x) / 100.0F;
            y = (50.0F + 5.0F * y) / 100.0F;
            if (x < 0.0F) {
                x = 0.0F;
            } else if (x > 1.0F) {
                x = 1.0F;
            }
            if (y < 0.0F) {
                y = 0.0F;
            } else if (y > 1.0F) {
                y = 1.0F;
            }
            // Effect and filter types are read once per gesture, so settings changed mid-gesture
            // apply only after stop.
            if (!this.started) {
                this.started = true;
                this.effectType = LooperSettings.getInstance().getEffectType();
                this.filterType = LooperSettings.getInstance().getQuantize();
                applyMode(this.effectType, this.filterType, 0, 100.0F * x, 100.0F - y * 100.0F);
            }
            dispatch(101, this.effectType, x, y, 0, 0L, false);
            applyMode(this.effectType, this.filterType, 2, 100.0F * x, 100.0F - y * 100.0F);
        }
    }

    public void stop() {
        this.started = false;
        applyMode(this.effectType, this.filterType, 1, 0.0F, 0.0F);
    }
}
