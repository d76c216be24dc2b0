/*
 * Sets a drag-and-drop grid's column count from a resource, and ends a touch gesture once the
 * finger moves up to or past the grid's top edge.
 */
package com.sec.musicstudio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.dnd.DndGridView;

public class StudioChangeOrderGridView extends DndGridView {
    private Marker touchListener = new Marker() {
    };

    public StudioChangeOrderGridView(Context context, AttributeSet set) {
        super(context, set);
        setColumnCount(context.getResources().getInteger(R.integer.elec_drum_column_count));
    }

    public Marker getTouchListener() {
        return touchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A move at y 0 or above the view is rewritten to ACTION_UP before the parent sees
                // it, so a drag out of the top ends as a release.
                if (event.getY() <= 0) {
                    event.setAction(MotionEvent.ACTION_UP);
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
