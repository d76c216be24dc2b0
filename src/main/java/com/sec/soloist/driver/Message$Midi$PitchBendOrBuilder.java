/*
 * Read access that Message$Midi$PitchBend implements: a presence test and a getter for each of
 * four int fields.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Midi$PitchBendOrBuilder extends MessageLiteOrBuilder {
   boolean hasCh();

   int getCh();

   boolean hasVal1();

   int getVal1();

   boolean hasVal2();

   int getVal2();

   boolean hasTrack();

   int getTrack();
}
