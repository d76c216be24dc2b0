/*
 * Holds a message with an integer id and two float values, left and right, and converts it to and
 * from the protobuf wire format. Parsing goes through the shared PARSER, which ends in the
 * stream-reading constructor. Builders come from newBuilder, and the builder-taking constructor
 * passes its argument to the base class. One bit in bitField0_ marks each field that was set. The
 * has* methods, isInitialized, getSerializedSize and writeTo all test those bits, so an unset
 * field is neither counted nor written. Size and initialization results are cached in the memo
 * fields after their first computation.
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

public final class Message$NCommand$AmpSignal extends GeneratedMessageLite implements Message$NCommand$AmpSignalOrBuilder {
   private static final long serialVersionUID = 0L;
   /**
    * Assigned once in the static block; every static parse method delegates to it and casts the
    * result back to this type.
    */
   public static Parser PARSER;
   public static final int ID_FIELD_NUMBER = 1;
   public static final int LEFT_FIELD_NUMBER = 2;
   public static final int RIGHT_FIELD_NUMBER = 3;
   private static final Message$NCommand$AmpSignal defaultInstance;
   /**
    * Presence bits: 1 for id, 2 for left, 4 for right; a value of 5 means id and right were set
    * but left was not.
    */
   int bitField0_;
   int id_;
   float left_;
   float right_;
   /**
    * Tri-state cache for isInitialized: -1 not yet checked, 0 a field is missing, 1 all three are
    * present.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Byte count from getSerializedSize, or -1 until it is first computed; nothing in this class
    * resets it.
    */
   private int memoizedSerializedSize = -1;

   static {
      Message$NCommand$AmpSignal$1 parser = new Message$NCommand$AmpSignal$1();
      PARSER = parser;
      // The default instance skips field setup and gets its zero values from initFields
      // afterwards; its bitField0_ stays 0, so it reports every field as absent and fails
      // isInitialized.
      Message$NCommand$AmpSignal instance = new Message$NCommand$AmpSignal(true);
      defaultInstance = instance;
      instance.initFields();
   }

   Message$NCommand$AmpSignal(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      try {
         this.initFields();
         boolean done = false;

         while(!done) {
            try {
               // A tag is the field number shifted left by three, with the wire type in the low
               // three bits; 0 means the input is exhausted.
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  continue;
               // 8 is field 1 as a varint (1<<3|0), 21 is field 2 as a 32-bit value (2<<3|5), 29
               // is field 3 likewise (3<<3|5); if a tag repeats, the last value wins.
               case 8:
                  this.bitField0_ |= 1;
                  this.id_ = input.readInt32();
                  continue;
               case 21:
                  this.bitField0_ |= 2;
                  this.left_ = input.readFloat();
                  continue;
               case 29:
                  this.bitField0_ |= 4;
                  this.right_ = input.readFloat();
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
               // failure.
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               // Other I/O errors are rewrapped, so this constructor throws only
               // InvalidProtocolBufferException.
               throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            }
         }
      } finally {
         this.makeExtensionsImmutable();
      }
   }

   Message$NCommand$AmpSignal(GeneratedMessageLite.Builder builder) {
      super(builder);
   }

   /**
    * Leaves every field at its Java default; only the static block calls it.
    */
   private Message$NCommand$AmpSignal(boolean noInit) {
   }

   public static Message$NCommand$AmpSignal getDefaultInstance() {
      return defaultInstance;
   }

   /**
    * Sets only the values and never the presence bits, so has* still return false afterwards.
    */
   private void initFields() {
      this.id_ = 0;
      this.left_ = 0.0F;
      this.right_ = 0.0F;
   }

   public static Message$NCommand$AmpSignal$Builder newBuilder() {
      return Message$NCommand$AmpSignal$Builder.create();
   }

   public static Message$NCommand$AmpSignal$Builder newBuilder(Message$NCommand$AmpSignal prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   /**
    * Reads a varint length prefix and then exactly that many bytes, which lets several messages
    * share one stream.
    */
   public static Message$NCommand$AmpSignal parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$NCommand$AmpSignal)PARSER.parseDelimitedFrom(input);
   }

   public static Message$NCommand$AmpSignal parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$NCommand$AmpSignal)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static Message$NCommand$AmpSignal parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Message$NCommand$AmpSignal)PARSER.parseFrom(data);
   }

   public static Message$NCommand$AmpSignal parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$NCommand$AmpSignal)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Message$NCommand$AmpSignal parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (Message$NCommand$AmpSignal)PARSER.parseFrom(input);
   }

   public static Message$NCommand$AmpSignal parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$NCommand$AmpSignal)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Message$NCommand$AmpSignal parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$NCommand$AmpSignal)PARSER.parseFrom(input);
   }

   public static Message$NCommand$AmpSignal parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$NCommand$AmpSignal)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Message$NCommand$AmpSignal parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Message$NCommand$AmpSignal)PARSER.parseFrom(data);
   }

   public static Message$NCommand$AmpSignal parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$NCommand$AmpSignal)PARSER.parseFrom(data, extensionRegistry);
   }

   @Override
   public Message$NCommand$AmpSignal getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public int getId() {
      return this.id_;
   }

   @Override
   public float getLeft() {
      return this.left_;
   }

   @Override
   public Parser getParserForType() {
      return PARSER;
   }

   @Override
   public float getRight() {
      return this.right_;
   }

   @Override
   public int getSerializedSize() {
      // Worked example: with id 5 and both floats set, each float costs 1 tag byte plus 4 data
      // bytes and id costs 2, giving 12; a negative id is sign-extended to a 10-byte varint, so id
      // -1 gives 21.
      int size = this.memoizedSerializedSize;
      if (size == -1) {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt32Size(1, this.id_);
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeFloatSize(2, this.left_);
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeFloatSize(3, this.right_);
         }

         this.memoizedSerializedSize = size;
      }

      return size;
   }

   @Override
   public boolean hasId() {
      boolean result = true;
      if ((this.bitField0_ & 1) != 1) {
         result = false;
      }

      return result;
   }

   @Override
   public boolean hasLeft() {
      boolean result = true;
      if ((this.bitField0_ & 2) != 2) {
         result = false;
      }

      return result;
   }

   @Override
   public boolean hasRight() {
      boolean result = true;
      if ((this.bitField0_ & 4) != 4) {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean isInitialized() {
      // Once a result is cached, later calls return it without testing the bits again.
      byte initialized = this.memoizedIsInitialized;
      boolean result = true;
      if (initialized != -1) {
         if (initialized != 1) {
            result = false;
         }

         return result;
      } else if (!this.hasId()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasLeft()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasRight()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public Message$NCommand$AmpSignal$Builder newBuilderForType() {
      return newBuilder();
   }

   @Override
   public Message$NCommand$AmpSignal$Builder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache before writing, so the bytes written match what getSerializedSize
      // reported.
      this.getSerializedSize();
      // Fields are written in number order 1, 2, 3, and unset ones are skipped.
      if ((this.bitField0_ & 1) == 1) {
         output.writeInt32(1, this.id_);
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeFloat(2, this.left_);
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeFloat(3, this.right_);
      }

   }
}
