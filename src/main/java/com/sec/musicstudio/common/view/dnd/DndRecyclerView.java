package com.sec.musicstudio.common.view.dnd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A recycler list whose items can be dragged into a new order while dragging is enabled; a
 * {@link DndController} moves the items and reports the positions to a {@link DndAdapter}.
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
