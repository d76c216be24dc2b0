/*
 * Read-only view of the config message's five fields: a has* presence test and a value getter for
 * each, with both String and ByteString forms for uid, userid and libDir.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Command$ConfigOrBuilder extends MessageLiteOrBuilder {
    String getLibDir();

    ByteString getLibDirBytes();

    String getUid();

    ByteString getUidBytes();

    String getUserid();

    ByteString getUseridBytes();

    boolean getVolumeLimit();

    int getWaveTrackCnt();

    boolean hasLibDir();

    boolean hasUid();

    boolean hasUserid();

    boolean hasVolumeLimit();

    boolean hasWaveTrackCnt();
}
