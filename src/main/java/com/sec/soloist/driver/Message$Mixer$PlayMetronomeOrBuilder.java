/*
 * Read access to the two int fields and whether each was set.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Mixer$PlayMetronomeOrBuilder extends MessageLiteOrBuilder {
    int getBarDur();

    int getCnt();

    boolean hasBarDur();

    boolean hasCnt();
}
