/*
 * Callbacks for a position that starts, moves and stops, each given as a long.
 */
package com.sec.musicstudio.composer;

public interface PositionListener {
    public void onStart(long position);
    public void onMove(long position);
    public void onStop(long position);
}
