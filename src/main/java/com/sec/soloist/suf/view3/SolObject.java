/*
 * Base for the objects drawn and touched inside a SolView: it holds unscaled bounds, a margin,
 * visibility, a priority, scale factors and a scroll offset, plus rectangles inside the bounds
 * that reject touches. The position getters map the stored bounds to the view by multiplying by
 * the scale and adding the scroll offset, and checkPos hit-tests against that result. draw,
 * measure and configure call a plugged-in strategy if one is set, or else the overridable hook,
 * and compareTo orders objects by priority for the group lists.
 */
package com.sec.soloist.suf.view3;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class SolObject implements Comparable<SolObject> {
	/**
	 * Bounds before scale and scroll are applied, relative to the enclosing group.
	 */
	private RectF mPos = new RectF();
	private RectF mMargin = new RectF();
	private boolean mVisible = true;
	protected SolView mParent;
	protected boolean mHoverEnter;
	protected float mScrollDeltaX = 0;
	protected float mScrollDeltaY = 0;
	protected float mScaleFactorX = 1;
	protected float mScaleFactorY = 1;
	protected int mPriority;

	/**
	 * Touch-excluded rectangles in the same unscaled frame as mPos.
	 */
	protected List mNoneTouchAreaList = new LinkedList();

	private Object mTag;

	protected SolDrawable mSolDrawable;
	protected SolConfigurable mSolConfigurable;
	protected SolMeasurable mSolMeasurable;

	public SolObject(SolView parent) {
		mParent = parent;
		// This default priority sorts after any smaller explicit priority.
		mPriority = Integer.MAX_VALUE;
	}
	
	public SolObject(SolView parent, int priority) {
		mParent = parent;
		mPriority = priority;
	}
	
	public RectF getMargin() {
		return mMargin;
	}

	public void setMargin(RectF margin) {
		mMargin = margin;
	}

	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	public boolean getVisible() {
		return mVisible;
	}

	public float getLeft() {
		// Example: left 10 with scale 2 and scroll 5 gives 25.
		return mPos.left * mScaleFactorX + mScrollDeltaX;
	}

	public float getTop() {
		return mPos.top * mScaleFactorY + mScrollDeltaY;
	}

	public float getRight() {
		return mPos.right * mScaleFactorX + mScrollDeltaX;
	}

	public float getBottom() {
		return mPos.bottom * mScaleFactorY + mScrollDeltaY;
	}
	
	public int getPriority() {
		return mPriority;
	}
	
	public void setPriority(int priority) {
		mPriority = priority;
	}
	
	public float getWidth() {
		return getRight() - getLeft();
	}

	public float getHeight() {
		return getBottom() - getTop();
	}

	public void move(float x, float y) {
		float w = mPos.width();
		float h = mPos.height();
		// Subtracting scroll over scale places the left edge at x times the scale, whatever the
		// scroll; with scale 2, scroll 10 and x 50 it stores 45 and getLeft returns 100.
		mPos.left = x - mScrollDeltaX / mScaleFactorX;
		mPos.top =  y - mScrollDeltaY / mScaleFactorY;
		mPos.right = mPos.left + w ;
		mPos.bottom = mPos.top + h;
	}
	
	public void moveX(float x) {
		float w = mPos.width();
		mPos.left = x - mScrollDeltaX / mScaleFactorX;
		mPos.right = mPos.left + w ;
	}
		
	public void moveY(float y) {
		float h = mPos.height();
		mPos.top= y - mScrollDeltaY / mScaleFactorY;
		mPos.bottom = mPos.top + h ;
	}

	public void move(float x, float y, boolean moveArea) {
		float w = getWidth();
		float h = getHeight();
		// Deltas are taken before moving so the touch-excluded areas can follow; at scale 1 with
		// no scroll, moving from left 10 to 30 shifts each area right by 20.
		float moveX = mPos.left - x;
		float moveY = mPos.top - y;
		float moveW = mPos.right - (x + w);
		float moveH = mPos.bottom - (y + h);
		move(x, y);
		if (moveArea) {
			Iterator iter = mNoneTouchAreaList.iterator();
			while(iter.hasNext()) {
				RectF area = (RectF) iter.next();
				area.set(area.left - moveX, area.top - moveY, area.right - moveW, area.bottom - moveH);
			}
		}
	}	
	
	public void moveScrollDelta(float dx, float dy) {
		mScrollDeltaX += dx;
		mScrollDeltaY += dy;
	}
	
	public boolean checkPos(float x, float y) {

		// Half-open test: the left and top edges hit, the right and bottom edges do not.
		if (!(x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom())) {
			return false;
		}

		Iterator iter = mNoneTouchAreaList.iterator();
		while(iter.hasNext()) {
			RectF area = (RectF)iter.next();
			// A point inside any excluded area is rejected even though it lies within the bounds.
			if (x>=area.left*mScaleFactorX + mScrollDeltaX && x<area.right*mScaleFactorX + mScrollDeltaX && y>=area.top*mScaleFactorY + mScrollDeltaY && y<area.bottom*mScaleFactorY + mScrollDeltaY) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A set SolDrawable replaces onDraw entirely; measure and configure follow the same rule with
	 * their own strategies.
	 */
	@SuppressLint("WrongCall")
	public void draw(Canvas canvas) {
		if (mSolDrawable != null) {
			mSolDrawable.onDraw(canvas, this);
		} else {
			onDraw(canvas);
		}
	}
	
	public void configure() {
		if (mSolConfigurable != null) {
			mSolConfigurable.onConfigure(this);
		} else {
			onConfigure();
		}
	}

	@SuppressLint("WrongCall")
	public void measure(float width, float height) {
		if (mSolMeasurable != null) {
			mSolMeasurable.onMeasure(width, height, this);
		} else {
			onMeasure(width, height);
		}
	}

	public void onDrawPopup(Canvas canvas) {
	}

	public void onMeasure(float width, float height) {
	}

	public void onConfigure() {
	}
	
	public void setBounds(RectF bounds) {
		// Keeps the given rectangle itself, so later changes to it move the object.
		mPos = bounds;
	}

	public void fixMargin() {

		// Builds a new rectangle rather than editing mPos, so a rectangle passed to setBounds is
		// left unchanged; each call insets again, so 0 to 100 with margins of 5 becomes 5 to 95.
		mPos = new RectF(mPos.left + mMargin.left, mPos.top + mMargin.top,
				mPos.right - mMargin.right, mPos.bottom -mMargin.bottom);
	}

	abstract public void onDraw(Canvas canvas);

	abstract public void onTouch(MotionEvent event, float offsetX, float offsetY);

	public RectF getBounds() {
		return mPos;
	}

    public void onHover(MotionEvent event, int offsetX, int offsetY) {
		int type = event.getAction();
		float x = event.getX() - offsetX;
		float y = event.getY() - offsetY;		
		// Enter sets the hover flag only for a point inside, move tracks the point in and out, and
		// exit always clears it.
		switch(type) {
		case MotionEvent.ACTION_HOVER_EXIT:
			mHoverEnter = false;
			break;
		case MotionEvent.ACTION_HOVER_MOVE:
			if (checkPos(x, y)) {
				mHoverEnter = true;
			} else {
				mHoverEnter = false;
			}
			break;
		case MotionEvent.ACTION_HOVER_ENTER:
			if (checkPos(x, y)) {
				mHoverEnter = true;
			}
			break;
		}
    }
	
	public void setScale(float scale) {
		// Scales below 1 are raised to 1, so 0.5 acts as 1.
		if (scale < 1) {
			scale = 1;
		}
		mScaleFactorX = mScaleFactorY = scale;
	}

	public void setScaleX(float scale) {
		if (scale < 1) {
			scale = 1;
		}
		mScaleFactorX = scale;
	}

	public void setScaleY(float scale) {
		if (scale < 1) {
			scale = 1;
		}
		mScaleFactorY = scale;
	}

	public float getScaleX() {
		return mScaleFactorX;
	}

	public float getScaleY() {
		return mScaleFactorY;
	}

	public void addNoneTouchArea(RectF area) {
		mNoneTouchAreaList.add(area);
	}

	public void clearNoneTouchArea() {
		mNoneTouchAreaList.clear();
	}

	public void clear() {
		
	}

	public Object getTag() {
		return mTag;
	}

	public void setTag(Object tag) {
		mTag = tag;
	}
	
	public void setSolDrawable(SolDrawable solDrawable) {
		mSolDrawable = solDrawable;
	}
	
	public void setSolConfigurable(SolConfigurable solConfigurable) {
		mSolConfigurable = solConfigurable;
	}
	
	public void setSolMeasurable(SolMeasurable solMeasurable) {
		mSolMeasurable = solMeasurable;
	}
	
	public int compareTo(SolObject other) {
		// Comparing instead of subtracting keeps the result right when the default MAX_VALUE meets
		// a negative priority.
		if (mPriority > other.getPriority()) {
			return 1;
		} else if (mPriority < other.getPriority()) {
			return -1;
		} else {
			return 0;
		}
	}
	
	public static interface OnClickListener {
		public void onClick(SolObject view);
	}
	
	public static interface OnLongClickListener {
		public void onLongClick(SolObject view);
	}
	
	public static interface OnDoubleTapListener {
		public void onDoubleTap(SolObject view);
	}
	
	public static interface SolDrawable {
		public void onDraw(Canvas canvas, SolObject view);
	}
	
	public static interface SolConfigurable {
		public void onConfigure(SolObject view);
	}
	
	public static interface SolMeasurable {
		public void onMeasure(float width, float height, SolObject view);
	}
}
