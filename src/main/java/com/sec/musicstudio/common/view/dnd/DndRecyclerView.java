package com.sec.musicstudio.common.view.dnd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A recycler list whose items can be dragged into a new order while dragging is enabled: a touch
 * on an item's handle lifts a copy of the item that follows the finger, and a {@link DndController}
 * moves the items and reports the positions to a {@link DndAdapter}, as {@link DndGridView} does.
 */
public class DndRecyclerView extends RecyclerView implements DndContainer2 {
    private final DndController controller = new DndController(this);

    public DndRecyclerView(Context context) {
        super(context);
    }

    public DndRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DndRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DndAdapter) {
            ((DndAdapter) adapter).attachController(controller);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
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
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                View child = findChildViewUnder(x, y);
                controller.moveDrag(x, y, child == null ? -1 : getChildAdapterPosition(child), true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                controller.endDrag(this);
                break;
        }
        return true;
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
