/*
 * Adds drag-and-drop reordering to a TouchWiz list view by handing all of that work to a
 * TwDndListAnimator, which is built in the three-argument constructor that the other two
 * constructors chain to. Every public method forwards straight to that animator, so the drag mode,
 * the drag snapshot and its alpha, and the grab handle's drawable, gravity and padding are all
 * held there. Controllers and listeners are wrapped in adapters that also receive this view before
 * being handed over. A long click is answered by the animator's own long-click listener.
 */
package com.sec.musicstudio.common.touchwizWidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.sec.android.touchwiz.animator.TwDndListAnimator;
import com.sec.android.touchwiz.widget.TwAdapterView;
import com.sec.android.touchwiz.widget.TwListView;

public class TwDndListView extends TwListView
	implements TwAdapterView.OnItemLongClickListener {

	/**
	 * Created once per instance in the constructor and never reassigned here.
	 */
	private TwDndListAnimator animator;

	public TwDndListView(Context context) {
		this(context, null);
	}

	public TwDndListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TwDndListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		animator = new TwDndListAnimator(context, this);
	}

	public void setDndMode(boolean mode) {
		animator.setDndMode(mode);
	}

	public View getDragView() {
		return animator.getDragView();
	}

	public void setDragItemBitmap(Bitmap snapshot) {
		animator.setDragItemBitmap(snapshot);
	}

	public void setDragViewAlpha(int alpha) {
		animator.setDragViewAlpha(alpha);
	}

	/**
	 * Passing null clears the animator's controller; any other controller is wrapped together with
	 * this view, so each call makes a new wrapper.
	 */
	public void setDndController(DndController controller) {
		if (controller == null) {
			animator.setDndController(null);
		} else {
			animator.setDndController(new DndControllerAdapter(this, controller));
		}
	}

	/**
	 * Follows the same rule as the controller: null clears the listener, and anything else is
	 * wrapped with this view.
	 */
	public void setDndListener(DndListener listener) {
		if (listener == null) {
			animator.setDndListener(null);
		} else {
			animator.setDndListener(new DndListenerAdapter(this, listener));
		}
	}

	public void setDragGrabHandleDrawable(int resId) {
		animator.setDragGrabHandleDrawable(resId);
	}

	public void setDragGrabHandleDrawable(Drawable drawable) {
		animator.setDragGrabHandleDrawable(drawable);
	}

	public void setDragGrabHandlePositionGravity(int gravity) {
		animator.setDragGrabHandlePositionGravity(gravity);
	}

	public void setDragGrabHandlePadding(int left, int top, int right, int bottom) {
		animator.setDragGrabHandlePadding(left, top, right, bottom);
	}

	public int getDragGrabHandlePaddingLeft() {
		return animator.getDragGrabHandlePaddingLeft();
	}

	public int getDragGrabHandlePaddingTop() {
		return animator.getDragGrabHandlePaddingTop();
	}

	public int getDragGrabHandlePaddingRight() {
		return animator.getDragGrabHandlePaddingRight();
	}

	public int getDragGrabHandlePaddingBottom() {
		return animator.getDragGrabHandlePaddingBottom();
	}

	@Override
	public boolean onItemLongClick(TwAdapterView<?> parent, View view, int position, long id) {
		// The result, whether the long click was consumed, comes entirely from the animator's
		// listener.
		return animator.getDndOnItemLongClickListener().onItemLongClick(parent, view, position, id);
	}

}
