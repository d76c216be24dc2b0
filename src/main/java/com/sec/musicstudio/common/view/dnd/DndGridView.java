package com.sec.musicstudio.common.view.dnd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * A grid whose items can be dragged into a new order while dnd mode is on. A touch on an item's
 * handle lifts a copy of the item (the drag view) that follows the finger; a {@link DndController}
 * moves the other items aside and reports the drop to the {@link DndAdapter}. Each item shows the
 * grab handle drawable at the given gravity and padding.
 */
public class DndGridView extends GridView implements DndContainer2 {
    private final DndController controller = new DndController(this);
    private DndAdapter dndAdapter;
    private boolean dndMode = false;

    private Drawable handleDrawable;
    private int handleGravity = Gravity.CENTER;
    private final Rect handlePadding = new Rect();

    public DndGridView(Context context) {
        super(context);
    }

    public DndGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumnCount(int count) {
        setNumColumns(count);
        controller.setColumns(count);
    }

    public void setDndListener(DndDragListener listener) {
        controller.setDragCallback(listener);
    }

    public void setDndController(DndAdapter adapter) {
        dndAdapter = adapter;
        adapter.attachController(controller);
    }

    public void setDndMode(boolean mode) {
        dndMode = mode;
        controller.setEnabled(mode);
        invalidate();
    }

    /**
     * The lifted copy of the dragged item, or null when no drag runs.
     */
    public View getDragView() {
        return controller.getDragView();
    }

    public void setDragGrabHandleDrawable(int resId) {
        handleDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    public void setDragGrabHandlePositionGravity(int gravity) {
        handleGravity = gravity;
        invalidate();
    }

    public void setDragGrabHandlePadding(int left, int top, int right, int bottom) {
        handlePadding.set(left, top, right, bottom);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dndMode) {
            return super.onTouchEvent(event);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int position = controller.getPositionAt(x, y);
                if (position != -1) {
                    controller.beginDrag(position, this, x, y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (controller.isDragging()) {
                    controller.moveDrag(x, y, positionAt(x, y), true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (controller.isDragging()) {
                    controller.endDrag(this);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The position of the item laid out under the point, ignoring the offsets of a running drag.
     */
    private int positionAt(int x, int y) {
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dndMode && handleDrawable != null) {
            Rect bounds = new Rect();
            Rect handle = new Rect();
            for (int i = 0, n = getChildCount(); i < n; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                int left = child.getLeft() + (int) child.getTranslationX();
                int top = child.getTop() + (int) child.getTranslationY();
                bounds.set(left + handlePadding.left, top + handlePadding.top,
                        left + child.getWidth() - handlePadding.right, top + child.getHeight() - handlePadding.bottom);
                Gravity.apply(handleGravity, handleDrawable.getIntrinsicWidth(),
                        handleDrawable.getIntrinsicHeight(), bounds, handle);
                handleDrawable.setBounds(handle);
                handleDrawable.draw(canvas);
            }
        }
    }

    @Override
    public DndAdapter getDndAdapter() {
        return dndAdapter;
    }

    @Override
    public int getViewHeight() {
        return getHeight();
    }

    @Override
    public int getViewWidth() {
        return getWidth();
    }
}
