/*
 * Read access to MasterEq's int id and val fields and whether each was set.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$Mixer$MasterEqOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract int getId();
  
  public abstract int getVal();
  
  public abstract boolean hasId();
  
  public abstract boolean hasVal();
}
