/*
 * Operations that a drag container calls on its controller: hit testing, drag start and drop, item
 * shifting, and access to the container's children, scroll and size.
 */
package com.sec.musicstudio.common.view.dnd;

import android.graphics.Rect;
import android.view.View;

/**
 * Operations of a drag-and-drop controller.
 */
public interface DndHandler {

    public void setOnLongClickDndItemListener(DndItemLongClickListener listener);

    /**
     * DndController returns the position of the item whose handle contains the point, or -1.
     */
    public int getPositionAt(final int x, final int y);

    public void startDrag(final int position);

    public void drop(final int from, final int to);

    public void onDragEnter(final int to);

    public void onDragLeave(final int from);

    public void updateItemOffsets(int dragFrom, int dragTo);

    // Intrinsics

    public int getChildCount();

    public View getChildAt(final int position);

    /**
     * Returns null when no shown item has that position.
     */
    public View findViewByPosition(final int position);

    public int getScrollX();

    public int getScrollY();

    public int getHeight();

    public int getWidth();

    public Rect getViewHitRec();

    public void setDragFlags(boolean dragEnabled, boolean verticalLocked);

    public boolean handleLongClick(int x, int y);
}
