/*
 * Builds one new note from a drag gesture on a single lane and clip. drawTo fixes an anchor span
 * on its first call and widens the left/right edges on later calls. dragLeft and dragRight each
 * move one edge. Each accepted drawTo restarts a 750 ms main-looper timer that calls apply, which
 * runs a DrawNoteTask with the final edges. The edges are shared by every drawing method and by
 * createNote, and they are always clamped to the clip's start and end and kept at least
 * TimeConverter.ONE_SECOND apart.
 */
package com.sec.musicstudio.pianoroll.action;

import android.os.Handler;
import android.os.Looper;

import com.sec.musicstudio.pianoroll.controller.GridController;
import com.sec.musicstudio.pianoroll.controller.ProcessingMonitor;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Rhythm;
import com.sec.musicstudio.pianoroll.undo.UndoManager;
import com.sec.musicstudio.pianoroll.util.TimeConverter;

public class DrawAction extends PianoRollAction {
    private static final String TAG = "sc:j:" + DrawAction.class.getSimpleName();

    private final Handler handler;
    private final Runnable applyTask;
    private final Chunk clip;
    private final int track;
    private final int channel;
    /**
     * Anchor span set by the first drawTo. The MAX_VALUE/MIN_VALUE values mean no position has
     * been taken yet.
     */
    private long anchorStart;
    private long anchorEnd;
    /**
     * Current note edges. createRunnable treats the MAX_VALUE/MIN_VALUE starting values as nothing
     * drawn.
     */
    private long left;
    private long right;

    DrawAction(UndoManager callback, PianoRollModel model, ProcessingMonitor executor,
            int track, int channel, Chunk clip) {
        super(null, callback, model, executor);

        anchorStart = Long.MAX_VALUE;
        anchorEnd = Long.MIN_VALUE;
        left = Long.MAX_VALUE;
        right = Long.MIN_VALUE;

        // Bound to the main looper, so the delayed apply runs on the main thread whichever thread
        // posted it.
        handler = new Handler(Looper.getMainLooper());
        applyTask = new Runnable() {
            @Override
            public void run() {
                apply();
            }
        };

        this.track = track;
        this.channel = channel;
        this.clip = clip;
    }

    /**
     * Debounce: each call removes the pending apply, and an active call re-arms it 750 ms out.
     * apply therefore fires only after that long without another accepted drawTo. Passing false
     * only cancels the pending apply.
     */
    public void scheduleApply(boolean active) {
        handler.removeCallbacks(applyTask);
        if (active) {
            handler.postDelayed(applyTask, 750);
        }
    }

    @Override
    protected void onCancel() {
        // Drops a pending timed apply so a canceled draw is not applied later by the timer.
        scheduleApply(false);
        super.onCancel();
    }

    /**
     * Returns whether the span after this touch is long enough to apply. Negative times are
     * rejected.
     */
    public boolean drawTo(long time) {
        if (time < 0) {
            throw new IllegalArgumentException("Drawing position cannot be less than zero!");
        }

        Rhythm rhythm = sequence.getGrid();
        long stepLength = GridController.getGridStepNs(rhythm, time);

        boolean shouldApply;
        // snap to grid
        if (rhythm.isFeatureEnabled()) {
            // With the grid on, the touched cell runs from the grid line before time to the one
            // after it, and the span is the union of that cell and the anchor. For example, with
            // lines every 500, a first touch at 200 anchors 0..500, and a later touch at 1200
            // gives 0..1500.
            long currentStart = GridController.getPreviousGridNs(rhythm, time);
            long currentEnd = GridController.getNextGridNs(rhythm, time);

            // Only on the first call: the anchor becomes the cell under the initial touch.
            if (anchorStart == Long.MAX_VALUE && anchorEnd == Long.MIN_VALUE) {
                anchorStart = currentStart;

                // handle situation when adding note before start position of chunk
                if (anchorStart < clip.getStartNs()) {
                    // Starting at the clip edge, the anchor ends at the next grid line after that
                    // edge rather than one full step later.
                    anchorStart = clip.getStartNs();
                    anchorEnd = GridController.getNextGridNs(rhythm, anchorStart);
                } else {
                    anchorEnd = anchorStart + stepLength;
                }

                // handle situation when anchor end position goes beyond Chunk
                anchorEnd = Math.min(anchorEnd, clip.getEndNs());
            }

            left = Math.min(currentStart, anchorStart);
            right = Math.max(currentEnd, anchorEnd);
        } else {
            // Without the grid, the anchor is the first touched time plus one grid step. Later
            // touches only stretch the span to the touched time itself, with no extra step added.
            long end = time + stepLength;

            if (anchorStart == Long.MAX_VALUE) {
                anchorStart = time;
            }
            if (anchorEnd == Long.MIN_VALUE) {
                anchorEnd = end;
            }

            left = Math.min(anchorStart, time);
            right = Math.max(anchorEnd, time);
        }

        // tight up to chunk border
        left = Math.max(left, clip.getStartNs());
        right = Math.min(right, clip.getEndNs());

        // if the note would be too short, don't modify sequence
        if (right - left < TimeConverter.ONE_SECOND) {
            shouldApply = false;
        } else {
            // Only spans of at least ONE_SECOND re-arm the timer. A shorter span leaves any timer
            // already pending in place.
            scheduleApply(true);
            shouldApply = true;
        }

        return shouldApply;
    }

