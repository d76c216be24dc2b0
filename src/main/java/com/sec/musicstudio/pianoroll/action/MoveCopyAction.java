package com.sec.musicstudio.pianoroll.action;

import com.sec.musicstudio.pianoroll.controller.GridController;
import com.sec.musicstudio.pianoroll.controller.ProcessingMonitor;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Region;
import com.sec.musicstudio.pianoroll.model.Rhythm;
import com.sec.musicstudio.pianoroll.undo.UndoManager;

/**
 * Buffering move operation.
 * Client may perform the move in multiple, successive calls to
 * the shift method. Then the move operation is executed once the
 * apply method is called. This allows the implementation
 * to snap to the grid and keep the move within limits.
 */
public abstract class MoveCopyAction extends PianoRollAction {
    static final String TAG = "sc:j:" + MoveCopyAction.class.getSimpleName();

    private final Region limits;
    private int trackOffset;
    private long timeOffset;

    MoveCopyAction(Note note, UndoManager controller, PianoRollModel sequence,
            ProcessingMonitor executor) {
        super(note, controller, sequence, executor);
        limits = new MoveLimits(sequence);
    }

    /**
     * Buffers a shift. key is clamped to [getKeyBoundB, getKeyBoundA], a range MoveLimits keeps
     * around zero, and ns is clamped to [getStart, getEnd]. Each call replaces the earlier offsets
     * rather than adding to them.
     */
    public void shift(long ns, int key) {
        trackOffset = Math.max(
                Math.min(key, (int) limits.getKeyBoundA()),
                (int) limits.getKeyBoundB());

        long offset = Math.max(Math.min(ns, limits.getEnd()), limits.getStart());

        /*
         * snapping to grid is performed here, when sequence has grid feature enabled. After calculating grid, limits are checked
         * to avoid notes moving beyond them.
         */
        Rhythm rhythm = sequence.getGrid();
        if (rhythm.isFeatureEnabled()) {
            long noteStart = note.getStartNs();
            // Snapping uses this note's absolute start, so note must be non-null here. With start
            // 1000 and offset 1300, a snapped position of 2500 gives offset 1500.
            long gridPos = GridController.snapToGrid(rhythm, noteStart + offset);
            offset = gridPos - noteStart;

            // Snapping can push the offset past the limits, so step grid lines inward until it
            // fits.
            while (offset > limits.getEnd()) {
                gridPos = GridController.getPreviousGridNs(rhythm, gridPos);
                offset = gridPos - noteStart;
            }
            while (offset < limits.getStart()) {
                gridPos = GridController.getNextGridNs(rhythm, gridPos);
                offset = gridPos - noteStart;
            }

            // Still outside means no grid line fits the range, so the notes stay put.
            if (offset < limits.getStart() || offset > limits.getEnd()) {
                offset = 0;
            }
        }

        timeOffset = offset;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public int getTrackOffset() {
        return trackOffset;
    }

    @Override
    protected Runnable createRunnable() {
        // Null for a zero shift makes apply report a cancel instead of posting a task.
        if (trackOffset != 0 || timeOffset != 0)
            return new MoveCopyTask(controller, sequence, trackOffset, timeOffset, getType());
        else
            return null;
    }
}
