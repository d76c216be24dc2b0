package com.sec.musicstudio.common.view.dnd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * A recycler list whose items can be dragged into a new order while dragging is enabled: a touch
 * on an item's handle lifts a copy of the item that follows the finger, and a {@link DndController}
 * moves the items and reports the positions to a {@link DndAdapter}, as {@link DndGridView} does.
 */
public class DndRecyclerView extends RecyclerView implements DndContainer2 {
    private final DndController controller = new DndController(this);
    private ImageView dragView;
    private int dragFrom = -1;
    private int dragTo = -1;
    private int downX;
    private int downY;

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
                dragView = controller.liftItem(position, this);
                downX = (int) event.getX();
                downY = (int) event.getY();
                dragFrom = position;
                dragTo = position;
                getParent().requestDisallowInterceptTouchEvent(true);
                controller.startDrag(position);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragFrom == -1) {
            return super.onTouchEvent(event);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dragView.setTranslationX(x - downX);
                dragView.setTranslationY(y - downY);
                View child = findChildViewUnder(x, y);
                int target = child == null ? -1 : getChildAdapterPosition(child);
                if (target != -1 && target != dragTo) {
                    dragTo = target;
                    getDndAdapter().setDragPositions(dragFrom, dragTo);
                    controller.updateItemOffsets(dragFrom, dragTo);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getOverlay().remove(dragView);
                dragView = null;
                int from = dragFrom;
                dragFrom = -1;
                controller.drop(from, dragTo);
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
