package com.sec.musicstudio.common.view.dnd;

import android.content.Context;
import android.util.AttributeSet;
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
