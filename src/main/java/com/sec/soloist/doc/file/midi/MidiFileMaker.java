/*
 * Writes lists of TrackEvent objects out as a Standard MIDI File. After setEventList supplies one
 * list per track, makeMidiFile clears the target path and counts the non-empty tracks. It then
 * writes an MThd header carrying that count, and encodes each non-empty track into a growable
 * DataByteBuffer so the track's byte length is known before its MTrk chunk header is written. If
 * any chunk fails to write, the partly written file is deleted and false is returned.
 */
package com.sec.soloist.doc.file.midi;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

class MidiFileMaker
{
    //----------------------------------------------------------------------------------------------
    // Constant

    private final static int CHUNK_LENGTH_BYTE = 4;
    /**
     * Size of the big-endian length field that follows each four-byte chunk tag; both chunk
     * writers size their header buffers as tag plus this.
     */
    private final static int MODE_LENGTH_BYTE = 4;
    private final static int HEADER_CHUNK_LENGTH = 6;
    private final static int V_TIME_VARIABLE_MAX_LENGTH = 4;

    //----------------------------------------------------------------------------------------------
    // Field

    private File                mSaveFile                   = null;
    /**
     * Number of non-null, non-empty track lists; startMake sets it before the header is written,
     * and MakeMainHeader reads it.
     */
    private int                 mAvailableTrackCount        = 0;
    /**
     * One list of TrackEvent per track; it must be set through setEventList before makeMidiFile,
     * since startMake iterates it directly. Null or empty entries are left out of the file.
     */
    private ArrayList[]         mEventList                  = null;


    //----------------------------------------------------------------------------------------------
    // Method


    private boolean setSaveFile(File file)
    {
        boolean bRet = false;

        // An existing file is deleted first so old content cannot remain; if deletion fails the
        // path is rejected and mSaveFile keeps its earlier value.
        if(
            file != null &&
            (
                !file.exists() ||
                file.delete()
            )
        )
        {
            mSaveFile = file;
            bRet = true;
        }

        return bRet;
    }

    void setEventList(ArrayList[] eventList)
    {
        mEventList = eventList;
    }

    boolean makeMidiFile(File file)
    {
        boolean bRet = true;

        if(
            !setSaveFile(file) ||
            mSaveFile == null
        )
        {
            bRet = false;
        }
        else
            bRet &= startMake();

        return bRet;
    }

