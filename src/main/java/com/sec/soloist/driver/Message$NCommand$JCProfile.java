/*
 * Holds a message with a name and a 64-bit unsigned time, and converts it to and from the protobuf
 * wire format. Parsing goes through the shared PARSER, which ends in the stream-reading
 * constructor. Builders come from newBuilder, and the builder-taking constructor passes its
 * argument to the base class. The name is stored as whichever of String or ByteString was last
 * needed, and the two accessors convert and cache it on demand. bitField0_ marks which fields were
 * set, and isInitialized, getSerializedSize and writeTo test those marks; size and initialization
 * results are cached after the first computation.
 */
package com.sec.soloist.driver;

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

public final class Message$NCommand$JCProfile extends GeneratedMessageLite implements Message$NCommand$JCProfileOrBuilder {
   public static final int CNAME_FIELD_NUMBER = 1;
   private static final long serialVersionUID = 0L;
   public static Parser PARSER;
   public static final int TIME_FIELD_NUMBER = 2;
   private static final Message$NCommand$JCProfile defaultInstance;
   /**
    * Holds either a String or a ByteString; getCName and getCNameBytes swap it between the two
    * forms as they are called.
    */
   Object cName_;
   /**
    * Presence bits: 1 for the name, 2 for time.
    */
   int bitField0_;
   long time_;
   private byte memoizedIsInitialized = -1;
   /**
    * Byte count from getSerializedSize, or -1 until it is first computed; nothing in this class
    * resets it.
    */
   private int memoizedSerializedSize = -1;

   static {
      Message$NCommand$JCProfile$1 parser = new Message$NCommand$JCProfile$1();
      PARSER = parser;
      // The default instance skips field setup and gets an empty name and zero time from
      // initFields; its bitField0_ stays 0, so it reports both fields as absent.
      Message$NCommand$JCProfile instance = new Message$NCommand$JCProfile(true);
      defaultInstance = instance;
      instance.initFields();
   }

   Message$NCommand$JCProfile(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      try {
         this.initFields();
         boolean done = false;

         while(!done) {
            try {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  continue;
               // 10 is field 1 with the length-delimited wire type (1<<3|2); 16 is field 2 as a
               // varint (2<<3|0).
               case 10:
                  this.bitField0_ |= 1;
                  // Keeps the raw bytes as read; UTF-8 decoding is put off until getCName asks for
                  // text.
                  this.cName_ = input.readBytes();
                  continue;
               case 16:
                  this.bitField0_ |= 2;
                  // The unsigned value lands in a signed long, so values above 2^63-1 read back as
                  // negative numbers.
                  this.time_ = input.readUInt64();
                  continue;
               default:
                  // Unrecognised tags are skipped; a false return from parseUnknownField ends the
                  // loop just as tag 0 does.
                  if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                     done = true;
                  }
                  continue;
               }
            } catch (InvalidProtocolBufferException e) {
               // Attaches the partly filled message so callers can see the fields read before the
               // failure; other I/O errors are rewrapped into the same exception type below.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            }
         }
      } finally {
         this.makeExtensionsImmutable();
      }
   }

   Message$NCommand$JCProfile(GeneratedMessageLite.Builder builder) {
      super(builder);
   }

   /**
    * Leaves every field at its Java default, with cName_ null, until initFields runs in the static
    * block.
    */
   private Message$NCommand$JCProfile(boolean noInit) {
   }

   public static Message$NCommand$JCProfile getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * Sets only the values and never the presence bits, so has* still return false afterwards.
    */
   private void initFields() {
      this.cName_ = "";
      this.time_ = 0L;
   }

   public static Message$NCommand$JCProfile$Builder newBuilder() {
      return Message$NCommand$JCProfile$Builder.create();
   }

   public static Message$NCommand$JCProfile$Builder newBuilder(Message$NCommand$JCProfile prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static Message$NCommand$JCProfile parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$NCommand$JCProfile)PARSER.parseDelimitedFrom(input);
   }

   public static Message$NCommand$JCProfile parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$NCommand$JCProfile)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static Message$NCommand$JCProfile parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Message$NCommand$JCProfile)PARSER.parseFrom(data);
   }

   public static Message$NCommand$JCProfile parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$NCommand$JCProfile)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Message$NCommand$JCProfile parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (Message$NCommand$JCProfile)PARSER.parseFrom(input);
   }

   public static Message$NCommand$JCProfile parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$NCommand$JCProfile)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Message$NCommand$JCProfile parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$NCommand$JCProfile)PARSER.parseFrom(input);
   }

   public static Message$NCommand$JCProfile parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$NCommand$JCProfile)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Message$NCommand$JCProfile parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Message$NCommand$JCProfile)PARSER.parseFrom(data);
   }

   public static Message$NCommand$JCProfile parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$NCommand$JCProfile)PARSER.parseFrom(data, extensionRegistry);
   }

   @Override
   public String getCName() {
      // Decodes stored bytes on each call, but caches the String in place of the bytes only when
      // they are valid UTF-8; otherwise every call decodes again.
      Object ref = this.cName_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bytes = (ByteString)ref;
         String name = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            this.cName_ = name;
         }

         return name;
      }
   }

   @Override
   public ByteString getCNameBytes() {
      // Encodes a stored String once and keeps the ByteString in its place, so the size and write
      // paths reuse the encoded form.
      Object ref = this.cName_;
      if (ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.cName_ = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   @Override
   public Message$NCommand$JCProfile getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public Parser getParserForType() {
      return PARSER;
   }

   @Override
   public int getSerializedSize() {
      // Worked example: a name "ab" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all,
      // and time 300 costs 1 tag byte plus a 2-byte varint, 3 in all, for a total of 7.
      int size = this.memoizedSerializedSize;
      if (size == -1) {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, this.getCNameBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            // A negative long, meaning an unsigned value of 2^63 or more, always takes the full
            // 10-byte varint.
            size += CodedOutputStream.computeUInt64Size(2, this.time_);
         }

         this.memoizedSerializedSize = size;
      }

      return size;
   }

   @Override
   public long getTime() {
      return this.time_;
   }

   @Override
   public boolean hasCName() {
      boolean result = true;
      if ((this.bitField0_ & 1) != 1) {
         result = false;
      }

      return result;
   }

   @Override
   public boolean hasTime() {
      boolean result = true;
      if ((this.bitField0_ & 2) != 2) {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean isInitialized() {
      byte initialized = this.memoizedIsInitialized;
      boolean result = true;
      // Once a result is cached, later calls return it without testing the bits again.
      if (initialized != -1) {
         if (initialized != 1) {
            result = false;
         }

         return result;
      } else if (!this.hasCName()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasTime()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public Message$NCommand$JCProfile$Builder newBuilderForType() {
      return newBuilder();
   }

   @Override
   public Message$NCommand$JCProfile$Builder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before writing; this may also convert the name to bytes, and the
      // write below then reuses that conversion.
      this.getSerializedSize();
      // Fields are written in number order, name then time, and unset ones are skipped.
      if ((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.getCNameBytes());
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeUInt64(2, this.time_);
      }

   }
}
