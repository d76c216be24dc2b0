/*
 * Read access to Freeze's fileName as a String or as UTF-8 bytes, its id and its dur, with a
 * presence check for each.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$Mixer$FreezeOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract long getDur();
  
  public abstract String getFileName();
  
  public abstract ByteString getFileNameBytes();
  
  public abstract int getId();
  
  public abstract boolean hasDur();
  
  public abstract boolean hasFileName();
  
  public abstract boolean hasId();
}
