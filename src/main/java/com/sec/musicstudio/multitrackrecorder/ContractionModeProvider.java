/*
 * Supplies a container width and start and end points for contraction mode.
 */
package com.sec.musicstudio.multitrackrecorder;

public interface ContractionModeProvider
{
   int getContainerWidth();

   float getStartPointForContractionMode();

   float getEndPointForContractionMode();
}
