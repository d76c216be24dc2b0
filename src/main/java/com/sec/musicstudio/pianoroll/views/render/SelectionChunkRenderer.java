/*
 * Renders the editable piano roll and shows notes where an in-progress action would place them.
 * For each chunk it draws unselected notes in place and secondary notes in notePaint, then draws
 * the selected notes shifted by the current move or copy, or stretched by an extend-left or
 * extend-right. The current action is read from the presenter's dispatcher on every query, so each
 * offset matches the action as it stands at draw time. After the chunks come the note that a draw
 * action is creating and then the selection widget cached in attach.
 */
package com.sec.musicstudio.pianoroll.views.render;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.sec.musicstudio.pianoroll.action.ActionType;
import com.sec.musicstudio.pianoroll.action.DrawAction;
import com.sec.musicstudio.pianoroll.action.ExtendLeftAction;
import com.sec.musicstudio.pianoroll.action.ExtendRightAction;
import com.sec.musicstudio.pianoroll.action.MoveCopyAction;
import com.sec.musicstudio.pianoroll.action.PianoRollAction;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.Region;
import com.sec.musicstudio.pianoroll.util.TimeConverter;
import com.sec.musicstudio.pianoroll.views.NotesContainerView;
import com.sec.musicstudio.pianoroll.views.gesture2.MultiSelectGesture;

public class SelectionChunkRenderer extends BaseChunkRenderer {

    public SelectionChunkRenderer(TypedArray params) {
        super(params);
    }

    public SelectionChunkRenderer(BaseChunkRenderer other) {
        super(other);
    }

    /**
     * Draws the note body, trimmed from the left when amount is negative, then recomputes the
     * rectangle because drawNoteRect insets it, and draws the stretch region with the shade of
     * half the velocity.
     */
    private void drawExtendLeft(Canvas canvas, Chunk chunk, Note note, Paint notePaint, long
            amount) {
        long timeOffset = getMoveOffset();
        float moveScale = getMoveScale();
        computeNoteRect(note, chunkRect, chunk, timeOffset, moveScale);
        if (amount < 0) {
            chunkRect.left -= toPixels(amount);
        }
        drawNoteRect(canvas, chunkRect, notePaint, TimeConverter.toShade(note.getVelocity()));

        computeNoteRect(note, chunkRect, chunk, timeOffset, moveScale);

        drawStretchLeft(canvas, chunkRect, notePaint, amount, TimeConverter.toShade((note
                .getVelocity() / 2)));
    }

    /**
     * Mirrors drawExtendLeft at the right edge: a negative amount pulls the right edge in before
     * the body is drawn.
     */
    private void drawExtendRight(Canvas canvas, Chunk chunk, Note note, Paint notePaint, long
            amount) {
        long timeOffset = getMoveOffset();
        float moveScale = getMoveScale();
        computeNoteRect(note, chunkRect, chunk, timeOffset, moveScale);

        if (amount < 0) {
            chunkRect.right += toPixels(amount);
        }
        drawNoteRect(canvas, chunkRect, notePaint, TimeConverter.toShade(note.getVelocity()));

        computeNoteRect(note, chunkRect, chunk, timeOffset, moveScale);
        drawStretchRight(canvas, chunkRect, notePaint, amount, TimeConverter.toShade((note
                .getVelocity() / 2)));
    }

    @Override
    protected void drawLayer(Canvas canvas) {
        drawChunks(canvas);
        // During a draw action, the note being created is drawn over the chunks and is not clipped
        // to any chunk end.
        PianoRollAction action = controller.getDispatcher().currentAction();
        if (action != null && action.getType() == ActionType.DRAW) {
            drawSelectedNote(canvas, ((DrawAction) action).createNote());
        }
        selectionWidget.draw(canvas);
    }

    private MultiSelectGesture selectionWidget;

    @Override
    public void attach(NotesContainerView container, PianoRollPresenter controller) {
        super.attach(container, controller);
        // super.attach has to run first; the widget is read from the container on each attach and
        // is drawn last in drawLayer.
        selectionWidget = container.getSelectionWidget();
    }

    @Override
    protected void drawChunkNotes(Canvas canvas, Chunk chunk) {

        Region thisViewport = host.getViewport();
        Log.d(TAG, "drawNotes: chunk:" + chunk.getStartNs() + ":" + chunk.getEndNs());
        int activeChannel = model.getActiveChannel();
        PianoRollAction action = controller.getDispatcher().currentAction();
        // During a copy the selected originals stay drawn in place while the copies are drawn
        // again at the offset below; for other actions selected notes are skipped here so they
        // appear only once.
        boolean isCopying = action != null && action.getType() == ActionType.COPY;
        // -1 draws every channel. Otherwise the other channels go first and the chosen channel
        // last, so its notes end up on top. The channel count comes from the lane count.
        if (activeChannel == -1) {
            for (Note note : chunk.getPrimary().getNotesInRange(thisViewport)) {

                if (note.isSelected() && !isCopying){
                    continue;
                }
                drawNote(canvas, note, chunk, selectNotePaint(chunk, note));
            }
        } else {

            int channelCount = model.getLaneCount();
            for (int i = 0; i < channelCount; i++) {
                if (i == activeChannel) {
                    continue;
                }
                for (Note note : chunk.getPrimary().getNotesInRangeOnChannel(thisViewport, i)) {
                    if (note.isSelected() && !isCopying) continue;
                    drawNote(canvas, note, chunk, selectNotePaint(chunk, note));
                }
            }
            for (Note note : chunk.getPrimary().getNotesInRangeOnChannel(thisViewport, activeChannel)) {
                if (note.isSelected() && !isCopying) continue;
                drawNote(canvas, note, chunk, selectNotePaint(chunk, note));
            }
        }
        for (Note note : chunk.getSecondary().getNotesInRange(thisViewport)) {
            drawNote(canvas, note, chunk, notePaint);
        }

        // rangeSource finds selected notes whose displaced position lands in the viewport, and
        // each is drawn with the current action's offset or stretch.
        for (Note note : chunk.getSelected().getNotesInRange(rangeSource)) {
            drawNoteForDrag(canvas, chunk, note, selectNotePaint(chunk, note));
        }
    }

