/*
 * A lighter renderer that draws the grid, chunks and playhead like its base, but colours active
 * notes by channel only, with no highlight, and draws evenly spaced beat lines with no measure
 * accents. It can only be built by copying another renderer's colours.
 */
package com.sec.musicstudio.pianoroll.views.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.sec.musicstudio.common.StudioSettings;
import com.sec.musicstudio.multitrackrecorder.ZoomController;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.Region;

import java.util.List;

public class BasicChunkRenderer extends BaseChunkRenderer {
    public BasicChunkRenderer(BaseChunkRenderer other) {
        super(other);
    }

    @Override
    protected void drawLayer(Canvas canvas) {
        drawChunks(canvas);
    }

    @Override
    protected void drawChunkNotes(Canvas canvas, Chunk chunk) {
        Region thisViewport = host.getViewport();
        // Primary notes take their paint from the override below; secondary notes always use
        // notePaint.
        for (Note note : chunk.getPrimary().getNotesInRange(thisViewport)) {
            drawNote(canvas, note, chunk, selectNotePaint(chunk, note));
        }
        for (Note note : chunk.getSecondary().getNotesInRange(thisViewport)) {
            drawNote(canvas, note, chunk, notePaint);
        }

    }


    @Override
    protected void drawBeatLines(Canvas canvas) {

        // Line spacing in pixels: the zoom's grid unit times the configured beat count, converted
        // by ZoomController.
        float beatWidth = ZoomController.getInstance().toPixels(ZoomController.getInstance()
                .getGridUnit() * StudioSettings.getInstance()
                .getBeatCount());
        Region thisViewport = host.getViewport();
        long viewrange = thisViewport.getEnd() - thisViewport.getStart();
        // One line per beat width across the viewport, plus one more.
        final int beats = (int) (host.ticksToX(viewrange) / beatWidth) + 1;
        // Snaps the first line down to a multiple of beatWidth: a scroll of 250 with a width of
        // 100 starts at 200.
        float pix = beatWidth * (int) (host.getScrollX() / beatWidth);

        int height = Math.min(container.getHeight(), host.getSheetWidth());

        List<Lane> lanes = controller.getModel().getScale().getLanes();

        for (int m = 0; m < beats; m++) {
            canvas.drawLine(pix, container.getScrollY(), pix, container.getScrollY() + height,
                    lanes.get(0).getPainter().borderPaint);
            pix += beatWidth;
        }
    }

    @Override
    Paint selectNotePaint(Chunk chunk, Note note) {
        // Selection state is ignored: in active chunks, notes on the chosen channel, or on every
        // channel when it is -1, use selectedPaint.
        Paint paint;
        if (!chunk.isActive()) {
            paint = notePaint;
        } else {
            int activeChannel = controller.getModel().getActiveChannel();
            if (activeChannel == -1 || activeChannel == note.getChannel()) {
                paint = selectedPaint;
            } else {
                paint = notePaint;
            }
        }
        return paint;
    }
}
