/*
 * Holds a protocol buffers lite message with two required fields, a parameter name and a float
 * value, and converts it to and from the wire format. Instances come from the stream-reading
 * constructor, which PARSER and the static parseFrom methods reach, or from a builder. bitField0_
 * records which fields were present, and isInitialized, getSerializedSize and writeTo act only on
 * those fields. The name is kept as either a String or a ByteString, and its getters switch it
 * between the two forms as needed. The serialized size and the initialized check are cached after
 * their first use.
 */
package com.sec.soloist.driver;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Message$ParameterChange extends GeneratedMessageLite implements Message$ParameterChangeOrBuilder {
   /**
    * Shared empty instance. The private constructor leaves every presence bit clear, and the
    * static block at the end sets its field defaults.
    */
   private static final Message$ParameterChange defaultInstance = new Message$ParameterChange(true);
   public static final int PARAMETERNAME_FIELD_NUMBER = 1;
   /**
    * Holds either a String or a ByteString; each getter may replace it with the form it just
    * converted to.
    */
   Object parameterName_;
   public static final int VALUE_FIELD_NUMBER = 2;
   float value_;
   /**
    * -1 means not yet checked, 0 means false and 1 means true.
    */
   private byte memoizedIsInitialized;
   /**
    * -1 until getSerializedSize first computes it; after that the cached value is returned.
    */
   private int memoizedSerializedSize;
   private static final long serialVersionUID = 0L;
   public static Parser PARSER = new Message$ParameterChange$1();
   /**
    * Bit 1 is set when the name was read or set, and bit 2 when the value was.
    */
   int bitField0_;

   /**
    * Reads tags until tag 0 marks the end of input, or until parseUnknownField refuses a tag. A
    * field that appears twice keeps its last value, and any other tag goes to parseUnknownField.
    */
   Message$ParameterChange(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();
      boolean done = false;

      try {
         while(!done) {
            int tag = input.readTag();
            // Tag 10: field 1 as length-delimited bytes; tag 21: field 2 as fixed32 float.
            switch(tag) {
            case 0:
               done = true;
               break;
            case 10:
               this.bitField0_ |= 1;
               this.parameterName_ = input.readBytes();
               break;
            case 21:
               this.bitField0_ |= 2;
               this.value_ = input.readFloat();
               break;
            default:
               if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message, so the caller can see what was read before the
         // failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Wraps other I/O errors, so callers only ever get InvalidProtocolBufferException.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         this.makeExtensionsImmutable();
      }

   }

   Message$ParameterChange(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   private Message$ParameterChange(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   public static Message$ParameterChange getDefaultInstance() {
      return defaultInstance;
   }

   public Message$ParameterChange getDefaultInstanceForType() {
      return defaultInstance;
   }

   public Parser getParserForType() {
      return PARSER;
   }

   public boolean hasParameterName() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * Decodes the stored bytes as UTF-8. The String is cached only when the bytes are valid UTF-8,
    * so invalid bytes are kept as read and decoded again on each call.
    */
   public String getParameterName() {
      Object ref = this.parameterName_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.parameterName_ = s;
         }

         return s;
      }
   }

   public ByteString getParameterNameBytes() {
      Object ref = this.parameterName_;
      if (ref instanceof String) {
         // Encodes the String once and keeps the bytes, so later size and write calls reuse them.
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.parameterName_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasValue() {
      return (this.bitField0_ & 2) == 2;
   }

   public float getValue() {
      return this.value_;
   }

   private void initFields() {
      this.parameterName_ = "";
      this.value_ = 0.0F;
   }

   /**
    * Both fields are required. For example, a message with only the name set (bitField0_ == 1)
    * passes hasParameterName, fails hasValue, and caches 0.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else if (!this.hasParameterName()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasValue()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before writing. Only fields whose presence bit is set are written,
      // with field 1 before field 2.
      this.getSerializedSize();
      if ((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.getParameterNameBytes());
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeFloat(2, this.value_);
      }

   }

   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         // For example, the name "gain" costs 1 tag byte, 1 length byte and 4 data bytes, which is
         // 6. The float costs 1 tag byte and 4 data bytes, which is 5, for a total of 11.
         if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, this.getParameterNameBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeFloatSize(2, this.value_);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static Message$ParameterChange parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Message$ParameterChange)PARSER.parseFrom(data);
   }

   public static Message$ParameterChange parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$ParameterChange)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Message$ParameterChange parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Message$ParameterChange)PARSER.parseFrom(data);
   }

   public static Message$ParameterChange parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$ParameterChange)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Message$ParameterChange parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$ParameterChange)PARSER.parseFrom(input);
   }

   public static Message$ParameterChange parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$ParameterChange)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first, then parses exactly that many following bytes as the
    * message.
    */
   public static Message$ParameterChange parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$ParameterChange)PARSER.parseDelimitedFrom(input);
   }

   public static Message$ParameterChange parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$ParameterChange)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static Message$ParameterChange parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (Message$ParameterChange)PARSER.parseFrom(input);
   }

   public static Message$ParameterChange parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$ParameterChange)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Message$ParameterChange$Builder newBuilder() {
      return Message$ParameterChange$Builder.create();
   }

   public Message$ParameterChange$Builder newBuilderForType() {
      return newBuilder();
   }

   public static Message$ParameterChange$Builder newBuilder(Message$ParameterChange prototype) {
      // Starts an empty builder and merges the prototype's contents into it.
      return newBuilder().mergeFrom(prototype);
   }

   public Message$ParameterChange$Builder toBuilder() {
      return newBuilder(this);
   }

   static {
      // Runs after defaultInstance is built with the no-init constructor, giving it an empty name
      // and a zero value.
      defaultInstance.initFields();
   }
}
