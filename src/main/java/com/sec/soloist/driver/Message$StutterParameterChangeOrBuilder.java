/*
 * Read access to the stutter message's three fields, implemented by
 * Message$StutterParameterChange, with each has-method reporting whether its field was set.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$StutterParameterChangeOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasMode();
  Message$StutterParameterChange$Mode getMode();

  boolean hasDuration();
  int getDuration();

  boolean hasRevers();
  boolean getRevers();
}
