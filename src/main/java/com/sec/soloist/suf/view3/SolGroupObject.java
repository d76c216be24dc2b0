/*
 * A container object that keeps its children in a list sorted by ascending priority and forwards
 * drawing, touch, hover, scrolling, scaling, measuring and configuring to them. Drawing walks the
 * list front to back, so later entries paint on top, while touch and hover walk it back to front
 * so the topmost child sees the event first; every visible child still receives it. Children's
 * bounds are relative to the group's scaled top-left corner, which the canvas translation and the
 * added offsets supply.
 */
package com.sec.soloist.suf.view3;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SolGroupObject extends SolObject {
	/**
	 * Kept sorted by priority by addObject and setPriority; Collections.sort is stable, so equal
	 * priorities stay in insertion order.
	 */
	protected List mObjects = new LinkedList();
	
	public List getObjects() {
		return mObjects;
	}
	
	public void setPriority(SolObject obj, int priority) {
		obj.setPriority(priority);
		// Re-sorting is needed because draw and touch order come only from list order.
		Collections.sort(mObjects);
	}
	
	public SolGroupObject(SolView parent) {
		super(parent);
	}
	
	public SolGroupObject(SolView parent, int priority) {
		super(parent, priority);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if (getVisible()) {
			// save and restore keep the translation from reaching objects drawn after this group.
			canvas.save();
			canvas.translate(getBounds().left * mScaleFactorX, getBounds().top * mScaleFactorY);
			Iterator iter = mObjects.iterator();
			while(iter.hasNext()) {
				SolObject obj = (SolObject) iter.next();
				if (obj.getVisible()) {
					obj.draw(canvas);
				}
			}
			canvas.restore();
		}
	}

	@Override
	public void onDrawPopup(Canvas canvas) {
		if (getVisible()) {
			canvas.save();
			canvas.translate(getBounds().left * mScaleFactorX, getBounds().top * mScaleFactorY);
			Iterator iter = mObjects.iterator();
			while(iter.hasNext()) {
				SolObject obj = (SolObject) iter.next();
				if (obj.getVisible()) {
					obj.onDrawPopup(canvas);
				}
			}
			canvas.restore();
		}
	}

	@Override
	public void onTouch(MotionEvent event, float offsetX, float offsetY) {
		if (getVisible()) {
			for (int i=mObjects.size()-1;i>=0;i--) {
				if (((SolObject)mObjects.get(i)).getVisible()) {
					((SolObject)mObjects.get(i)).onTouch(event, offsetX + getBounds().left * mScaleFactorX, offsetY + getBounds().top * mScaleFactorY);
				}
			}
		}
	}

	@Override
	public void moveScrollDelta(float dx, float dy) {
		for (Iterator iter = mObjects.iterator(); iter.hasNext();) {
			((SolObject) iter.next()).moveScrollDelta(dx, dy);
		}
		// Children get the same delta as the group, since their own getters add only their own
		// scroll offset.
		super.moveScrollDelta(dx, dy);
	}

	@Override
	public void setScale(float scale) {
		for (Iterator iter = mObjects.iterator(); iter.hasNext();) {
			((SolObject) iter.next()).setScale(scale);
		}
		super.setScale(scale);
	}

	@Override
	public void setScaleX(float scale) {
		for (Iterator iter = mObjects.iterator(); iter.hasNext();) {
			((SolObject) iter.next()).setScaleX(scale);
		}
		super.setScaleX(scale);
	}

	@Override
	public void setScaleY(float scale) {
		for (Iterator iter = mObjects.iterator(); iter.hasNext();) {
			((SolObject) iter.next()).setScaleY(scale);
		}
		super.setScaleY(scale);
	}

	@Override
	public void onHover(MotionEvent event, int offsetX, int offsetY) {
		if (getVisible()) {
			for (int i=mObjects.size()-1;i>=0;i--) {
				if (((SolObject) mObjects.get(i)).getVisible()) {
					((SolObject) mObjects.get(i)).onHover(event,
							offsetX+(int)(getBounds().left * mScaleFactorX),
							offsetY+(int)(getBounds().top * mScaleFactorY));
				}
			}
		}
	}

	public void addObject(SolObject obj) {
		mObjects.add(obj);
		Collections.sort(mObjects);
	}

	public void deleteObject(SolObject obj) {
		// Removal keeps the remaining order, so no sort is needed.
		mObjects.remove(obj);
	}
	
	public SolObject getObject(int i) {
		return (SolObject) mObjects.get(i);
	}
	
	public int getSize() {
		return mObjects.size();
	}
	
	@Override
	public void clear() {
		for (Iterator iter = mObjects.iterator(); iter.hasNext();) {
			((SolObject) iter.next()).clear();
		}
		mObjects.clear();
	}

	@Override
	public void onMeasure(float width, float height) {
		for (Iterator iter = mObjects.iterator(); iter.hasNext();) {
			SolObject obj = (SolObject) iter.next();
			// Each child is inset by its margin, then measured at its own resulting size, not at
			// the width and height given here.
			obj.fixMargin();
			obj.measure(obj.getBounds().width(), obj.getBounds().height());
		}
		super.onMeasure(width, height);
	}

	@Override
	public void onConfigure() {
		// Configuring runs top-down, the group before its children, while measuring runs the
		// children first.
		super.onConfigure();
		for (Iterator iter = mObjects.iterator(); iter.hasNext();) {
			((SolObject) iter.next()).configure();
		}
	}
}
