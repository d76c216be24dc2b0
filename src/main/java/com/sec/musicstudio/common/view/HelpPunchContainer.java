package com.sec.musicstudio.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class HelpPunchContainer extends RelativeLayout {

    private ArrayList punchItems = new ArrayList();

    public HelpPunchContainer(Context context) {
        super(context);
    }

    public HelpPunchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Breadth-first walk that collects the id and punch mode of every HelpPunchItem without
     * descending into items. A list kept across calls is cleared and refilled, and that same list
     * is returned.
     */
    public ArrayList getViewIdsForRect() {
        punchItems.clear();
        ArrayList stack = new ArrayList();
        stack.add(this);

        while (stack.isEmpty() == false) {

            // Taking from the front makes this a queue, so nearer levels are visited first.
            ViewGroup viewGroup = (ViewGroup) stack.remove(0);

            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = viewGroup.getChildAt(i);

                if (v instanceof HelpPunchItem) {
                    PunchEntry entry = new PunchEntry(v.getId(),((HelpPunchItem) v).getPunchMode());
                    punchItems.add(entry);
                } else if (v instanceof ViewGroup) {
                    stack.add((ViewGroup) v);
                }
            }
        }

        return punchItems;
    }
}
