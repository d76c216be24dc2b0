/*
 * Reads a Standard MIDI File into a MidiFile. It reads four-byte chunk IDs in sequence and hands
 * the stream to the header parser or track parser that matches each one. Both sub-parsers are
 * fields, so the same instances serve every chunk of a parse. They read straight from the shared
 * buffered stream, which sits just after each ID. Once the chunk loop ends, the MidiFile's time
 * table is merged once.
 */
package com.sec.soloist.doc.file.midi;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Parse MIDI file.
 *
 */
public class MidiParser implements MidiFileConst {

    private TrackParser  mTrackParser  = new TrackParser();
    private HeaderParser mHeaderParser = new HeaderParser();

    /**
     * Only an existing, readable file is opened. The stream goes to the InputStream overload and
     * is closed here in finally, so a null, missing or unreadable file yields false.
     */
    public boolean parseMidiFile(MidiFile output, File inputFile){
        boolean result = false;
        if ( (inputFile != null)
            && inputFile.exists()
            && inputFile.canRead() ){

            FileInputStream fiStream = null;
            try {
                // Create file stream
                fiStream = new FileInputStream(inputFile);
                result = parseMidiFile(output, fiStream);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if ( fiStream != null ){
                    try {
                        fiStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

    /**
     * The caller's stream is wrapped and the wrapper is closed below, which also closes the
     * caller's stream before this returns.
     */
    public boolean parseMidiFile(MidiFile output, InputStream inputStream){
        boolean result = false;
        BufferedInputStream biStream = new BufferedInputStream(inputStream);

        boolean parseSuccess = true; // Initial state
        // Chunks are read until one step fails. An unknown ID, a short read at the end of the
        // stream, or a sub-parser returning false each ends the loop.
        while (parseSuccess){
            int chunkType = checkChunkType(biStream);
            switch ( chunkType ){
            case CHUNK_TYPE_HEADER:
                parseSuccess = mHeaderParser.parse(output, biStream);
                break;

            case CHUNK_TYPE_TRACK:
                parseSuccess = mTrackParser.parse(output, biStream);
                break;

            case CHUNK_TYPE_UNKNOWN:
            default:
                parseSuccess = false;
                break;
            }
        }

        // Close input stream
        try {
            biStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Finish parsing. Merge time table for current file.
        output.mergeTimeTable();

        // Check parse result.
        if ( parseSuccess == false ){
            result = true; // Success.
        }

        return result;
    }

    /**
     * This method read chunk id from input stream and return chunk type.
     *
     * @return chunk type. <br>
     *          CHUNK_TYPE_HEADER / CHUNK_TYPE_TRACK / CHUNK_TYPE_UNKNOWN
     */
    private int checkChunkType(BufferedInputStream stream){
        // read chunk id as string data from stream.
        byte[] chunkIdBuf = new byte[CHUNK_LENGTH_BYTE];
        int idSize = 0;
        String id = null;

        // A read returning fewer than four bytes, including -1 at the end of the stream, counts as
        // no chunk. This is how a normal end of file stops the parse loop.
        try {
            // Read data.
            idSize = stream.read( chunkIdBuf, 0, CHUNK_LENGTH_BYTE );

            // if reading buffer fails.
            if ( (idSize < 0) || (idSize != CHUNK_LENGTH_BYTE) ){
                // return error code.
                return CHUNK_TYPE_UNKNOWN;
            }
        } catch (Exception e){
            return CHUNK_TYPE_UNKNOWN;
        }

        try {
            // convert byte-chunkId to string-chunkId
            id = new String(chunkIdBuf, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            // return error code.
            return CHUNK_TYPE_UNKNOWN;
        }

        int ret = CHUNK_TYPE_UNKNOWN;
        // Only the exact IDs MThd and MTrk are recognised. Any other chunk ID ends parsing,
        // because its body is never skipped.
        if ( id.equals("MThd") ){
            ret = CHUNK_TYPE_HEADER;

        }else if( id.equals("MTrk") ){
            ret = CHUNK_TYPE_TRACK;

        }

        return ret;
    }

}
