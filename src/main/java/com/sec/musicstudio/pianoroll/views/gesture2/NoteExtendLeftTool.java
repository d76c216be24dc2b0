/*
 * Drags the left edge of the selected notes while a finger holds the selection's bottom-left
 * handle. On touch down it finds the note under the finger, asks the presenter's dispatcher to
 * start an EXTEND_LEFT action and records the start tick. Each move, and each scroll, turns the
 * distance from that tick into an offset and resizes the selection overlay to match. Touch up
 * applies the action, while stop() cancels one still pending. extendStartTick is the only state
 * kept between touch events.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import android.util.Log;
import android.view.MotionEvent;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.action.ActionType;
import com.sec.musicstudio.pianoroll.action.ExtendLeftAction;
import com.sec.musicstudio.pianoroll.action.NoteActionManager;
import com.sec.musicstudio.pianoroll.action.PianoRollAction;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.Region;

class NoteExtendLeftTool extends ActiveToggleHandler {
    /**
     * The tag joins the parent handler's simple name with this class's name.
     */
    private static final String TAG = "sc:j:" + ActiveToggleHandler.class.getSimpleName() + "." + NoteExtendLeftTool.class.getSimpleName();

    /**
     * Tick under the finger at the touch down that started the action; every offset is measured
     * from it, and stop() resets it to 0.
     */
    private long extendStartTick;

    NoteExtendLeftTool(MultiSelectGesture gestureSelect, SelectionAnimator animator, PianoRollPresenter pianoRoll) {
        // The selection's bottom-left handle is given to the parent as this tool's handle.
        super(gestureSelect, animator, pianoRoll, gestureSelect.getBottomLeftHandle());
    }

    @Override
    public void stop() {
        extendStartTick = 0;
        PianoRollAction action = pianoRoll.getDispatcher().currentAction();
        // Only an unapplied action of this tool's own type is cancelled; one applied on touch up
        // stays committed, and actions of other types are left alone.
        if (action != null && action.getType() == ActionType.EXTEND_LEFT && !action.isApplied()) {
            action.cancel();
        }
        super.stop();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        boolean result = true;
        // Touch coordinates are relative to the view, so the scroll offsets are added to get
        // content positions before converting to a tick and a row.
        float x = event.getX() + viewport.getScrollX();
        float y = event.getY() + viewport.getScrollY();
        long tick = viewport.xToTicks(x);
        float pitch = viewport.yToRowValue(y);
        NoteActionManager dispatcher = pianoRoll.getDispatcher();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                PianoRollAction action = dispatcher.currentAction();
                // If an EXTEND_LEFT action is already pending, a repeated down keeps it and its
                // original start tick instead of starting a new one.
                if (action == null || action.getType() != ActionType.EXTEND_LEFT) {
                    // The row value is truncated, so a finger at row 60.8 looks for a note in row
                    // 60.
                    Note anchor = NoteQuery.firstItemAt(pianoRoll, tick, (int) pitch);
                    if (anchor == null) {
                        Log.d(TAG, "Cannot start note extending. No anchor note.");
                        result = false;
                        break;
                    }

                    // When the dispatcher refuses to start, no start tick is recorded and false
                    // reports the touch as unhandled.
                    if (!dispatcher.startExtend(anchor)) {
                        Log.d(TAG, "Cannot start note extending.");
                        result = false;
                        break;
                    }

                    extendStartTick = tick;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
                result = extendNote(tick);
                break;

            case MotionEvent.ACTION_UP: {
                // The lift position is applied first so the committed action matches where the
                // finger left the screen.
                boolean success = extendNote(tick);
                if (!success) {
                    result = false;
                    break;
                }

                PianoRollAction action = dispatcher.currentAction();
                if (action == null || action.getType() != ActionType.EXTEND_LEFT) {
                    Log.e(TAG, "No pending action or wrong action type. Probably a logic error?");
                    result = false;
                    break;
                }

                action.apply();
                break;
            }

            // Cancel and unknown actions report unhandled; any pending action stays until stop()
            // cancels it.
            case MotionEvent.ACTION_CANCEL:
            default:
                result = false;
                break;
        }
        return result;
    }

    private boolean extendNote(long tick) {
        boolean result = false;
        NoteActionManager dispatcher = pianoRoll.getDispatcher();
        Region selectionRegion = pianoRoll.getSelectionTool().getBounds();
        PianoRollAction action = dispatcher.currentAction();
        if (action != null && action.getType() == ActionType.EXTEND_LEFT) {
            // Start minus current, because dragging left grows the note: a start of 960 and a
            // finger at 720 give an offset of 240.
            long offset = extendStartTick - tick;
            ExtendLeftAction extendLeft = ((ExtendLeftAction) action);
            extendLeft.computeOffset(offset);
            // The length returned here moves only the selection's start left, keeping its end and
            // key bounds. For example, a start of 960 with 240 becomes 720.
            long adjustedLength = extendLeft.notifyApplied();
            selection.setRange(selectionRegion.getStart() - adjustedLength, selectionRegion.getEnd(), selectionRegion.getKeyBoundA(), selectionRegion.getKeyBoundB(), false);
            result = true;
        } else {
            Log.e(TAG, "No pending action or wrong action type. Probably a logic error?");
        }

        return result;
    }

    @Override
    public void onScrolled(float scrollX, float scrollY) {
        super.onScrolled(scrollX, scrollY);
        long tick = viewport.xToTicks(scrollX);
        // The scroll x position is turned into a tick and sent through the same update as a move,
        // so the note and overlay follow the scrolling view.
        extendNote(tick);
    }

    @Override
    public String getName() {
        return super.getName() + "." + NoteExtendLeftTool.class.getSimpleName();
    }
}
