/*
 * Read view of the five control change values, each paired with a has method telling whether it
 * was set. Message$Midi$ControlChange implements it, so callers can read values without the
 * concrete type.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$Midi$ControlChangeOrBuilder extends MessageLiteOrBuilder
{
  public abstract int getCh();

  public abstract int getControl();

  public abstract boolean getIsMixerCC();

  public abstract int getTrack();

  public abstract int getVal();

  public abstract boolean hasCh();

  public abstract boolean hasControl();

  public abstract boolean hasIsMixerCC();

  public abstract boolean hasTrack();

  public abstract boolean hasVal();
}
