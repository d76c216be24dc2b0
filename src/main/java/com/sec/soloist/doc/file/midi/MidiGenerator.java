package com.sec.soloist.doc.file.midi;

import android.content.ContentResolver;
import android.support.v4.provider.DocumentFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Generate MIDI file from MidiFile object.
 *
 */
public class MidiGenerator implements MidiFileConst{

    /**
     * Generate MIDI file to parameter file. <br>
     * If parameter file exist, it will be deleted.
     * @param src MidiFile to original data.
     * @param outFile output result;
     * @return true if success
     */
    public static boolean generateMidiFile(MidiFile src, File outFile){
        BufferedOutputStream stream = null;
        FileOutputStream foStream = null;
        boolean ret = false;

        // An existing file is deleted first. If that fails, nothing is written and false is
        // returned.
        if ( checkFile(outFile) ){

            // Create file stream
            try {
                foStream = new FileOutputStream(outFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            // Create buffer stream
            stream = new BufferedOutputStream(foStream);

            // Generate MIDI file to buffer stream
            ret = generate(src, stream);

            // close file stream
            try {
                // Every chunk write ends with a flush, so after a successful generate the buffer
                // is already empty here.
                foStream.close();

            } catch (IOException e) {
                e.printStackTrace();

            }

            // close buffer stream
            try {
                stream.close();

            } catch (IOException e) {
                e.printStackTrace();

            }

        }

        return ret;
    }

    /**
     * Generate MIDI file to parameter file.
     * @param src MidiFile to original data.
     * @param resolver ContentResolver object.
     * @param imagePair output result(URI information);
     * @return true if success
     */
    public static boolean generateMidiFile(ContentResolver resolver, MidiFile src, DocumentFile imagePair){
        boolean result = false;
        if ( resolver != null ){
            if (checkFile(imagePair)){

                // Get output stream
                try ( OutputStream foStream = resolver.openOutputStream(imagePair.getUri());
                      BufferedOutputStream stream = new BufferedOutputStream(foStream) ) {
                    // Generate MIDI file to buffer stream
                    result = generate(src, stream);

                } catch (Exception e) {
                    // Catches failures from opening the stream as well as from writing. The result
                    // stays false unless generate returned.
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * True for a missing file, or for an existing one only if deleting it succeeded. False for
     * null.
     */
    private static boolean checkFile(File outFile){
        boolean checkResult = true;
        if( outFile != null ){
            if ( outFile.exists() ){
                checkResult = outFile.delete();
            }
        }else {
            checkResult = false;
        }
        return checkResult;
    }

    private static boolean checkFile(DocumentFile imagePair){
        boolean checkResult = false;
        if( imagePair != null ){
            checkResult = imagePair.exists();
        }
        return checkResult;
    }

    /**
     * Writes the header first, then the tracks in list order. The return value is false if the
     * header or any track write fails.
     */
    private static boolean generate(MidiFile src, BufferedOutputStream stream){
        boolean ret = false;
        // Write header chunk to buffer.
        if ( writeHeader(src, stream) ){

            // Write each track to buffer.
            ret = true;
            for ( Object aTrack : src.getMidiTracks() ){
                if ( !writeTrack((MidiTrack) aTrack, stream) ){
                    ret = false;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Write MIDI data to output stream.
     * @param track MidiTrack object includes MIDI data to write.
     * @param stream Output target.
     * @return true if success.
     */
    private static boolean writeTrack(MidiTrack track, BufferedOutputStream stream) {
        boolean ret = false;

        // Get track event list.
        ArrayList eventList = track.getTrackEvents();

        // data region of track chunk
        DataByteBuffer dataPart = new DataByteBuffer();

        // Write each MIDI event to data buffer.
        long pendingVTime = 0;
        for ( Object aTmp : eventList ){
            TrackEvent aEvent = (TrackEvent) aTmp;

            // SysEx events are not written; their delta-time is carried to the next event.
            if ( aEvent.getEventType() == TrackEvent.EVENT_SYSEX ){
                pendingVTime += aEvent.getVTime();
                continue;
            }

            // Write V-Time part.
            dataPart.put( toVlengthFormat(pendingVTime + aEvent.getVTime()) );
            pendingVTime = 0;

            // Write midi event.
            switch ( aEvent.getEventType() ) {
            case TrackEvent.EVENT_MIDI:
                MidiEvent aMidi = (MidiEvent) aEvent;
                // The full status byte is written before every event, so the output never relies
                // on running status.
                dataPart.put( (byte)aMidi.getCommand() );

                dataPart.put( (byte) aMidi.getParam1() );
                // Program change and channel pressure take one data byte. Every other status,
                // unknown ones included, gets a second data byte.
                switch (aMidi.getCommand() & 0xF0) {

                case MIDI_PROGRAM_CHANGE:
                case MIDI_CHANNEL_PRESSURE:
                    break;

                case MIDI_NOTE_OFF:
                case MIDI_NOTE_ON:
                case MIDI_AFTER_TOUCH:
                case MIDI_CONTROL_CHANGE:
                case MIDI_PITCH_WHEEL:
                default:
                    dataPart.put( (byte) aMidi.getParam2() );
                    break;
                }
                break;

            case TrackEvent.EVENT_META:
                MetaEvent aMeta = (MetaEvent) aEvent;
                // Meta event layout: 0xFF, type, variable-length data length, then the data.
                dataPart.put( (byte)0xFF );
                dataPart.put( (byte) aMeta.getMetaType() );

                byte[] metaData = aMeta.getData();

                dataPart.put( toVlengthFormat(metaData.length) );

                // Empty data writes only the zero length byte.
                if ( metaData.length > 0 ){
                    dataPart.put( metaData );
                }
                break;

            case TrackEvent.EVENT_SYSEX:
                // do nothing.
            default:

            }

        }
        ret = writeOutStream(stream, dataPart);
        return ret;
    }

    /**
     * Track chunk: "MTrk", a 4-byte big-endian data length, then the data. Example: 10 data bytes
     * give the length bytes 00 00 00 0A.
     */
    private static boolean writeOutStream(BufferedOutputStream stream, DataByteBuffer dataPart){
        // create track chunk header part.
        ByteBuffer headerPart = ByteBuffer.allocate(8);
        boolean ret;
        try {
            headerPart.put( "MTrk".getBytes("UTF-8") );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }

        // Set data size.
        headerPart.putInt(dataPart.size());

        // write chunk to stream.
        try {
            stream.write( headerPart.array() );

            // Only the first size() bytes are valid; the backing array is larger.
            stream.write( dataPart.array(), 0, dataPart.size() );

            stream.flush();
            ret = true;
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     *  Write MIDI header chunk to output stream.
     */
    private static boolean writeHeader(MidiFile src, BufferedOutputStream stream){

        // 14 bytes: 4 for the id, 4 for the length, then 2 each for format, track count and time
        // unit.
        ByteBuffer headBuf = ByteBuffer.allocate(14);
        boolean ret = true;

        // header text
        try {
            headBuf.put( "MThd".getBytes("UTF-8") );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }

        // header size
        headBuf.putInt(HEADER_CHUNK_LENGTH);

        // MIDI format.
        headBuf.put((byte)0x00);
        // Format 1 is used for several tracks, and format 0 for one track or none.
        if( src.getTrackCount() > 1 ){
            headBuf.put((byte)0x01);
        }else{
            headBuf.put((byte)0x00); // just one track
        }

        // Number of Tracks
        headBuf.put((byte)((src.getTrackCount() >> 8) & 0xFF)); // Higher 8 bit.
        // Only the low 16 bits are kept, big-endian first. Example: 480 is written as 0x01 0xE0.
        headBuf.put((byte)(src.getTrackCount() & 0xFF)); // Lower 8 bit.

        // Time unit
        headBuf.put((byte)((src.getTickPerBeat() >> 8) & 0xFF)); // Higher 8 bit.
        headBuf.put((byte)(src.getTickPerBeat() & 0xFF)); // Lower 8 bit.

        try {
            stream.write(headBuf.array());
            stream.flush();

        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Convert delta-time information to MIDI-V Time format.
     *
     * @param uVal 32 bit unsigned int variable.
     * @return variable length binary array.
     */
    private static byte[] toVlengthFormat(long uVal) {

        int count = 1;
        byte buf[] = new byte[V_TIME_VARIABLE_MAX_LENGTH];

        // Mask the last 7 bits of the input variable and set them into byte array.
        buf[3] = (byte) (uVal & 0x7f);

        // use bit operation for next 21 bits.
        buf[2] = (byte) ((uVal >> 7) & 0x7f);
        buf[1] = (byte) ((uVal >> 14) & 0x7f);
        buf[0] = (byte) ((uVal >> 21) & 0x7f);

        // Set the continuation bit on every byte before the last one once a higher byte is used.
        if (buf[0] > 0) {
            // turn the 8th bit on
            buf[0] |= 0x80;
            count++;
        }

        // Once a higher byte is in use, every lower byte except the last needs the continuation
        // bit even when its own bits are zero. Example: 16384 becomes 0x81 0x80 0x00.
        if (buf[1] > 0 || count > 1) {
            buf[1] |= 0x80;
            count++;
        }

        if (buf[2] > 0 || count > 1) {
            buf[2] |= 0x80;
            count++;
        }

        // return value is start from index[buf.length-count]
        ByteBuffer ret = ByteBuffer.allocate(count);
        // Copies only the last count bytes, dropping unused leading ones.
        for ( int i=V_TIME_VARIABLE_MAX_LENGTH-count; i<V_TIME_VARIABLE_MAX_LENGTH; i++ ){
            ret.put(buf[i]);
        }

        return ret.array();
    }

    /**
     * Growable byte buffer.
     *
     */
    private static class DataByteBuffer {

        /**
         * Bytes from 0 to position() are the written data. array() exposes the whole backing
         * array, so callers pair it with size().
         */
        private static final int SIZE_UNIT  = 1024;

        private ByteBuffer mBuffer;

        DataByteBuffer(){
            mBuffer = ByteBuffer.allocate(SIZE_UNIT);
        }

        private boolean put(byte[] src){
            // The strict comparison grows the buffer when the data would exactly fill the
            // remaining space.
            if ( mBuffer.remaining() > src.length ){
                mBuffer.put(src);

            } else {
                if( renewalBuffer(src.length) ){
                    mBuffer.put(src);
                } else {
                    return false;
                }
            }
            return true;
        }

        private boolean put(byte src){
            if ( mBuffer.remaining() > 1 ){
                mBuffer.put(src);

            } else {
                if( renewalBuffer(1) ) {
                    mBuffer.put(src);
                } else {
                    return false;
                }
            }
            return true;
        }

        final int size(){
            return mBuffer.position();
        }

        final byte[] array(){
            return mBuffer.array();
        }

        private boolean renewalBuffer(int addSize){
            // New capacity is the used bytes plus the new data plus one more unit. Example: 1024
            // used and 4 added give 2052. It always returns true.
            ByteBuffer newBuffer = ByteBuffer.allocate(mBuffer.position() + SIZE_UNIT + addSize);
            newBuffer.put(mBuffer.array(), 0, mBuffer.position());

            mBuffer = newBuffer;

            return true;
        }

    }

}
