/*
 * Gesture tool used while a draw action is pending. On start it shows the two bottom handles and
 * sets the selection to the note the pending DrawAction would create; on stop it hides those
 * handles again. It reports itself as locked, scroll-blocking and animating. MultiSelectGesture
 * therefore routes touches to it, runs edge scrolling on moves, and draws the frame expanded by
 * the grid padding.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import android.util.Log;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.action.ActionType;
import com.sec.musicstudio.pianoroll.action.DrawAction;
import com.sec.musicstudio.pianoroll.action.PianoRollAction;

class DrawState extends BaseGestureHandler {
    static final String TAG = "sc:j:" + DrawState.class.getSimpleName();

    DrawState(MultiSelectGesture editor, SelectionAnimator selectionBounds,
                     PianoRollPresenter presenter) {
        super(editor, selectionBounds, presenter);
    }

    @Override
    public void start() {
        super.start();
        setHandleVisible(true);

        // If no action or a non-draw action is pending, the mismatch is only logged and the
        // selection is left as it was. The handles have already been shown either way.
        PianoRollAction currentAction = pianoRoll.getDispatcher().currentAction();
        if (currentAction == null) {
            Log.e(TAG, "No action is being currently performed. ");
        } else if (currentAction.getType() != ActionType.DRAW) {
            Log.e(TAG, String.format("Unsupported action is currently pending: %s", currentAction.getType()));
        } else {
            // The type check above guarantees this cast succeeds. Passing false to set moves the
            // frame without animating.
            DrawAction drawAction = (DrawAction) currentAction;
            // just changes selection bounds.
            selection.set(drawAction.createNote(), false);
        }
    }

    @Override
    public void stop() {
        // Handles are hidden before the base stop runs, the reverse of the order used in start.
        setHandleVisible(false);
        super.stop();
    }

    @Override
    public boolean blocksScroll() {
        return true;
    }

    @Override
    public boolean isLocked() {
        return true;
    }

    @Override
    public boolean isAnimating() {
        return true;
    }

    /**
     * Only the pressed flag changes here. HandleView uses it to gate hitTest, and
     * MultiSelectGesture uses it to decide whether to draw the handle, so hidden handles can
     * neither be seen nor touched.
     */
    private void setHandleVisible(boolean handleVisible) {
        // show bottom handles.
        editor.getBottomLeftHandle().setPressed(handleVisible);
        editor.getBottomRightHandle().setPressed(handleVisible);
    }

    @Override
    public String getName() {
        return DrawState.class.getSimpleName();
    }
}
