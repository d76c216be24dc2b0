/*
 * Maps touch points onto a flat array of note cells, one cell per column subdivision, and either
 * paints notes or erases them depending on the active flag. The constructor derives the cell size
 * and allocates the cells. advance() starts each stroke by raising the sequence number and
 * clearing the last-cell memory. paintAt() is then called per touch point and reports each added
 * or cleared note to the DrawingGrid callback. minColumn and maxColumn record the span of columns
 * touched since the last resetRange.
 */
package com.sec.musicstudio.composer.drawing;

import com.sec.musicstudio.composer.ChordSettingsTarget;
import com.sec.musicstudio.composer.NoteCell;

public class DrawingGrid2 implements ChordSettingsTarget {
    private NoteCell[] cells;

    private DrawingGrid callback;

    private float cellWidth = 0;

    private float cellHeight = 0;

    private int columns = 32;
    private int maxRow = 15;

    private int subdivisions = 4;

    private int sequence = 0;

    private boolean active = false;

    private int lastColumn = -1;
    private int lastRow = -1;

    private int minColumn = Integer.MAX_VALUE;
    private int maxColumn = 0;

    public DrawingGrid2(DrawingGrid drawingGrid, float width, float height, int columns, int rows,
            int subdivisions) {
        super();

        this.columns = columns;
        // maxRow holds the top row index; paintAt subtracts from it so that row 0 is the bottom of
        // the drawing area.
        this.maxRow = rows - 1;

        // The width is spread over every subdivision cell, not over whole columns: a width of 640
        // with 32 columns and 4 subdivisions gives 128 cells of 5 px each.
        cellWidth = width / (float) (columns * subdivisions);
        cellHeight = height / rows;

        this.subdivisions = subdivisions;
        this.sequence = 0;
        this.callback = drawingGrid;

        allocateCells();
    }

    private void allocateCells() {
        // Replaces the whole array, so cells painted earlier are dropped, and reports the new cell
        // count and row count to the callback.
        cells = new NoteCell[columns * subdivisions];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new NoteCell();
        }

        if (callback != null)
            callback.setGridSize(columns * subdivisions, maxRow + 1);

    }

    public void setCells(NoteCell[] cells) {
        this.cells = cells;
    }

    /**
     * Starts a new stroke: resets the touched range and the last painted cell.
     */
    public void advance() {
        // Uses a fresh sequence number for each stroke, so cells and callback notes from different
        // strokes can be told apart; lastColumn and lastRow of -1 let the first point of the
        // stroke through the same-cell check.
        resetRange();
        sequence = sequence + 1;
        lastColumn = -1;
        lastRow = -1;
    }

    /**
     * Clears drawing grid data.
     */
    public void reset() {
        active = false;
        sequence = 0;
        if (callback != null)
            callback.clear();

        allocateCells();
    }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    public void paintAt(float x, float y, int length, int value, boolean isBeat) {
        if (cells == null) {
            return;
        }

        // Pixel coordinates become cell indexes by truncating division; negative coordinates can
        // give negative indexes, which the column bounds check below filters out.
        int col = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);

        if (!isBeat) {
            // Off-beat notes are snapped to an even cell and span two cells: column 7 becomes 6,
            // and cells 6 and 7 are painted.
            col -= col % 2;
        }
        // Repeated points inside the same cell during one stroke are ignored, so a note is added
        // or cleared only once per cell.
        if (lastColumn == col && lastRow == row) {
            return;
        }
        lastColumn = col;
        lastRow = row;
        if ((col >= 0) && (col < cells.length)) {
            // The row is flipped only after lastRow has stored the screen row, so the same-cell
            // check compares screen rows.
            row = maxRow - row;
            boolean remove = false;
            int hitRow = row;

            // In active mode a touch within two rows of the cell's stored start counts as a hit.
            // For example, with startPos 5 and a touched row of 7, the difference is 2, so the
            // cell is erased. Its stored row 5 is reported to the callback, and the cell itself is
            // reset to row -1.
            if (isActive() && (Math.abs(cellAt(col).startPos - row) <= 2)) {
                hitRow = cellAt(col).startPos;
                row = -1;
                remove = true;
            }

            // In inactive mode every in-range touch paints a note; in active mode only hits change
            // anything, and misses leave the cells alone.
            if (!isActive() || remove) {
                paintCell(cellAt(col), row, sequence);
                if (!isBeat)
                    paintCell(cellAt(col + 1), row, sequence);

                if (callback != null) {
                    if (isActive())
                        callback.clearCell(sequence, hitRow, col);
                    else
                        callback.addNote(sequence, row, col, length, value);
                }
            }
        }
        // The touched range grows even when the column was out of bounds or nothing was painted,
        // as long as the point passed the same-cell check.
        updateRange(col);
        if (!isBeat) {
            updateRange(col + 1);
        }

    }

    /**
     * Creates the array or a missing cell on demand, so a sparse array passed to setCells still
     * yields a cell to paint.
     */
    private NoteCell cellAt(int col) {
        if (cells == null)
            cells = new NoteCell[columns * subdivisions];

        if (cells[col] == null)
            cells[col] = new NoteCell();

        return cells[col];
    }

    private void paintCell(NoteCell cell, int row, int sequence) {
        if (cell != null) {
            cell.set(row, sequence);
        }
    }

    public NoteCell[] getCells() {
        return cells;
    }

    public void resetRange() {
        // The extreme start values mean the first updateRange sets both bounds; until then
        // getMinColumn returns Integer.MAX_VALUE.
        minColumn = Integer.MAX_VALUE;
        maxColumn = 0;
    }

    private void updateRange(int col) {
        if (col < minColumn) {
            minColumn = col;
        }
        if (col > maxColumn) {
            maxColumn = col;
        }
    }

    public int getMinColumn() {
        return minColumn;
    }

    public int getMaxColumn() {
        return maxColumn;
    }
}
