/*
 * Read view of the enable flag and its presence, implemented by Message$Midi$ControlChangeEnable.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$Midi$ControlChangeEnableOrBuilder extends MessageLiteOrBuilder
{
  public abstract boolean getEnable();

  public abstract boolean hasEnable();
}
