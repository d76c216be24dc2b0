/*
 * Shows a bitmap that slides horizontally between computed offsets, stepped by a Handler. moveTo
 * computes a target offset for a placement code, tells the listener the animation started, and
 * posts a runnable that moves offsetX 200 pixels every 10 ms until it reaches the target, then
 * reports the end. viewMode decides both the target and how onDraw paints: mode 1 draws the bitmap
 * raised by topOffset, mode 0 draws it turned 180 degrees around its centre and lowered by
 * topOffset, and any other mode draws nothing.
 */
package com.sec.musicstudio.instrument.strings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.ScreenDpiScaler;

public class MovableView extends View {
	private final String TAG = MovableView.class.getSimpleName();
	private Bitmap bitmap = null;
	int offsetX = 0;
	/**
	 * Read from resources during construction, so GlobalResources must be ready before this view
	 * is built.
	 */
	private int topOffset = GlobalResources.getResources().getDimensionPixelSize(R.dimen.string_bg_top_offset);
	int targetOffset = 0;
	private float bitmapWidth = 0;
	private float bitmapHeight = 0;
	private int viewMode = 0;
	private int animationTarget = 100;
	Handler handler = new Handler();
	/**
	 * Moves offsetX 200 pixels toward targetOffset per run and reposts every 10 ms; an overshoot
	 * is clamped and ends the animation. Example: 0 toward 450 goes 200, 400, then 600 clamped to
	 * 450; one more run finds them equal and stops reposting.
	 */
	Runnable animationRunnable = new Runnable() {
		public void run() {
			if (targetOffset != offsetX) {
                if (targetOffset > offsetX) {
                    offsetX += 200;
                    if (offsetX > targetOffset) {
                        offsetX = targetOffset;
                        finishAnimation();
                    }
                } else if (targetOffset < offsetX) {
                    offsetX -= 200;
                    if (offsetX < targetOffset) {
                        offsetX = targetOffset;
                        finishAnimation();
                    }
                }
				invalidate();
				handler.postDelayed(animationRunnable, 10);
			} else {
                finishAnimation();
            }
		}
	};
	/**
	 * Set only when a listener is present, so onAnimationEnd is reported at most once per start.
	 */
	private boolean animating = false;
	private MovableViewAnimationListener listener;
	private Point rootViewSize = new Point();

	public MovableView(Context context) {
		super(context);
	}

	public MovableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MovableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setBitmap(Bitmap b) {
		this.bitmap = b;
		if (this.bitmap != null) {
			bitmapWidth = bitmap.getWidth();
			bitmapHeight = bitmap.getHeight();
        }
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null) {
			if (viewMode == 1) {
				canvas.drawBitmap(bitmap,
						offsetX,
						-1*topOffset,
						null);
			} else if (viewMode == 0) {
				canvas.rotate(180, bitmapWidth/2, bitmapHeight/2);
				canvas.drawBitmap(bitmap,
						offsetX,
						topOffset,
						null);
			}
		}
	}

	/**
	 * Guarded by animating, so the repeated calls from the runnable produce a single
	 * onAnimationEnd.
	 */
	final void finishAnimation() {
		if (listener != null && animating) {
			listener.onAnimationEnd();
			animating = false;
		}
	}

	private void startAnimation() {
		if (listener != null) {
			animating = true;
			listener.onAnimationStart();
		}
	}

	/**
	 * Fills rootViewSize from the design size and returns false when none is available, leaving
	 * the old values untouched.
	 */
	private boolean getRootViewSize() {
		boolean result = false;
		if (rootViewSize == null) {
            rootViewSize = new Point();
        }
		PointF designSize = ScreenDpiScaler.getDesignSize();
		if (designSize != null) {
			result = true;
			rootViewSize.x = (int) designSize.x;
			rootViewSize.y = (int) designSize.y;
		}
		return result;
	}
	
	/**
	 * Code 100 outside mode 1 gives bitmap width minus design width; codes 200, 300 and 310 in
	 * mode 1 give design width minus bitmap width; every other case, and a missing design size,
	 * gives 0. Example: bitmap 3000 and design width 2560 give 440 for code 100 in mode 0 and -440
	 * for code 200 in mode 1.
	 */
	private int computeOffset(int type) {
		int result = 0;
		if (!getRootViewSize()) {
			Log.d(TAG, "getLeft() Failed to getRootView size properly.");
		} else {
			switch (type) {
			case 100:
				if (viewMode != 1) {
					result = (int) (bitmapWidth - rootViewSize.x);
                }
				break;
			case 200:
			case 300:
			case 310:
				if (viewMode == 1) {
					result = (int) (rootViewSize.x - bitmapWidth);
                }
				break;
			}
		}
		return result;
	}

	/**
	 * With moveOff false the view jumps straight to the target; the posted runnable then finds
	 * nothing left and ends the animation, so the listener still sees start followed by end.
	 */
	public void moveTo(int type, boolean moveOff) {
		animationTarget = type;
		targetOffset = computeOffset(type);

		startAnimation();

		if (!moveOff) {
            offsetX = targetOffset;
        }
		handler.postDelayed(animationRunnable, 5);
	}
	
	/**
	 * Repositions instantly for the last code given to moveTo, without notifying the listener.
	 */
	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
		offsetX = computeOffset(animationTarget);
		invalidate();
	}
	
	public void setOnMovableViewAnimationListener(MovableViewAnimationListener listener) {
		this.listener = listener;
	}
}
