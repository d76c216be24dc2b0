package com.sec.soloist.driver;

/**
 * Read access shared by the message and its builder. All five fields are required, so
 * isInitialized fails until each one is set.
 */
public interface Message$Mixer$StartExpOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  
  // required string fileName = 1;
  boolean hasFileName();
  String getFileName();
  com.google.protobuf.ByteString getFileNameBytes();
  
  // required int32 type = 2;
  boolean hasType();
  int getType();
  
  // required float sampleRate = 3;
  boolean hasSampleRate();
  float getSampleRate();
  
  // required float bitRate = 4;
  boolean hasBitRate();
  float getBitRate();
  
  // required int64 dur = 5;
  boolean hasDur();
  long getDur();
}
