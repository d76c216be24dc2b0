/*
 * Builds an ID3v2 tag in memory. Each setter encodes its value through ID3Util, appends a frame
 * with the matching frame ID, and returns this so calls can be chained. getTag passes the frames
 * to ID3Util.createTag, which writes them in call order behind a tag header. The encoding given to
 * the constructor applies to text and comment frames. The image frame is always written with
 * ISO-8859-1. Calling a setter twice adds a second frame with the same ID rather than replacing
 * the first.
 */
package com.sec.soloist.doc.file.id3tag;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.lang3.ArrayUtils;

public class ID3Tag implements ID3v2 {

    /**
     * Frames are kept in the order they were added, and duplicate IDs are kept.
     */
    private ArrayList mFrames;
    /**
     * Default encoding.
     */
    private ID3_ENCODINGS mEncoding = ID3_ENCODINGS.ISO_8859_1;

    public ID3Tag(ID3_ENCODINGS encoding) {
        mFrames = new ArrayList();
        mEncoding = encoding;
    }

    /**
     * ArrayUtils.clone returns null for null input, and ID3Util skips frames with null data. So
     * setImage with a null stream leaves no APIC frame in the output.
     */
    private void addFrame(String id, byte[] data) {
        ID3Frame id3Frame = new ID3Frame();
        id3Frame.frameID = id;
        id3Frame.data = ArrayUtils.clone(data);
        mFrames.add(id3Frame);
    }

    private byte[] encodeStringBytes(String str) {
        return ID3Util.encodeStringToFramedata(str, mEncoding);
    }

    private byte[] encodeCommentStringBytes(String str) {
        return ID3Util.encodeStringToCommentData(str, mEncoding);
    }

    private byte[] encodeImageBytes(InputStream is, String mime) {
        byte[] albumData = null;
        if (is != null) {
            // If reading the stream fails, bytes stays empty, so the frame still carries the MIME
            // type and description but no picture data.
            byte[] bytes = new byte[0];
            try {
                bytes = ByteStreams.toByteArray(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
            albumData = ID3Util.encodeImageToData(bytes, mime, "Soundcamp Album Art");
        }
        return albumData;
    }

    /**
     * Each call serializes the current frame list again, so frames added later appear in the next
     * result.
     */
    public byte[] getTag() {
        return ID3Util.createTag(mFrames);
    }

//
//  ID3 frames setters
//
    public ID3Tag setAlbumTitle(String title) {
        addFrame(TALB, encodeStringBytes(title));
        return this;
    }

    public ID3Tag setTitle(String title) {
        addFrame(TIT2, encodeStringBytes(title));
        return this;
    }

    public ID3Tag setArtist(String artist) {
        addFrame(TPE1, encodeStringBytes(artist));
        return this;
    }

    public ID3Tag setAlbum(String album) {
        addFrame(TOAL, encodeStringBytes(album));
        return this;
    }

    public ID3Tag setGenre(String genre) {
        addFrame(TCON, encodeStringBytes(genre));
        return this;
    }

    public ID3Tag setComposer(String composer) {
        addFrame(TCOM, encodeStringBytes(composer));
        return this;
    }

    public ID3Tag setYear(String year) {
        addFrame(TYER, encodeStringBytes(year));
        return this;
    }

    public ID3Tag setDate(String date) {
        addFrame(TDAT, encodeStringBytes(date));
        return this;
    }

    public ID3Tag setComment(String comment) {
        // Uses the comment layout (language and description fields) instead of the plain text
        // layout.
        addFrame(COMM, encodeCommentStringBytes(comment));
        return this;
    }

    public ID3Tag setImage(InputStream image, String mime) {
        addFrame(APIC, encodeImageBytes(image, mime));
        return this;
    }

    public ID3Tag setLyrics(String lyrics) {
        //TODO: Implement this.
        return this;
    }
}
