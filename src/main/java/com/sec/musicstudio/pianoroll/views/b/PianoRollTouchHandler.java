/*
 * Tracks touches on a vertical list of keys, pressing the lane under each pointer and releasing it
 * when the pointer leaves or lifts. activePointers maps each pointer id to the key it holds, so a
 * drag releases the old key before pressing the new one. The same events feed a pinch detector, an
 * edge scroller for one- and two-finger scrolling, and a gesture detector whose long press commits
 * a KeySelection. onAction returns false for every event.
 */
package com.sec.musicstudio.pianoroll.views.b;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.GestureDetectorCompat;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractTouchListener;
import com.sec.musicstudio.pianoroll.PianoRollController;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.Lane;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class PianoRollTouchHandler extends AbstractTouchListener {
    private static final String TAG = "sc:j:" + PianoRollTouchHandler.class.getSimpleName();

    private final ScaleGestureDetector scaleDetector;
    private final EdgeScroller edgeScroller;
    private final GestureDetectorCompat gestureDetector;

    private final List/*<Key>*/ keys;
    private final PianoRollController host;

    /**
     * Holds entries only for pointers currently holding a key; every stored index is within keys
     * because it comes from keyIndexAt.
     */
    private ArrayMap/*<Integer, Integer>*/ activePointers = new ArrayMap(); // this will map pointer IDs to values, values in this instance being simply a key index

    /**
     * Wall-clock time of the last first-finger down; SpanScaleListener only lets a pinch start
     * within 500 ms of it.
     */
    long lastDownTime = 0; // timestamp of last down event

    final ScrollListener scrollListener;

    final PianoRollPresenter pianoRoll;
    final KeySelection selection;

    public PianoRollTouchHandler(Context context, Resources r, PianoRollPresenter pianoRoll, ScrollListener scrollListener, List/*<Key>*/ keys) {
        this.scrollListener = scrollListener;
        this.keys = keys;
        this.pianoRoll = pianoRoll;
        host = this.pianoRoll.getHost();

        scaleDetector = new ScaleGestureDetector(context, new SpanScaleListener(this, r));
        edgeScroller = new EdgeScroller(r, scrollListener);
        gestureDetector = new GestureDetectorCompat(context, new LongPressHandler(this));

        selection = new KeySelection(this);
    }

    @Override
    public boolean onAction(View v, MotionEvent event) {
        int actionIndex = event.getActionIndex();
        int actionPointerId = event.getPointerId(actionIndex);
        // Uses the action pointer's y plus the vertical scroll. For ACTION_MOVE the action index
        // is 0, so this is the first pointer's key.
        int actionKeyIndex = keyIndexAt((int) (event.getY(event.getActionIndex()) + host.getScrollY()));

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:  // down implies first-touch
                lastDownTime = System.currentTimeMillis();
                scaleDetector.onTouchEvent(event);
                edgeScroller.onPointerDown(v, event);
                selection.begin(actionKeyIndex);
                // Only DOWN, UP and CANCEL reach the gesture detector, so its long press fires on
                // any hold past the timeout, even during a drag. KeySelection.onKeyChanged is what
                // rejects the selection once the finger has reached another key.
                gestureDetector.onTouchEvent(event);
            // ACTION_DOWN falls through to here, so the first pointer is pressed and recorded like
            // any later one.
            case MotionEvent.ACTION_POINTER_DOWN:
                noteOn(actionKeyIndex);
                activePointers.put(actionPointerId, actionKeyIndex);
                break;
    
            case MotionEvent.ACTION_MOVE:
                // A single finger drives edge scrolling and cancels the pending key selection if
                // it reaches another key. Two fingers feed the pinch detector and two-finger
                // scrolling instead.
                if (event.getPointerCount() == 1) {
                    edgeScroller.onPointerMove(v, event);
                    selection.onKeyChanged(actionKeyIndex);
                }
                else if (event.getPointerCount() == 2) {
                    scaleDetector.onTouchEvent(event);
                    edgeScroller.onPointerMove(v, event);
                }

                // For each pointer whose key changed, the old key is released, the map is updated
                // and the new key is pressed, so each pointer holds at most one key.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int pointerId = event.getPointerId(i);
                    int keyIndex = keyIndexAt((int) (event.getY(i) + host.getScrollY()));
    
                    if (isPointerActive(pointerId)) {
                        int lastKeyIndex = (Integer) activePointers.get(pointerId);
                        if (lastKeyIndex != keyIndex) {
                            noteOff(lastKeyIndex);
                            activePointers.put(pointerId, keyIndex);
                            noteOn(keyIndex);
                        }
                    }
                }
    
                break;
    
            case MotionEvent.ACTION_UP:
                scaleDetector.onTouchEvent(event);
                edgeScroller.reset();
                gestureDetector.onTouchEvent(event);
                selection.arm();    // arm subsequent selections
            // ACTION_UP falls through, so the last lifted pointer's key is released like any
            // other; pointers with no entry are skipped.
            case MotionEvent.ACTION_POINTER_UP:
                if (isPointerActive(actionPointerId)) {
                    noteOff((Integer) activePointers.get(actionPointerId));
                    activePointers.remove(actionPointerId);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                scaleDetector.onTouchEvent(event);
                edgeScroller.reset();
                gestureDetector.onTouchEvent(event);
                selection.arm();    // arm subsequent selections
                // On cancel, every held key is released at once, because no per-pointer up events
                // follow.
                releaseAll();
                break;
        }

        return false;
    }

    /**
     * Determines a key from the specified y-coordinate, which already includes the vertical scroll position.
     * @param screenY y-coordinate including the scroll offset
     * @return index of the key at the given y, clamped to the range of keys; never negative or beyond the end of keys
     */
    private int keyIndexAt(int screenY) {
        // Example: with 88 keys, a row of -3 clamps to index 0 and a row of 100 clamps to 87.
        int noteRow = host.yToNoteRow(screenY);
        int keyIndex = Math.max(0, noteRow);
        return Math.min(keys.size()-1, keyIndex);
    }

    public void reset() {
        releaseAll();
        // After this the edge scroller's thread has quit and its listener is cleared, so edge
        // scrolling cannot resume for this handler.
        edgeScroller.stop();
    }

    private boolean isPointerActive(int pointerId) {
        return activePointers.get(pointerId) != null;
    }

    private void noteOn(int keyIndex) {
        pianoRoll.getNoteHighlighter().pressLane((Lane) keys.get(keyIndex));
    }

    private void noteOff(int keyIndex) {
        pianoRoll.getNoteHighlighter().releaseLane((Lane)keys.get(keyIndex));
    }

    private void releaseAll() {
        // Releases each held key before clearing; a key held by two pointers is released twice.
        for (Map.Entry entry : ((Set<Map.Entry>) activePointers.entrySet()))
            noteOff((Integer) entry.getValue()); // release the key
        activePointers.clear();
    }
}
