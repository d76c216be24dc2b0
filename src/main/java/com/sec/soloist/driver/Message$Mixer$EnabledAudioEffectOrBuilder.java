/*
 * Read-only accessors for the int id, the boolean on, and whether each was set; the message class
 * implements it.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$Mixer$EnabledAudioEffectOrBuilder extends MessageLiteOrBuilder
{
  public abstract int getId();

  public abstract boolean getOn();

  public abstract boolean hasId();

  public abstract boolean hasOn();
}
