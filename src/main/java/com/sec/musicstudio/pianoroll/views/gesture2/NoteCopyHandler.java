/*
 * Copies existing notes to a new time and row through a COPY action, using the same delta scheme
 * as moving but keeping a pending copy across touches. DOWN starts a copy anchored on the note
 * under the finger only when no COPY action is already pending. MOVE shifts the action by the
 * distance from the recorded start point and offsets the selection to match, and UP applies the
 * action. While active the tool lights the editor's top-left handle; stop clears the start point,
 * cancels an unapplied COPY action and turns the handle off.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import android.util.Log;
import android.view.MotionEvent;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.action.ActionType;
import com.sec.musicstudio.pianoroll.action.CopyAction;
import com.sec.musicstudio.pianoroll.action.NoteActionManager;
import com.sec.musicstudio.pianoroll.action.PianoRollAction;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.Region;

class NoteCopyHandler extends NoteExtendModeTool {

    private static final String logTag = "sc:j:" + NoteCopyHandler.class.getSimpleName();

    /**
     * Tick and row where the copy started; they are kept when a later DOWN finds a COPY already
     * pending, so deltas stay relative to the first anchor.
     */
    private long startTick;
    private int startRow;

    NoteCopyHandler(MultiSelectGesture editor, SelectionAnimator range, PianoRollPresenter manager) {
        super(editor, range, manager);
    }

    @Override
    public void start() {
        super.start();
        setExtendEnabled(true);
    }

    @Override
    public void stop() {
        startTick = 0;
        startRow = 0;

        PianoRollAction action = pianoRoll.getDispatcher().currentAction();
        if (action != null) {
            if (action.getType() == ActionType.COPY) {
                if (!action.isApplied()) {
                    action.cancel();
                }
            }
        }
        setExtendEnabled(false);
        super.stop();
    }

    private void setExtendEnabled(boolean extendEnabled) {
        // The top-left handle's drawable state shows whether copying is active.
        editor.getTopLeftHandle().updateDrawableState(extendEnabled);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // Starts as true, so a DOWN on a pending copy and a successful UP claim the event; only
        // the failure branches and unhandled actions clear it.
        boolean result = true;

        float eventX = event.getX();
        float eventY = event.getY();

        float x = viewport.getScrollX() + eventX;
        float y = viewport.getScrollY() + eventY;

        long tick = viewport.xToTicks(x);
        int row = viewport.yToNoteRow(y);

        NoteActionManager manager = pianoRoll.getDispatcher();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // When a COPY action is already pending, DOWN does nothing and the earlier start
                // point is kept.
                PianoRollAction action = manager.currentAction();
                if (action == null || action.getType() != ActionType.COPY) {
                    // Otherwise a note must lie under the touch; touching empty space returns
                    // false and starts no copy.
                    Note anchorNote = NoteQuery.firstItemAt(pianoRoll, tick, row);

                    if (anchorNote == null) {
                        Log.d(logTag, "Cannot start note moving. No anchor note.");
                        result = false;
                        break;
                    }

                    if (!manager.startCopy(anchorNote)) {
                        Log.d(logTag, "Cannot start note moving.");
                        result = false;
                        break;
                    }

                    startTick = tick;
                    startRow = row;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                result = copyTo(tick, row);
                break;

            case MotionEvent.ACTION_UP:
                // UP with no COPY pending returns false straight away rather than through result.
                action = manager.currentAction();
                if (action != null && action.getType() == ActionType.COPY) {
                    action.apply();
                } else {
                    Log.e(logTag, "No pending action or wrong action type. Probably a logic error?");
                    return false;
                }
                break;

            default:
                // Any other masked action, such as ACTION_CANCEL, is not claimed.
                result = false;
        }

        return result;
    }

    private boolean copyTo(long tick, int row) {
        boolean result = false;

        NoteActionManager manager = pianoRoll.getDispatcher();
        Region selectionRegion = pianoRoll.getSelectionTool().getBounds();
        PianoRollAction action = manager.currentAction();

        if (action != null && action.getType() == ActionType.COPY) {
            // Deltas are taken from the start point; for example, a start at tick 0, row 5 and a
            // finger at tick 240, row 3 shift by 240 ticks and -2 rows.
            long deltaTick = tick - startTick;
            int deltaRow = row - startRow;

            CopyAction copyAction = (CopyAction) action;
            copyAction.shift(deltaTick, deltaRow);

            // The selection moves by the offsets the action reports after shifting.
            long selectionDeltaTick = copyAction.getTimeOffset();
            int selectionDeltaRow = copyAction.getTrackOffset();

            long a = selectionRegion.getStart() + selectionDeltaTick;
            long b = selectionRegion.getEnd() + selectionDeltaTick;
            float selectionStart = selectionRegion.getKeyBoundA() + selectionDeltaRow;
            float selectionEnd = selectionRegion.getKeyBoundB() + selectionDeltaRow;

            selection.setRange(a, b, selectionStart, selectionEnd, false);
            result = true;
        } else {
            Log.e(logTag, "No pending action or wrong action type. Probably a logic error?");
        }

        return result;
    }

    @Override
    public void onScrolled(float dx, float dy) {
        super.onScrolled(dx, dy);
        // Scroll distances are mapped in the same way as touch positions and sent through copyTo.
        copyTo(viewport.xToTicks(dx), viewport.yToNoteRow(dy));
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
        return NoteCopyHandler.class.getSimpleName();
    }

}
