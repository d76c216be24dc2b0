/*
 * Holds a protobuf lite message with four required int32 fields, numbered 1 to 4, stored in ch_,
 * val1_, val2_ and track_. Bits in bitField0_ record which fields were set. Values come in through
 * the stream constructor, which reads tagged varints until end of input, or through the builder
 * constructor. The static parseFrom methods all route through PARSER. Callers read values with the
 * has/get pairs, and writeTo and getSerializedSize emit only fields whose presence bit is set.
 * isInitialized and the size are cached on first use, so field values must stay fixed after either
 * call.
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

public final class Message$Midi$PitchBend extends GeneratedMessageLite implements Message$Midi$PitchBendOrBuilder {
   /**
    * Shared empty instance, created with the no-setup constructor. The static block at the end of
    * the class gives it zero values, and it reports no field as present.
    */
   private static final Message$Midi$PitchBend defaultInstance = new Message$Midi$PitchBend(true);
   /**
    * Cache for isInitialized: -1 means not yet checked, 0 means a required field is missing, 1
    * means all four are present.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Cache for getSerializedSize, where -1 means not yet computed. A message with nothing set has
    * size 0, and that value is cached like any other.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;
   /**
    * Presence bits are 1 for ch_, 2 for val1_, 4 for val2_ and 8 for track_. A field whose bit is
    * clear reads as 0 but is never written out.
    */
   int bitField0_;
   public static final int CH_FIELD_NUMBER = 1;
   int ch_;
   public static final int VAL1_FIELD_NUMBER = 2;
   int val1_;
   public static final int VAL2_FIELD_NUMBER = 3;
   int val2_;
   public static final int TRACK_FIELD_NUMBER = 4;
   int track_;
   /**
    * Backs every static parseFrom and parseDelimitedFrom method below and is returned by
    * getParserForType.
    */
   public static Parser PARSER = new Message$Midi$PitchBend$1();

   /**
    * Only hands the builder to the base class; this constructor assigns no field and no presence
    * bit itself.
    */
   Message$Midi$PitchBend(GeneratedMessageLite.Builder builder) {
      super(builder);
   }

   /**
    * Builds the default instance without reading input; its fields are zeroed later from the
    * static block.
    */
   private Message$Midi$PitchBend(boolean noInit) {
   }

   public static Message$Midi$PitchBend getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public Message$Midi$PitchBend getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Each tag is (field number << 3) | wire type, so varint fields 1 to 4 arrive as 8, 16, 24 and
    * 32. A field that appears twice keeps the last value read, because each case simply
    * overwrites.
    */
   Message$Midi$PitchBend(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
         this.initFields();
         boolean done = false;

         try {
            while(!done) {
               try {
                  int tag = input.readTag();
                  switch(tag) {
                  // readTag returns 0 at end of input, which ends the message.
                  case 0:
                     done = true;
                     continue;
                  case 8:
                     this.bitField0_ |= 1;
                     this.ch_ = input.readInt32();
                     continue;
                  case 16:
                     this.bitField0_ |= 2;
                     this.val1_ = input.readInt32();
                     continue;
                  case 24:
                     this.bitField0_ |= 4;
                     this.val2_ = input.readInt32();
                     continue;
                  case 32:
                     this.bitField0_ |= 8;
                     this.track_ = input.readInt32();
                     continue;
                  // Any other tag goes to parseUnknownField, such as field 5 (tag 40) or field 1
                  // sent with a non-varint wire type. It returns false on an end-group tag, which
                  // also stops the loop.
                  default:
                     if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                     }
                     continue;
                  }
               } catch (InvalidProtocolBufferException e) {
                  // Attaches the partly read message, so fields read before the error stay
                  // reachable from the exception.
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  // Plain I/O errors are rewrapped as the protobuf exception, keeping the original
                  // message text.
                  throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
               }
            }
         } catch (Throwable e) {
            // Runs on the failure path too, so a half-read message ends in the same state as a
            // finished one.
            this.makeExtensionsImmutable();
            throw e;
         }

         this.makeExtensionsImmutable();
      } catch (Throwable undeclared) {
         // Lets the checked parse exception escape a constructor that declares no exceptions.
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public Parser getParserForType() {
      return PARSER;
   }

   /**
    * Each has method tests only its own bit in bitField0_. The matching getter returns 0 when that
    * bit is clear.
    */
   @Override
   public boolean hasCh() {
      return (this.bitField0_ & 1) == 1;
   }

   @Override
   public int getCh() {
      return this.ch_;
   }

   @Override
   public boolean hasVal1() {
      return (this.bitField0_ & 2) == 2;
   }

   @Override
   public int getVal1() {
      return this.val1_;
   }

   @Override
   public boolean hasVal2() {
      return (this.bitField0_ & 4) == 4;
   }

   @Override
   public int getVal2() {
      return this.val2_;
   }

   @Override
   public boolean hasTrack() {
      return (this.bitField0_ & 8) == 8;
   }

   @Override
   public int getTrack() {
      return this.track_;
   }

   /**
    * Zeroes all four values without touching bitField0_, so nothing becomes present.
    */
   private void initFields() {
      this.ch_ = 0;
      this.val1_ = 0;
      this.val2_ = 0;
      this.track_ = 0;
   }

   @Override
   public final boolean isInitialized() {
      // All four fields are required. The first missing one makes the result false, and the answer
      // is cached either way, so later changes to the fields are not seen.
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      } else if (!this.hasCh()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasVal1()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasVal2()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasTrack()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Fills the size cache first and ignores the returned value. Fields are then written in
      // field-number order, skipping any whose bit is clear.
      this.getSerializedSize();
      if ((this.bitField0_ & 1) == 1) {
         output.writeInt32(1, this.ch_);
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeInt32(2, this.val1_);
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeInt32(3, this.val2_);
      }

      if ((this.bitField0_ & 8) == 8) {
         output.writeInt32(4, this.track_);
      }

   }

   @Override
   public int getSerializedSize() {
      // Example: ch_=0 and val1_=300 set, others unset. Field 1 costs 1 tag byte and 1 value byte,
      // field 2 costs 1 tag byte and 2 value bytes, so the total is 5. A negative int32 takes 10
      // value bytes because it is sign-extended to 64 bits.
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeInt32Size(1, this.ch_);
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeInt32Size(2, this.val1_);
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeInt32Size(3, this.val2_);
         }

         if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeInt32Size(4, this.track_);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Java serialization hook, deferring entirely to the base class.
    */
   @Override
   protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Every parse method passes its input to PARSER and casts the result; overloads without a
    * registry pass none. parseDelimitedFrom first reads a varint length prefix.
    */
   public static Message$Midi$PitchBend parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchBend)PARSER.parseFrom(data);
   }

   public static Message$Midi$PitchBend parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchBend)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Message$Midi$PitchBend parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchBend)PARSER.parseFrom(data);
   }

   public static Message$Midi$PitchBend parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchBend)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Message$Midi$PitchBend parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchBend)PARSER.parseFrom(input);
   }

   public static Message$Midi$PitchBend parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchBend)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Message$Midi$PitchBend parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchBend)PARSER.parseDelimitedFrom(input);
   }

   public static Message$Midi$PitchBend parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchBend)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static Message$Midi$PitchBend parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchBend)PARSER.parseFrom(input);
   }

   public static Message$Midi$PitchBend parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchBend)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Message$Midi$PitchBend$Builder newBuilder() {
      return Message$Midi$PitchBend$Builder.create();
   }

   @Override
   public Message$Midi$PitchBend$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts an empty builder and merges the prototype into it; toBuilder uses this to start from
    * the current values.
    */
   public static Message$Midi$PitchBend$Builder newBuilder(Message$Midi$PitchBend prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public Message$Midi$PitchBend$Builder toBuilder() {
      return newBuilder(this);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // Runs after defaultInstance and PARSER are assigned, leaving the default instance with zero
      // values and no presence bits.
      defaultInstance.initFields();
   }
}
