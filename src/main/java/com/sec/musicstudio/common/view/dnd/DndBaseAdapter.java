/*
 * Base list adapter that lets a DndController shift its rows during a drag. It keeps the current
 * drag positions, and for each recycled DndItemLayout it updates the item's position and snaps it
 * to its shifted slot.
 */
package com.sec.musicstudio.common.view.dnd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class DndBaseAdapter extends BaseAdapter implements
        DndAdapter {

    private DndController controller;
    /**
     * -1 in both fields means no drag is running.
     */
    private int dragFrom = -1;
    private int dragTo = -1;

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;

        if (view instanceof DndItemLayout) {
            ((DndItemLayout) view).setItemPosition(position);
            // Recycled rows keep their old translations, so each one is moved at once, without
            // animation, to its slot for the current drag.
            controller.animateItem((DndItemLayout) convertView, dragFrom, dragTo, false);
        }

        return view;
    }

    @Override
    public void attachController(DndController controller) {
        this.controller = controller;
    }

    /**
     * Stores the drag positions used to offset the item views handed out by
     * {@link #getView(int, View, ViewGroup)}.
     */
    @Override
    public void setDragPositions(final int from, final int to) {
        this.dragFrom = from;
        this.dragTo = to;
    }

    @Override
    public void clearDragPositions(int from, int to) {
        // Both positions are reset to -1, whatever from and to are passed.
        setDragPositions(-1, -1);
    }
}
