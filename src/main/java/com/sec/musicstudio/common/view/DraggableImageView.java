/*
 * ImageView that reacts to horizontal finger drags. Each move's raw X delta is divided by the
 * screen scale, converted to a time by pixelsToTime and back by timeToPixels, then applied as
 * translationX on getTransView() plus getTransOffset(). Listeners are held weakly and told about
 * start, each translation change and end. Listeners that have been collected are pruned during
 * each notification.
 */
package com.sec.musicstudio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sec.musicstudio.common.ScreenDpiScaler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class DraggableImageView extends ImageView {
	/**
	 * -1 means no drag is in progress; moves are ignored until the next ACTION_DOWN.
	 */
	private float lastRawX;
	private float dragScale = 1f;
	private ArrayList listeners = new ArrayList();
	private ArrayList staleListeners = new ArrayList();
	
	public DraggableImageView(Context context) {
		super(context);
	}

	public DraggableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DraggableImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastRawX = event.getRawX();
			// A zero scale falls back to 1 so the division in ACTION_MOVE never divides by zero.
			dragScale = (ScreenDpiScaler.getScaleX() == 0)?1f:ScreenDpiScaler.getScaleX();
			onDragStarted();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastRawX != -1) {
				dragBy((event.getRawX() - lastRawX)/dragScale);
				lastRawX = event.getRawX();
			}
			break;
		// getAction() is not masked, so up, cancel and any multi-pointer action all end the drag
		// here.
		default:
			lastRawX = -1;
			dragScale = 1f;
			onDragEnded();
			break;
		}
		return true;
	}

	/**
	 * Subclasses define the mapping between time and pixels; dragBy and setPositionByTime go
	 * through both.
	 */
	protected abstract float timeToPixels(long time);
	
	protected abstract long pixelsToTime(float pixels);
	
	public void dragBy(float deltaX) {
		setPositionByTime(pixelsToTime(deltaX));
	}
	
	public void setPositionByTime(long time) {
		setTranslation(timeToPixels(time));
	}
	
	/**
	 * Set horizontal translation
	 * @param offsetPixels
	 */
	public void setTranslation(float offsetPixels) {
		getTransView().setTranslationX(getTransOffset() + offsetPixels);
		notifyListeners(2);
	}
	
	/**
	 * The translation view, could be overriden by subclasses.
	 */
	protected View getTransView() {
		return this;
	}
	
	/**
	 * The translation offset, could be overriden by subclasses
	 */
	protected float getTransOffset() {
		return 0.0f;
	}
	
	protected void onDragStarted() {
		notifyListeners(1);
	}
	
	protected void onDragEnded() {
		notifyListeners(3);
	}
	
	/**
	 * Type codes are 1 for start, 2 for translation change and 3 for end. Collected references are
	 * removed after the loop, because removing them while iterating would break the iteration.
	 */
	protected void notifyListeners(int type) {
		staleListeners.clear();
		for (Object obj : listeners) {
			WeakReference ref = 	(WeakReference) obj;
			DragListener listener = (DragListener) ref.get(); 
			if (listener != null) {
				switch(type) {
				case 1:
					listener.onDragStarted(this);
					break;
				case 2:
					listener.onTranslationChanged(this);
					break;
				case 3:
					listener.onDragEnded(this);
					break;
				}
			} else {
				staleListeners.add(ref);
			}
		}
		
		for (Object ref : staleListeners) {
			listeners.remove(ref);
		}
	}
	
	/**
	 * Held only weakly, so the caller must keep its own reference. Duplicates are not checked, so
	 * a listener added twice is notified twice.
	 */
	public void addListener(DragListener listener) {
		listeners.add(new WeakReference(listener));
	}
}
