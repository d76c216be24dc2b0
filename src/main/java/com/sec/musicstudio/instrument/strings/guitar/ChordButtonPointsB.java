/*
 * Twelve chord-button positions in three rows of four, five units apart in both directions, added
 * in row order.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.graphics.Point;

import java.util.ArrayList;

final class ChordButtonPointsB extends ArrayList<Point> {
    ChordButtonPointsB( ) {
        add(new Point(1, 1));
        add(new Point(6, 1));
        add(new Point(11, 1));
        add(new Point(16, 1));

        add(new Point(1, 6));
        add(new Point(6, 6));
        add(new Point(11, 6));
        add(new Point(16, 6));

        add(new Point(1, 11));
        add(new Point(6, 11));
        add(new Point(11, 11));
        add(new Point(16, 11));
    }
}
