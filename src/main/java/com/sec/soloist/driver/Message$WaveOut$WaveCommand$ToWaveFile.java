/*
 * Holds one immutable protocol buffers lite message with three string fields (type, path,
 * desPath), a float (forcedVolume) and three 64-bit integers (startPos, sourceStartPos, length),
 * numbered 1 to 7. Parsing goes through PARSER into the stream constructor, which reads tags until
 * end of input and marks each field it finds as a bit in bitField0_. The string getters switch
 * each field between String and ByteString on demand and cache the result in the same field.
 * writeTo and getSerializedSize emit only fields whose bit is set, while isInitialized demands all
 * seven, and both results are memoized. New instances are built through the companion Builder
 * class.
 */
package com.sec.soloist.driver;

import com.google.protobuf.AbstractParser;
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

public final class Message$WaveOut$WaveCommand$ToWaveFile extends GeneratedMessageLite implements Message$WaveOut$WaveCommand$ToWaveFileOrBuilder {
   /**
    * Presence bits, one per field: 1 type, 2 path, 4 desPath, 8 forcedVolume, 16 startPos, 32
    * sourceStartPos, 64 length; a clear bit means the getter returns only the default from
    * initFields.
    */
   int bitField0_;
   public static final int TYPE_FIELD_NUMBER = 1;
   /**
    * Holds either a String or a ByteString, depending on which getter ran last; desPath_ and path_
    * follow the same scheme.
    */
   Object type_;
   public static final int PATH_FIELD_NUMBER = 2;
   Object path_;
   public static final int DESPATH_FIELD_NUMBER = 3;
   Object desPath_;
   public static final int FORCEDVOLUME_FIELD_NUMBER = 4;
   float forcedVolume_;
   public static final int STARTPOS_FIELD_NUMBER = 5;
   long startPos_;
   public static final int SOURCESTARTPOS_FIELD_NUMBER = 6;
   long sourceStartPos_;
   public static final int LENGTH_FIELD_NUMBER = 7;
   long length_;
   /**
    * Cached result of isInitialized: -1 not yet checked, 0 false, 1 true.
    */
   private byte memoizedIsInitialized;
   /**
    * Cached byte count from getSerializedSize; -1 means not yet computed, which is sound because
    * the message never changes after construction.
    */
   private int memoizedSerializedSize;
   /**
    * Every parseFrom and parseDelimitedFrom overload below goes through this parser, which builds
    * the message with the stream constructor.
    */
   public static Parser PARSER = new AbstractParser<Message$WaveOut$WaveCommand$ToWaveFile>() {
      public Message$WaveOut$WaveCommand$ToWaveFile parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new Message$WaveOut$WaveCommand$ToWaveFile(input, extensionRegistry);
      }
   };
   private static final long serialVersionUID = 0L;
   /**
    * Created with the constructor that skips initFields; the static block at the end fills its
    * fields once this line has run.
    */
   private static final Message$WaveOut$WaveCommand$ToWaveFile defaultInstance = new Message$WaveOut$WaveCommand$ToWaveFile(true);

   Message$WaveOut$WaveCommand$ToWaveFile(GeneratedMessageLite.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   /**
    * Skips initFields so the default instance can be created during class setup before its fields
    * are filled.
    */
   private Message$WaveOut$WaveCommand$ToWaveFile(boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
   }

   public static Message$WaveOut$WaveCommand$ToWaveFile getDefaultInstance() {
      return defaultInstance;
   }

   public Message$WaveOut$WaveCommand$ToWaveFile getDefaultInstanceForType() {
      return defaultInstance;
   }

   /**
    * initFields runs first so that any field absent from the input keeps an empty string or zero
    * rather than null.
    */
   Message$WaveOut$WaveCommand$ToWaveFile(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.initFields();

      try {
         boolean done = false;

         while(!done) {
            // A tag is the field number shifted left three bits, ORed with the wire type; 0 means
            // the input has ended.
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            // 10 is field 1 with wire type 2 (1<<3 | 2), a length-delimited value; 18 and 26 are
            // fields 2 and 3 of the same type.
            case 10:
               this.bitField0_ |= 1;
               this.type_ = input.readBytes();
               break;
            case 18:
               this.bitField0_ |= 2;
               this.path_ = input.readBytes();
               break;
            case 26:
               this.bitField0_ |= 4;
               this.desPath_ = input.readBytes();
               break;
            // 37 is field 4 with wire type 5 (4<<3 | 5), a fixed 32-bit value, as a float needs.
            case 37:
               this.bitField0_ |= 8;
               this.forcedVolume_ = input.readFloat();
               break;
            // 40 is field 5 with wire type 0 (5<<3 | 0), a varint; 48 and 56 are fields 6 and 7
            // the same way.
            case 40:
               this.bitField0_ |= 16;
               this.startPos_ = input.readInt64();
               break;
            case 48:
               this.bitField0_ |= 32;
               this.sourceStartPos_ = input.readInt64();
               break;
            case 56:
               this.bitField0_ |= 64;
               this.length_ = input.readInt64();
               break;
            default:
               // Fields with other numbers are skipped; the loop also stops when parseUnknownField
               // returns false.
               if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true;
               }
               break;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the fields read so far to the exception so the caller can inspect the partial
         // message.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         // Any other I/O error is rethrown as a protocol error carrying the same partial message.
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on success and on failure alike.
         this.makeExtensionsImmutable();
      }

   }

   public Parser getParserForType() {
      return PARSER;
   }

   public boolean hasType() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * Decodes the stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8,
    * so invalid input keeps its original bytes for getTypeBytes and for writing back out.
    */
   public String getType() {
      Object ref = this.type_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bytes = (ByteString)ref;
         String s = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            this.type_ = s;
         }

         return s;
      }
   }

   /**
    * Encodes a cached String once and stores the ByteString, so later calls and writeTo reuse the
    * same bytes.
    */
   public ByteString getTypeBytes() {
      Object ref = this.type_;
      if (ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.type_ = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasPath() {
      return (this.bitField0_ & 2) == 2;
   }

   /**
    * Same String and ByteString caching as getType, applied to path_.
    */
   public String getPath() {
      Object ref = this.path_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bytes = (ByteString)ref;
         String s = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            this.path_ = s;
         }

         return s;
      }
   }

   public ByteString getPathBytes() {
      Object ref = this.path_;
      if (ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.path_ = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasDesPath() {
      return (this.bitField0_ & 4) == 4;
   }

   /**
    * Same String and ByteString caching as getType, applied to desPath_.
    */
   public String getDesPath() {
      Object ref = this.desPath_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bytes = (ByteString)ref;
         String s = bytes.toStringUtf8();
         if (bytes.isValidUtf8()) {
            this.desPath_ = s;
         }

         return s;
      }
   }

   public ByteString getDesPathBytes() {
      Object ref = this.desPath_;
      if (ref instanceof String) {
         ByteString bytes = ByteString.copyFromUtf8((String)ref);
         this.desPath_ = bytes;
         return bytes;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * When this is false, getForcedVolume returns 0.0F; the long getters below likewise return 0
    * when their field is absent.
    */
   public boolean hasForcedVolume() {
      return (this.bitField0_ & 8) == 8;
   }

   public float getForcedVolume() {
      return this.forcedVolume_;
   }

   public boolean hasStartPos() {
      return (this.bitField0_ & 16) == 16;
   }

   public long getStartPos() {
      return this.startPos_;
   }

   public boolean hasSourceStartPos() {
      return (this.bitField0_ & 32) == 32;
   }

   public long getSourceStartPos() {
      return this.sourceStartPos_;
   }

   public boolean hasLength() {
      return (this.bitField0_ & 64) == 64;
   }

   public long getLength() {
      return this.length_;
   }

   /**
    * Sets the defaults that getters return for absent fields; the presence bits are not touched.
    */
   private void initFields() {
      this.type_ = "";
      this.path_ = "";
      this.desPath_ = "";
      this.forcedVolume_ = 0.0F;
      this.startPos_ = 0L;
      this.sourceStartPos_ = 0L;
      this.length_ = 0L;
   }

   /**
    * Checks the fields in number order and caches 0 at the first one missing; for example, a
    * message with every field but length returns false and later calls read the cached 0 without
    * re-checking.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
         return isInitialized == 1;
      } else if (!this.hasType()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasPath()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasDesPath()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasForcedVolume()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasStartPos()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasSourceStartPos()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if (!this.hasLength()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   /**
    * Computes and caches the size first, then writes the set fields in field-number order; a field
    * whose bit is clear is left out entirely, even if it holds a value.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      this.getSerializedSize();
      if ((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.getTypeBytes());
      }

      if ((this.bitField0_ & 2) == 2) {
         output.writeBytes(2, this.getPathBytes());
      }

      if ((this.bitField0_ & 4) == 4) {
         output.writeBytes(3, this.getDesPathBytes());
      }

      if ((this.bitField0_ & 8) == 8) {
         output.writeFloat(4, this.forcedVolume_);
      }

      if ((this.bitField0_ & 16) == 16) {
         output.writeInt64(5, this.startPos_);
      }

      if ((this.bitField0_ & 32) == 32) {
         output.writeInt64(6, this.sourceStartPos_);
      }

      if ((this.bitField0_ & 64) == 64) {
         output.writeInt64(7, this.length_);
      }

   }

   /**
    * Each string costs a tag byte, a length varint and its bytes, so a type of "ab" adds 1 + 1 + 2
    * = 4 bytes; the float always adds 1 + 4 = 5; each long adds a tag byte plus its varint, which
    * for a negative value takes ten bytes.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeBytesSize(1, this.getTypeBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getPathBytes());
         }

         if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.getDesPathBytes());
         }

         if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeFloatSize(4, this.forcedVolume_);
         }

         if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeInt64Size(5, this.startPos_);
         }

         if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeInt64Size(6, this.sourceStartPos_);
         }

         if ((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeInt64Size(7, this.length_);
         }

         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Hands Java serialization over to the superclass replacement object.
    */
   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   /**
    * The parseFrom overloads reject a message lacking any of the seven fields, since the library
    * parser checks isInitialized after parsing.
    */
   public static Message$WaveOut$WaveCommand$ToWaveFile parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$ToWaveFile)PARSER.parseFrom((ByteString)data);
   }

   public static Message$WaveOut$WaveCommand$ToWaveFile parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$ToWaveFile)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Message$WaveOut$WaveCommand$ToWaveFile parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$ToWaveFile)PARSER.parseFrom(data);
   }

   public static Message$WaveOut$WaveCommand$ToWaveFile parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$ToWaveFile)PARSER.parseFrom(data, extensionRegistry);
   }

   public static Message$WaveOut$WaveCommand$ToWaveFile parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$ToWaveFile)PARSER.parseFrom(input);
   }

   public static Message$WaveOut$WaveCommand$ToWaveFile parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$ToWaveFile)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint byte-count prefix first, then parses only that many bytes.
    */
   public static Message$WaveOut$WaveCommand$ToWaveFile parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$ToWaveFile)PARSER.parseDelimitedFrom(input);
   }

   public static Message$WaveOut$WaveCommand$ToWaveFile parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$ToWaveFile)PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static Message$WaveOut$WaveCommand$ToWaveFile parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$ToWaveFile)PARSER.parseFrom(input);
   }

   public static Message$WaveOut$WaveCommand$ToWaveFile parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (Message$WaveOut$WaveCommand$ToWaveFile)PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Each builder starts empty; fields are filled through its setters or mergeFrom.
    */
   public static Message$WaveOut$WaveCommand$ToWaveFile$Builder newBuilder() {
      return Message$WaveOut$WaveCommand$ToWaveFile$Builder.create();
   }

   public Message$WaveOut$WaveCommand$ToWaveFile$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * mergeFrom copies only the fields whose presence bit is set in the prototype.
    */
   public static Message$WaveOut$WaveCommand$ToWaveFile$Builder newBuilder(Message$WaveOut$WaveCommand$ToWaveFile prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public Message$WaveOut$WaveCommand$ToWaveFile$Builder toBuilder() {
      return newBuilder(this);
   }

   static {
      // Runs after defaultInstance has been assigned; without it the default instance's string
      // fields would stay null and its string getters would fail.
      defaultInstance.initFields();
   }
}
