/*
 * Accessor contract for an int and a float field, each paired with a presence check.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$Mixer$ExtraVolOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract int getId();
  
  public abstract float getVol();
  
  public abstract boolean hasId();
  
  public abstract boolean hasVol();
}