    private boolean startMake()
    {
        boolean bRet = true;

        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream (mSaveFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        BufferedOutputStream bos = new BufferedOutputStream(fos);

        mAvailableTrackCount = 0;   // 헤더 output 전: 트랙 갯수 체크
        // The header's track count and format byte depend on how many tracks will be written, so
        // they are counted here, with the same non-empty test the writing loop uses, before
        // anything is output.
        for( ArrayList trackEventList : mEventList )
        {
            if(
                trackEventList != null &&
                trackEventList.size() > 0
            )
            {
                mAvailableTrackCount++;
            }
        }

        if(!MakeMainHeader(bos))   // 헤더 output
            bRet = false;
        else
        {
            for( ArrayList trackEventList : mEventList )    // 트랙 output
            {
                if( trackEventList != null && trackEventList.size() > 0 )
                {
                    DataByteBuffer trackBuffer = new DataByteBuffer();

                    // Each event becomes its delta time followed by status and data bytes; mVTime
                    // is truncated to a whole number before encoding.
                    for( Object x : trackEventList )    // track 정보 버퍼에 저장
                    {
                        TrackEvent trackEvent = (TrackEvent)x;

                        switch (trackEvent.getEventType())
                        {
                            // Types 0, 4 and 5 write a status plus two data bytes; type 1 below
                            // drops the second data byte.
                            case 0:
                            case 4:
                            case 5:
                            {   // event with two data bytes
                                trackBuffer.put( toVlengthFormat((long)trackEvent.mVTime) );    // delta-t
                                trackBuffer.put( (byte)trackEvent.mCmd );   // event
                                trackBuffer.put( (byte)trackEvent.mVal1 );    // data
                                trackBuffer.put( (byte)trackEvent.mVal2 );    // data
                                break;
                            }
                            case 1:
                            {   // event with one data byte
                                trackBuffer.put( toVlengthFormat((long)trackEvent.mVTime) );        // delta-t
                                trackBuffer.put( (byte)trackEvent.mCmd );       // event
                                trackBuffer.put( (byte)trackEvent.mVal1 );        // data
                                break;
                            }
                            // Type 6 ignores mCmd and the values and always emits the end-of-track
                            // meta event FF 2F 00 after its delta time.
                            case 6:
                            {   // end of track
                                trackBuffer.put( toVlengthFormat((long)trackEvent.mVTime) );    // delta-t
                                trackBuffer.put( (byte)0xFF );  // FF
                                trackBuffer.put( (byte)0x2F );  // 2F
                                trackBuffer.put( (byte)0x00 );  // 00
                                break;
                            }
                            default:
                            {   // other event types are not written
                                break;
                            }
                        }
                    }

                    // A failed track marks the whole save as failed, but later tracks are still
                    // attempted.
                    if(!MakeTrack(bos, trackBuffer))   // save | track
                        bRet = false;
                }
            }
        }

        // The buffered stream is closed first so its remaining bytes reach the file stream.
        try {
            bos.close();
            fos.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        // Removing the file on failure means the caller never finds a truncated MIDI file at this
        // path.
        if(!bRet)   // save 실패시 파일 삭제
        {
            mSaveFile.delete();
        }

        return  bRet;
    }

    /**
     * Writes one track chunk: the tag MTrk, the buffered event length as a big-endian int, then
     * exactly data.size() bytes, since the backing array is usually larger than what was filled.
     */
    private boolean MakeTrack(BufferedOutputStream bos, DataByteBuffer data)
    {
        boolean bRet = false;

        ByteBuffer b = ByteBuffer.allocate(CHUNK_LENGTH_BYTE + MODE_LENGTH_BYTE);

        try {
            b.put("MTrk".getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return false;
        }

        b.putInt(data.size());

        try {
            bos.write(b.array());
            bos.write(data.array(), 0, data.size());
            bos.flush();
            bRet = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bRet;
    }

    /**
     * Writes the fourteen-byte header chunk: MThd, body length 6, then format, track count and
     * division as big-endian 16-bit values; the division bytes 01 F4 give 500 ticks per quarter
     * note.
     */
    private boolean MakeMainHeader(BufferedOutputStream bos)
    {
        boolean bRet = true;
        ByteBuffer b = ByteBuffer.allocate(CHUNK_LENGTH_BYTE + MODE_LENGTH_BYTE + 6);
        try {
            b.put("MThd".getBytes("UTF-8"));   // 0. Header_chunk
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return false;
        }
        b.putInt(HEADER_CHUNK_LENGTH);  // 4. chunk data length
        b.put((byte)0x00);  // 8. format type
        // Format 1 when several tracks are written, otherwise format 0; for example 3 tracks give
        // format bytes 00 01 and count bytes 00 03.
        if(mAvailableTrackCount > 1)
            b.put((byte) 0x01); // 9 format type
        else
            b.put((byte)0x00);
        b.put((byte)((mAvailableTrackCount >> 8) & 0xFF));  // 10 track count
        b.put((byte)((mAvailableTrackCount) & 0xFF));       // 11 track count
        b.put((byte)0x01);  // 12 ticks per quarter note
        b.put((byte)0xF4); // 13 ticks per quarter note

        try {
            bos.write(b.array());   //  write Header-chunk
            bos.flush();
        } catch (IOException e) {
            bRet = false;
            e.printStackTrace();
        }

        return bRet;
    }
    /**
     * Encodes a value as a MIDI variable-length quantity: the low 28 bits are split into four
     * 7-bit groups, leading zero groups are dropped, and every byte but the last gets the 0x80
     * continuation bit. Example: 200 is 1·128 + 72, so the groups are 0,0,1,72, length is 2, and
     * the result is 0x81 0x48; 0 encodes as the single byte 0x00.
     */
    private byte[] toVlengthFormat(long srcByteArray)
    {
        byte vlengthArray[] = new byte[4];
        byte shiftNum = 0x7F;

        vlengthArray[3] = (byte) (srcByteArray & shiftNum);
        vlengthArray[2] = (byte) ((srcByteArray>>7) & shiftNum);
        vlengthArray[1] = (byte) ((srcByteArray>>14) & shiftNum);
        vlengthArray[0] = (byte) ((srcByteArray>>21) & shiftNum);

        // length is given by the highest non-zero 7-bit group
        int length = 1;
        if(vlengthArray[0]>0)
            length = 4;
        else if(vlengthArray[1]>0)
            length = 3;
        else if(vlengthArray[2]>0)
            length = 2;

        // continuation bit on every byte but the last
        for(int i=4-length ; i<3 ; i++) {
            vlengthArray[i] |= 0x80;
        }

        ByteBuffer b = ByteBuffer.allocate(length);
        for(int i=4-length ; i<4 ; i++) {
            b.put(vlengthArray[i]);
        }

        return b.array();
    }

    /**
     * Growable byte sink for one track: bytes are appended at the buffer's position, which doubles
     * as the filled size, and the buffer is replaced by a larger copy when space runs short.
     */
    private static class DataByteBuffer
    {
        //***********************************************************************************************
        //
        // Constant
        //
        //***********************************************************************************************
        private static final int SIZE_UNIT = 1024;

        //***********************************************************************************************
        //
        // Field
        //
        //***********************************************************************************************
        // primary
        private ByteBuffer mBuffer;

        //***********************************************************************************************
        //
        // Constuctor + Method
        //
        //***********************************************************************************************
        DataByteBuffer()
        {
            this.mBuffer = ByteBuffer.allocate( SIZE_UNIT );
        }

        /**
         * Grows first unless the remaining space is strictly larger than src.length, so at least
         * one free byte remains after every put.
         */
        private boolean put(byte[] src)
        {
            if(this.mBuffer.remaining() > src.length) {
                this.mBuffer.put(src);
            } else if(this.renewalBuffer(src.length)) {
                this.mBuffer.put(src);
            } else {
                return false;
            }

            return true;
        }
        private boolean put(byte src)
        {
            if(this.mBuffer.remaining() > 1) {
                this.mBuffer.put(src);
            } else if(this.renewalBuffer(1)) {
                this.mBuffer.put(src);
            } else {
                return false;
            }

            return true;
        }

        final int size()
        {
            return this.mBuffer.position();
        }
        final byte[] array()
        {
            return this.mBuffer.array();
        }

        /**
         * Allocates room for the bytes already written, the requested bytes and another 1024 bytes
         * of slack, then copies only the filled prefix, so the position is preserved. Example:
         * 1023 bytes written and a 4-byte request give a new capacity of 2051.
         */
        private boolean renewalBuffer(int needlength)
        {
            boolean result = false;

            ByteBuffer newBuf = ByteBuffer.allocate(this.mBuffer.position()+SIZE_UNIT+needlength);
            if( newBuf != null)
            {
                newBuf.put(this.mBuffer.array(), 0, this.mBuffer.position());
                this.mBuffer = newBuf;
                result = true;
            }

            return result;
        }


    }
}