    /**
     * Moves only the left edge, keeping it at least ONE_SECOND before right and not before the
     * clip start. With the grid on, it also stays on a grid line inside the clip.
     */
    public void dragLeft(long pos) {
        Rhythm grid = sequence.getGrid();

        // lowest allowed position of the left edge
        long min = clip.getStartNs();
        if (grid.isFeatureEnabled()) {
            pos = GridController.snapToGrid(grid, pos);
            // A snapped position at or past right is ignored, and the current left is kept.
            pos = (pos < right) ? pos : left;
            min = GridController.snapToGrid(grid, min);
            // If snapping moved the clip start below the clip, the next grid line is used instead.
            // If that line is not before right, the raw clip start is used.
            min = (min < clip.getStartNs()) ? GridController.getNextGridNs(grid, min) : min;
            min = min < right ? min : clip.getStartNs();
        }
        // Final clamp. With S as ONE_SECOND, min at S and right at 4S, a pos of 3.5S comes out as
        // 3S.
        left = Math.min(Math.max(pos, min), right - TimeConverter.ONE_SECOND);
    }

    /**
     * Mirror of dragLeft: moves only the right edge, keeping it at least ONE_SECOND after left and
     * not past the clip end.
     */
    public void dragRight(long pos) {
        Rhythm grid = sequence.getGrid();
        // highest allowed position of the right edge
        long max = clip.getEndNs();
        if (grid.isFeatureEnabled()) {
            pos = GridController.snapToGrid(grid, pos);
            // A snapped position at or before left is ignored, and the current right is kept.
            pos = (pos > left) ? pos : right;
            max = GridController.snapToGrid(grid, max);
            // If snapping moved the clip end past the clip, the previous grid line is used. If
            // that line is not after left, the raw clip end is used.
            max = (max > clip.getEndNs()) ? GridController.getPreviousGridNs(grid, max) : max;
            max = max > left ? max : clip.getEndNs();
        }
        // For example, with left at S and max at 10S, a pos of 1.5S is raised to 2S.
        right = Math.max(Math.min(pos, max), left + TimeConverter.ONE_SECOND);
    }

    /**
     * Builds a note from the current edges without changing the model.
     */
    public Note createNote() {
        int midiNote = sequence.getScale().getLane(track).getMidiNote();
        // Velocity 100 and the lane's MIDI note match what DrawNoteTask writes for the same edges.
        return new Note(left, right, 100, midiNote, track, channel);
    }

    @Override
    protected Runnable createRunnable() {
        // Returning null makes apply report a cancel to listeners instead of posting a task.
        if (left != Long.MAX_VALUE && right != Long.MIN_VALUE)
            return new DrawNoteTask(controller, sequence, left, right, track, channel, clip);
        else
            return null; // No changes during drawing - hence no action
    }

    @Override
    public ActionType getType() {
        return ActionType.DRAW;
    }
}
