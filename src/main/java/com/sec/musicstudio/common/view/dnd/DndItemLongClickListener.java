package com.sec.musicstudio.common.view.dnd;

import android.view.View;

/**
 * position is -1 when the view passed in is only the fallback first child.
 */
public interface DndItemLongClickListener {

    /**
     * The dnd analogue of
     * {@link android.widget.AdapterView.OnItemLongClickListener}.
     */
    boolean onItemLongClick(DndContainer2 container, View view, int position, long id);
}
