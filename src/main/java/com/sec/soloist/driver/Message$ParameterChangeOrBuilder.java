/*
 * Read accessors for the parameter-change message: presence checks and getters for the name, as
 * text or bytes, and for the float value.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$ParameterChangeOrBuilder extends MessageLiteOrBuilder {
   boolean hasParameterName();

   String getParameterName();

   ByteString getParameterNameBytes();

   boolean hasValue();

   float getValue();
}
