package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view of MessagePreview. getInfos(index) throws when index is outside 0..getInfosCount()-1.
 */
public interface MessagePreviewOrBuilder extends
        MessageLiteOrBuilder {
    public List getInfosList();
    public MessagePreviewInfo getInfos(int index);
    public int getInfosCount();
    public boolean hasClear();
    public boolean getClear();
    public boolean hasPlay();
    public boolean getPlay();
    public boolean hasId();
    public long getId();
}
