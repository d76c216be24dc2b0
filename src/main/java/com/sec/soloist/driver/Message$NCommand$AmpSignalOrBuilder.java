/*
 * Read access to id, left and right, plus checks for whether each was set.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$NCommand$AmpSignalOrBuilder extends MessageLiteOrBuilder {
   int getId();

   float getLeft();

   float getRight();

   boolean hasId();

   boolean hasLeft();

   boolean hasRight();
}
