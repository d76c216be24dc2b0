package com.sec.musicstudio.pianoroll.views.gesture2;

import android.view.MotionEvent;

import com.sec.musicstudio.pianoroll.model.Region;

/**
 * One state of the selection gesture: MultiSelectGesture starts it when it becomes current, hands
 * it the touches and asks it how the selection frame behaves.
 */
interface GestureTool {

    void start();

    void stop();

    boolean isLocked();

    boolean blocksScroll();

    boolean isEditing();

    boolean isIdle();

    boolean keepsFocus();

    boolean isAnimating();

    boolean handleTouch(MotionEvent e);

    void onScrolled(float dx, float dy);

    String getName();

    Region getRange();
}
