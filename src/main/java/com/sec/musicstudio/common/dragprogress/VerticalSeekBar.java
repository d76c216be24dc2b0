/*
 * Vertical seek bar that draws a thumb over the progress drawable and sets progress from the touch
 * height, max at the top and 0 at the bottom. Its touch handler computes progress on each down or
 * move, then passes the event to DragProgressBar, whose validator is replaced here by one that
 * does nothing, so drag start, stop and listener callbacks still run. layoutThumb repositions the
 * thumb after a thumb, size or progress change, and onDraw paints it over the bar.
 */
package com.sec.musicstudio.common.dragprogress;

import com.sec.musicstudio.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;


public class VerticalSeekBar extends DragProgressBar {
	private Drawable thumb;
	/**
	 * Set on a down and cleared on an up of any pointer; moves are ignored while it is false.
	 */
	private boolean thumbDragging;
	/**
	 * touchStartY and dragOffset both take the down's Y, so the computed position is simply the
	 * current touch Y.
	 */
	private int touchStartY;
	private int trackLength;
	private int dragOffset;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VerticalSeekBar, defStyle, 0);
		// A null result leaves the thumb unset, as setThumb ignores null.
		Drawable thumb = styledAttrs.getDrawable(0);
		setThumb(thumb);
		styledAttrs.recycle();
	}

	/**
	 * Set the Drawable that will be drawn at the end of the progress meter.
	 */
	public void setThumb(Drawable thumb) {
		if (thumb != null) {
			this.thumb = thumb;
			this.thumb.setCallback(this);
			int[] state = getDrawableState();
			this.thumb.setState(state);
		}
		layoutThumb(getWidth(), getHeight());
	}

	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();
		if (thumb != null)
			thumb.jumpToCurrentState();
	}

	/**
	 * Lays out the progress drawable and places the thumb at the current progress.
	 */
	private void layoutThumb(final int w, final int h) {
		// The progress drawable is inset by half the thumb height at top and bottom, so the track
		// ends meet the thumb's center at 0 and at max.
		final int thumbHeight = thumb == null ? 0 : thumb.getIntrinsicHeight();
		final int thumbWidth = thumb == null ? 0 : thumb.getIntrinsicWidth();
		final Drawable progress = getProgressDrawable();
		int paddedViewWidth = w - getPaddingLeft() - getPaddingRight();

		if (thumbWidth > w) {
			int horizontalShift = (thumbWidth - paddedViewWidth) / 2;
			if (progress != null) {
				progress.setBounds(horizontalShift, thumbHeight / 2,
						w - horizontalShift - getPaddingLeft() - getPaddingRight(), h - thumbHeight / 2 - getPaddingBottom()
								- getPaddingTop());
			}
		} else if (progress != null) {
			progress.setBounds(0, thumbHeight / 2, w - getPaddingLeft() - getPaddingRight(), h - getPaddingBottom() - getPaddingTop()
					- thumbHeight / 2);
		}
		if (thumb != null) {
			int unpaddedHeight = h - thumbHeight - getPaddingTop() - getPaddingBottom();
			float scalePercent = (float) getProgress() / (float) getMax();
			// Example: height 200, thumb 20 and no padding leave 180 pixels of travel; progress 25
			// of 100 puts the thumb top at 180 - 45 = 135 and its bottom at 155.
			int thumbHeightWithOffset = (int) (unpaddedHeight * scalePercent);
			thumb.setBounds((w - thumbWidth) / 2, getPaddingTop() + (unpaddedHeight - thumbHeightWithOffset), (thumbWidth + w) / 2,
					thumbHeight + (unpaddedHeight + getPaddingTop() - thumbHeightWithOffset));
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		Drawable progress = getProgressDrawable();
		if (progress != null)
			progress.setAlpha(isEnabled() ? 0xFF : (int) (0xFF * 0.5f));
		if (thumb != null && thumb.isStateful()) {
			int[] state = getDrawableState();
			thumb.setState(state);
		}
	}

	@Override
	synchronized protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (thumb != null) {
			thumb.draw(canvas);
		}
	}

	/**
	 * Sets the progress and repositions the thumb when the value changes.
	 * 
	 * @param progress Progress value to set
	 */
	@Override
	synchronized public void setProgress(int progress) {
		// DragProgressBar may still refuse the value, and layoutThumb then places the thumb at the
		// value actually held.
		if (progress != getProgress()) {
			super.setProgress(progress);
			layoutThumb(getWidth(), getHeight());
		}
	}

	@Override
	synchronized protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		Drawable progress = getProgressDrawable();
		int thumbWidth = thumb == null ? 0 : thumb.getIntrinsicWidth();
		// Width is the widest of thumb, progress drawable and minimum width, while height ignores
		// the thumb; a progress drawable must be set.
		int paddedWidth = Math.max(Math.max(thumbWidth, progress.getIntrinsicWidth()), getMinimumWidth());
		int height = Math.max(progress.getIntrinsicHeight(), getMinimumHeight());
		height = height + getPaddingTop() + getPaddingBottom();
		int width = paddedWidth + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), resolveSizeAndState(height, heightMeasureSpec, 0));
	}

	@Override
	protected void onSizeChanged(final int vertical, final int horizontal, final int oldW, final int oldH) {
		super.onSizeChanged(vertical, horizontal, oldW, oldH);
		// The parameters named vertical and horizontal carry the new width and height.
		layoutThumb(vertical, horizontal);
	}

	/**
	 * Tell the view that we're now going to draw the drawable, too.
	 */
	@Override
	protected boolean verifyDrawable(Drawable drawable) {
		// Lets the thumb's invalidation requests redraw this view.
		return super.verifyDrawable(drawable) || drawable == thumb;
	}

	@Override
	protected MoveValidator createMoveValidator() {
		// Ignores drag moves; this view tracks touches itself in onTouchEvent
		return new MoveValidator() {
			@Override
			public void onMove(float deltaX, float deltaY, DragProgressBar dragView) {
			}

			@Override
			public void onMoveStart(float startMoveX, float startMoveY, DragProgressBar dragView) {
			}

			@Override
			public void onMoveEnd(float lastMoveX, float lastMoveY, DragProgressBar dragView) {
			}
		};
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Masking drops the pointer index bits, so a second finger's down and up are handled like
		// the first's.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;

		final int dragPtrIndex = event.getActionIndex(); // Pointer that caused this
															// event
		final int dragY = (int) event.getY(dragPtrIndex); // Y coordinate of this
															// pointer
		int newY;
		switch (action) {
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_DOWN:
				touchStartY = dragY;
				dragOffset = dragY;
				thumbDragging = true;
				// Uses the thumb bounds set by layoutThumb, or no thumb height when there is no
				// thumb. The touch Y is clamped to 0..trackLength.
				trackLength = getHeight() - (thumb == null ? 0 : thumb.getBounds().height());
				// Fall through so the thumb moves to the touch point right away
			case MotionEvent.ACTION_MOVE:
				if (thumbDragging) {
					newY = dragY - touchStartY + dragOffset;
					if (newY < 0)
						newY = 0;
					if (newY > trackLength)
						newY = trackLength;

					final float max = getMax();
					// Progress rises as the touch moves up: with trackLength 200 and max 100, Y 50
					// gives 100*150/200 = 75, and Y 250 clamps to 200, giving 0.
					setProgress((int) (max * ((float) (-newY + trackLength) / (float) trackLength)));
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
				// Lifting any pointer stops tracking, even if another is still down.
				thumbDragging = false;
				break;
		}

		// DragProgressBar still runs its gesture handling, drag start and stop and listener
		// callbacks.
		return super.onTouchEvent(event);
	}
}
