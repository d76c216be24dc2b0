/*
 * Draws the looper's effect layers in separate passes and serves as the LooperState that each
 * layer reads while it draws. The constructor fixes three layers: idle, active and overlay.
 * drawLayers picks which of them runs in a pass, depending on whether the looper is in preview or
 * record mode. setTiming stores a length, an offset and the current uptime, which layers read back
 * through the getters. setLooper must be called before drawLayers, isActive, getLooperGrid or
 * getRenderPool, because all of them read the looper.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.graphics.Canvas;
import android.os.SystemClock;

import com.sec.musicstudio.instrument.looper.CellLocator;
import com.sec.musicstudio.instrument.looper.LooperAssist;
import com.sec.musicstudio.instrument.looper.vi.layout.ActionEffectManager;
import com.sec.musicstudio.instrument.looper.vi.layout.EffectRenderer;

public class EffectDrawer implements LooperState {

    private int offset = 0;
    private int length = 0;
    private long startTime = 0;

    private EffectLayer idleLayer;
    private EffectLayer activeLayer;
    private EffectLayer overlayLayer;

    private LooperAssist looper;

    public EffectDrawer() {

        idleLayer = new AlphaEffectDrawer();
        activeLayer = new TouchEffectDrawer();
        overlayLayer = new EffectRenderer();

    }

    public void setLooper(LooperAssist looper) {
        this.looper = looper;
    }

    /**
     * Returns the OR of the booleans returned by the layers drawn in this pass, or false for an
     * unknown pass number or a pass that draws nothing. When the looper is idle, pass 1 draws both
     * the idle and the active layer, and passes 2 and 3 return false. When it is active, pass 1
     * draws only the idle layer, pass 2 the active one and pass 3 the overlay.
     */
    public boolean drawLayers(int layer, Canvas canvas) {

        boolean indicator = false;

        // layer 1: idle, 2: active, 3: overlay
        switch (layer) {

            case 1:

                indicator = idleLayer.draw(canvas, this);

                if (!isActive()) {
                    boolean l = activeLayer.draw(canvas, this);
                    indicator |= l;
                }
                break;
            case 2:
                if (isActive()) {
                    indicator = activeLayer.draw(canvas, this);
                }
                break;
            case 3:
                if (isActive()) {
                    indicator = overlayLayer.draw(canvas, this);
                }
                break;
            default:
                break;
        }
        return indicator;
    }


    public void setTiming(int length, int offset) {
        this.offset = offset;
        this.length = length;
        // Each call restarts the timing: startTime becomes the current uptime in milliseconds.
        this.startTime = SystemClock.uptimeMillis();
    }

    @Override
    public boolean isActive() {
        return looper.isPreviewMode() || looper.isRecordMode();
    }

    @Override
    public CellLocator getLooperGrid() {
        return looper.getCellLocator();
    }

    @Override
    public ActionEffectManager getRenderPool() {
        return looper.getEffectManager();
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public int getOffset() {
        return offset;
    }
}
