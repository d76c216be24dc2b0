package com.sec.musicstudio.common.view.dnd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose items can be dragged into a new order while dragging is enabled; a
 * {@link DndController} moves the items and reports the positions to a {@link DndAdapter}.
 */
public class DndListView extends ListView implements DndContainer2 {
    private final DndController controller = new DndController(this);

    public DndListView(Context context) {
        super(context);
    }

    public DndListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DndListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDragEnabled(boolean enabled) {
        controller.setEnabled(enabled);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DndAdapter) {
            ((DndAdapter) adapter).attachController(controller);
        }
    }

    /**
     * A touch that starts on an item's drag handle lifts a copy of the item (the drag view), even
     * where the handle itself takes clicks; the list then takes the rest of the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int position = controller.getPositionAt((int) event.getX(), (int) event.getY());
            if (position != -1) {
                controller.beginDrag(position, this, (int) event.getX(), (int) event.getY());
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!controller.isDragging()) {
            return super.onTouchEvent(event);
        }
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                controller.moveDrag((int) event.getX(), y, positionAt(y), false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                controller.endDrag(this);
                break;
        }
        return true;
    }

    /**
     * The position of the row laid out under y, ignoring the offsets of a running drag.
     */
    private int positionAt(int y) {
        for (int i = 0, n = getChildCount(); i < n; i++) {
            if (y >= getChildAt(i).getTop() && y < getChildAt(i).getBottom()) {
                return getFirstVisiblePosition() + i;
            }
        }
        return -1;
    }

    @Override
    public DndAdapter getDndAdapter() {
        return getAdapter() instanceof DndAdapter ? (DndAdapter) getAdapter() : null;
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
