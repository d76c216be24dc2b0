package com.sec.musicstudio.common.dragprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewDebug;
import android.widget.ProgressBar;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * ProgressBar changed by dragging. Moves go to a MoveValidator, and progress reads and writes
 * share a read-write lock.
 */
public class DragProgressBar extends ProgressBar {
	private final ReadWriteLock rwLock = new ReentrantReadWriteLock();
	private final Lock readLock = rwLock.readLock(), writeLock = rwLock.writeLock();
	private GestureDetector gestureDetector;
	private MoveValidator moveValidator;
	volatile boolean dragging = false;
	private OnDragProgressChangeListener dragListener;
	private MoveValidatorFactory moveResponseFactory;

	public DragProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}

	public DragProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		String ns = "http://schemas.android.com/apk/res/android";

		// Without an explicit progress drawable or style, clear the default progress drawable
		int progressDrawableRes = attrs.getAttributeResourceValue(ns, "progressDrawable", 0);
		if (progressDrawableRes == 0 && attrs.getStyleAttribute() == 0) {
			setProgressDrawable(null);
		}
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public void onLongPress(MotionEvent event) {
			}

			@Override
			public boolean onDown(MotionEvent event) {
				// Start dragging right away if the view is not clickable
				if (!DragProgressBar.this.isClickable()) {
					beginDrag(event.getX(), event.getY());
				}
				// Let ProgressBar handle the down event too
				DragProgressBar.this.superOnTouchEvent(event);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent first, MotionEvent last, float deltaX, float deltaY) {
				// A drag not yet begun in onDown, for example on a clickable view, starts at the
				// first event's position. Later scrolls pass the latest position.
				if (!dragging) {
					beginDrag(first.getX(), first.getY());
				} else {
					updateDrag(last.getX(), last.getY());
				}
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent event) {
				boolean isSuccess = performClick(); // Triggers the click listener
				setPressed(false);
				return isSuccess;
			}
		});
		// Runs inside the constructor, so an override executes before the subclass's own field
		// initializers.
		moveValidator = createMoveValidator();

	}

	public MoveValidatorFactory getMoveResponseFactory() {
		return moveResponseFactory;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final boolean isEnabled = isEnabled();
		boolean isSuccess = true;
		if (!isEnabled) {
			isSuccess = super.onTouchEvent(event);
		} else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && dragging) {
			if (dragging) {
				endDrag(event.getX(), event.getY());
			}
		} else
		// Pass the event to the gesture listener
		if (!gestureDetector.onTouchEvent(event) && !super.onTouchEvent(event)) {
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * Start the drag;
	 * 
	 * @param startMoveX start drag gesture X
	 * @param startMoveY start drag gesture Y
	 */
	private void beginDrag(float startMoveX, float startMoveY) {
		// Begin drag
		dragging = true;
		setSelected(true);
		moveValidator.onMoveStart(startMoveX, startMoveY, this);
		if (dragListener != null)
			dragListener.onDragStart(this);
	}

	/**
	 * Update the drag with the new coordinate
	 * 
	 * @param currentMoveX new coordinate X
	 * @param currentMoveY new coordinate Y
	 */
	final void updateDrag(float currentMoveX, float currentMoveY) {
		if (dragging)
			moveValidator.onMove(currentMoveX, currentMoveY, this);
	}

	/**
	 * Stop the drag
	 * 
	 * @param currentMoveX X coordinate of the last move before drag ends
	 * @param currentMoveY Y coordinate of the last move before drag ends
	 */
	private void endDrag(float currentMoveX, float currentMoveY) {
		if (dragging) {
			dragging = false;
			setSelected(false);
			if (dragListener != null)
				dragListener.onDragStop(this);
			moveValidator.onMoveEnd(currentMoveX, currentMoveY, this);
		}
	}

	public void setOnDragProgressChangeListener(OnDragProgressChangeListener listener) {
		dragListener = listener;
	}

	@Override
	public void setProgress(int progress) {
		// The locks are still null while ProgressBar's constructor calls this method
		if (writeLock != null)
			writeLock.lock();
		try {
			int oldValue = getProgress();
			if (oldValue == progress)
				return;
			// Pushing past max when already at max, or below 0 when already at 0, is dropped. From
			// any other value the request goes to ProgressBar.
			if (oldValue == getMax() && progress > oldValue)
				return;
			if (oldValue == 0 && progress < oldValue)
				return;

			super.setProgress(progress);
			if (dragListener != null)
				dragListener.onDragProgressChanged(this, super.getProgress(), dragging);
		} finally {
			if (writeLock != null)
				writeLock.unlock();
		}

	}

	/**
	 * Sets progress without updating change listener
	 * 
	 * @param progress new progress
	 */
	public void setProgressSilently(int progress) {
		// Same guards as setProgress, but the listener is never called.
		if (writeLock != null)
			writeLock.lock();
		try {
			int oldValue = getProgress();
			if (oldValue == progress)
				return;
			if (oldValue == getMax() && progress > oldValue)
				return;
			if (oldValue == 0 && progress < oldValue)
				return;

			super.setProgress(progress);
		} finally {
			if (writeLock != null)
				writeLock.unlock();
		}
	}

	/**
	 * Return the progress value, waiting while another thread is setting it.
	 */
	@Override
	@ViewDebug.ExportedProperty(category = "progress")
	public int getProgress() {
		if (readLock != null)
			readLock.lock();
		try {
			return super.getProgress();
		} finally {
			if (readLock != null)
				readLock.unlock();
		}
	}

	public void setMoveValidator(MoveValidator moveValidator) {
		// Null restores the default from createMoveValidator.
		this.moveValidator = (moveValidator == null) ? createMoveValidator() : moveValidator;
	}

	protected MoveValidator createMoveValidator() {
		// The default is a step validator needing 2 pixels per progress unit. Calling this also
		// replaces moveResponseFactory.
		moveResponseFactory = new DefaultMoveValidatorFactory();
		return moveResponseFactory.createStepValidator(2);
	}

	/**
	 * Runs ProgressBar's own touch handling, bypassing this class's override.
	 * 
	 * @param event MotionEvent to pass to super.
	 */
	private boolean superOnTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
