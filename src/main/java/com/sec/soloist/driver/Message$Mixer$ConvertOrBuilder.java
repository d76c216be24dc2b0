/*
 * Read-only accessors that Message$Mixer$Convert implements: the file name as text or as UTF-8
 * bytes, both sample rates, and a presence check for each of the three fields.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$Mixer$ConvertOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract String getFileName();
  
  public abstract ByteString getFileNameBytes();
  
  public abstract float getSampleRateI();
  
  public abstract float getSampleRateO();
  
  public abstract boolean hasFileName();
  
  public abstract boolean hasSampleRateI();
  
  public abstract boolean hasSampleRateO();
}
