/*
 * Draws one black key with a normal or pressed drawable, and answers hit tests from a separate
 * rectangle that the keyboard sets and that neighbouring white keys may hold by reference.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.sec.musicstudio.instrument.VelocityTouchHandler;
import com.sec.musicstudio.instrument.keyboard.element.KeyboardView;

class BlackKey extends VelocityTouchHandler {
    private Drawable normalDrawable;
    private Drawable pressedDrawable;
    /**
     * Neighbouring white keys may hold this same object, so it must be changed with set() rather
     * than replaced if they are to follow it.
     */
    private RectF hitRect = new RectF();

    BlackKey(KeyboardView view, int note, Drawable normal, Drawable pressed) {
        super(view, note);
        this.normalDrawable = normal;
        this.pressedDrawable = pressed;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The dragging flag is cleared after each draw, so a drag highlight lasts only until the
        // next frame unless it is set again.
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

    @Override
    public boolean contains(float x, float y) {
        // The left edge is inclusive and the right edge exclusive; only the horizontal bounds are
        // shifted by offsetX.
        return (x >= hitRect.left + offsetX) && (x < hitRect.right + offsetX) &&
               (y >= hitRect.top) && (y < hitRect.bottom);
    }

    public void setHitRect(RectF rect) {
        hitRect = rect;
    }

    public RectF getHitRect() {
        return hitRect;
    }

    public void setNormalDrawable(Drawable normalDrawable){
        this.normalDrawable = normalDrawable;
    }

    public void setPressedDrawable(Drawable pressedDrawable){
        this.pressedDrawable = pressedDrawable;
    }

}