    private void drawNoteForDrag(Canvas canvas, Chunk chunk, Note note, Paint paint) {
        // Action types are distinct, so at most one of these values is non-zero; extend left is
        // checked before extend right, and with neither the note is drawn shifted by the move
        // offset and row offset.
        long extendLeftLength = getExtendLeftAmount();
        long extendRightLength = getExtendRightAmount();
        long offsetTime = getMoveOffset();
        float yAxisOffset = getMoveScale();
        if (extendLeftLength != 0) {
            drawExtendLeft(canvas, chunk, note, paint, extendLeftLength);
        } else if (extendRightLength != 0) {
            drawExtendRight(canvas, chunk, note, paint, extendRightLength);
        } else {
            drawNoteAt(canvas, note, chunk, offsetTime, yAxisOffset, paint);
        }
    }

    private void drawStretchRight(Canvas canvas, Rect rect, Paint notePaint, float amount, int
            shade) {
        // Example with a right edge at 200 and a 20 px amount: positive gives 200..220, beyond the
        // end; negative gives 180..200, the trimmed part. The swap below keeps left no greater
        // than right.
        if (amount > 0) {
            rect.left = rect.right;
            rect.right += toPixels(amount);
        } else {
            rect.left = rect.right;
            rect.left += toPixels(amount);
        }
        if (rect.left > rect.right) {
            int t = rect.left;
            rect.left = rect.right;
            rect.right = t;
        }
        drawNoteRect(canvas, rect, notePaint, shade);
    }

    private void drawPlainNote(Canvas canvas, Note note, Paint paint) {
        drawNoteAt(canvas, note, null, 0, 0, paint);
    }

    private void drawStretchLeft(Canvas canvas, Rect rect, Paint notePaint, float amount, int shade) {

        // Example with a left edge at 100 and a 20 px amount: positive gives 80..100, before the
        // start; negative gives 100..120, the trimmed part.
        if (amount > 0) {
            rect.right = rect.left;
            rect.left -= toPixels(amount);
        } else {
            rect.right = (int) (rect.left - toPixels(amount));
        }
        if (rect.left > rect.right) {
            int t = rect.left;
            rect.left = rect.right;
            rect.right = t;
        }
        drawNoteRect(canvas, rect, notePaint, shade);
    }

    // viewport shifted back by the current drag offsets, used to find the dragged notes
    private Region rangeSource = new Region() {
        @Override
        public float getKeyBoundA() {
            return host.getViewport().getKeyBoundA() - getMoveScale();
        }

        @Override
        public float getKeyBoundB() {
            return host.getViewport().getKeyBoundB() - getMoveScale();
        }

        @Override
        public long getStart() {
            long extendLength = Math.max(0, getExtendRightAmount());
            long moveOffset = getMoveOffset();
            return host.getViewport().getStart() - moveOffset - extendLength;
        }

        @Override
        public long getEnd() {
            long extendLeftAmount = Math.max(0, getExtendLeftAmount());
            return host.getViewport().getEnd() - getMoveOffset() + extendLeftAmount;
        }
    };

    /**
     * Draws the note being created with selectedPaint and no chunk, so computeNoteRect skips the
     * chunk-end clip.
     */
    private void drawSelectedNote(Canvas canvas, Note note) {
        int oldSelectedColor = selectedPaint.getColor();
        selectedPaint.setColor(oldSelectedColor);
        drawPlainNote(canvas, note, selectedPaint);
        selectedPaint.setColor(oldSelectedColor);
    }

    final long getMoveOffset() {

        // Move and copy actions both carry a time offset; any other action, or none, gives 0.
        PianoRollAction action = controller.getDispatcher().currentAction();
        return (action != null && (action.getType() == ActionType.MOVE || action.getType() == ActionType.COPY)) ? ((MoveCopyAction) action).getTimeOffset() : 0;
    }

    final float getMoveScale() {
        PianoRollAction action = controller.getDispatcher().currentAction();
        // The row offset of a move or copy is passed on as noteOffset and may be fractional.
        return (action != null && (action.getType() == ActionType.MOVE || action.getType() == ActionType.COPY)) ? ((MoveCopyAction) action).getTrackOffset() : 0;
    }

    final long getExtendLeftAmount() {
        PianoRollAction op = controller.getDispatcher().currentAction();
        // The amount is whatever notifyApplied returns on the current extend action, and 0
        // otherwise; like the other getters it runs on every query, including each rangeSource
        // bound.
        return (op != null && op.getType() == ActionType.EXTEND_LEFT) ? ((ExtendLeftAction) op).notifyApplied() : 0;
    }

    final long getExtendRightAmount() {
        PianoRollAction op = controller.getDispatcher().currentAction();
        return (op != null && op.getType() == ActionType.EXTEND_RIGHT) ? ((ExtendRightAction) op).notifyApplied() : 0;
    }

}
