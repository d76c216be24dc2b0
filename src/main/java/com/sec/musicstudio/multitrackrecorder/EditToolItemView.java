/*
 * Holds an integer operation type that EditToolListLayout's click listener reads, both to pick the
 * edit action to run and to pick an analytics event name. Item size and margin are read from
 * dimension resources through GlobalResources on each call.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;

public class EditToolItemView extends RelativeLayout {
    /**
     * The value stays 0 until setOpType is called; getEventName in EditToolListLayout returns null
     * for 0.
     */
    private int opType;

    public EditToolItemView(Context context) {
        super(context);
    }

    public EditToolItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditToolItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOpType(int t) {
        opType = t;
    }

    public int getOpType() {
        return opType;
    }

    public int getItemSize() {
        return GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_edit_tool_item_w);
    }

    public int getItemMargin() {
        return GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_edit_tool_item_margin);
    }
}
