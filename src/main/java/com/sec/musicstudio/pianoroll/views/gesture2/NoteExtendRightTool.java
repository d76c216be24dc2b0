/*
 * Drags the right edge of the selected notes while a finger holds the selection's bottom-right
 * handle. On touch down it finds the note under the finger, asks the dispatcher to start a
 * stretch, which must show up as an EXTEND_RIGHT action, and records the start tick. Moves and
 * scrolls turn the distance from that tick into an offset and widen or narrow the selection
 * overlay. Touch up applies the action, while stop() cancels one still unapplied.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import android.util.Log;
import android.view.MotionEvent;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.action.ActionType;
import com.sec.musicstudio.pianoroll.action.ExtendRightAction;
import com.sec.musicstudio.pianoroll.action.NoteActionManager;
import com.sec.musicstudio.pianoroll.action.PianoRollAction;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.Region;

class NoteExtendRightTool extends ActiveToggleHandler {
    /**
     * The tag joins the parent handler's simple name with this class's name.
     */
    private static final String TAG = "sc:j:" + ActiveToggleHandler.class.getSimpleName() + "." + NoteExtendRightTool.class.getSimpleName();

    /**
     * Tick under the finger when the action began; offsets are measured from it, and stop() resets
     * it to 0.
     */
    private long extendStartTick;

    NoteExtendRightTool(MultiSelectGesture gestureSelect, SelectionAnimator animator, PianoRollPresenter pianoRoll) {
        super(gestureSelect, animator, pianoRoll, gestureSelect.getBottomRightHandle());
    }

    @Override
    public void stop() {
        extendStartTick = 0;
        PianoRollAction action = pianoRoll.getDispatcher().currentAction();
        // Only an unapplied EXTEND_RIGHT action is cancelled, so an extension already committed on
        // touch up survives the tool stopping.
        if (action != null && action.getType() == ActionType.EXTEND_RIGHT && !action.isApplied()) {
            action.cancel();
        }
        super.stop();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        boolean result = true;
        // Scroll offsets are added so the tick and row refer to content positions, not to the
        // visible window.
        float x = event.getX() + viewport.getScrollX();
        float y = event.getY() + viewport.getScrollY();
        long tick = viewport.xToTicks(x);
        float pitch = viewport.yToRowValue(y);
        NoteActionManager dispatcher = pianoRoll.getDispatcher();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                PianoRollAction action = dispatcher.currentAction();
                // A down during a pending EXTEND_RIGHT action continues it and keeps the first
                // start tick.
                if (action == null || action.getType() != ActionType.EXTEND_RIGHT) {
                    // Truncating the row value means a finger at row 60.8 searches row 60.
                    Note anchor = NoteQuery.firstItemAt(pianoRoll, tick, (int) pitch);
                    if (anchor == null) {
                        Log.d(TAG, "Cannot start note extending. No anchor note.");
                        result = false;
                        break;
                    }

                    // This tool starts its action with startStretch, not startExtend; later steps
                    // only accept it if the dispatcher reports it as EXTEND_RIGHT.
                    if (!dispatcher.startStretch(anchor)) {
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
                // The final position is pushed through extendNote before apply, so the committed
                // length matches the lift point.
                boolean success = extendNote(tick);
                if (!success) {
                    result = false;
                    break;
                }

                PianoRollAction action = dispatcher.currentAction();
                if (action == null || action.getType() != ActionType.EXTEND_RIGHT) {
                    Log.e(TAG, "No pending action or wrong action type. Probably a logic error?");
                    result = false;
                    break;
                }

                action.apply();
                break;
            }

            // Cancel and unknown actions are not handled here; stop() cancels whatever is left
            // pending.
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
        if (action != null && action.getType() == ActionType.EXTEND_RIGHT) {
            // Current minus start, because dragging right grows the note: a start of 480 and a
            // finger at 720 give an offset of 240.
            long offset = tick - extendStartTick;
            ExtendRightAction extendRight = ((ExtendRightAction) action);
            extendRight.computeOffset(offset);
            long adjustedLength = extendRight.notifyApplied();
            // The returned length is added to the selection's end, while its start and key bounds
            // stay fixed. For example, an end of 960 with 240 becomes 1200.
            selection.setRange(selectionRegion.getStart(), adjustedLength + selectionRegion.getEnd(), selectionRegion.getKeyBoundA(), selectionRegion.getKeyBoundB(), false);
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
        // The scroll x position is converted to a tick and run through the same update as a move.
        extendNote(tick);
    }

    @Override
    public String getName() {
        return super.getName() + "." + NoteExtendRightTool.class.getSimpleName();
    }
}
