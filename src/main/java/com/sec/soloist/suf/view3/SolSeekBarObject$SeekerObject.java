/*
 * Draws the seek bar's draggable knob as two circles centered on the object's left edge at half
 * its height, sized from the owning seek bar's mSeekerWidth.
 */
package com.sec.soloist.suf.view3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.MotionEvent;

public class SolSeekBarObject$SeekerObject extends SolObject {
	
	private final SolSeekBarObject seekBar;
	private Paint mSeekPaint = new Paint();
	private Paint mSeekInnerPaint = new Paint();

	public SolSeekBarObject$SeekerObject(SolSeekBarObject seekBar, SolView parent) {
		super(parent);
		
		this.seekBar = seekBar;
		mSeekPaint.setColor(0xbb6666ff);
		mSeekPaint.setStyle(Style.FILL_AND_STROKE);
		mSeekInnerPaint.setColor(0xff6666ff);
		mSeekInnerPaint.setStyle(Style.FILL_AND_STROKE);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The opaque inner circle has a radius of 20% of mSeekerWidth (20 for the default 100),
		// and the translucent outer circle of radius 40% (40) is drawn over it afterwards.
		canvas.drawCircle(getLeft(),
				getTop()+getHeight()/2,
				seekBar.mSeekerWidth*0.20f, 
				mSeekInnerPaint);
		canvas.drawCircle(getLeft(),
						getTop()+getHeight()/2,
						seekBar.mSeekerWidth*0.40f, 
						mSeekPaint);
	}
	@Override
	public void onTouch(MotionEvent e, int x, int y) {
	}
}
