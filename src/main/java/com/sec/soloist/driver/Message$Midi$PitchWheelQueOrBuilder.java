/*
 * Read access that Message$Midi$PitchWheelQue implements: a presence test and a getter for four
 * int fields and the long tick.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Midi$PitchWheelQueOrBuilder extends MessageLiteOrBuilder {
   boolean hasCh();

   int getCh();

   boolean hasVal1();

   int getVal1();

   boolean hasVal2();

   int getVal2();

   boolean hasTick();

   long getTick();

   boolean hasTrack();

   int getTrack();
}
