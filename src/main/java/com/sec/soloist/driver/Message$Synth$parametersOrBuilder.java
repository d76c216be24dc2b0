/*
 * Read access to the id and value fields, each paired with a has-method that reports whether the
 * field was set.
 */
package com.sec.soloist.driver;

import com.google.protobuf.MessageLiteOrBuilder;

public interface Message$Synth$parametersOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasId();
  int getId();

  boolean hasValue();
  double getValue();
}
