/*
 * Serializes frames into ID3v2 bytes. createTag builds each frame as a 10-byte header followed by
 * its data, sums the frame lengths, and prefixes a 10-byte tag header whose size field holds that
 * sum. A version of 3 writes major version byte 3 and plain 32-bit frame sizes; any other value
 * writes 4 and 7-bit synchsafe frame sizes. The tag size itself is always synchsafe. The encode
 * helpers build the frame bodies: an encoding byte, the fields, and terminators sized to the
 * encoding.
 */
package com.sec.soloist.doc.file.id3tag;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.commons.lang3.ArrayUtils;

class ID3Util implements ID3v2 {

    private static final String TAG = ID3Util.class.getSimpleName();

    static byte[] createTag(ArrayList frames) {
        return createTag(frames, Version);
    }

    static byte[] createTag(ArrayList frames, int version) {
        // A null list gives a null tag. An empty list gives only the 10-byte header with size 0.
        byte[] tag = null;
        if (frames != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int tagDataSize = 0;
            // The list is cast unchecked, so any element that is not an ID3Frame throws
            // ClassCastException here.
            for (ID3Frame id3Frame : (ArrayList<ID3Frame>) frames) {
                byte[] data = createFrame(id3Frame.frameID, id3Frame.data, version);
                // Frames with null data produce no bytes and add nothing to the size.
                if (data != null) {
                    tagDataSize += data.length;
                    try {
                        // The catch is needed only because OutputStream.write declares
                        // IOException.
                        bos.write(data);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The size excludes the 10-byte tag header. For example, frames with 5 and 20 data
            // bytes each get a 10-byte header, giving 15 + 30 = 45 in the size field and a 55-byte
            // tag.
            byte[] header = createTagHeader(tagDataSize, version);
            tag = ArrayUtils.addAll(header, bos.toByteArray());
        }
        return tag;
    }

    private static byte[] createFrame(String id, byte[] data, int version) {
        byte[] frame = null;
        if (data != null) {
            byte[] header = createFrameHeader(id, data.length, version);
            frame = ArrayUtils.addAll(header, data);
        }
        return frame;
    }

    private static byte[] createTagHeader(int size, int version) {
        byte[] tagHeader = new byte[10];
        byte[] id3Bytes = getIdToBytes(ID3);

        tagHeader[0] = id3Bytes[0];                  //Tag identifier
        tagHeader[1] = id3Bytes[1];
        tagHeader[2] = id3Bytes[2];

        if (version == 3) {
            tagHeader[3] = (byte) 0x03;                     //Version
        } else {
            tagHeader[3] = (byte) 0x04;
        }

        tagHeader[4] = (byte) 0x00;                         //Revision
        tagHeader[5] = (byte) 0x00;                         //Flags
        // The tag size is synchsafe for both versions; only the frame size depends on the version.
        byte[] sizeBytes = getLengthToBytes(size);
        tagHeader[6] = sizeBytes[0];                 //Size of tag
        tagHeader[7] = sizeBytes[1];
        tagHeader[8] = sizeBytes[2];
        tagHeader[9] = sizeBytes[3];

        return tagHeader;
    }

    /**
     * The ID must encode to at least four ISO-8859-1 bytes or the indexing below throws. Both flag
     * bytes are always written as zero.
     */
    private static byte[] createFrameHeader(String id, int size, int version) {
        byte[] frameHeader = new byte[10];

        byte[] id3Bytes = getIdToBytes(id);
        frameHeader[0] = id3Bytes[0];
        frameHeader[1] = id3Bytes[1];
        frameHeader[2] = id3Bytes[2];
        frameHeader[3] = id3Bytes[3];

        byte[] sizeBytes;
        if (version == 3) {
            sizeBytes = getFrameLengthToBytes(size);
        } else {
            sizeBytes = getLengthToBytes(size);
        }
        frameHeader[4] = sizeBytes[0];
        frameHeader[5] = sizeBytes[1];
        frameHeader[6] = sizeBytes[2];
        frameHeader[7] = sizeBytes[3];

        frameHeader[8] = (byte) 0x00;
        frameHeader[9] = (byte) 0x00;

        return frameHeader;
    }

    private static byte[] getIdToBytes(String str) {
        return getStringToBytes(str, ID3_ENCODINGS.ISO_8859_1);
    }

    /**
     * A null string returns null, and ArrayUtils.addAll treats a null array as empty. So a null
     * title yields just the encoding byte plus the terminator.
     */
    private static byte[] getStringToBytes(String str, ID3_ENCODINGS encoding) {
        byte[] bytes = null;
        if (str != null) {
            // Java's "UTF-16" charset prefixes a byte-order mark when encoding, while "UTF-16BE"
            // does not.
            bytes = str.getBytes(Charset.forName(encoding.name));
        }
        return bytes;
    }

    static byte[] encodeStringToFramedata(String str, ID3_ENCODINGS encoding) {
        byte[] textEncoding = getTextEncoding(encoding);
        byte[] bytes = getStringToBytes(str, encoding);
        byte[] terminator = getTerminator(encoding);
        return ArrayUtils.addAll(ArrayUtils.addAll(textEncoding, bytes), terminator);
    }

    /**
     * The body is the encoding byte, three language bytes, an empty description ended by a
     * terminator, the text, and a final terminator. For example, "hi" in ISO-8859-1 gives 00 00 00
     * 00 00 68 69 00, which is 8 bytes.
     */
    static byte[] encodeStringToCommentData(String str, ID3_ENCODINGS encoding) {
        byte[] textEncoding = getTextEncoding(encoding);
        byte[] language = getCommentLanguage();
        byte[] terminator = getTerminator(encoding);
        byte[] bytes = getStringToBytes(str, encoding);
        byte[] terminator2 = getTerminator(encoding);
        return ArrayUtils.addAll(ArrayUtils.addAll(ArrayUtils.addAll(ArrayUtils.addAll(textEncoding, language), terminator), bytes), terminator2);
    }

    private static byte[] getCommentLanguage() {
        return new byte[] {0x00, 0x00, 0x00};
    }

    /**
     * The body is encoding byte 00, the MIME type ended by 00, picture type 03, the description
     * bytes, 00, then the raw image. The description is ISO-8859-1 whatever the tag's own
     * encoding.
     */
    static byte[] encodeImageToData(byte[] image, String mime, String description) {
        byte[] textEncoding = getTextEncoding(ID3_ENCODINGS.ISO_8859_1);
        byte[] apicMime = getMimeTypeToBytes(mime);
        byte[] picType = getPictureType();
        byte[] descLen = new byte[0];
        // A null or empty description leaves only its terminator.
        if (description != null && description.length() > 0)
            descLen = getStringToBytes(description, ID3_ENCODINGS.ISO_8859_1);
        byte[] descTerminator = getTerminator(ID3_ENCODINGS.ISO_8859_1);

        return ArrayUtils.addAll(ArrayUtils.addAll(ArrayUtils.addAll(ArrayUtils.addAll(ArrayUtils.addAll(textEncoding, apicMime), picType), descLen), descTerminator), image);
    }

    private static byte[] getMimeTypeToBytes(String mime) {
        byte[] mimeBytes = getStringToBytes(mime, ID3_ENCODINGS.ISO_8859_1);
        return ArrayUtils.addAll(mimeBytes, (byte) 0x00);  //terminated with zero
    }

    private static byte[] getPictureType() {
        byte type = (byte) 0x03; //frontal cover
        return new byte[] {type};
    }

    /**
     * The byte written equals the enum's id field. A null encoding falls through to 0x00.
     */
    private static byte[] getTextEncoding(ID3_ENCODINGS encoding) {
        byte encodingByte = (byte) 0x00;
        if (ID3_ENCODINGS.ISO_8859_1.equals(encoding))
            encodingByte = (byte) 0x00;
        else if (ID3_ENCODINGS.UTF_16.equals(encoding))
            encodingByte = (byte) 0x01;
        else if (ID3_ENCODINGS.UTF_16BE.equals(encoding))
            encodingByte = (byte) 0x02;
        else if (ID3_ENCODINGS.UTF_8.equals(encoding))
            encodingByte = (byte) 0x03;
        return new byte[] {encodingByte};
    }

    /**
     * The UTF-16 variants get two zero bytes because their characters are two bytes wide; the
     * others get one.
     */
    private static byte[] getTerminator(ID3_ENCODINGS encoding) {
        byte[] terminator = {(byte) 0x00};
        if (ID3_ENCODINGS.ISO_8859_1.equals(encoding))
            terminator = new byte[] {(byte) 0x00};
        else if (ID3_ENCODINGS.UTF_16.equals(encoding))
            terminator = new byte[] {(byte) 0x00, (byte) 0x00};
        else if (ID3_ENCODINGS.UTF_16BE.equals(encoding))
            terminator = new byte[] {(byte) 0x00, (byte) 0x00};
        else if (ID3_ENCODINGS.UTF_8.equals(encoding))
            terminator = new byte[] {(byte) 0x00};
        return terminator;
    }

    /**
     * Synchsafe form keeps 7 bits per byte with the top bit clear, so sizes up to 2^28 - 1 fit and
     * higher bits are dropped. For example, 300 becomes 00 00 02 2C, since 300 >> 7 = 2 and 300 &
     * 0x7f = 44.
     */
    private static byte[] getLengthToBytes(int size){
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (size & 0x7f);
        bytes[2] = (byte) ((size >> 7) & 0x7f);
        bytes[1] = (byte) ((size >> 14) & 0x7f);
        bytes[0] = (byte) ((size >> 21) & 0x7f);
        return bytes;
    }

    /**
     * Plain big-endian 32-bit form, used for version 3 frames. For example, 300 becomes 00 00 01
     * 2C.
     */
    private static byte[] getFrameLengthToBytes(int size){
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (size & 0xff);
        bytes[2] = (byte) ((size >> 8) & 0xff);
        bytes[1] = (byte) ((size >> 16) & 0xff);
        bytes[0] = (byte) ((size >> 24) & 0xff);
        return bytes;
    }
}
