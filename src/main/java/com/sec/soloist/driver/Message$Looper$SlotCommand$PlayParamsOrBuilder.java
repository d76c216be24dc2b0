/*
 * Read-only view shared by the PlayParams message: boolean getters for once and resume, plus
 * presence checks.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$Looper$SlotCommand$PlayParamsOrBuilder extends MessageLiteOrBuilder
{
  public abstract boolean getOnce();

  public abstract boolean getResume();

  public abstract boolean hasOnce();

  public abstract boolean hasResume();
}
