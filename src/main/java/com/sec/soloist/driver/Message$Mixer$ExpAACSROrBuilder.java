/*
 * Accessor contract for one string field, readable as text or raw UTF-8 bytes, plus a presence
 * check.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$Mixer$ExpAACSROrBuilder
  extends MessageLiteOrBuilder
{
  public abstract String getFileName();
  
  public abstract ByteString getFileNameBytes();
  
  public abstract boolean hasFileName();
}
