/*
 * Callback that receives a changed position as a long value.
 */
package com.sec.musicstudio.multitrackrecorder;

public interface PositionListener
{
   void onPositionChanged(long position);
}
