/*
 * Merges two cursors by working out, in the constructor, which source cursor and row each merged
 * position reads. A move then only picks that source and positions it. Column getters look up the
 * merged column's name in the current cursor, so the two cursors may order their columns
 * differently. Closing this cursor closes both sources.
 */
package com.sec.musicstudio.common;

import android.database.AbstractCursor;
import android.database.Cursor;

/**
 * Two cursors, each already sorted by the same column, read as one list sorted by that column.
 * Either cursor may be null.
 */
public class MergedCursor extends AbstractCursor {

    private final Cursor[] cursors;
    /**
     * Parallel arrays indexed by merged position: sources holds 0 for first or 1 for second, and
     * rows holds the row within that cursor.
     */
    private final int[] sources;
    private final int[] rows;
    /**
     * Source cursor chosen by the last onMove; the column getters read it.
     */
    private Cursor current;

    public MergedCursor(Cursor first, Cursor second, String sortColumn) {
        cursors = new Cursor[]{first, second};
        int count = (first != null ? first.getCount() : 0) + (second != null ? second.getCount() : 0);
        sources = new int[count];
        rows = new int[count];
        int a = 0;
        int b = 0;
        // Two-way merge: each step takes the smaller head row, and a null or exhausted cursor
        // yields to the other.
        for (int i = 0; i < count; i++) {
            boolean takeFirst;
            if (first == null || a >= first.getCount()) {
                takeFirst = false;
            } else if (second == null || b >= second.getCount()) {
                takeFirst = true;
            } else {
                // Ties go to first. E.g. first "a","c" and second "B": "a" is before "B" (case
                // ignored), "c" is after "B", then second is exhausted, giving a, B, c.
                takeFirst = compare(first, a, second, b, sortColumn) <= 0;
            }
            sources[i] = takeFirst ? 0 : 1;
            rows[i] = takeFirst ? a++ : b++;
        }
    }

    private static int compare(Cursor first, int a, Cursor second, int b, String column) {
        // Both sources are left at these rows, but onMove repositions the chosen one before any
        // read.
        first.moveToPosition(a);
        second.moveToPosition(b);
        String x = first.getString(first.getColumnIndex(column));
        String y = second.getString(second.getColumnIndex(column));
        // A null sorts before any string, and two nulls compare equal.
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        return x.compareToIgnoreCase(y);
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        // AbstractCursor calls onMove only for positions from 0 to count-1.
        current = cursors[sources[newPosition]];
        return current.moveToPosition(rows[newPosition]);
    }

    @Override
    public int getCount() {
        return sources.length;
    }

    @Override
    public String[] getColumnNames() {
        // Names come from the first non-null cursor; with both null there are no columns.
        for (Cursor c : cursors) {
            if (c != null) {
                return c.getColumnNames();
            }
        }
        return new String[0];
    }

    /**
     * E.g. merged column 2 is first's third name, looked up by name in whichever cursor is
     * current.
     */
    private int column(int column) {
        return current.getColumnIndex(getColumnNames()[column]);
    }

    @Override
    public String getString(int column) {
        return current.getString(column(column));
    }

    @Override
    public short getShort(int column) {
        return current.getShort(column(column));
    }

    @Override
    public int getInt(int column) {
        return current.getInt(column(column));
    }

    @Override
    public long getLong(int column) {
        return current.getLong(column(column));
    }

    @Override
    public float getFloat(int column) {
        return current.getFloat(column(column));
    }

    @Override
    public double getDouble(int column) {
        return current.getDouble(column(column));
    }

    @Override
    public byte[] getBlob(int column) {
        return current.getBlob(column(column));
    }

    @Override
    public int getType(int column) {
        return current.getType(column(column));
    }

    @Override
    public boolean isNull(int column) {
        return current.isNull(column(column));
    }

    @Override
    public void close() {
        super.close();
        for (Cursor c : cursors) {
            if (c != null) {
                c.close();
            }
        }
    }
}
