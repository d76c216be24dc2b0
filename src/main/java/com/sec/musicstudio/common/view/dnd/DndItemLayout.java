package com.sec.musicstudio.common.view.dnd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sec.musicstudio.R;

/**
 * One item of a drag-and-drop list: it knows its adapter position and its drag handle (the child
 * with id dnd_handle, or the whole item when it has none).
 */
public class DndItemLayout extends RelativeLayout {
    int position = -1;
    View handleView;

    public DndItemLayout(Context context) {
        super(context);
        handleView = this;
    }

    public DndItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleView = this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View handle = findViewById(R.id.dnd_handle);
        if (handle != null) {
            handleView = handle;
        }
    }

    public void setItemPosition(int position) {
        this.position = position;
    }

    /**
     * x and y are in the parent's coordinates.
     */
    boolean hitsItem(int x, int y) {
        return x >= getX() && x < getX() + getWidth() && y >= getY() && y < getY() + getHeight();
    }

    /**
     * x and y are in this item's coordinates.
     */
    boolean hitsHandle(int x, int y) {
        if (handleView == this) {
            return x >= 0 && x < getWidth() && y >= 0 && y < getHeight();
        }
        return x >= handleView.getLeft() && x < handleView.getRight()
                && y >= handleView.getTop() && y < handleView.getBottom();
    }
}
