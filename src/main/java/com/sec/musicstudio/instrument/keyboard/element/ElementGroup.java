/*
 * Container element that forwards drawing, overlay drawing, touch, hover, measuring, updating and
 * reset to its children. It shifts coordinates by its own scaled left and top before passing them
 * on. Children are kept sorted ascending by z-order, so drawing runs from low to high and input
 * runs from high to low.
 */
package com.sec.musicstudio.instrument.keyboard.element;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ElementGroup extends Element2 {

    protected List children = new LinkedList();


    public ElementGroup(KeyboardView view) {
        super(view);
    }





    @Override
    public void onDraw(Canvas c) {
        if (!isVisible()) {
            return;
        }
        c.save();
        // Children draw in group-local coordinates. Only scale is applied here, not offsetX or
        // offsetY, and restore undoes the shift for siblings.
        c.translate(getBounds().left * scaleX, getBounds().top * scaleY);
        Iterator it = children.iterator();

        while (it.hasNext()) {
            Element2 e = (Element2)it.next();
            if (e.isVisible()) {
                e.draw(c);
            }
        }
        c.restore();
    }

    @Override
    public void onDrawOverlay(Canvas c) {
        if (!isVisible()) {
            return;
        }
        c.save();
        c.translate(getBounds().left * scaleX, getBounds().top * scaleY);
        Iterator it = children.iterator();

        while (it.hasNext()) {
            Element2 e = (Element2)it.next();
            if (e.isVisible()) {
                e.onDrawOverlay(c);
            }
        }
        c.restore();
    }

    @Override
    public void onTouch(MotionEvent event, float parentX, float parentY) {
        if (!isVisible()) {
            return;
        }
        // search children by z-order
        for (int i = children.size() - 1; i >= 0; --i) {
            // Every visible child receives the event, starting with the highest z-order. The
            // parent offset grows by this group's scaled left and top.
            if (((Element2)children.get(i)).isVisible()) {
                ((Element2)children.get(i)).onTouch(event, getBounds().left * scaleX + parentX, getBounds().top * scaleY + parentY);
            }
        }
    }

    @Override
    public void dispatchHover(MotionEvent event, int parentX, int parentY) {
        if (!isVisible()) {
            return;
        }

        for (int i = children.size() - 1; i >= 0; --i) {
            // Offsets are truncated to int at each level, e.g. a scaled left of 10.7 contributes
            // 10.
            if (((Element2)children.get(i)).isVisible()) {
                ((Element2)children.get(i)).dispatchHover(event, (int)(getBounds().left * scaleX) + parentX, (int)(getBounds().top * scaleY) + parentY);
            }
        }
    }

    public void addChild(Element2 e) {
        children.add(e);
        // Re-sorting after each add keeps the list ordered by compareTo, and the stable sort
        // leaves equal z-orders in the order they were added.
        Collections.sort(children);
    }

    @Override
    public void reset() {
        Iterator it = children.iterator();
        while (it.hasNext()) {
            Element2 e = (Element2)it.next();
            e.reset();
        }
        // Children are reset first and then dropped, so the group ends up empty.
        children.clear();
    }

    @Override
    public void onMeasure(float width, float height) {
        Iterator it = children.iterator();
        while (it.hasNext()) {
            Element2 child = (Element2)it.next();
            // The child's current bounds are inset and it is then measured with its padded size.
            // The width and height given to the group are not used to size its children.
            child.applyPadding();
            child.measure(child.getBounds().width(), child.getBounds().height());
        }
        super.onMeasure(width, height);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        Iterator it = children.iterator();
        while (it.hasNext()) {
            Element2 e = (Element2)it.next();
            e.update();
        }
    }
}
