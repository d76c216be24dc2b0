/*
 * Base node of a drawable element tree hosted by a KeyboardView. It keeps unscaled bounds that the
 * getters map to view space with scale and offset, tests hits against them, and tracks hover.
 * Drawing, updating and measuring each go to an optional listener when one is set, and otherwise
 * to overridable hooks. The z-order value drives compareTo, so a group can keep its children
 * sorted.
 */
package com.sec.musicstudio.instrument.keyboard.element;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class Element2 implements Comparable {
    /**
     * When any of these is non-null, draw, measure or update calls it instead of the matching on*
     * hook, and that hook then does not run.
     */
    protected DrawListener drawer;
    protected MeasureListener sizer;
    protected UpdateListener updater;

    protected boolean hovered;

    /**
     * Unscaled rectangle. The getters apply scale and then offset, e.g. left 10, scaleX 2 and
     * offsetX 5 give getLeft() 25.
     */
    private RectF bounds = new RectF();
    private RectF padding = new RectF();

    private boolean visible = true;

    /**
     * Defaults to Integer.MAX_VALUE, so an element whose subclass leaves it unchanged sorts after
     * any element with a smaller value.
     */
    protected int zOrder;

    protected float offsetX = 0.0f;
    protected float offsetY = 0.0f;

    protected float scaleX = 1.0f;
    protected float scaleY = 1.0f;

    /**
     * Holes in the element. A point inside any of these rectangles, mapped with the same scale and
     * offset, is reported as not contained.
     */
    protected List hitRects = new LinkedList();
    protected KeyboardView view;

    @Override
    public int compareTo(Object another) {
        return compareZOrder((Element2)another);
    }

    public Element2(KeyboardView view) {
        this.view = view;
        zOrder = Integer.MAX_VALUE;
    }

    public void setPadding(RectF padding) {
        this.padding = padding;
    }


    public boolean isVisible() {
        return visible;
    }

    public float getLeft() {
        return bounds.left * scaleX + offsetX;
    }

    public float getTop() {
        return bounds.top * scaleY + offsetY;
    }

    public float getRight() {
        return bounds.right * scaleX + offsetX;
    }

    public float getBottom() {
        return bounds.bottom * scaleY + offsetY;
    }

    public int getZOrder() {
        return zOrder;
    }


    /**
     * Half-open test: the left and top edges count as inside, the right and bottom edges do not. A
     * point that passes the outer box still fails if it lands in any hit rectangle.
     */
    public boolean contains(float px, float py) {
        if ((px >= getLeft()) && (px < getRight()) &&
                (py >= getTop()) && ( py < getBottom())) {
            Iterator it = hitRects.iterator();
            while (it.hasNext()) {
                RectF r = (RectF)it.next();
                if (((px >= (r.left * scaleX + offsetX)) && (px < (r.right * scaleX + offsetX))) &&
                        ((py >= (r.top * scaleY + offsetY)) && (py < (r.bottom * scaleY + offsetY)))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @SuppressLint("WrongCall")
    public void draw(Canvas c) {
        if (drawer != null) {
            drawer.onDraw(c, this);
        }
        else {
            onDraw(c);
        }
    }

    public void update() {
        if (updater != null) {
            updater.onUpdate(this);
        }
        else {
            onUpdate();
        }
    }

    @SuppressLint("WrongCall")
    public void measure(float w, float h) {
        if (sizer != null) {
            sizer.onMeasure(w, h, this);
        }
        else {
            onMeasure(w, h);
        }
    }

    public void onMeasure(float w, float h) {
        // nothing, override me!
    }

    public void onUpdate() {
        // nothing, override me!
    }

    public abstract void onDraw(Canvas c);

    public void onDrawOverlay(Canvas c) {
        // nothing, override me!
    }

    public abstract void onTouch(MotionEvent event, float parentX, float parentY);

    /**
     * Stores the given object itself, so later changes the caller makes to that rectangle change
     * this element's bounds.
     */
    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    /**
     * Builds a new rectangle inset by the padding on every side, e.g. bounds 0..100 with left and
     * right padding 8 becomes 8..92. Each call insets the current bounds again.
     */
    public void applyPadding() {
        bounds = new RectF(bounds.left + padding.left,
                bounds.top + padding.top,
                bounds.right - padding.right,
                bounds.bottom - padding.bottom);

    }

    public RectF getBounds() {
        return bounds;
    }

    /**
     * Parent offsets are subtracted so that contains() sees coordinates relative to the parent.
     * ENTER only ever sets hovered, MOVE sets or clears it by position, and EXIT always clears it.
     */
    public void dispatchHover(MotionEvent event, int parentX, int parentY) {
        int action = event.getAction();

        float childX = event.getX() - parentX;
        float childY = event.getY() - parentY;
        switch (action) {
            case MotionEvent.ACTION_HOVER_ENTER:
                if (contains(childX, childY)) {
                    hovered = true;
                }
                break;

            case MotionEvent.ACTION_HOVER_MOVE:
                if (contains(childX, childY)) {
                    hovered = true;
                } else {
                    hovered = false;
                }
                break;

            case MotionEvent.ACTION_HOVER_EXIT:
                hovered = false;
                break;
        }
    }

    public void addHitRect(RectF rectF) {
        hitRects.add(rectF);
    }

    public void reset() {
    }

    /**
     * Ascending by zOrder. Equal values compare as 0, so a stable sort keeps them in insertion
     * order.
     */
    public int compareZOrder(Element2 o) {
        return zOrder > o.getZOrder() ? 1 : (zOrder < o.getZOrder() ? -1 : 0);
    }
}
