/*
 * Holds the one boolean enable of a Message$WaveIn$SetMonitor until it is turned into a message.
 * enable_ carries the value and bit 0 of bitField0_ carries its presence, and the setters,
 * clearers and merges change the two together. This builder treats enable as required:
 * isInitialized stays false until enable has been set, to either true or false. build runs
 * buildPartial and then throws when the resulting message is not initialized.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of Message$WaveIn$SetMonitor, in the generated protobuf 2.5 lite style.
 */
public final class Message$WaveIn$SetMonitor$Builder extends
    GeneratedMessageLite.Builder<Message$WaveIn$SetMonitor, Message$WaveIn$SetMonitor$Builder>
    implements Message$WaveIn$SetMonitorOrBuilder {
  // Construct using Message$WaveIn$SetMonitor.newBuilder()
  private Message$WaveIn$SetMonitor$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$WaveIn$SetMonitor$Builder create() {
    return new Message$WaveIn$SetMonitor$Builder();
  }

  public Message$WaveIn$SetMonitor$Builder clear() {
    super.clear();
    enable_ = false;
    // Dropping bit 0 resets presence, so the builder counts as uninitialized again after clear.
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$WaveIn$SetMonitor$Builder clone() {
    // A partial build is used so that a builder with no enable set can still be cloned.
    return create().mergeFrom(buildPartial());
  }

  public Message$WaveIn$SetMonitor getDefaultInstanceForType() {
    return Message$WaveIn$SetMonitor.getDefaultInstance();
  }

  public Message$WaveIn$SetMonitor build() {
    Message$WaveIn$SetMonitor result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$WaveIn$SetMonitor buildPartial() {
    Message$WaveIn$SetMonitor result = new Message$WaveIn$SetMonitor(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // Copies presence only for bit 0. Because of this, an enable explicitly set to false stays
    // distinguishable from one never set.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.enable_ = enable_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$WaveIn$SetMonitor$Builder mergeFrom(Message$WaveIn$SetMonitor other) {
    // The default instance contributes nothing, so the merge returns at once. A set enable in
    // other overwrites this builder's value, even when it is false.
    if (other == Message$WaveIn$SetMonitor.getDefaultInstance()) return this;
    if (other.hasEnable()) {
      setEnable(other.getEnable());
    }
    return this;
  }

  public final boolean isInitialized() {
    // For example, after setEnable(false) this returns true, and after clearEnable it returns
    // false.
    if (!hasEnable()) {
      
      return false;
    }
    return true;
  }

  public Message$WaveIn$SetMonitor$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$WaveIn$SetMonitor parsedMessage = null;
    try {
      parsedMessage = (Message$WaveIn$SetMonitor) Message$WaveIn$SetMonitor.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // The fields decoded before the failure are still merged in the finally block before the
      // exception leaves this method.
      parsedMessage = (Message$WaveIn$SetMonitor) e.getUnfinishedMessage();
      throw e;
    } finally {
      // parsedMessage is null if the parser threw an IOException that is not
      // InvalidProtocolBufferException, so nothing is merged in that case.
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  /**
   * Bit 0 is the only flag used; it marks enable as present.
   */
  private int bitField0_;

  // required bool = 1;
  private boolean enable_ ;
  public boolean hasEnable() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getEnable() {
    return enable_;
  }
  public Message$WaveIn$SetMonitor$Builder setEnable(boolean value) {
    // Presence is set first, so even setEnable(false) makes hasEnable true.
    bitField0_ |= 0x00000001;
    enable_ = value;
    
    return this;
  }
  public Message$WaveIn$SetMonitor$Builder clearEnable() {
    bitField0_ = (bitField0_ & ~0x00000001);
    enable_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.WaveIn.SetMonitor)
}
