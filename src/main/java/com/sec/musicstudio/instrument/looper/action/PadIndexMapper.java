/*
 * Maps cell indices on a 16-wide grid to pad indices, returning -1 for cells outside the mapped
 * area.
 */
package com.sec.musicstudio.instrument.looper.action;

public class PadIndexMapper {
    public static int toRowIndex(int cellIndex) {
        // Only cells in column 8 of a row qualify: 24 is 8 times 3, an odd multiple, so it maps to
        // row 1.
        if (cellIndex % 8 == 0 && ((cellIndex / 8) & 1) == 1) {
            return cellIndex / 16;
        }
        return -1;
    }

    public static int toGridIndex(int cellIndex) {
        int row = cellIndex / 16;
        int col = cellIndex - (row * 16);
        if (col > 7 || row > 7) {
            return -1;
        }
        // Rows 4 to 7 map into the second block of 32; cell 37 (row 2, column 5) gives 22.
        int block = row > 3 ? row - 4 : row;
        return (row > 3 ? 32 : 0) + (col * 4) + block;
    }
}
