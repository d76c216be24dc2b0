/*
 * Read-only view of the plug flag and whether it was set.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Common$HeadsetPlugOrBuilder extends MessageLiteOrBuilder {

    boolean hasPlug();

    boolean getPlug();
}
