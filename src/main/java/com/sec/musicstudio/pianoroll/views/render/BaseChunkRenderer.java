/*
 * Draws one frame of the piano roll onto a Canvas: draw() paints the lane grid and beat lines,
 * then the subclass layer from drawLayer, then the playhead on top. Subclasses build their layer
 * through drawChunks, which paints each chunk's tinted background and then calls drawChunkNotes,
 * where notes usually go through drawNoteAt, computeNoteRect and drawNoteRect. attach must run
 * first, because it supplies the view, presenter, host and model that nearly every path reads.
 * chunkRect is one scratch Rect shared by chunk backgrounds, every note and the playhead, so each
 * use overwrites the one before.
 */
package com.sec.musicstudio.pianoroll.views.render;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.RegionColors;
import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.pianoroll.PianoRollController;
import com.sec.musicstudio.pianoroll.ResourceCache;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkUtils;
import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Region;
import com.sec.musicstudio.pianoroll.model.Rhythm;
import com.sec.musicstudio.pianoroll.util.TimeConverter;
import com.sec.musicstudio.pianoroll.views.NotesContainerView;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public abstract class BaseChunkRenderer {

    /**
     * Log tag; SelectionChunkRenderer uses it for its per-chunk debug output.
     */
    public static final String TAG = BaseChunkRenderer.class.getSimpleName();
    /**
     * Set by attach and cleared by detach; supplies the scroll offsets, size and selection widget
     * used while drawing.
     */
    protected NotesContainerView container;
    PianoRollModel model;

    private int playheadWidth;
    /**
     * Background colour for inactive chunks; it replaces chunkPaint's colour, alpha included, for
     * one chunk at a time.
     */
    private int inactiveColor;
    /**
     * Holds the track colour after attach; it is the default paint for unhighlighted notes on the
     * chosen channel in active chunks, and SelectionChunkRenderer uses it for a note being drawn.
     */
    final Paint selectedPaint = new Paint();

    /**
     * Copies only the note, highlight and playhead colours; the chunk and selected paints, the
     * inactive colour and the playhead width stay unset until attach.
     */
    public BaseChunkRenderer(BaseChunkRenderer other) {
        notePaint.setColor(other.notePaint.getColor());
        highlightPaint.setColor(other.highlightPaint.getColor());
        playheadPaint.setColor(other.playheadPaint.getColor());
    }

    PianoRollPresenter controller;
    PianoRollController host;

    /**
     * Scratch rectangle reused for chunk backgrounds, note rectangles and the playhead; its
     * contents hold only until the next draw step writes it.
     */
    final Rect chunkRect = new Rect();

    /**
     * After attach this holds the track colour at alpha 40 of 255, so chunk backgrounds tint the
     * grid rather than cover it.
     */
    private final Paint chunkPaint = new Paint();
    private final Paint highlightPaint = new Paint();

    final Paint notePaint = new Paint();
    private final Paint playheadPaint = new Paint();

    /**
     * Reads the note, highlight and playhead colours from indices 0, 1 and 2; an undefined index
     * gives 0, which is transparent black.
     */
    public BaseChunkRenderer(TypedArray params) {
        notePaint.setColor(params.getColor(0, 0));
        highlightPaint.setColor(params.getColor(1, 0));
        playheadPaint.setColor(params.getColor(2, 0));
    }

    /**
     * Must run before any draw call, because most draw paths use container, host and model
     * without a null check.
     */
    public void attach(NotesContainerView container, PianoRollPresenter controller) {
        this.controller = controller;
        // host and model are both taken from the presenter, so controller has to be assigned
        // before them.
        this.host = this.controller.getHost();
        this.model = this.controller.getModel();
        this.container = container;
        inactiveColor = ResourceCache.getColor(container.getContext(), R.color.piano_roll_inactive_chunk_background_color);
        // getTrackColor maps the sheet colour to a colour resource id, which ResourceCache then
        // resolves to a colour value.
        int trackColor = RegionColors.getTrackColor(model.getSheetColor());
        int regionColor = ResourceCache.getColor(container.getContext(), trackColor);

        Context context = this.container.getContext();
        playheadWidth = context.getResources()
                .getDimensionPixelSize(R.dimen.playhead_line_width);

        chunkPaint.setColor(regionColor);
        // The alpha is set after setColor because setColor replaces the alpha as well.
        chunkPaint.setAlpha(40);
        selectedPaint.setColor(ResourceCache.getColor(container.getContext(), RegionColors
                .getTrackColor(model.getSheetColor())));
    }

    /**
     * model is not cleared. Only the row and pixel helpers below accept a null host, so every
     * draw method needs a new attach.
     */
    public void detach() {
        controller = null;
        host = null;
        container = null;
    }

    public void drawChunks(Canvas canvas) {
        for (Chunk chunk : model.getChunks()) {
            // Chunks whose end is at or before their start are skipped; the background is drawn
            // first so the notes land on top of it.
            if (chunk.getEndNs() > chunk.getStartNs()) {
                drawChunkBackground(canvas, chunk);
                drawChunkNotes(canvas, chunk);
            }
        }
    }

    protected abstract void drawLayer(Canvas canvas);

    /**
     * The call order sets the stacking: grid and beat lines at the back, the subclass layer over
     * them, and the playhead last on top.
     */
    public void draw(Canvas canvas) {
        drawBackground(canvas);
        drawLayer(canvas);
        drawPlayhead(canvas);
    }

    public void drawBackground(Canvas canvas) {
        drawGrid(canvas);
        drawBeatLines(canvas);
    }

    protected void drawNoteRect(Canvas canvas, Rect rect, Paint paint, int noteShade) {
        // Culls using chunkRect's bounds and returns when that area lies wholly outside the canvas
        // clip.
        if (canvas.quickReject(chunkRect.left, chunkRect.top, chunkRect.right, chunkRect.bottom, Canvas.EdgeType.AA)) {
            return;
        }

        // The paint is shared across many notes, so its alpha is saved here and restored at the
        // end.
        final int alpha = paint.getAlpha();
        paint.setAlpha(0);

        canvas.drawRect(rect, paint);

        // Insets left, right and top by one pixel and leaves the bottom as is, so 100..200 becomes
        // 101..199; rect stays inset, so a caller that draws it again must recompute it first.
        rect.left = rect.left + 1;
        rect.right = rect.right - 1;
        rect.top = rect.top + 1;
        // The shade from TimeConverter.toShade becomes the fill alpha.
        paint.setAlpha(noteShade);

        canvas.drawRect(rect, paint);

        paint.setAlpha(alpha);
    }

    /**
     * Fills rect in place and returns it. timeOffset shifts the note in time and noteOffset shifts
     * its row, possibly by a fraction; a non-null chunk clips the note end to the chunk end, while
     * a null chunk leaves it unclipped.
     */
    Rect computeNoteRect(Note note, Rect rect, Chunk chunk, long timeOffset, float noteOffset) {
        long startNs = note.getStartNs() + timeOffset;
        long rightNs = note.getEndNs() + timeOffset;
        if (chunk != null) {
            rightNs = Math.min(rightNs, chunk.getEndNs());
        }
        rect.left = (int) toPixels(startNs);
        rect.right = (int) toPixels(rightNs);
        // Forces a minimum width of 3 px so very short notes stay visible: left 50 and right 51
        // give right 53.
        if (rect.right - rect.left < 3) {
            rect.right = rect.left + 3;
        }
        rect.top = getRowY(note.getKeyId() + noteOffset);
        // Row height is keyHeight times zoomY, truncated; it is 0 while detached.
        rect.bottom = rect.top + (int) (getRowUnit() * getRowScale());
        return rect;
    }

    /**
     * Inactive chunks, and notes off the chosen channel (active channel other than -1), use notePaint.
     * In multi-select, highlighting follows the pending range rather than note.isSelected.
     */
    Paint selectNotePaint(Chunk chunk, Note note) {
        Paint paint;
        if (!chunk.isActive()) {
            paint = notePaint;
        } else {
            int activeChannel = controller.getModel().getActiveChannel();
            if (activeChannel == -1 || activeChannel == note.getChannel()) {
                if (controller.getSelectionTool().isSuspended()) {
                    Region pendingRange = container.getSelectionWidget().getPendingRange();
                    if (ChunkUtils.contains(pendingRange, note)) {
                        paint = highlightPaint;
                    } else {
                        paint = selectedPaint;
                    }
                } else {
                    // Example: active channel 2, a note on channel 2 and the tool not suspended: a
                    // selected note gets highlightPaint and an unselected one gets selectedPaint.
                    paint = note.isSelected() ? highlightPaint : selectedPaint;
                }
            } else {
                paint = notePaint;
            }
        }
        return paint;
    }

    abstract protected void drawChunkNotes(Canvas canvas, Chunk chunk);

    void drawChunkBackground(Canvas canvas, Chunk chunk) {
        // The colour is saved together with its alpha and restored afterwards, so an inactive
        // chunk's colour does not carry over to the next chunk.
        final int oldColor = chunkPaint.getColor();
        int sheetWidth = host.getSheetWidth();
        if (!chunk.isActive()) {
            chunkPaint.setColor(inactiveColor);
        }
        // The horizontal extent converts the chunk's start and end through host.ticksToX;
        // vertically the rectangle runs from scrollY down by the smaller of the view height and
        // the sheet width.
        chunkRect.left = (int) host.ticksToX(chunk.getStartNs());
        chunkRect.right = (int) host.ticksToX(chunk.getEndNs());
        chunkRect.top = container.getScrollY();
        chunkRect.bottom = container.getScrollY() + Math.min(container.getHeight(), sheetWidth);
        canvas.drawRect(chunkRect, chunkPaint);
        chunkPaint.setColor(oldColor);
    }

    void drawNote(Canvas canvas, Note note, Chunk chunk, Paint paint) {
        drawNoteAt(canvas, note, chunk, 0, 0, paint);
    }

    void drawNoteAt(Canvas canvas, Note note, Chunk chunk, long timeOffset, float noteOffset, Paint paint) {
        // Goes through the shared chunkRect, so it overwrites any rectangle held there.
        computeNoteRect(note, chunkRect, chunk, timeOffset, noteOffset);
        drawNoteRect(canvas, chunkRect, paint, TimeConverter.toShade(note.getVelocity()));
    }

    private void drawGrid(Canvas canvas) {
        // Row height in pixels; rows are indexed from the top of the sheet.
        float rowSize = host.getKeyHeight() * host.getZoomY();
        // Starts one row above the first visible row, clamped at 0. Example: rowSize 20 and
        // scrollY 100 give ri 4.
        int ri = (int) (container.getScrollY() / rowSize - 1);
        if (ri < 0) {
            ri = 0;
        }
        List<Lane> lanes = controller.getModel().getScale().getLanes();
        // Takes the visible rows plus 3 of margin, but never goes past the last lane. Example: a
        // height of 400 gives 23; with 128 lanes and ri 4 the cap is 124, so 23 rows are drawn
        // starting at y 80.
        int lim = Math.min((int) (container.getHeight() / rowSize + 3), lanes.size() - ri);

        float y = ri * rowSize;
        for (int i = ri; i < ri + lim; i++) {
            // Lanes are listed bottom-up, so row 0 at the top uses the last lane.
            int k = lanes.size() - 1 - i;
            final float startX = container.getScrollX();
            final float endX = container.getWidth() + container.getScrollX();
            final float bottom = y + rowSize;
            // Each row gets its lane's accent fill and a border line along its top edge.
            canvas.drawRect(startX, y, endX, bottom, lanes.get(k).getPainter()
                    .accentPaint);
            canvas.drawLine(startX, y, endX, y, lanes.get(k).getPainter().borderPaint);
            y = bottom;
        }
    }

    protected void drawBeatLines(Canvas canvas) {
        Rhythm grid = controller.getModel().getGrid();
        Region thisViewport = this.host.getViewport();
        long viewrange = thisViewport.getEnd() - thisViewport.getStart();
        int sheetWidth = this.host.getSheetWidth();
        long measureInterval = grid.getTotalLength();
        float measureWidth = this.host.ticksToX(measureInterval);

        // Covers two more measures than the viewport spans, so partly visible measures at both
        // edges still get their lines.
        final int measures = (int) (viewrange / measureInterval) + 2;
        final int beats = grid.getSegmentCount();

        // Index of the measure at the left scroll edge; nowTicks is its start converted back to
        // ticks, and the lines step forward from there.
        int firstCell = (int) (container.getScrollX() / measureWidth);
        long nowTicks = this.host.xToTicks(firstCell * measureWidth);

        int height = Math.min(container.getHeight(), sheetWidth);

        List<Lane> lanes = controller.getModel().getScale().getLanes();
        // Paints for all beat lines come from the first lane's painter.
        Paint linePaint = lanes.get(0).getPainter().accentPaint;
        Paint beatPaint = lanes.get(0).getPainter().borderPaint;

        long beatsPerBar = controller.getModel().getMetronome().getNumerator();
        long beatUnit = controller.getModel().getMetronome().getDenominator();

        // Measure length scaled to units of 96 per LENGTH_LIMIT_NS, rounded. Example: with
        // measureUnits 24 and a 1/1 time signature the divisor is 96, so every 4th measure is accented.
        long measureUnits = Math.round((grid.getTotalLength() / (double) Rhythm.LENGTH_LIMIT_NS) * 96);

        // m counts measures from the sheet start, not from the screen edge. The divisor uses
        // integer division: a 3/4 signature gives 384 / 3 = 128, so with measureUnits 96 the
        // accent falls on every 4th measure.
        for (int m = firstCell; m < firstCell + measures; m++) {
            long measureStartTicks = nowTicks;
            // Within a measure, a line falls at the start of each grid segment, stepping by that
            // segment's own length.
            for (int i = 0; i < beats; ++i) {
                float x = this.host.ticksToX(measureStartTicks);
                // the first line of a measure that starts a bar gets the accent paint
                if (i == 0 && (m * measureUnits) % ((96 * beatUnit) / (beatsPerBar)) == 0){
                    canvas.drawLine(x, container.getScrollY(), x, container.getScrollY() + height, linePaint);
                }else {
                    canvas.drawLine(x, container.getScrollY(), x, container.getScrollY() + height, beatPaint);
                }
                measureStartTicks += grid.getSegmentLength(i);
            }
            // The next measure starts one full grid length later, regardless of the segment sum
            // reached in the inner loop.
            nowTicks += measureInterval;
        }

    }

    public void drawPlayhead(Canvas canvas) {
        // The loop position is converted with TimeConverter.toMicros and then mapped to x like any
        // other time.
        long microsecond = TimeConverter.toMicros((double) LoopController.getInstance()
                .getPosition());
        int x = (int) toPixels(microsecond);
        int scrollY = container.getScrollY();
        // The bar starts one pixel left of x, is playheadWidth wide and spans the view's visible
        // height; it reuses chunkRect after the layer has finished with it.
        chunkRect.set(x - 1, scrollY, x - 1 + playheadWidth, scrollY + container.getHeight());
        canvas.drawRect(chunkRect, playheadPaint);
    }

    /**
     * These helpers return 0 while detached (host null) instead of throwing.
     */
    protected float getRowScale() {
        return host != null ? host.getZoomY() : 0;
    }

    protected int getRowUnit() {
        return host != null ? host.getKeyHeight() : 0;
    }

    private int getRowY(float rowValue) {
        return host != null ? (int) host.noteRowToY(rowValue) : 0;
    }

    /**
     * Used for both positions and lengths, such as the drag amounts in SelectionChunkRenderer.
     */
    float toPixels(float ticks) {
        return host != null ? host.ticksToX(ticks) : 0;
    }

}
