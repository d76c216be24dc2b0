/*
 * Builds a seek bar from a progress object and a draggable group holding one knob object. Dragging
 * the knob turns its x into a progress value, stores it and reports it to the listener, while
 * setProgress goes the other way and moves the knob to the matching position. onMeasure sizes both
 * children, re-places the knob for the current progress and limits dragging to the progress area,
 * which the scale overrides recompute.
 */
package com.sec.soloist.suf.view3;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import com.sec.soloist.suf.view3.SolDraggableGroupObject.OnMoveListener;

public class SolSeekBarObject extends SolGroupObject {
	private Paint		mPaint	= new Paint();
	private static final int SEEKER_WIDTH = 100;
	/**
	 * Knob width in pixels, used for the knob's measured bounds and, through SeekerObject, for its
	 * circle radii.
	 */
	int mSeekerWidth = SEEKER_WIDTH;
	public void setSeekerWidth(int w) {
		mSeekerWidth = w;
	}
	public int getSeekerWidth() {
		return mSeekerWidth;
	}

	public SolSeekBarObject(SolView parent) {
		super(parent);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Style.STROKE);
		
		initObjects();
	}

	protected SolProgressObject mProgress;
	protected SolDraggableGroupObject mSeeker;
	public void initObjects() {
		
		// Clearing first lets initObjects run again without duplicating children, and mProgress
		// and mSeeker are then replaced.
		clear();
		
		mProgress = new SolProgressObject(mParent);
		addObject(mProgress);

		final SolSeekBarObject$SeekerObject seekerObject = createSeekerObject();
		mSeeker = new SolDraggableGroupObject(mParent, false, true) {
			@Override
			public boolean checkPos(int x, int y) {
				// the seeker circle is drawn at the left edge, so test around the center
				x += getBounds().width()/2;
				return super.checkPos(x, y);
			}
		};
		// The knob is the seeker group's only child, which getSeekerObject relies on when it reads
		// index 0.
		mSeeker.addObject(seekerObject);
		
		mSeeker.setSolMeasurable(new SolMeasurable() {
            @SuppressLint("WrongCall")
			@Override
			public void onMeasure(int width, int height, SolObject parent) {
            	// Gives the knob the full measured size so its circles center vertically, then
            	// lets the group measure itself.
            	seekerObject.setBounds(new Rect(0, 0, width, height));
            	parent.onMeasure(width, height);
			}
		});

		mSeeker.setOnMoveListener(new OnMoveListener() {
			
			@Override
			public boolean onStart(SolObject seeker) {
				return false;
			}
			@Override
			public int onMove(int x, int y, SolObject seeker) {
				// Passes the drag x, offset by mScrollDeltaX, to mProgress.getProgress and stores
				// the returned value as the new progress.
				mProgress.setProgress(mProgress.getProgress(x-mScrollDeltaX));
				if (mListener != null) {
					mListener.onProgressChanged(this, mProgress.getProgress());
				}
				return 1;
			}
			
			@Override
			public boolean onEnd(SolObject seeker) {
				return false;
			}
		});
		
		addObject(mSeeker);
	}
	
	/*
	 * this SeekerObject should be initialized within initObjects()
	 */
	public SolSeekBarObject$SeekerObject createSeekerObject() {
		return new SolSeekBarObject$SeekerObject(this, mParent);
	}

	protected SolSeekBarObject$OnSeekBarChangeListener mListener;
	
	public void setOnSeekBarChangeListener(SolSeekBarObject$OnSeekBarChangeListener l) {
		mListener = l;
	}
	
	public long getMax() {
		return mProgress.getMax();
	}
	public void setMax(long max) {
		mProgress.setMax(max);
	}
	public void setProgress(long progress) {
		mProgress.setProgress(progress);
		// Places the knob at the progress object's left plus the pixel offset of the current
		// progress, keeping its top unchanged.
		mSeeker.move(mProgress.getLeft() + (int)mProgress.getProgressX(), mSeeker.getTop());
	}
	public long getProgress() {
		return mProgress.getProgress();
	}
	
	public SolProgressObject getProgressObject() {
		return mProgress;
	}
	
	public SolSeekBarObject$SeekerObject getSeekerObject() {
		return (SolSeekBarObject$SeekerObject) mSeeker.getObject(0);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// A plain black outline is drawn only when no drawable is set.
		if (mSolDrawable == null) {
			canvas.drawRect(getLeft(), getTop(), getRight(), getBottom(), mPaint);
		}
		super.onDraw(canvas);
	}
	
	private Rect mDragEdge = new Rect();

	@Override
	public void onMeasure(int width, int height) {
		
		mProgress.getBounds().set(0, 0, width, height);
		// Both children start at the origin, and the knob spans mSeekerWidth (100 by default) by
		// the full height.
		mSeeker.getBounds().set(0, 0, mSeekerWidth, height);
		super.onMeasure(width, height);

		// reposition the seeker now that the progress bounds are known
		setProgress(getProgress());
		
		mDragEdge.set(0, 0, mProgress.getWidth(), mProgress.getHeight());
		mSeeker.setDragEdge(mDragEdge);
	}
	
	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		// The drag bounds are recomputed from the progress object's size after the scale is
		// applied.
		mDragEdge.set(0, 0, mProgress.getWidth(), mProgress.getHeight());
		mSeeker.setDragEdge(mDragEdge);
	}

	@Override
	public void setScaleX(float scale) {
		super.setScaleX(scale);
		mDragEdge.set(0, 0, mProgress.getWidth(), mProgress.getHeight());
		mSeeker.setDragEdge(mDragEdge);
	}
}
