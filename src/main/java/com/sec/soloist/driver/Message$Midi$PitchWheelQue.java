/*
 * Holds a protobuf lite message with five required fields: int32 ch_, val1_, val2_ and track_,
 * plus the int64 tick_. Their field numbers are 1, 2, 3, 5 and 4 respectively. Values come in
 * through the stream constructor or the builder constructor, and all static parse methods go
 * through PARSER. Callers read values with the has/get pairs, and bitField0_ decides which fields
 * writeTo emits and getSerializedSize counts. Both the required-field check and the size are
 * cached on first call, so values must not change after that.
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

public final class Message$Midi$PitchWheelQue extends GeneratedMessageLite implements Message$Midi$PitchWheelQueOrBuilder {
   /**
    * Shared empty instance, built without reading input. The static block at the bottom zeroes its
    * fields, and no presence bit is ever set on it.
    */
   private static final Message$Midi$PitchWheelQue defaultInstance = new Message$Midi$PitchWheelQue(true);
   /**
    * -1 means not yet checked, 0 means a required field is missing, 1 means all five are present.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means not yet computed; any other value, including 0, is returned without recounting.
    */
   private int memoizedSerializedSize = -1;
   private static final long serialVersionUID = 0L;
   /**
    * Presence bits are 1 for ch_, 2 for val1_, 4 for val2_, 8 for tick_ and 16 for track_. The bit
    * order follows field number, not the order of the declarations.
    */
   int bitField0_;
   public static final int CH_FIELD_NUMBER = 1;
   int ch_;
   public static final int VAL1_FIELD_NUMBER = 2;
   int val1_;
   public static final int VAL2_FIELD_NUMBER = 3;
   int val2_;
   public static final int TICK_FIELD_NUMBER = 4;
   /**
    * Only 64-bit field here, read and written as int64 rather than int32.
    */
   long tick_;
   public static final int TRACK_FIELD_NUMBER = 5;
   int track_;
   /**
    * Backs all static parse methods and is returned by getParserForType.
    */
   public static Parser PARSER = new Message$Midi$PitchWheelQue$1();

   /**
    * Passes the builder to the base class and sets nothing itself.
    */
   Message$Midi$PitchWheelQue(GeneratedMessageLite.Builder builder) {
      super(builder);
   }

   /**
    * Used only for the default instance; initFields runs on it afterwards from the static block.
    */
   private Message$Midi$PitchWheelQue(boolean noInit) {
   }

   public static Message$Midi$PitchWheelQue getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public Message$Midi$PitchWheelQue getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * Tags encode (field number << 3) | wire type. Field 4 arrives as 32 and is read as int64, and
    * field 5 as 40. If a field repeats, the later value overwrites the earlier.
    */
   Message$Midi$PitchWheelQue(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      try {
         this.initFields();
         boolean done = false;

         try {
            while(!done) {
               try {
                  int tag = input.readTag();
                  switch(tag) {
                  // End of input yields tag 0 and finishes the message.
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
                     this.tick_ = input.readInt64();
                     continue;
                  case 40:
                     this.bitField0_ |= 16;
                     this.track_ = input.readInt32();
                     continue;
                  // Unrecognised tags, for example field 6 (tag 48), are passed to
                  // parseUnknownField. A false return, given for an end-group tag, stops reading.
                  default:
                     if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                     }
                     continue;
                  }
               } catch (InvalidProtocolBufferException e) {
                  // Keeps the partly filled message on the exception for callers that want what
                  // was read.
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  // Converts other I/O failures into the protobuf exception type with the same
                  // text.
                  throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
               }
            }
         } catch (Throwable e) {
            // Applied on both the error and the normal path, so the message ends in one state
            // either way.
            this.makeExtensionsImmutable();
            throw e;
         }

         this.makeExtensionsImmutable();
      } catch (Throwable undeclared) {
         // Allows the checked exception out of a constructor with no throws clause.
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public Parser getParserForType() {
      return PARSER;
   }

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

   /**
    * tick_ is tested with bit 8 even though it is the fourth field declared after ch_, val1_ and
    * val2_. track_ comes last with bit 16.
    */
   @Override
   public boolean hasTick() {
      return (this.bitField0_ & 8) == 8;
   }

   @Override
   public long getTick() {
      return this.tick_;
   }

   @Override
   public boolean hasTrack() {
      return (this.bitField0_ & 16) == 16;
   }

   @Override
   public int getTrack() {
      return this.track_;
   }

   /**
    * Resets the five values to 0 and leaves bitField0_ alone, so no field counts as present.
    */
   private void initFields() {
      this.ch_ = 0;
      this.val1_ = 0;
      this.val2_ = 0;
      this.tick_ = 0L;
      this.track_ = 0;
   }

   @Override
   public final boolean isInitialized() {
      // Checks ch, val1, val2, tick and track in turn and stops at the first one absent. The
      // result is stored so later calls skip the checks.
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
      } else if (!this.hasTick()) {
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
      // Primes the size cache before output. Fields then go out in number order, so tick_ is
      // written before track_.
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
         output.writeInt64(4, this.tick_);
      }

      if ((this.bitField0_ & 16) == 16) {
         output.writeInt32(5, this.track_);
      }

   }

   @Override
   public int getSerializedSize() {
      // Example: tick_=1000 and track_=2 set. Field 4 costs 1 tag byte and 2 value bytes, field 5
      // costs 1 tag byte and 1 value byte, so the total is 5. Any negative value, int32 or int64,
      // takes 10 value bytes.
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
            size += CodedOutputStream.computeInt64Size(4, this.tick_);
         }

         if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeInt32Size(5, this.track_);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Java serialization hook that defers to the base class.
    */
   @Override
   protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * Each overload hands its input to PARSER and casts the result. The delimited forms expect a
    * varint length before the message bytes.
    */
   public static Message$Midi$PitchWheelQue parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchWheelQue)PARSER.parseFrom(data);
   }

   public static Message$Midi$PitchWheelQue parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchWheelQue)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Message$Midi$PitchWheelQue parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchWheelQue)PARSER.parseFrom(data);
   }

   public static Message$Midi$PitchWheelQue parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchWheelQue)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Message$Midi$PitchWheelQue parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchWheelQue)PARSER.parseFrom(input);
   }

   public static Message$Midi$PitchWheelQue parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchWheelQue)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Message$Midi$PitchWheelQue parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchWheelQue)PARSER.parseDelimitedFrom(input);
   }

   public static Message$Midi$PitchWheelQue parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchWheelQue)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static Message$Midi$PitchWheelQue parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchWheelQue)PARSER.parseFrom(input);
   }

   public static Message$Midi$PitchWheelQue parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$Midi$PitchWheelQue)PARSER.parseFrom(input, extensionRegistry);
   }

   public static Message$Midi$PitchWheelQue$Builder newBuilder() {
      return Message$Midi$PitchWheelQue$Builder.create();
   }

   @Override
   public Message$Midi$PitchWheelQue$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Creates an empty builder and merges the prototype into it; toBuilder calls this with the
    * current message.
    */
   public static Message$Midi$PitchWheelQue$Builder newBuilder(Message$Midi$PitchWheelQue prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   @Override
   public Message$Midi$PitchWheelQue$Builder toBuilder() {
      return newBuilder(this);
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // Runs once, after defaultInstance and PARSER exist, giving the default instance all-zero
      // values.
      defaultInstance.initFields();
   }
}
