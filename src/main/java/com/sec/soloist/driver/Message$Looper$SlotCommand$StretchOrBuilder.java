/*
 * Read view shared by Stretch and its builder: has methods report presence, and the string fields
 * can be read as a String or as raw UTF-8 ByteString.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Looper$SlotCommand$StretchOrBuilder
        extends MessageLiteOrBuilder {

    boolean hasBpm();
    int getBpm();

    boolean hasSrcFile();
    String getSrcFile();
    ByteString getSrcFileBytes();

    boolean hasDstFile();
    String getDstFile();
    ByteString getDstFileBytes();

    boolean hasDesiredBpm();
    int getDesiredBpm();
}
