/*
 * Holds a protobuf-lite message with three required fields: a 64-bit tick, a path string and a
 * 64-bit start position. Parsing runs through PARSER, which calls the stream constructor. That
 * constructor reads the tagged fields, records each field it sees as a bit in bitField0_, and
 * skips unknown tags. The path is kept either as a String or as a ByteString, converted only when
 * asked for, and the converted form is cached. isInitialized and getSerializedSize cache their
 * results, and writeTo writes only the fields whose presence bit is set, in field-number order.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class Message$WaveOut$WaveCommand$PlayWaveSimple extends GeneratedMessageLite implements Message$WaveOut$WaveCommand$PlayWaveSimpleOrBuilder {
   private static final long serialVersionUID = 0L;
   public static final int TICK_FIELD_NUMBER = 1;
   long tick_;
   public static final int PATH_FIELD_NUMBER = 2;
   /**
    * Holds either a String or a ByteString; getPath and getPathBytes swap it to whichever form was
    * last requested, so any direct reader must check its type.
    */
   Object path_;
   public static final int STARTPOS_FIELD_NUMBER = 3;
   long startPos_;
   /**
    * -1 means not yet computed; otherwise 0 for false and 1 for true, filled in by the first
    * isInitialized call.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means not yet computed; otherwise the byte count cached by getSerializedSize.
    */
   private int memoizedSerializedSize = -1;
   /**
    * Presence bits: 1 for tick, 2 for path, 4 for startPos; set while parsing and tested by the
    * has methods, writeTo and getSerializedSize.
    */
   int bitField0_;
   /**
    * Every parseFrom and parseDelimitedFrom overload delegates here; parsePartialFrom only builds
    * the message through the stream constructor and does not check required fields itself.
    */
   public static Parser<Message$WaveOut$WaveCommand$PlayWaveSimple> PARSER = new AbstractParser<Message$WaveOut$WaveCommand$PlayWaveSimple>() {
      public Message$WaveOut$WaveCommand$PlayWaveSimple parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new Message$WaveOut$WaveCommand$PlayWaveSimple(input, extensionRegistry);
      }
   };
   /**
    * Shared empty instance built without field setup; the static block below gives it its
    * defaults.
    */
   private static final Message$WaveOut$WaveCommand$PlayWaveSimple defaultInstance = new Message$WaveOut$WaveCommand$PlayWaveSimple(true);

   static {
      defaultInstance.initFields();
   }

   Message$WaveOut$WaveCommand$PlayWaveSimple(GeneratedMessageLite.Builder builder) {
      super(builder);
   }

   /**
    * Leaves fields at JVM defaults (path_ is null) until initFields runs; only the default
    * instance uses it.
    */
   private Message$WaveOut$WaveCommand$PlayWaveSimple(boolean noInit) {
   }

   public static Message$WaveOut$WaveCommand$PlayWaveSimple getDefaultInstance() {
      return defaultInstance;
   }

   public Message$WaveOut$WaveCommand$PlayWaveSimple getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Reads tags until tag 0 (end of input) or until parseUnknownField refuses a tag. Each tag is
    * the field number shifted left by 3, plus the wire type: 8 is field 1 as a varint, 18 is field
    * 2 length-delimited, and 24 is field 3 as a varint. A field that appears twice keeps its last
    * value.
    */
   Message$WaveOut$WaveCommand$PlayWaveSimple(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.initFields();
      boolean done = false;

      try {
         while(!done) {
            int tag = input.readTag();
            switch (tag) {
               case 0:
                  done = true;
                  break;
               default:
                  // Unknown fields are skipped; a false return ends the loop.
                  if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                     done = true;
                  }
                  break;
               case 8:
                  this.bitField0_ |= 1;
                  this.tick_ = input.readInt64();
                  break;
               case 18:
                  this.bitField0_ |= 2;
                  // Kept as raw bytes; decoding to a String waits until getPath.
                  this.path_ = input.readBytes();
                  break;
               case 24:
                  this.bitField0_ |= 4;
                  this.startPos_ = input.readInt64();
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message so callers can see what was read before the failure.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on both success and failure.
         this.makeExtensionsImmutable();
      }

   }

   public Parser<Message$WaveOut$WaveCommand$PlayWaveSimple> getParserForType() {
      return PARSER;
   }

   public boolean hasTick() {
      return (this.bitField0_ & 1) == 1;
   }

   public long getTick() {
      return this.tick_;
   }

   public boolean hasPath() {
      return (this.bitField0_ & 2) == 2;
   }

   /**
    * Decodes the bytes as UTF-8 when called, but caches the String only if the bytes are valid
    * UTF-8. Invalid input is decoded again on each call, and getPathBytes keeps returning the
    * original bytes.
    */
   public String getPath() {
      Object ref = this.path_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8()) {
            this.path_ = s;
         }

         return s;
      }
   }

   /**
    * Encodes the String as UTF-8 once and caches the bytes, so later size and write calls reuse
    * them.
    */
   public ByteString getPathBytes() {
      Object ref = this.path_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.path_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasStartPos() {
      return (this.bitField0_ & 4) == 4;
   }

   public long getStartPos() {
      return this.startPos_;
   }

   /**
    * Sets zero tick and startPos and an empty path; the presence bits are left alone, so the has
    * methods still report false.
    */
   private void initFields() {
      this.tick_ = 0L;
      this.path_ = "";
      this.startPos_ = 0L;
   }

   /**
    * All three fields are required, so this is true only when all three presence bits are set. For
    * example, bits 1 and 2 alone give false and cache 0.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      } else if (!this.hasTick()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasPath()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasStartPos()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Computing the size first also turns path_ into bytes through getPathBytes, so the write
      // below reuses them.
      this.getSerializedSize();
      if ((this.bitField0_ & 1) == 1) {
         output.writeInt64(1, this.tick_);
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeBytes(2, this.getPathBytes());
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeInt64(3, this.startPos_);
      }

   }

   /**
    * Adds a tag plus the varint size, or the length-prefixed size, for each present field. For
    * example, a tick of 5 alone gives 1 tag byte plus 1 value byte, so 2. The cached value is
    * never recomputed, so the message must not change after the first call.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeInt64Size(1, this.tick_);
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getPathBytes());
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt64Size(3, this.startPos_);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Hands Java serialization to the replacement object the superclass supplies.
    */
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static Message$WaveOut$WaveCommand$PlayWaveSimple parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$PlayWaveSimple)PARSER.parseFrom(data);
   }

   public static Message$WaveOut$WaveCommand$PlayWaveSimple parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$PlayWaveSimple)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Message$WaveOut$WaveCommand$PlayWaveSimple parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$PlayWaveSimple)PARSER.parseFrom(data);
   }

   public static Message$WaveOut$WaveCommand$PlayWaveSimple parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$PlayWaveSimple)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Message$WaveOut$WaveCommand$PlayWaveSimple parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$PlayWaveSimple)PARSER.parseFrom(input);
   }

   public static Message$WaveOut$WaveCommand$PlayWaveSimple parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$PlayWaveSimple)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Message$WaveOut$WaveCommand$PlayWaveSimple parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$PlayWaveSimple)PARSER.parseDelimitedFrom(input);
   }

   public static Message$WaveOut$WaveCommand$PlayWaveSimple parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$PlayWaveSimple)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static Message$WaveOut$WaveCommand$PlayWaveSimple parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$PlayWaveSimple)PARSER.parseFrom(input);
   }

   public static Message$WaveOut$WaveCommand$PlayWaveSimple parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$PlayWaveSimple)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Message$WaveOut$WaveCommand$PlayWaveSimple$Builder newBuilder() {
      return Message$WaveOut$WaveCommand$PlayWaveSimple$Builder.create();
   }

   public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Copies the prototype's fields into a fresh builder; toBuilder does the same for this
    * instance.
    */
   public static Message$WaveOut$WaveCommand$PlayWaveSimple$Builder newBuilder(Message$WaveOut$WaveCommand$PlayWaveSimple prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public Message$WaveOut$WaveCommand$PlayWaveSimple$Builder toBuilder() {
      return newBuilder(this);
   }

}
