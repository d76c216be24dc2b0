/*
 * Read access to a boolean enable field and whether it was set.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$Mixer$FWOpenSLAudioOrBuilder
  extends MessageLiteOrBuilder
{
  public abstract boolean getEnable();
  
  public abstract boolean hasEnable();
}
