/*
 * Decides, for one pad at a time, how a touch event changes that pad's pressed state and the set
 * of pointer ids it holds. Both are stored on the DrumPad, and results are reported to a NoteSink.
 * Down events that hit the pad add the pointer and play a note. Up events remove the pointer and
 * stop the note. Move events replay every historical and current pointer position so that a finger
 * sliding onto a pad plays it and the last finger leaving stops it. Velocity comes from a device
 * mode read once at class load, and setNoteSink must be called before any event arrives.
 */
package com.sec.musicstudio.instrument.drum;

import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.sec.musicstudio.common.image.SamsungApiDelegate;

public class PatchTouchHandler {
    private static String tag = PatchTouchHandler.class.getSimpleName();

    protected final int hitSlop = 20;

    /**
     * Static and read once, so every handler shares the value and later mode changes are not seen.
     */
    private static int velocityMode = SamsungApiDelegate.getInstance().getVelocityKeyMode();

    protected final float maxVelocity = 120;

    private NoteSink noteSink;

    /**
     * Returns whether the pad is pressed after the event; it returns false when the event is a
     * cancel or misses the pad.
     */
    boolean handleTouch(DrumPadView view, DrumPad pad, MotionEvent event, boolean scrolling) {
        boolean playing = false;
        final int action = MotionEventCompat.getActionMasked(event);
        // For a move event the action index is 0, so x and y belong to the first pointer only.
        // That is why moves skip this hit test and handlePointer checks every pointer.
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);
        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);

        // A cancel, or a scroll while the pad is not pressed, releases the pad. The note stops
        // only if it was sounding, and every pointer id is forgotten.
        if ((!pad.isPressed() && scrolling) || (action == MotionEvent.ACTION_CANCEL)) {
            if (pad.isPressed()) {
                stopNote(pad);
            }
            pad.setPressed(false);
            pad.getPointerIds().clear();
        } else if (hitTest(view, pad, (int) x, (int) y) || (action == MotionEvent.ACTION_MOVE)) {

            switch (action) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                pad.getPointerIds().add(pointerId);
                pad.setPressed(true);
                playNote(pad, event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                pad.getPointerIds().remove(pointerId);
                stopNote(pad);
                if (pad.getPointerIds().size() == 0) {
                    pad.setPressed(false);
                }
                break;

            case MotionEvent.ACTION_MOVE:

                final int moveCount = event.getPointerCount();
                final int historySize = event.getHistorySize();

                // Historical samples run first, oldest to newest, so an entry or exit inside the
                // batch is handled before the current position.
                for (int hist = 0; hist < historySize; hist++) {
                    for (int p = 0; p < moveCount; p++) {
                        handlePointer(view, pad, event, event.getPointerId(p),
                                event.getHistoricalX(p, hist), event.getHistoricalY(p, hist));
                    }
                }

                for (int p = 0; p < moveCount; p++) {
                    handlePointer(view, pad, event, event.getPointerId(p), 
                            event.getX(p), event.getY(p));
                }

                break;
            }
            playing = pad.isPressed();
        }
        return playing;
    }

    private void handlePointer(DrumPadView view, DrumPad pad, MotionEvent event, int pointerId,
            float x, float y) {
        if (hitTest(view, pad, (int) x, (int) y)) {
            pad.getPointerIds().add(pointerId);
            // The note plays only on the first pointer to enter, so extra fingers sliding onto a
            // pressed pad add no new note.
            if (!pad.isPressed()) {
                playNote(pad, event);
                pad.setPressed(true);
            }
        } else if (!hitTest(view, pad, (int) x, (int) y) && pad.getPointerIds().contains(pointerId)) {
            // Leaving the pad releases it and stops the note only when no pointer id remains.
            pad.getPointerIds().remove(pointerId);
            if (pad.getPointerIds().size() == 0) {
                stopNote(pad);
                pad.setPressed(false);
            }
        }
    }

    private void playNote(DrumPad pad, MotionEvent event) {
        int velocity = 0;
        float velocityValue = 0;
        // Mode 0 disables touch velocity and always plays at 100
        if (velocityMode != 0) {
            // Velocity is measured for finger input, or for any tool when the mode is neither 1
            // nor 2; otherwise it is fixed at 0.85, which maps to 100.
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER
                    || (velocityMode != 1 && velocityMode != 2)) {
                if (velocityMode == 2) {
                    // Axis 47 is scaled by 1/63, so a reading of 63 gives 1.0 and velocity 127,
                    // and a reading of 30 gives about 0.48 and velocity 100.
                    velocityValue = event.getAxisValue(47) == 0 ? 0 : event.getAxisValue(47) / 63;
                } else if (velocityMode == 1) {
                    velocityValue = event.getPressure();
                } else {
                    if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                        velocityValue = event.getPressure();
                    } else {
                        velocityValue = 0.85f;
                    }
                }
            } else {
                velocityValue = 0.85f;
            }

            // The measured value maps to three levels: above 0.85 gives 127, above 0.35 gives 100,
            // and anything else gives 40. An input of exactly 0.85 therefore gives 100.
            if (velocityValue > 0.85f) {
                velocity = 127;
            } else if (velocityValue > 0.35f) {
                velocity = 100;
            } else {
                velocity = 40;
            }
        } else {
            velocity = 100;
        }

        noteSink.playNote(pad, velocity);
    }

    private void stopNote(DrumPad pad) {
        noteSink.stopNote(pad);
    }

    /**
     * getHitRect gives the patch bounds in its parent's coordinates; the comparisons are strict,
     * so a point on the border misses.
     */
    protected boolean hitTest(DrumPadView view, DrumPad pad, int x, int y) {
        Rect rect = new Rect();
        pad.getPatchView().getHitRect(rect);
        return (rect.left < x && rect.right > x && rect.top < y && rect.bottom > y);
    }

    /**
     * Must be set before any touch; a null sink makes playNote and stopNote throw.
     */
    public void setNoteSink(NoteSink noteSink) {
        this.noteSink = noteSink;
    }
}
