/*
 * Moves existing notes to a new time and row through a MOVE action from the dispatcher. DOWN finds
 * the note under the finger, asks the dispatcher to start a move anchored on it and records the
 * touch tick and row. Each MOVE shifts the action by the distance from that point and moves the
 * selection bounds by the offsets the action reports, and UP applies the action. stop clears the
 * recorded point and the moved flag and cancels a MOVE action that was never applied.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import android.util.Log;
import android.view.MotionEvent;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.action.ActionType;
import com.sec.musicstudio.pianoroll.action.MoveAction;
import com.sec.musicstudio.pianoroll.action.NoteActionManager;
import com.sec.musicstudio.pianoroll.action.PianoRollAction;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.Region;

class MoveNoteHandler extends NoteExtendModeTool {

    private static final String logTag = "sc:j:" + MoveNoteHandler.class.getSimpleName();

    /**
     * Tick and row of the DOWN that started the move; MOVE deltas are measured from here, not from
     * the previous event.
     */
    private long startTick;
    private int startRow;
    /**
     * Set by every MOVE and returned from UP, so a tap with no movement returns false even though
     * the action is still applied.
     */
    private boolean hasMoved;

    MoveNoteHandler(MultiSelectGesture editor, SelectionAnimator range, PianoRollPresenter manager) {
        super(editor, range, manager);
    }

    @Override
    public void stop() {
        startTick = 0;
        startRow = 0;
        hasMoved = false;
        PianoRollAction action = pianoRoll.getDispatcher().currentAction();
        if (action != null) {
            if (action.getType() == ActionType.MOVE) {
                if (!action.isApplied()) {
                    action.cancel();
                }
            }
        }
        super.stop();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        boolean result = false;

        float eventX = event.getX();
        float eventY = event.getY();

        float x = viewport.getScrollX() + eventX;
        float y = viewport.getScrollY() + eventY;

        long tick = viewport.xToTicks(x);
        int row = viewport.yToNoteRow(y);

        NoteActionManager manager = pianoRoll.getDispatcher();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on a note starts a move; touching empty space leaves result false
                // and starts no action.
                Note anchorNote = NoteQuery.firstItemAt(pianoRoll, tick, row);

                if (anchorNote == null) {
                    Log.d(logTag, "Cannot start note moving. No anchor note.");
                    break;
                }

                // If the dispatcher refuses, the start point is not recorded, and later MOVE
                // events find no MOVE action and log an error.
                if (!manager.startMove(anchorNote)) {
                    Log.d(logTag, "Cannot start note moving.");
                    break;
                }

                hasMoved = false;
                result = true;
                startTick = tick;
                startRow = row;
                break;

            case MotionEvent.ACTION_MOVE:
                hasMoved = true;
                // The gesture is marked as moved even when moveBy then fails.
                result = moveBy(tick, row);
                break;

            case MotionEvent.ACTION_UP:
                PianoRollAction action = manager.currentAction();
                if (action != null && action.getType() == ActionType.MOVE) {
                    action.apply();
                    // The return value reflects whether any MOVE happened, not the outcome of
                    // apply.
                    result = hasMoved;
                } else {
                    Log.e(logTag, "No pending action or wrong action type. Probably a logic error?");
                }
                break;
        }

        return result;
    }

    private boolean moveBy(long tick, int row) {
        boolean result = false;

        NoteActionManager manager = pianoRoll.getDispatcher();
        // The offsets are added to the selection tool's bounds as they stand at this call.
        Region selectionRegion = pianoRoll.getSelectionTool().getBounds();
        PianoRollAction action = manager.currentAction();

        if (action != null && action.getType() == ActionType.MOVE) {
            // For example, a start at tick 480, row 10 and a finger now at tick 960, row 12 give a
            // shift of 480 ticks and 2 rows.
            long deltaTick = tick - startTick;
            int deltaRow = row - startRow;

            MoveAction moveAction = (MoveAction) action;
            moveAction.shift(deltaTick, deltaRow);

            // The selection is moved by the offsets the action reports after shifting, not by the
            // raw deltas, so any change the action makes to the shift also reaches the highlight.
            long selectionDeltaTick = moveAction.getTimeOffset();
            int selectionDeltaRow = moveAction.getTrackOffset();

            long start = selectionRegion.getStart() + selectionDeltaTick;
            long end = selectionRegion.getEnd() + selectionDeltaTick;
            float selectionStart = selectionRegion.getKeyBoundA() + selectionDeltaRow;
            float selectionEnd = selectionRegion.getKeyBoundB() + selectionDeltaRow;

            // Both key bounds move by the same row offset; for example, bounds 60 and 64 with an
            // offset of 2 become 62 and 66.
            selection.setRange(start, end, selectionStart, selectionEnd, false);
            result = true;
        } else {
            Log.e(logTag, "No pending action or wrong action type. Probably a logic error?");
        }

        return result;
    }

    @Override
    public void onScrolled(float dx, float dy) {
        super.onScrolled(dx, dy);
        // Scroll distances are converted with the same tick and row mappings used for touch
        // positions and passed to moveBy.
        moveBy(viewport.xToTicks(dx), viewport.yToNoteRow(dy));
    }

    @Override
    public boolean isEditing() {
        return true;
    }

    @Override
    public boolean blocksScroll() {
        return true;
    }

    @Override
    public boolean isIdle() {
        return false;
    }

    @Override
    public boolean keepsFocus() {
        return true;
    }

    @Override
    public String getName() {
        return MoveNoteHandler.class.getSimpleName();
    }

}
