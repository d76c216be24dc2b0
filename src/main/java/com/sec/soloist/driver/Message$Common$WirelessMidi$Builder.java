/*
 * Collects one boolean enabled value with a presence bit in bitField0_ and turns it into a
 * Message$Common$WirelessMidi. Values arrive through setEnabled, through mergeFrom of another
 * message, or through mergeFrom of a stream, which parses with the message's PARSER and merges the
 * result. buildPartial copies the value and bit, and build also rejects a message that reports
 * itself uninitialized. The builder's isInitialized is false until enabled has been set, even to
 * false.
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
 * Builder of Message$Common$WirelessMidi, in the generated protobuf 2.5 lite style.
 */
public final class Message$Common$WirelessMidi$Builder extends
    GeneratedMessageLite.Builder<Message$Common$WirelessMidi, Message$Common$WirelessMidi$Builder>
    implements Message$Common$WirelessMidiOrBuilder {
  // Construct using Message$Common$WirelessMidi.newBuilder()
  private Message$Common$WirelessMidi$Builder() {
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
  }
  static Message$Common$WirelessMidi$Builder create() {
    return new Message$Common$WirelessMidi$Builder();
  }

  /**
   * Resets both the value and the presence bit, so a cleared builder reports isInitialized false
   * again.
   */
  public Message$Common$WirelessMidi$Builder clear() {
    super.clear();
    enabled_ = false;
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  public Message$Common$WirelessMidi$Builder clone() {
    // Snapshots via buildPartial, which does not check the required field, then merges into a
    // fresh builder; an unset enabled stays unset in the copy.
    return create().mergeFrom(buildPartial());
  }

  public Message$Common$WirelessMidi getDefaultInstanceForType() {
    return Message$Common$WirelessMidi.getDefaultInstance();
  }

  public Message$Common$WirelessMidi build() {
    Message$Common$WirelessMidi result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  public Message$Common$WirelessMidi buildPartial() {
    Message$Common$WirelessMidi result = new Message$Common$WirelessMidi(this);
    int from_bitField0_ = bitField0_;
    int to_bitField0_ = 0;
    // The value is always copied, but the bit only when set, so the result's presence matches the
    // builder's.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.enabled_ = enabled_;
    result.bitField0_ = to_bitField0_;
    return result;
  }

  public Message$Common$WirelessMidi$Builder mergeFrom(Message$Common$WirelessMidi other) {
    if (other == Message$Common$WirelessMidi.getDefaultInstance()) return this;
    if (other.hasEnabled()) {
      setEnabled(other.getEnabled());
    }
    return this;
  }

  public final boolean isInitialized() {
    // Presence, not value, decides: setEnabled(false) satisfies this check, while an untouched
    // builder does not.
    if (!hasEnabled()) {
      
      return false;
    }
    return true;
  }

  public Message$Common$WirelessMidi$Builder mergeFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    Message$Common$WirelessMidi parsedMessage = null;
    try {
      parsedMessage = (Message$Common$WirelessMidi) Message$Common$WirelessMidi.PARSER.parsePartialFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // On a parse error the partly read message is merged in the finally block before the
      // exception reaches the caller.
      parsedMessage = (Message$Common$WirelessMidi) e.getUnfinishedMessage();
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }
  private int bitField0_;

  // required bool = 1;
  private boolean enabled_ ;
  public boolean hasEnabled() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getEnabled() {
    return enabled_;
  }
  public Message$Common$WirelessMidi$Builder setEnabled(boolean value) {
    bitField0_ |= 0x00000001;
    enabled_ = value;
    
    return this;
  }
  public Message$Common$WirelessMidi$Builder clearEnabled() {
    bitField0_ = (bitField0_ & ~0x00000001);
    enabled_ = false;
    
    return this;
  }

  // @@protoc_insertion_point(builder_scope:Message.Common.WirelessMidi)
}
