/*
 * Read access to enable and to whether it was set, implemented by Message$Command$RuntimeLog.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Command$RuntimeLogOrBuilder
extends MessageLiteOrBuilder {
    public boolean getEnable();

    public boolean hasEnable();
}
