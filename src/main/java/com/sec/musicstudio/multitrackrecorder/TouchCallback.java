/*
 * Callback receiving tap and long-press coordinates.
 */
package com.sec.musicstudio.multitrackrecorder;

public interface TouchCallback
{
   void onTap(float x, float y);

   void onLongPress(float x, float y);
}
