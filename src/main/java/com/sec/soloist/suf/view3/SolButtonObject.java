/*
 * A pressable, checkable button that reports clicks, long presses and double taps. onTouch first
 * lets the group base pass the event to its children, then tracks its own press: a down inside the
 * bounds starts it, moving too far drops it, and an up inside the bounds flips the checked state.
 * The same event then goes to a GestureDetector, whose listener calls the click, long-click and
 * double-tap listeners. The listener and onTouch share mIsPressed, so a long click also stops the
 * following up from toggling the check.
 */
package com.sec.soloist.suf.view3;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

public class SolButtonObject extends SolGroupObject {
	private static final int MOVE_MARGIN = 40;
	OnClickListener mListener;
	OnLongClickListener mLongClickListener;
	boolean mIsPressed = false;
	private boolean mIsChecked = false;
	/**
	 * Id of the pointer that started the press, or -1 once the press has ended or been dropped.
	 */
	private int mPointerId;
	private Paint mPaint = new Paint();
	private Paint mPaintPressed = new Paint();
	private PointF mClickPos = new PointF();
	private PointF mRelClickPos = new PointF();
	private GestureDetector mGestureDetector;
	protected boolean mEnableCheckingDrag = true;
	OnDoubleTapListener mDoubleTapListener;
	private int mOffsetX;
	private boolean mDetectorDown;

	public SolButtonObject(SolView parent) {
		super(parent);
		mPaint.setColor(Color.GRAY);
		mPaint.setStyle(Style.FILL_AND_STROKE);
		mPaintPressed.setColor(0xff444444);
		mPaintPressed.setStyle(Style.FILL_AND_STROKE);
		mGestureDetector = new GestureDetector(parent.getContext(), mGesListener);
	}
	
	public void setOffsetX(int offsetX) {
		mOffsetX = offsetX;
	}

	public void setOnClickListener(OnClickListener listener) {
		mListener = listener;
	}

	public void setOnLongClickListener(OnLongClickListener listener) {
		mLongClickListener = listener;
	}
	
	public void setOnDoubleTapListener(OnDoubleTapListener listener) {
		mDoubleTapListener = listener;
	}

	public boolean isPressed() {
		return mIsPressed;
	}

	public boolean isChecked() {
		return mIsChecked;
	}

	public void setChecked(boolean isChecked) {
		mIsChecked = isChecked;
	}

	public PointF getClickPos() {
		return mClickPos;
	}
	
	public PointF getRelClickPos() {
		return mRelClickPos;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	private SimpleOnGestureListener mGesListener = new SimpleOnGestureListener() {

		// A click fires only while this count is not positive; a double tap leaves it at zero
		private int mDblTapCnt;
		// Uptime of the last delivered double tap; a long press within 1000 ms of it is not
		// reported.
		private long mDblTapTimeStamp;
		// Set by any scroll or fling and cleared only by a single tap up, it blocks clicks and
		// double taps until a plain tap comes.
		private boolean mIsScroll;

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			mIsScroll = true;
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			mIsScroll = false;
			return super.onSingleTapUp(e);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return super.onDown(e);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (mIsScroll) {
				return false;
			}
			if (mDoubleTapListener != null) {
				mDoubleTapListener.onDoubleTap(SolButtonObject.this);
				mDblTapCnt = 0;
				mDblTapTimeStamp = SystemClock.uptimeMillis();
			}
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (mListener != null && mDblTapCnt <= 0 && !mIsScroll) {
				mListener.onClick(SolButtonObject.this);
			}
			mDblTapCnt--;
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// Example: a double tap at uptime 5000 suppresses a long press at 5800, since 800 is
			// not above 1000.
			if (mLongClickListener != null &&
					SystemClock.uptimeMillis() - mDblTapTimeStamp > 1000) {
				mLongClickListener.onLongClick(SolButtonObject.this);
				// Clearing the press keeps the later up from toggling the checked state.
				mIsPressed = false;
			}
			mDblTapCnt = 0;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			mIsScroll = true;
			return true;
		}

	};

	@Override
	public void onTouch(MotionEvent event, float absOffsetX, float absOffsetY) {
		super.onTouch(event, absOffsetX, absOffsetY);
		int idx = event.getActionIndex();
		float x = event.getX(idx);
		float y = event.getY(idx);
		int pointerId = event.getPointerId(idx);
		// Touches left of mOffsetX are dropped entirely, so neither the press state nor the
		// gesture detector sees them.
		if (x - mOffsetX < 0) {
			return;
		}
		// Downs and ups of secondary pointers carry other action values and match no case.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Hit-tests in the button's frame by removing the accumulated offset of the enclosing
			// groups.
			if (checkPos(x - absOffsetX, y - absOffsetY)) {
				mIsPressed = true;
				mClickPos.x = x;
				mClickPos.y = y;
				mPointerId = pointerId;
				mRelClickPos.x = x-absOffsetX;
				mRelClickPos.y = y-absOffsetY;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int pointerCount = event.getPointerCount();
			for (int i = 0; i < pointerCount; i++) {
				if (mPointerId == event.getPointerId(i)) {
					int moveX = (int) event.getX(i);
					int moveY = (int) event.getY(i);
					if (mIsPressed && mEnableCheckingDrag) {
						// Example: a press at x 100 ends when the pointer reaches x 141, since 41
						// exceeds the 40-pixel margin.
						if (Math.abs(mClickPos.x - moveX) > MOVE_MARGIN
								|| Math.abs(mClickPos.y - moveY) > MOVE_MARGIN) {
							mIsPressed = false;
							mPointerId = -1;
						}
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mIsPressed) {
				// The check toggles only if the press survived and the up lands inside the bounds;
				// the press ends either way.
				if (checkPos(x - absOffsetX, y - absOffsetY)) {
					mIsChecked = !mIsChecked;
				}
				mIsPressed = false;
				mPointerId = -1;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			mPointerId = -1;
			mIsPressed = false;
			break;
		}
		// The detector gets only events inside the bounds; the first event outside a press it saw
		// go down gets a cancel instead, which ends that press's pending gestures.
		if (checkPos(x - absOffsetX, y - absOffsetY)) {
			mGestureDetector.onTouchEvent(event);
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				mDetectorDown = true;
			} else if (event.getActionMasked() == MotionEvent.ACTION_UP
					|| event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
				mDetectorDown = false;
			}
		} else if (mDetectorDown) {
			mDetectorDown = false;
			// The cancel is a copy, so the caller's event keeps its own action; the copy is
			// recycled once the detector has it.
			MotionEvent cancel = MotionEvent.obtain(event);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			mGestureDetector.onTouchEvent(cancel);
			cancel.recycle();
		}
	}
}
