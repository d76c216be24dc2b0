package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view of Message$Preview. getInfos(index) throws when index is outside 0..getInfosCount()-1.
 */
public interface Message$PreviewOrBuilder extends
        MessageLiteOrBuilder {
    public List getInfosList();
    public Message$Preview$Info getInfos(int index);
    public int getInfosCount();
    public boolean hasClear();
    public boolean getClear();
    public boolean hasPlay();
    public boolean getPlay();
    public boolean hasId();
    public long getId();
}
