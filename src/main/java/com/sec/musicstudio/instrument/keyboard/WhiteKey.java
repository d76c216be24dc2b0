/*
 * Draws one white key with a normal or pressed drawable, which the keyboards may swap when the
 * layout changes width.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.sec.musicstudio.instrument.VelocityTouchHandler;
import com.sec.musicstudio.instrument.keyboard.element.KeyboardView;

class WhiteKey extends VelocityTouchHandler {
    private Drawable normalDrawable;
    private Drawable pressedDrawable;

    WhiteKey(KeyboardView view, int note, Drawable normal, Drawable pressed) {
        super(view, note);
        normalDrawable = normal;
        pressedDrawable = pressed;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The pressed look shows while the key is active or has been dragged since the last frame;
        // the dragging flag is cleared after each draw, so the highlight ends unless it is set
        // again.
        if (isActive() || isDragging()) {
            pressedDrawable.setBounds((int)getLeft(), (int)getTop(), (int)getRight(), (int)getBottom());
            pressedDrawable.draw(canvas);
        } else {
            normalDrawable.setBounds((int)getLeft(), (int)getTop(), (int)getRight(), (int)getBottom());
            normalDrawable.draw(canvas);
        }
        setDragging(false);

        super.onDraw(canvas);
    }
    public void setNormalDrawable(Drawable normalDrawable){
        this.normalDrawable = normalDrawable;
    }

    public void setPressedDrawable(Drawable pressedDrawable){
        this.pressedDrawable = pressedDrawable;
    }
}
