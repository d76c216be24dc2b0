/*
 * Read-only accessors for a list of int32 slot ids, implemented by Message$Sampler$SlotList.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface Message$Sampler$SlotListOrBuilder extends MessageLiteOrBuilder {
    int getSlotId(int i);

    int getSlotIdCount();

    List getSlotIdList();
}
