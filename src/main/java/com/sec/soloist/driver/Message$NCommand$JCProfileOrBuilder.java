/*
 * Read access to the name, as text or bytes, and the time, with presence checks.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$NCommand$JCProfileOrBuilder extends MessageLiteOrBuilder {
   String getCName();

   ByteString getCNameBytes();

   long getTime();

   boolean hasCName();

   boolean hasTime();
}
