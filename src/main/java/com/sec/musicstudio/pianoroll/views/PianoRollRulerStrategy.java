/*
 * Draws the piano-roll time ruler as vertical marks whose height shows each position's rank: bar,
 * beat, eighth, then sixteenth or 32nd. attach must run before any draw. It supplies the ruler
 * view, the grid, the tick-to-pixel conversion from the presenter's host and the bar length, and
 * it registers for grid changes, which detach removes. A grid change swaps in the new grid and
 * schedules a redraw, so the finer marks follow the chosen note value.
 */
package com.sec.musicstudio.pianoroll.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.R;
import com.sec.musicstudio.common.view.RulerDrawer;
import com.sec.musicstudio.common.view.RulerView;
import com.sec.musicstudio.multitrackrecorder.ContractionModeManager;
import com.sec.musicstudio.pianoroll.PianoRollController;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.model.GridListener;
import com.sec.musicstudio.pianoroll.model.NoteValue;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Rhythm;

public class PianoRollRulerStrategy extends RulerDrawer implements GridListener {
    private Rhythm sequence;
    private PianoRollController pianoRoll;
    private PianoRollModel track;
    private long gridStep;
    private RulerView ruler;
    /**
     * Pixel sizes read once from global resources when the strategy is built.
     */
    private int rulerTopOffset =
            GlobalResources.getResources().getDimensionPixelSize(R.dimen.pianoroll_ruler_top_offset);
    private int rulerTextMarginTop =
            GlobalResources.getResources().getDimensionPixelSize(R.dimen.multitrack_ruler_text_margin_top);

    public PianoRollRulerStrategy(RulerView ruler) {
        super(ruler);
    }

    @Override
    public void draw(Canvas canvas) {

        RectF visible = ruler.getVisibleRect();
        Paint barLinePaint = ruler.getBarLinePaint();
        Paint smallBarLinePaint = ruler.getSmallBarLinePaint();
        float rh = ruler.getHeight();
        // Mark heights are fractions of the ruler height. Bar lines instead run from the top
        // offset down to the bottom.
        float beatLineHeight = 0.74f * rh;
        float eighthLineHeight = 0.47f * rh;
        float sixteenthOrFinerLineHeight = 0.31f * rh;
        long currentPos = pianoRoll.xToTicks(visible.left);
        long endPos = pianoRoll.xToTicks(visible.right);
        long stepTicks;

        // In contracted mode the walk visits only bar positions, so only bar lines appear.
        // Otherwise it visits every 32nd note.
        if(isPlaying()) {
            stepTicks = gridStep;
        } else {
            stepTicks = NoteValue.NOTE_32ND.getLength();
        }
        // Rounds the first visible tick down to a step multiple so marks land on the grid. With a
        // step of 60, tick 130 becomes 120.
        currentPos -= currentPos % stepTicks;

        while (currentPos <= endPos) {
            float posX = pianoRoll.ticksToX(currentPos);

            // Checks run from coarsest to finest and the first match wins, so a bar position never
            // also gets a beat mark.
            if (isBarLine(currentPos)) {
                float top = ruler.getBottom() - rh;
                canvas.drawLine(posX, top + rulerTopOffset, posX,
                      ruler.getBottom(), barLinePaint);
                if(!isPlaying()) {
                    canvas.drawText(Integer.toString(barNumber(currentPos)),
                            posX + 6, rulerTextMarginTop, ruler.getRulerTextPaint());
                }
            } else if (isBeatLine(currentPos)) {
                canvas.drawLine(posX, ruler.getBottom() - beatLineHeight, posX,
                        ruler.getBottom(), barLinePaint);
            } else if (isEighthLine(currentPos)) {
                canvas.drawLine(posX, ruler.getBottom() - eighthLineHeight, posX,
                        ruler.getBottom(), smallBarLinePaint);
            } else if (isSixteenthOrFiner(currentPos)) {
                canvas.drawLine(posX, ruler.getBottom()
                        - sixteenthOrFinerLineHeight, posX,
                        ruler.getBottom(), smallBarLinePaint);
            }
            currentPos += stepTicks;
        }
    }

    private boolean isPlaying() {
        ContractionModeManager manager = ContractionModeManager.peekInstance();
        return (manager != null) ? manager.isContracted() : false;
    }

    /**
     * Stores what draw needs, installs this object as the ruler's drawing strategy and requests a
     * first redraw.
     */
    public void attach(RulerView ruler, PianoRollPresenter pianoRoll, long gridStep) {
        this.gridStep = gridStep;
        this.ruler = ruler;
        this.sequence = pianoRoll.getModel().getGrid();
        this.track = pianoRoll.getModel();
        this.pianoRoll = pianoRoll.getHost();
        this.track.addGridListener(this);
        this.ruler.setDrawingStrategy(this);
        this.ruler.invalidate();
    }

    /**
     * Reverses attach. Because ruler is null afterwards, draw needs a new attach.
     */
    public void detach() {
        this.track.removeGridListener(this);
        this.ruler.setDrawingStrategy(null);
        this.ruler = null;
    }

    private boolean isBarLine(long tickPos) {
        return tickPos % gridStep == 0;
    }

    private int barNumber(long tickPos) {
        // Bars are numbered from 1: tick 0 gives 1, and tick 2 × gridStep gives 3.
        return Math.round(tickPos / gridStep) + 1;
    }

    private boolean isBeatLine(long tickPos) {
        // The beat unit is a whole or half note when the grid's straight note value is that long,
        // and a quarter note otherwise.
        NoteValue straightNoteType = sequence.getNoteType().toStraight();
        NoteValue measureNoteType;
        if (straightNoteType == NoteValue.NOTE_WHOLE) {
            measureNoteType = NoteValue.NOTE_WHOLE;
        } else if (straightNoteType == NoteValue.NOTE_HALF) {
            measureNoteType = NoteValue.NOTE_HALF;
        } else {
            measureNoteType = NoteValue.NOTE_QUARTER;
        }
        return tickPos % (measureNoteType.getLength()) == 0;
    }

    private boolean isEighthLine(long tickPos) {
        NoteValue straightNoteType = sequence.getNoteType().toStraight();
        // Eighth marks appear only when the grid's straight note is an eighth or shorter.
        return straightNoteType.getLength() <= NoteValue.NOTE_8TH.getLength()
                && tickPos % (NoteValue.NOTE_8TH.getLength()) == 0;
    }

    private boolean isSixteenthOrFiner(long tickPos) {
        boolean isSixteenthOrFiner = false;
        NoteValue straightNoteType = sequence.getNoteType().toStraight();

        long measureLength;
        // The finest marks appear only for a 16th or 32nd grid, spaced by that value. Coarser
        // grids return false.
        if (straightNoteType == NoteValue.NOTE_16TH) {
            measureLength = NoteValue.NOTE_16TH.getLength();
        } else if (straightNoteType == NoteValue.NOTE_32ND) {
            measureLength = NoteValue.NOTE_32ND.getLength();
        } else {
            return false;
        }

        isSixteenthOrFiner = (tickPos % measureLength) == 0;
        return isSixteenthOrFiner;
    }

    @Override
    public void onGridChanged(Rhythm oldGrid, Rhythm grid) {
        // postInvalidate schedules the redraw and may be called from a thread other than the UI
        // thread.
        this.sequence = grid;
        ruler.postInvalidate();
    }
}
