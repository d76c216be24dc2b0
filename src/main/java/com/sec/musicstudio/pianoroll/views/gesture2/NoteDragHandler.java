/*
 * Stretches the selection rectangle from a fixed anchor corner while the finger drags, and on
 * release passes a padded region to the selection tool. DOWN records the selection's start tick
 * and its KeyBoundB pitch as the anchor, along with grid padding converted to ticks and pitch.
 * Each MOVE that is not skipped suspends the selection tool and rebuilds the selection between the
 * anchor and the finger, and UP sets the selection tool's cursor to dragRange if a drag happened.
 * stop clears the anchor and the pressed state, turns off the top-right handle, updates the mode
 * after a drag in note-drawing mode and resumes a suspended selection tool.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import android.view.MotionEvent;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Region;

class NoteDragHandler extends NoteExtendModeTool {

    /**
     * Corner the selection stays pinned to during a drag; the unset marker means there is no
     * anchor, which dragRange checks.
     */
    long anchorTick;
    float anchorPitch;

    /**
     * Grid padding converted to ticks and pitch at DOWN; dragRange widens the dragged sides by
     * these amounts.
     */
    long tickOffset;
    float pitchOffset;

    /**
     * Anchor value that means unset; dragRange compares anchorTick and anchorPitch against it.
     */
    private final int unsetMarker = -1;
    private boolean hasDragged;
    /**
     * True from the first DOWN until UP or stop; a further DOWN while it is set does not move the
     * anchor.
     */
    private boolean isPressed;
    /**
     * Set by a DOWN that arrives while already pressed, so the next MOVE is ignored once.
     */
    private boolean skipNextMove;

    private final Region dragRange;

    NoteDragHandler(MultiSelectGesture editor, SelectionAnimator range, PianoRollPresenter manager) {
        super(editor, range, manager);
        anchorTick = unsetMarker;
        anchorPitch = unsetMarker;

        hasDragged = false;
        isPressed = false;
        skipNextMove = false;

        // Selection extended by the grid offsets on the sides dragged away from the anchor
        dragRange = new Region() {
            @Override
            public long getStart() {
                long startTick = tickOffset;
                long selectionStartTick = selection.getStart();
                // Only a side lying beyond the anchor is widened; for example, anchor 960,
                // selection start 480 and offset 120 give 360, while a start at or after the
                // anchor is returned unchanged.
                return anchorTick != unsetMarker && selectionStartTick < anchorTick ?
                        selectionStartTick - startTick :
                        selectionStartTick;

            }

            @Override
            public long getEnd() {
                long tickOffset = NoteDragHandler.this.tickOffset;
                long selectionEndTick = selection.getEnd();
                return anchorTick != unsetMarker && selectionEndTick > anchorTick ?
                        selectionEndTick + tickOffset :
                        selectionEndTick;
            }

            @Override
            public float getKeyBoundA() {
                float pitchOffset = NoteDragHandler.this.pitchOffset;
                float selectionStartPitch = selection.getKeyBoundA();
                // On the pitch axis a KeyBoundA above the anchor pitch gets pitchOffset added, and
                // getKeyBoundB subtracts it from a bound below the anchor.
                return anchorPitch != unsetMarker && selectionStartPitch > anchorPitch ?
                        selectionStartPitch + pitchOffset :
                        selectionStartPitch;
            }

            @Override
            public float getKeyBoundB() {
                float pitchOffset = NoteDragHandler.this.pitchOffset;
                float selectionEndPitch = selection.getKeyBoundB();
                return anchorPitch != unsetMarker && selectionEndPitch < anchorPitch ?
                        selectionEndPitch - pitchOffset :
                        selectionEndPitch;
            }
        };
    }

    @Override
    public void start() {
        super.start();
        // Cleared on start so getRange returns the plain selection until the first MOVE of this
        // activation.
        hasDragged = false;
        setExtendEnabled(true);
    }

    @Override
    public void stop() {
        anchorTick = unsetMarker;
        anchorPitch = unsetMarker;
        isPressed = false;
        setExtendEnabled(false);
        // The mode is updated only when a drag took place while in note-drawing mode.
        if(noteModel.getMode() == EditMode.DRAWING_NOTES && hasDragged) {
            pianoRoll.getModeController().updateMode();
        }
        // Resumes the selection tool that MOVE suspended, so the tool is not left suspended after
        // this handler ends.
        if (pianoRoll.getSelectionTool().isSuspended()) {
            pianoRoll.getSelectionTool().resume();
        }
        super.stop();
    }

    private void setExtendEnabled(boolean extendEnabled) {
        editor.getTopRightHandle().updateDrawableState(extendEnabled);
    }

    @Override
    public boolean blocksScroll() {
        return true;
    }

    @Override
    public boolean isEditing() {
        return true;
    }

    @Override
    public boolean isIdle() {
        return false;
    }

    @Override
    public String getName() {
        return NoteDragHandler.class.getSimpleName();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        boolean result = true;

        float eventStop = event.getX();
        float eventPitch = event.getY();

        float screenStop = eventStop + viewport.getScrollX();
        float screenPitch = eventPitch + viewport.getScrollY();

        long tick = viewport.xToTicks(screenStop);
        float pitch = viewport.yToRowValue(screenPitch);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isPressed) {
                    // The anchor is the selection's start tick and its KeyBoundB, so the opposite
                    // corner follows the finger.
                    anchorTick = selection.getStart();
                    anchorPitch = selection.getKeyBoundB();
                    // Padding in pixels becomes offsets: ticks through xToTicks, and pitch as the
                    // lane count minus one minus the row value of the padding.
                    tickOffset = getStartTick();
                    pitchOffset = getStartPitch();
                    isPressed = true;
                } else {
                    skipNextMove = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (skipNextMove) {
                    skipNextMove = false;
                } else {
                    // Suspended only if it is not already suspended, so repeated MOVE events do
                    // not suspend it again.
                    if (!pianoRoll.getSelectionTool().isSuspended()) {
                        pianoRoll.getSelectionTool().suspend();
                    }
                    hasDragged = true;
                    applyRange(tick, pitch);
                }
                break;

            case MotionEvent.ACTION_UP:
                if(hasDragged) {
                    // Only a real drag updates the cursor; a tap leaves the selection tool's
                    // cursor unchanged.
                    pianoRoll.getSelectionTool().setCursor(dragRange);
                }
                // Among touch actions, isPressed is cleared only on UP; other actions leave it set.
                isPressed = false;
                skipNextMove = false;
                break;

            default:
                result = false;
        }

        return result;
    }


    @Override
    public void onScrolled(float dx, float dy) {
        super.onScrolled(dx, dy);
        // Scroll distances are mapped to a tick and a row value and used as the finger position
        // for applyRange.
        applyRange(viewport.xToTicks(dx), viewport.yToRowValue(dy));
    }

    private void applyRange(long tick, float pitch) {
        // Min and max let the finger be on either side of the anchor; for example, anchor 960 and
        // finger 480 give 480 to 960.
        long startTick = Math.min(tick, anchorTick);
        long endTick = Math.max(tick, anchorTick);

        // Pitch bounds run from high to low: the larger value becomes the start, so anchor 64 and
        // finger 60 give a start of 64 and an end of 60.
        float startPitch = Math.max(pitch, anchorPitch);
        float endPitch = Math.min(pitch, anchorPitch);

        selection.setRange(startTick, endTick, startPitch, endPitch, false);
    }

    private long getStartTick() {
        return viewport.xToTicks(MultiSelectGesture.GRID_PADDING);
    }

    private float getStartPitch() {
        PianoRollModel pianoRollModel = pianoRoll.getModel();
        // For example, with 128 lanes and padding that maps to row value 3, the pitch offset is
        // 124.
        return pianoRollModel.getScale().getLaneCount() - 1 - viewport.yToRowValue(MultiSelectGesture.GRID_PADDING);
    }

    @Override
    public Region getRange() {
        // After a drag the padded region is returned; before one, the raw selection.
        return hasDragged ? dragRange : selection;
    }
}
