/*
 * Nine chord-button positions in three rows of three, six units apart, with the middle row shifted
 * left by three units; points are added in row order.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.graphics.Point;

import java.util.ArrayList;

final class ChordButtonPointsA extends ArrayList<Point> {
    ChordButtonPointsA( ) {
        add(new Point(5, 1));
        add(new Point(11, 1));
        add(new Point(17, 1));

        add(new Point(2, 6));
        add(new Point(8, 6));
        add(new Point(14, 6));

        add(new Point(5, 11));
        add(new Point(11, 11));
        add(new Point(17, 11));
    }

}
