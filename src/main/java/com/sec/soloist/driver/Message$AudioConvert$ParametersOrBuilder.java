package com.sec.soloist.driver;

import com.google.protobuf.ByteString;

/**
 * Read access shared by the message and its builder. For every field, has* reports whether it was
 * set, since the getter returns a default when it was not.
 */
public interface Message$AudioConvert$ParametersOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    // required string srcPath = 1;
    boolean hasSrcPath();
    String getSrcPath();
    /**
     * Returns the raw UTF-8 bytes without decoding them.
     */
    ByteString getSrcPathBytes();

    // required string dstPath = 2;
    boolean hasDstPath();
    String getDstPath();
    ByteString getDstPathBytes();

    // required int32 sampleRate = 3;
    boolean hasSampleRate();
    int getSampleRate();

    // required string format = 4;
    boolean hasFormat();
    String getFormat();
    ByteString getFormatBytes();

    // required string encoding = 5;
    boolean hasEncoding();
    String getEncoding();
    ByteString getEncodingBytes();

    // required string endianness = 6;
    boolean hasEndianness();
    String getEndianness();
    ByteString getEndiannessBytes();

    // required string channelsMode = 7;
    boolean hasChannelsMode();
    String getChannelsMode();
    ByteString getChannelsModeBytes();

    // required int64 lengthFrames = 8;
    boolean hasLengthFrames();
    long getLengthFrames();

    // required int64 lengthMilliseconds = 9;
    boolean hasLengthMilliseconds();
    long getLengthMilliseconds();

    // required float lengthMultiplier = 10;
    boolean hasLengthMultiplier();
    float getLengthMultiplier();

    // required string stretchMode = 11;
    boolean hasStretchMode();
    String getStretchMode();
    ByteString getStretchModeBytes();

    // required bool soundcampCompat = 12;
    boolean hasSoundcampCompat();
    boolean getSoundcampCompat();
  }
