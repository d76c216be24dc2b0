/*
 * Drags the left edge of the selected notes. The constructor derives an allowed offset range from
 * every active chunk that has a selection. computeOffset clamps a requested offset into that range
 * and, with the grid feature on, moves it onto a grid line. createRunnable then wraps the kept
 * offset in an ExtendLeftTask. offset starts at zero, so computeOffset must run first or no task
 * is made.
 */
package com.sec.musicstudio.pianoroll.action;

import com.sec.musicstudio.pianoroll.controller.GridController;
import com.sec.musicstudio.pianoroll.controller.ProcessingMonitor;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Region;
import com.sec.musicstudio.pianoroll.model.Rhythm;
import com.sec.musicstudio.pianoroll.undo.UndoManager;
import com.sec.musicstudio.pianoroll.util.TimeConverter;

public class ExtendLeftAction extends PianoRollAction {

    static final String TAG = "sc:j:"+ExtendLeftAction.class.getSimpleName();

    /**
     * Inclusive bounds for offset, where a positive value moves starts earlier; they stay at the
     * long extremes when no chunk qualifies.
     */
    private final long minOffset;
    private final long maxOffset;

    private long offset;


    ExtendLeftAction(Note note, UndoManager controllerUndo, PianoRollModel model, ProcessingMonitor monitor) {
        super(note, controllerUndo, model, monitor);

        long lOffset = Long.MIN_VALUE;
        long rOffset = Long.MAX_VALUE;
        for (Chunk chunk : model.getChunks()) {
            if (chunk.isActive() && chunk.getSelected().getCount() != 0) {
                Note lastNote = null;
                final Region region = chunk.getSelected().getChunkSet();
                // keep the shortest selected note
                for (Note note1 : chunk.getSelected().getNotes()) {
                    // Ties keep the earlier note, because lastNote wins when lengths are equal.
                    Note n = (lastNote != null && note1.getLengthNs() >= lastNote.getLengthNs()) ? lastNote : note1;
                    lastNote = n;
                }
                if (lastNote != null) {
                    // Example: a shortest selected note of 3 s gives -2 s, so starts may move at
                    // most 2 s later; max keeps the tightest floor over all chunks.
                    lOffset = Math.max(lOffset, -(lastNote.getLengthNs() - TimeConverter.ONE_SECOND));
                }
                // Growth is capped by the gap between the chunk's start and the selection's start,
                // taking the smallest gap over chunks.
                rOffset = Math.min(rOffset, region.getStart() - chunk.getStart());
            }
        }
        minOffset = lOffset;
        maxOffset = rOffset;
    }


    @Override
    public ActionType getType() {
        return ActionType.EXTEND_LEFT;
    }

    public void computeOffset(long offset) {
        offset = Math.max(Math.min(offset, maxOffset), minOffset);
        Rhythm rhythm = sequence.getGrid();

        if (rhythm.isFeatureEnabled()) {
            long now = note.getStartNs();
            long newStart = GridController.snapToGrid(rhythm, now - offset);

            long drift = now - newStart;

            // Later grid lines shrink the drift and earlier ones grow it. If no line lands in
            // range the offset becomes zero. For example, start 10 with offset 3 snapping to 8
            // keeps 2.
            while (drift > maxOffset) {
                newStart = GridController.getNextGridNs(rhythm, newStart);
                drift = now - newStart;
            }

            while (drift < minOffset) {
                newStart = GridController.getPreviousGridNs(rhythm, newStart);
                drift = now - newStart;
            }

            if (drift >= minOffset && drift <= maxOffset) {
                offset = drift;
            } else {
                offset = 0;
            }
        }

        this.offset = offset;
    }


    public long notifyApplied() {
        return offset;
    }

    @Override
    protected Runnable createRunnable() {
        return (offset != 0) ? new ExtendLeftTask(controller, sequence, offset) : null;
    }

}
