/*
 * Callback receiving the new and previous scroll coordinates.
 */
package com.sec.musicstudio.multitrackrecorder;

public interface ScrollListener
{
   void onScrollChanged(int x, int y, int oldX, int oldY);
}
