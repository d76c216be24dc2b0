/*
 * Exposes a container's children, scroll, size and drag adapter to DndController.
 */
package com.sec.musicstudio.common.view.dnd;

import android.view.View;

public interface DndContainer2 {

    int getChildCount();

    View getChildAt(int i);

    int getScrollX();

    int getScrollY();

    DndAdapter getDndAdapter();

    int getViewHeight();

    int getViewWidth();
}
