/*
 * Handles touch input while a draw action is pending and lets a subclass move one edge of the note
 * being drawn. start shows the given handle view and schedules the current DRAW action. Each move
 * converts the finger's x, plus the scroll offset, to ticks, passes it to applyDelta and copies
 * the resulting note into the selection. Lifting the finger applies the action, and stop cancels a
 * DRAW action that was never applied and hides the handle. Each entry point fetches the
 * dispatcher's current action, and if it is absent or not DRAW it logs and does nothing more.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import android.util.Log;
import android.view.MotionEvent;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.action.ActionType;
import com.sec.musicstudio.pianoroll.action.DrawAction;
import com.sec.musicstudio.pianoroll.action.PianoRollAction;

abstract class AbstractDrawHandler extends DrawState{

    /**
     * Handle view whose drawable state is switched on in start and off in stop; each subclass
     * picks the corner handle it passes here.
     */
    private final HandleView activeListener;

    AbstractDrawHandler(MultiSelectGesture editor, SelectionAnimator range, PianoRollPresenter manager, HandleView handleView) {
        super(editor, range, manager);
        this.activeListener = handleView;
    }

    @Override
    public void start() {
        super.start();
        PianoRollAction action = pianoRoll.getDispatcher().currentAction();
        // Only a DRAW action can be cast below; any other state is logged and the handle stays
        // hidden.
        if (action == null) {
            Log.e(TAG, "No action is being currently performed. ");
        } else if (action.getType() != ActionType.DRAW) {
            Log.e(TAG, String.format("Unsupported action is currently pending: %s", action.getType()));
        } else {
            setHandleVisible(true);

            DrawAction drawAction = (DrawAction) action;
            drawAction.scheduleApply(false);
        }
    }

    @Override
    public void stop() {
        PianoRollAction action = pianoRoll.getDispatcher().currentAction();

        if (action != null) {
            if(action.getType() == ActionType.DRAW) {
                // An action already applied on ACTION_UP is left alone; only an unfinished draw is
                // cancelled when the tool stops in the middle of a gesture.
                if(!action.isApplied()) {
                    action.cancel();
                }
            }
        }

        // Hidden after the cancel check and before super.stop, so the handle is turned off
        // whatever state the action was in.
        setHandleVisible(false);
        super.stop();
    }

    private void setHandleVisible(boolean visible) {
        activeListener.updateDrawableState(visible);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        boolean result = false;

        float eventStop = event.getX();
        // Converts view-relative x to content x by adding the horizontal scroll; for example, a
        // touch at 100 px with scrollX 300 gives 400.
        float screenStop = eventStop + viewport.getScrollX();

        PianoRollAction action = pianoRoll.getDispatcher().currentAction();
        if (action == null) {
            Log.e(TAG, "No action is being currently performed. ");
            return false;
        }
        if(action.getType() != ActionType.DRAW) {
            Log.e(TAG, String.format("Unsupported action is currently pending: %s", action.getType()));
            return false;
        }

        DrawAction drawAction = (DrawAction) action;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN only claims the gesture; the edge does not move until the first MOVE.
                result = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // A position left of the content origin is skipped, so the edge is not dragged
                // there; result stays false for that event.
                if (screenStop < 0) {
                    break;
                } else {
                    applyDelta(drawAction, viewport.xToTicks(screenStop));
                    // After each move the selection is replaced by the draw action's note, so the
                    // highlight follows the edge being dragged.
                    selection.set(drawAction.createNote(), false);
                    result = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Lifting the finger applies the action, so a later stop sees it as applied and
                // does not cancel it.
                drawAction.apply();
                result = true;
                break;
        }

        return result;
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
    public void onScrolled(float dx, float dy) {
        super.onScrolled(dx, dy);

        PianoRollAction action = pianoRoll.getDispatcher().currentAction();
        if (action == null) {
            Log.e(TAG, "No action is being currently performed. ");
            return;
        }
        if(action.getType() != ActionType.DRAW) {
            Log.e(TAG, String.format("Unsupported action is currently pending: %s", action.getType()));
            return;
        }

        DrawAction drawAction = (DrawAction) action;

        // During a draw, scrolling passes the converted dx to applyDelta and then refreshes the
        // selection, just as a MOVE event does.
        applyDelta(drawAction, viewport.xToTicks(dx));
        selection.set(drawAction.createNote(), false);
    }

    // Moves one edge of the pending draw action to the given tick.
    abstract void applyDelta(DrawAction drawAction, long deltaX);
}
