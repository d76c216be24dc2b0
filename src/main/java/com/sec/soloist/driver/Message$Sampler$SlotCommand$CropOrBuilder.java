/*
 * Read access shared by the Crop message and its builder: a has-method for presence and a getter
 * for each field, plus byte forms of the two string fields.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Sampler$SlotCommand$CropOrBuilder
        extends MessageLiteOrBuilder {

    boolean hasStart();
    long getStart();

    boolean hasEnd();
    long getEnd();

    boolean hasSrcFile();
    String getSrcFile();
    ByteString getSrcFileBytes();

    boolean hasDstFile();
    String getDstFile();
    ByteString getDstFileBytes();
}
