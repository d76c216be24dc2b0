/*
 * Read methods common to ImportFile and its builder: presence checks, plus String and byte forms
 * of srcPath and dstPath.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Sampler$SlotCommand$ImportFileOrBuilder
        extends MessageLiteOrBuilder {

    boolean hasSrcPath();
    String getSrcPath();
    ByteString getSrcPathBytes();

    boolean hasDstPath();
    String getDstPath();
    ByteString getDstPathBytes();
}
