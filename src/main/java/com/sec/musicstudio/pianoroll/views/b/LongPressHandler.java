/*
 * Commits the owning touch handler's pending key selection when a long press occurs. getEventId
 * maps event type 1 to R.id.track_long_press and any other type to -1.
 */
package com.sec.musicstudio.pianoroll.views.b;

import android.view.MotionEvent;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractGestureListener;

class LongPressHandler extends AbstractGestureListener {
    final PianoRollTouchHandler owner;

    LongPressHandler(PianoRollTouchHandler owner) {
        this.owner = owner;
    }

    @Override
    public void handleLongPress(MotionEvent event) {
        owner.selection.commit();
    }

    @Override
    protected int getEventId(int eventType) {
        int eventId = -1;
        switch (eventType) {
            case 1:
                eventId = R.id.track_long_press;
                break;
        }
        return eventId;
    }
}
