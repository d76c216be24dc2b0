/*
 * Rubber-band selection over a time and pitch rectangle spanned between the DOWN point and the
 * finger. start suspends the selection tool, and stop resumes it and clears the start point and
 * the anchor note. Each update builds a TimeSpan from the two corners, keeps a note from
 * NoteQuery.collectDifference of the new and current rectangles that belongs to the active
 * channel, then replaces the selection. On UP the selection tool's cursor is set to the selection;
 * in erase mode the dispatcher then erases notes, and otherwise the note kept, if any, is passed
 * to the presenter's listener.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import android.view.MotionEvent;

import java.util.Collection;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Region;
import com.sec.musicstudio.pianoroll.model.TimeSpan;
import com.sec.soloist.doc.project.FloatUtil;

class RangeSelectHandler extends BaseGestureHandler {

    /**
     * Last note found by findNoteInRange during the gesture; it is kept through later updates that
     * find none.
     */
    private Note anchorNote;
    private long startTick;
    private float startPitch;

    RangeSelectHandler(MultiSelectGesture editor, SelectionAnimator range, PianoRollPresenter manager) {
        super(editor, range, manager);
        // -1 marks an unset start point; MOVE fills it from the current position if no DOWN
        // recorded one.
        startTick = -1;
        startPitch = -1;
    }

    @Override
    public void stop() {
        startTick = -1;
        startPitch = -1;
        anchorNote = null;
        pianoRoll.getSelectionTool().resume();
        super.stop();
    }

    @Override
    public void start() {
        pianoRoll.getSelectionTool().suspend();
        super.start();
    }

    @Override
    public boolean isLocked() {
        return true;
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
    public String getName() {
        return RangeSelectHandler.class.getSimpleName();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        boolean result = true;

        float eventX = event.getX();
        float eventY = event.getY();

        float x = viewport.getScrollX() + eventX;
        float y = viewport.getScrollY() + eventY;

        long tick = viewport.xToTicks(x);
        float pitch = viewport.yToRowValue(y);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTick = tick;
                startPitch = pitch;
                break;

            case MotionEvent.ACTION_MOVE:
                // A gesture that reaches MOVE without a DOWN starts at its first MOVE, so the
                // first rectangle is a single point.
                if (FloatUtil.equal(startPitch, -1)) {
                    startPitch = pitch;
                }

                if (startTick == -1) {
                    startTick = tick;
                }

                selectRange(tick, pitch);
                break;

            case MotionEvent.ACTION_UP:
                selectRange(tick, pitch);
                // The cursor is set after the final selectRange so it receives the last rectangle.
                pianoRoll.getSelectionTool().setCursor(selection);
                // Erase mode takes priority, so the anchor note is not reported while erasing.
                if (isErasing()) {
                    pianoRoll.getDispatcher().eraseNotes();
                } else if (anchorNote != null) {
                    pianoRoll.getListener().onNoteAction(anchorNote);
                }
                break;

            default:
                result = false;
        }

        return result;
    }

    @Override
    public void onScrolled(float dx, float dy) {
        super.onScrolled(dx, dy);
        // Scroll distances are mapped to a tick and a row value and used as the current corner.
        selectRange(viewport.xToTicks(dx), viewport.yToRowValue(dy));
    }

    private void selectRange(long tick, float pitch) {
        // For example, a start at tick 960, pitch 60 and a finger at tick 480, pitch 64 give ticks
        // 480 to 960 and pitch bounds 64, then 60.
        long rangeStartTick = Math.min(tick, startTick);
        long rangeEndTick = Math.max(tick, startTick);
        float rangeStartPitch = Math.max(pitch, startPitch);
        float rangeEndPitch = Math.min(pitch, startPitch);
        Region currentSelection = selection;
        Region newSelection = new TimeSpan(rangeStartTick, rangeEndTick, rangeStartPitch, rangeEndPitch);

        // Compared with the selection before it is replaced below, so this lookup has to come
        // first.
        Note note = findNoteInRange(newSelection, currentSelection);
        if(note != null) {
            anchorNote = note;
        }

        selection.set(newSelection, false);
    }

    private Note findNoteInRange(Region from, Region to) {
        PianoRollModel model = pianoRoll.getModel();
        int activeChannel = model.getActiveChannel();
        // Returns the first matching note in the order collectDifference yields them, or null when
        // none match.
        for (Note note : (Collection<Note>) NoteQuery.collectDifference(model, from, to)) {
            // An active channel of -1 accepts any note. Otherwise the note's channel must equal it.
            if(activeChannel == -1 || note.getChannel() == activeChannel) {
                return  note;
            }
        }

        return null;
    }

    private boolean isErasing() {
        return pianoRoll.getModel().getMode() == EditMode.ERASING_NOTES;
    }
}
