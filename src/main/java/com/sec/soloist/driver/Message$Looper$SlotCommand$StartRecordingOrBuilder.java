/*
 * Read-only view shared by the StartRecording message: the file path as String or bytes, the gain,
 * and presence checks.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public abstract interface Message$Looper$SlotCommand$StartRecordingOrBuilder extends MessageLiteOrBuilder
{
  public abstract String getFilePath();

  public abstract ByteString getFilePathBytes();

  public abstract float getGainDb();

  public abstract boolean hasFilePath();

  public abstract boolean hasGainDb();
}
