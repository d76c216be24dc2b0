/*
 * Protobuf lite accessor contract: an int and a boolean field, each paired with a presence check.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$Mixer$EnabledIeOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract int getId();
  
  public abstract boolean getOn();
  
  public abstract boolean hasId();
  
  public abstract boolean hasOn();
}
