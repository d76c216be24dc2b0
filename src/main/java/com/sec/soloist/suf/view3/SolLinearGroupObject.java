/*
 * Lays its children out in a row or a column in the order they were added, independently of the
 * priority order used for drawing and touch.
 */
package com.sec.soloist.suf.view3;

import android.annotation.SuppressLint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

@SuppressLint("WrongCall")
public class SolLinearGroupObject extends SolGroupObject {
	private final boolean mIsVertical;
	private final ArrayList<SolObject> mInsertionOrder = new ArrayList<SolObject>();

	public SolLinearGroupObject(SolView parent, boolean isVertical) {
		super(parent);
		mIsVertical = isVertical;
	}
	
	public SolLinearGroupObject(SolView parent, boolean isVertical, int priority) {
		super(parent, priority);
		mIsVertical = isVertical;
	}

	@Override
	public void addObject(SolObject obj) {
		mObjects.add(obj);
		// No sort here; onMeasure sorts after layout.
		mInsertionOrder.add(obj);
	}
	
	@Override
	public void clear() {
		super.clear();
		mInsertionOrder.clear();
	}
	
	@Override
	public void onMeasure(float width, float height) {
		int appendSize = 0;
		// Drops objects no longer in mObjects, such as those removed by deleteObject.
		mInsertionOrder.retainAll(mObjects);
		for (Iterator iter=mInsertionOrder.iterator(); iter.hasNext();) {
			SolObject obj = (SolObject) iter.next();
			if (mIsVertical) {
				float h = obj.getBounds().height();
				// Example: heights 20 and 30 stacked vertically give bounds 0 to 20 and 20 to 50,
				// each spanning the full width.
				obj.setBounds(new RectF(0, appendSize, width, appendSize + h));
				appendSize += h;
			} else {
				float w = obj.getBounds().width();
				obj.setBounds(new RectF(appendSize, 0, appendSize + w, height));
				appendSize += w;
			}
			obj.fixMargin();
			obj.measure(obj.getBounds().width(), obj.getBounds().height());
		}
		// Restores priority order for drawing and touch.
		Collections.sort(mObjects);
	}
}
