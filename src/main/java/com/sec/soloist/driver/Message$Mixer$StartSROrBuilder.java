/*
 * Read access to StartSR's required fileName, either decoded as a String or as raw bytes.
 */
package com.sec.soloist.driver;

public interface Message$Mixer$StartSROrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {
  
  // required string fileName = 1;
  boolean hasFileName();
  String getFileName();
  com.google.protobuf.ByteString getFileNameBytes();
}
