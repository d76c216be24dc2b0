/*
 * A text label drawn in its bounds, vertically centred and anchored by the paint's alignment; it
 * ignores touches.
 */
package com.sec.soloist.suf.view3;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.view.MotionEvent;

public class SolTextObject extends SolObject {
	protected String mText;

	protected float mSize = 40;
	/**
	 * Read only by the constructors, so changing it afterwards does not recolor the text.
	 */
	protected int mColor = Color.BLACK;
	private Paint mPaint = new Paint();
	private Rect mTextBound = new Rect();

	public SolTextObject(SolView parent, String text) {
		super(parent);
		mText = text;
		mPaint.setColor(mColor);
		mPaint.setTextSize(mSize);
		mPaint.setTextAlign(Align.LEFT);
	}
	
	public SolTextObject(SolView parent, int priority, String text) {
		super(parent, priority);
		mText = text;
		mPaint.setColor(mColor);
		mPaint.setTextSize(mSize);
		mPaint.setTextAlign(Align.LEFT);
	}

	public void setAlign(Align align) {
		mPaint.setTextAlign(align);
	}
	
	public void setTextSize(float size) {
		mSize = size;
		mPaint.setTextSize(size);
	}
	
	public void setText(String text) {
		mText = text;
	}
	
	public String getText() {
		return mText;
	}

	public Paint getPaint() {
		return mPaint;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Text bounds are measured on every draw, so mText must be non-null here.
		mPaint.getTextBounds(mText, 0, mText.length(), mTextBound);
		Align align = mPaint.getTextAlign();
		if (align == Align.LEFT) {
			// The baseline is the vertical centre plus half the text height; top 0, height 100 and
			// text height 30 give 65.
			canvas.drawText(mText, getLeft() + mTextBound.left, getTop() + getHeight() / 2f + mTextBound.height() / 2f, mPaint);
		} else if (align == Align.RIGHT) {
			// Right alignment ends the text at the given x, so the right edge is used; the centre
			// case uses the middle.
			canvas.drawText(mText, getRight() + mTextBound.left, getTop() + getHeight() / 2f + mTextBound.height() / 2f, mPaint);
		} else {
			canvas.drawText(mText, getLeft() + getWidth() / 2f + mTextBound.left, getTop() + getHeight() / 2f + mTextBound.height() / 2f, mPaint);
		}
	}

	@Override
	public void onTouch(MotionEvent event, float offsetX, float offsetY) {
	}
}
