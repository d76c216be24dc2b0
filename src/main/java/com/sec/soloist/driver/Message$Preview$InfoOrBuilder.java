package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by the message and its builder. has* reports presence; the getters return
 * defaults when a field is absent.
 */
public interface Message$Preview$InfoOrBuilder extends
        MessageLiteOrBuilder {
    public boolean hasInputFile();
    public String getInputFile();
    public ByteString
    getInputFileBytes();
    public boolean hasOrigBpm();
    public int getOrigBpm();
    public boolean hasDesiredBpm();
    public int getDesiredBpm();
    public boolean hasGain();
    public float getGain();
    public boolean hasLimitLengthMs();
    public int getLimitLengthMs();
}
