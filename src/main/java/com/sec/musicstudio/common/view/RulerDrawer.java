package com.sec.musicstudio.common.view;

import android.graphics.Canvas;

/**
 * Base class for ruler Drawers in the app. All the ruler Drawers can extend this class
 * to provide their own implementations.
 */

public abstract class RulerDrawer {
    
    /**
     * The ruler being drawn; subclasses read its size and paints here.
     */
    protected RulerView view;
    
    public RulerDrawer(RulerView rulerView) {
        view = rulerView;
    }
    
    /**
     * Implement the draw method to paint on the canvas.
     */
    public abstract void draw(Canvas canvas);
}
