/*
 * A RedrawView whose draw asks the EffectDrawer to render the layers at layerLevel, then passes
 * that result to setDrawing before the superclass draws. setEffectDrawer must be called before the
 * first draw.
 */
package com.sec.musicstudio.instrument.looper.effects2;

import android.content.Context;
import android.graphics.Canvas;

import com.sec.musicstudio.common.view.RedrawView;

public class LayeredEffectView extends RedrawView {
    private EffectDrawer effectDrawer;
    private int layerLevel = -1;

    public LayeredEffectView(Context context) {
        super(context);
    }

    public void setEffectDrawer(EffectDrawer effectDrawer) {
        this.effectDrawer = effectDrawer;
    }

    public void setLayerLevel(int layerLevel) {
        this.layerLevel = layerLevel;
    }

    protected void onDraw(Canvas canvas) {
        this.setDrawing(this.effectDrawer.drawLayers(this.layerLevel, canvas));
        super.onDraw(canvas);
    }
}
