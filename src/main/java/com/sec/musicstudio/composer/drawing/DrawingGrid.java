/*
 * Records drawn touches on a row-by-column hit-count grid and turns it into one NoteCell per
 * column. setGridSize must run first to allocate the counts and set the static gridColumns and
 * gridRows, which all instances and EntryList share. addNote increments a cell and logs an entry
 * for the track, clearCell zeroes a cell, and buildNotes picks one hit row per column. A
 * remembered last track, row and column makes consecutive calls on the same cell act once.
 */
package com.sec.musicstudio.composer.drawing;

import android.util.ArrayMap;
import android.util.Log;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.composer.NoteCell;

import java.util.ArrayList;
import java.util.Random;

public class DrawingGrid {
    private static final String TAG = DrawingGrid.class.getSimpleName();
    /**
     * Maps a track number to the EntryList of its entries; nulled by clear and recreated by
     * setGridSize.
     */
    private ArrayMap cellsByTrack;

    /**
     * Hit counts indexed [row][column], sized [beats][numberOfNotes].
     */
    private int[][] cells;
    /**
     * Static, so the latest setGridSize on any instance sets them for all, and EntryList bounds
     * its entries with them.
     */
    static int gridColumns;
    static int gridRows;

    private final int noValue;
    /**
     * Last cell given to addNote or clearCell; since both share it, a clearCell followed by
     * addNote on the same cell skips the add.
     */
    private int lastTrack;
    private int lastRow;
    private int lastColumn;

    public DrawingGrid() {
        this.cells = null;
        this.cellsByTrack = new ArrayMap();
        this.noValue = -1;
        this.lastTrack = -1;
        this.lastRow = -1;
        this.lastColumn = -1;
    }

    public void clear() {
        this.cells = (int[][]) null;
        this.cellsByTrack = null;
    }

    public void setGridSize(int numberOfNotes, int beats) {
        gridColumns = numberOfNotes;
        gridRows = beats;
        // The array is allocated only when none exists, so a later call with new sizes updates the
        // statics but keeps the old array unless clear runs first.
        if (this.cells == null) {
            this.cells = new int[beats][numberOfNotes];
        }
        if (this.cellsByTrack == null) {
            this.cellsByTrack = new ArrayMap();
        }
    }

    public void addNote(int trackNo, int row, int column, int value, int type) {
        if (this.lastTrack != trackNo || this.lastRow != row || this.lastColumn != column) {
            this.lastTrack = trackNo;
            this.lastRow = row;
            this.lastColumn = column;
            if (this.cells != null && row >= 0 && row < this.cells.length && column >= 0 && column < this.cells[0].length) {
                this.cells[row][column] = this.cells[row][column] + 0x1;
            }
            if (this.cellsByTrack != null) {
                // The byte casts wrap values outside -128..127, e.g. row 200 becomes -56, which
                // EntryList then rejects as negative.
                if (this.cellsByTrack.get(trackNo) == null) {
                    this.cellsByTrack.put(trackNo, new EntryList());
                }
                ((EntryList) this.cellsByTrack.get(trackNo)).addEntry((byte) row, (byte) column, (byte) value, (byte) type);
            }
        }
    }

    public void clearCell(int trackNo, int row, int column) {
        if (this.lastTrack != trackNo || this.lastRow != row || this.lastColumn != column) {
            this.lastTrack = trackNo;
            this.lastRow = row;
            this.lastColumn = column;
            if (this.cells != null && row >= 0 && row < this.cells.length && column >= 0 && column < this.cells[0].length) {
                this.cells[row][column] = 0;
            }
        }
    }

    public void logGrid() {
        if(GlobalResources.isHdmeExists())  {
            Log.d(TAG, "--------------------------------------------------");
            boolean visible;
            String output = new String();
            // Rows print from the highest index down, one '*' for each nonzero cell.
            for (int r = gridRows - 0x1; r >= 0; r--) {
                for (int c = 0; c < gridColumns; c++) {
                    visible = true;
                    String entry = String.valueOf(this.cells[r][c]);
                    if ("0".equals(entry)) {
                        visible = false;
                    }
                    output = output + " | " + (visible ? "*" : " ");
                }
                output = output + "\n";
            }
            Log.d(TAG, output);
        }
    }

    /**
     * Returns null when no grid is allocated. The array has 32 slots, or one per column when
     * gridColumns is larger; slots past gridColumns stay null. A column with no hits gets a NoteCell with
     * hasValue false.
     */
    public NoteCell[] buildNotes() {
        if (this.cells != null) {
            NoteCell[] notes = new NoteCell[Math.max(32, gridColumns)];
            int lastValue = -1;
            for (int c = 0; c < gridColumns; c++) {
                notes[c] = new NoteCell();
                ArrayList<Integer> allRows = new ArrayList<>();
                int r = gridRows - 1;
                while (r >= 0) {
                    if (this.cells[r][c] > 0) {
                        allRows.add(Integer.valueOf(r));
                    }
                    r--;
                }
                // Prefer rows within 4 steps of the previously chosen one
                ArrayList validRows = new ArrayList();
                boolean hasValid = false;
                // Example: with lastValue 10 and hits on rows 3, 12 and 14, rows 12 and 14 qualify
                // and 3 does not; if none qualify, any hit row may be chosen.
                if (lastValue >= 0) {
                    for (Integer v : allRows) {
                        if (Math.abs(lastValue - v.intValue()) <= 4) {
                            validRows.add(v);
                            hasValid = true;
                        }
                    }
                }
                int newVal = -1;
                // A fresh Random per column, so repeated calls on the same grid can give different
                // rows.
                Random rdm = new Random();
                if (hasValid) {
                    newVal = ((Integer) validRows.get(rdm.nextInt(validRows.size()))).intValue();
                } else if (allRows.size() > 0) {
                    newVal = allRows.get(rdm.nextInt(allRows.size())).intValue();
                }
                // An empty column leaves lastValue unchanged, so the next column is compared with
                // the last column that had a hit.
                if (newVal >= 0) {
                    notes[c].startPos = newVal;
                    notes[c].hasValue = true;
                    notes[c].value = 2.0f;
                    notes[c].pitch = 0x1;
                    lastValue = newVal;
                }
            }
            return notes;
        }
        return null;
    }

    public int countFilled() {
        if (this.cells != null) {
            int count = 0;
            for (int[] row : this.cells) {
                for (Object b : row) {
                    // Counts cells hit at least once, not the total number of hits.
                    if ((Integer) b > 0) {
                        count++;
                    }
                }
            }
            return count;
        }
        return 0;
    }
}
