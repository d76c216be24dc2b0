/*
 * Reads a Standard MIDI File, from a File or any InputStream, into one list of TrackEvent per
 * track, with delta times converted to milliseconds. startParseFromInputStream runs a state
 * machine held in ParsingMode: readMode reads a four-byte chunk tag, readChunkLength reads its
 * length, and readChunkHeader or readChunkTrack reads its body, after which the mode returns to
 * none for the next tag. The header sizes mEventList and sets the track count and ticks per beat.
 * Tempo meta events inside tracks update mBPM and the millisecond factor mTick used for later
 * events. Parsing succeeds only when as many tracks as the header declared have been read, and the
 * result is then fetched with getEventList.
 */
package com.sec.soloist.doc.file.midi;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

class MidiFileParser
{
    //----------------------------------------------------------------------------------------------
    // Constant

    private final static int CHUNK_LENGTH_BYTE = 4;
    private final static int MODE_LENGTH_BYTE = 4;
    /**
     * Upper bound on bytes readVariableLength consumes while continuation bits are set.
     */
    private final static int V_TIME_VARIABLE_MAX_LENGTH = 5;
    private final static int HEADER_DATA_LENGTH = 6;

    //----------------------------------------------------------------------------------------------
    // Field
    private int mCurrentTrackIndex = 0;
    private int mTrackCount = 0;
    private ArrayList[] mEventList;
    /**
     * Ticks per quarter note; the header's division replaces it only when that division is a
     * positive tick count.
     */
    private int mTickPerBeat = 500;
    private int mBPM = 120;
    /**
     * Milliseconds per tick, recomputed by calcTick; each delta time is multiplied by it.
     */
    private float mTick = (float) 1;
    private File mLoadFile;

    /**
     * Set by readChunkLength; readChunkHeader uses it to skip header bytes beyond the six it
     * understands.
     */
    private int mCurrentChunkLength = 0;
    private ParsingMode mMode = new ParsingMode();

    //----------------------------------------------------------------------------------------------
    // Method

    private boolean setLoadFile(File file)
    {
        boolean bRet = false;

        // The file must already exist and be readable; otherwise nothing is parsed and mLoadFile
        // keeps its earlier value.
        if(
            file != null &&
            file.exists() &&
            file.canRead()
        )
        {
            bRet = true;
            mLoadFile = file;
        }

        return bRet;
    }

    ArrayList[] getEventList()
    {
        return mEventList;
    }

    boolean startFileLoad(File file)
    {
        boolean bRet = true;

        if(
            !setLoadFile(file)
        )
        {
            bRet = false;
        }
        else
            bRet &= startParse();

        return bRet;
    }

    /**
     * The caller's stream is closed when parsing ends, because closing the buffered wrapper closes
     * it too.
     */
    boolean startFileLoad(InputStream is)
    {
        return startParseFromInputStream(is);
    }

    private boolean startParse()
    {
        boolean bRet = false;

        FileInputStream fis = null;

        try
        {
            fis = new FileInputStream(mLoadFile);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            return bRet;
        }

        try
        {
            bRet = startParseFromInputStream(fis);
        }
        finally
        {
            try
            {
                fis.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return bRet;
    }

    private boolean startParseFromInputStream(InputStream is)
    {
        BufferedInputStream bis = new BufferedInputStream(is);

        if( bis != null )
        {
            boolean bContinue = true;
            boolean bMidiEnd = false;

            // Per-parse state is reset so a parser can be reused; mEventList stays null until a
            // header chunk is read, and events of any track read before that are not stored.
            mEventList = null;
            mBPM = 120;
            mMode = new ParsingMode();

            // Each pass handles one step: a tag, a length or a chunk body. A failed read, an
            // unknown tag or an unexpected mode clears bContinue and stops the loop.
            while(bContinue && !bMidiEnd)
            {
                // Parse the midi-file(of Header, Track) with the state machine|
                if( mMode.isMode(ParsingMode.MODE_NONE) )
                {
                    bContinue &= readMode(bis);
                }
                else if( mMode.isMode(ParsingMode.MODE_HEADER) )
                {
                    if( mMode.isMode(ParsingMode.MODE_CHUNK_LENGTH) )
                    {
                        bContinue &= readChunkLength(bis);       // read Header chunk length data
                        // CHUNK_DATA replaces CHUNK_LENGTH but keeps HEADER, so the next pass
                        // reads the body.
                        mMode.setMode(ParsingMode.MODE_CHUNK_DATA);
                    }
                    else if( mMode.isMode(ParsingMode.MODE_CHUNK_DATA) )
                    {
                        bContinue &= readChunkHeader(bis);       // read Header chunk data
                        mMode.clearMode(ParsingMode.MODE_CHUNK_DATA);
                        mMode.setMode(ParsingMode.MODE_NONE);
                    }
                    else
                    {
                        bContinue = false;
                    }
                }
                else if( mMode.isMode(ParsingMode.MODE_TRACK) )
                {
                    if( mMode.isMode(ParsingMode.MODE_CHUNK_LENGTH) )
                    {
                        bContinue &= readChunkLength(bis);       // read Track chunk length data
                        mMode.setMode(ParsingMode.MODE_CHUNK_DATA);
                    }
                    else if( mMode.isMode(ParsingMode.MODE_CHUNK_DATA) )
                    {
                        bContinue &= readChunkTrack(bis);        // read Track chunk data

                        mMode.clearMode(ParsingMode.MODE_CHUNK_DATA);
                        mMode.setMode(ParsingMode.MODE_NONE);

                        // Once the index reaches the declared count, parsing ends with success, so
                        // any bytes after the last expected track are not read.
                        mCurrentTrackIndex++;

                        if(
                            bContinue &&
                            mTrackCount <= mCurrentTrackIndex
                        )
                            bMidiEnd = true;   // finish the parsing!!
                    }
                    else
                        bContinue = false;
                }
                else
                    bContinue = false;

            }

            try
            {
                bis.close();
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
            }

            // True only if every declared track was parsed; a stream that ends early returns false
            // even when some events were collected.
            return bMidiEnd;
        }
        else
            return false;
    }

    /**
     * 60000 ms per minute divided by beats per minute times ticks per beat. Example: 120 BPM and
     * 500 ticks per beat give 60000 / 60000 = 1 ms per tick.
     */
    private void calcTick()
    {
        mTick = (float) (60000)/(mBPM*mTickPerBeat); // m sec
    }


    /**
     * Reads events until an end-of-track meta event, rather than counting bytes against
     * mCurrentChunkLength. Each event is a variable-length delta time followed by a status byte;
     * channel and meta events are appended to the current track's list, while SysEx data is
     * skipped.
     */
    private boolean readChunkTrack(BufferedInputStream bis)
    {
        boolean bMidiEnd = false;

        boolean bTimeSignature = false;
        // Last status byte seen, for running status; being local, it restarts at zero for each
        // track.
        int preCmd = 0;

        boolean bPreCmd = false;
        int preData = 0;

        calcTick();

        if(
            mMode.isMode(ParsingMode.MODE_TRACK) &&
            mMode.isMode(ParsingMode.MODE_CHUNK_DATA)
        )
        {
            while(!bMidiEnd)
            {
                int nRb = 0;

                int delta_t = readVariableLength(bis);
                if(delta_t == -1)
                    return false;

                int cmd;
                try
                {
                    cmd = bis.read();   // status byte, or data byte under running status
                    if( cmd >= 0 )
                    {
                        // A byte below 0x80 where a status was expected is running status: it is
                        // kept as the first data byte and the previous status is reused. Before
                        // any status has been seen, it is treated as the status itself.
                        if(((cmd) & 0xFF) < 0x80)
                        {
                            if( preCmd != 0 )
                            {
                                bPreCmd = true;
                                preData = cmd;
                                cmd = preCmd;
                            }
                        }
                        else
                            preCmd = cmd;

                        if( (cmd & 0xFF) == 0xFF )    // 0xFF : SysEvent | META EVENT
                        {
                            int metaEvent = bis.read();
                            if( metaEvent < 0 )
                                return false;

                            // End of track falls through into the tempo case, whose check sets the
                            // tempo flag only for 0x51, so 0x2F just sets bMidiEnd and breaks.
                            switch( metaEvent )
                            {
                                case 0x2F:      // 00 End of track
                                {
                                    bMidiEnd = true;
                                }
                                case 0x51:    // 03 Set Tempo (in microseconds per MIDI quarter-note)
                                {
                                    if( metaEvent == 0x51 )
                                        bTimeSignature = true;
                                    break;
                                }

                                default:
                            }

                            // Every meta event, end of track included, has its length and payload
                            // read here.
                            int payloadLength = readVariableLength(bis);
                            if( payloadLength < 0 )
                                return false;

                            byte[] payload = null;

                            if( payloadLength > 0 )
                            {
                                payload = new byte[payloadLength];
                                try
                                {
                                    nRb = bis.read(payload, 0, payloadLength);
                                    if( nRb >= 0 )
                                    {
                                        if( bTimeSignature )
                                        {
                                            ByteBuffer buffer = ByteBuffer.allocate(Integer.SIZE/8);
                                            buffer.put((byte)0x0);
                                            // The three payload bytes of a tempo event are placed
                                            // under a zero byte to form a big-endian int of
                                            // microseconds per quarter note. Example: 07 A1 20 is
                                            // 500000, giving 60,000,000 / 500000 = 120 BPM, and
                                            // calcTick then updates the millisecond factor for
                                            // later events.
                                            buffer.put(payload, 0, 3);
                                            buffer.flip();

                                            mBPM = 60_000_000 / buffer.getInt();  // microseconds per quarter note -> beats per minute

                                            calcTick();
                                            bTimeSignature = false;
                                        }
                                    }
                                    else
                                        return false;
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                    return false;
                                }
                            }

                            // Meta events are stored as type 2, with the delta already converted
                            // to milliseconds and the raw payload, which is null when the length
                            // is zero.
                            TrackEvent currTrack = new TrackEvent(
                                                                  2,
                                                                  (long)((float)mTick*delta_t),
                                                                  metaEvent,
                                                                  payload);

                            if(mEventList != null)
                            {
                                mEventList[mCurrentTrackIndex].add(currTrack);
                            }
                        }
                        else if( (cmd & 0xFF) == 0xF0 || (cmd & 0xFF) == 0xF7 )   // SysEx or escape event: its length, then that many bytes, skipped
                        {
                            int sysExLength = readVariableLength(bis);
                            if ( sysExLength == -1 ) {
                                return false;
                            }
                            for (int i = 0; i < sysExLength; i++) {
                                if ( bis.read() == -1 ) {
                                    return false;
                                }
                            }
                        }
                        else
                        {
                            // Channel events normally carry two data bytes; one fewer is read when
                            // a byte already came in as running status, and one fewer for statuses
                            // 0xC0–0xDF, so byteNum ends between 0 and 2.
                            int byteNum = 2;
                            if( bPreCmd )
                                byteNum = 1;

                            // 0xC0 ~ 0xDF events carry a single data byte
                            if(
                                cmd >= 192 &&
                                cmd <= 223
                            )
                            {
                                byteNum -= 1;
                            }

                            byte[] dataByte = new byte[2];
                            if( byteNum > 0 )
                            {
                                try
                                {
                                    nRb = bis.read(dataByte, 0, byteNum);
                                    if( nRb < 0 )
                                        return false;
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                    return false;
                                }
                            }

                            TrackEvent currTrack;
                            if(mEventList != null)
                            {
                                // Under running status, the byte just read is the second data
                                // byte, so it moves to index 1 and the saved running-status byte
                                // becomes the first.
                                if( bPreCmd )
                                {
                                    dataByte[1] = dataByte[0];
                                    dataByte[0] = (byte) preData;
                                    bPreCmd = false;
                                }

                                // Statuses 0xC0–0xCF store only their one data byte; 0xD0–0xDF
                                // fall to the general branch, where the unread second byte stays
                                // zero.
                                if( cmd >= 192 && cmd <= 207 )    // MIDI PROGRAM
                                {
                                    currTrack = new TrackEvent(0, 0L, cmd, dataByte[0], 0);
                                }
                                else    // MIDI EVENT
                                {
                                    currTrack = new TrackEvent(0, 0L, cmd, dataByte[0], dataByte[1]);
                                }
                                currTrack.mVTime = mTick * delta_t;

                                mEventList[mCurrentTrackIndex].add(currTrack);
                            }
                        }
                    }
                    else
                        return false;
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Each byte adds its low seven bits to the result, and a byte below 0x80 ends the quantity.
     * Example: 0x81 0x48 gives (1 << 7) | 0x48 = 200. End of stream or an IOException returns -1;
     * after five continuation bytes the loop stops with the value gathered so far.
     */
    private int readVariableLength(BufferedInputStream bis)
    {
        int nRet = 0;

        int count = 0;
        while(count < V_TIME_VARIABLE_MAX_LENGTH)
        {
            try
            {
                int data = bis.read();              // variable length
                if( data < 0 )
                {
                    nRet = -1;
                    break;
                }

                if( data >= 0x80 )
                {
                    count++;
                    nRet = (nRet << 7) | (data & 0x7F);
                }
                else
                {
                    nRet = (nRet << 7) | (data & 0x7F);
                    break;
                }
            }
            catch (IOException e1)
            {
                nRet = -1;
                e1.printStackTrace();
                break;
            }

        }

        return nRet;
    }

    private boolean readChunkHeader(BufferedInputStream bis)
    {
        boolean bRet = false;

        if(
            mMode.isMode(ParsingMode.MODE_HEADER) &&
            mMode.isMode(ParsingMode.MODE_CHUNK_DATA)
        )
        {
            // The header body must hold at least the six bytes for format, track count and
            // division; longer bodies are accepted and the extra bytes skipped below.
            if( mCurrentChunkLength < HEADER_DATA_LENGTH )
                return bRet;

            int nRb = 0;
            byte[] data = new byte[HEADER_DATA_LENGTH];

            try
            {
                nRb = bis.read(data,0,HEADER_DATA_LENGTH);
                if( nRb < 0 )
                    return bRet;

                long remaining = (long) mCurrentChunkLength - HEADER_DATA_LENGTH;
                while( remaining > 0 )
                {
                    // skip may consume fewer bytes than asked, so it repeats until the surplus is
                    // gone; a result of zero or less fails the header.
                    long skipped = bis.skip(remaining);
                    if( skipped <= 0 )
                        return bRet;
                    remaining -= skipped;
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                return bRet;
            }

            // A short read fails the header. Bytes 0–1, the format, are not used; track count and
            // division are read as unsigned 16-bit big-endian values by placing them under two
            // zero bytes.
            if( nRb == HEADER_DATA_LENGTH )
            {
                ByteBuffer temp = ByteBuffer.allocate(Integer.SIZE / 8);
                temp.put((byte) 0x0);
                temp.put((byte) 0x0);
                temp.put(data, 2, 2); // 2 ~ 3 : track count

                temp.flip();
                mTrackCount = temp.getInt();
                // One empty list per declared track; readChunkTrack appends to the list at
                // mCurrentTrackIndex.
                mEventList = new ArrayList[mTrackCount];
                for (int i = 0; i < mTrackCount; i++)
                {
                    mEventList[i] = new ArrayList();
                }

                mCurrentTrackIndex = 0;

                temp.clear();
                temp.put((byte) 0x0);
                temp.put((byte) 0x0);
                temp.put(data, 4, 2); // 4 ~ 5 : ticks per quarter note

                temp.flip();
                int tick = temp.getInt();
                if (tick > 0 && (tick & 0x8000) == 0)   // a frame-based division (top bit set) is not ticks per beat
                    mTickPerBeat = tick;

                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * Reads the four-byte big-endian chunk length; fewer than four bytes, or a value with the top
     * bit set, which reads as negative, fails.
     */
    private boolean readChunkLength(BufferedInputStream bis)
    {
        boolean bRet = false;

        byte[] data = new byte[CHUNK_LENGTH_BYTE];
        try
        {
            int nRb = bis.read(data,0,CHUNK_LENGTH_BYTE);
            if( nRb < 0 || nRb != CHUNK_LENGTH_BYTE)
                return bRet;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return bRet;
        }

        ByteBuffer b = ByteBuffer.allocate(CHUNK_LENGTH_BYTE);
        b = ByteBuffer.wrap(data);
        mCurrentChunkLength = b.getInt();
        if( mCurrentChunkLength < 0 )
            return bRet;

        bRet = true;

        return bRet;
    }

    /**
     * For MThd or MTrk, sets the matching chunk kind together with CHUNK_LENGTH so the next pass
     * reads the length; any other tag returns false and ends parsing.
     */
    private boolean readMode(BufferedInputStream bis)
    {
        boolean bRet = false;

        byte[] data = new byte[MODE_LENGTH_BYTE];

        try
        {
            int nRb = bis.read(data,0,MODE_LENGTH_BYTE);
            if( nRb < 0 || nRb != MODE_LENGTH_BYTE)
                return bRet;
        }
        catch(Exception ignore)
        {
            return bRet;
        }

        String mode = null;
        try
        {
            mode = new String(data, "UTF-8");
        }
        catch (UnsupportedEncodingException e1)
        {
            e1.printStackTrace();
            return bRet;
        }

        if( mode.equals("MThd") )   // Header
        {
            mMode.setMode(ParsingMode.MODE_HEADER | ParsingMode.MODE_CHUNK_LENGTH);
            bRet = true;
        }
        else if( mode.equals("MTrk") )  // Track
        {
            mMode.setMode(ParsingMode.MODE_TRACK | ParsingMode.MODE_CHUNK_LENGTH);
            bRet = true;
        }

        return bRet;
    }

    /**
     * Parser state as bits: the low nibble holds the chunk kind (none, header or track), and the
     * next nibble holds the step within it (length or data).
     */
    private static class ParsingMode
    {
        //----------------------------------------------------------------------------------------------
        // Constant

        private final static int MODE_NONE = 0x0001;
        private final static int MODE_HEADER = 0x0002;
        private final static int MODE_TRACK = 0x0004;
        private final static int MODE_CHUNK_LENGTH = 0x0020;
        private final static int MODE_CHUNK_DATA = 0x0040;

        //----------------------------------------------------------------------------------------------
        // Field
        private int mMode = MODE_NONE;

        //----------------------------------------------------------------------------------------------
        // Method

        final boolean isMode(int which)
        {
            // True only when every bit of which is set, so a combined mask can be tested at once.
            return (mMode & which) == which;
        }

        /**
         * Clears each nibble the new mode touches before OR-ing it in, so a new step replaces the
         * old one while the chunk kind stays. Example: 0x22 (header, length) with CHUNK_DATA
         * becomes 0x22 & 0xFFFFFF0F = 0x02, then 0x42.
         */
        final void setMode(int mode)
        {
            if( (mode & 0xF) > 0 )
            {
                mMode &= 0xFFFFFFF0;
            }

            if( (mode & 0xF0) > 0 )
            {
                mMode &= 0xFFFFFF0F;
            }

            mMode |= mode;
        }

        /**
         * Removes only the given bits; the loop clears CHUNK_DATA this way before
         * setMode(MODE_NONE), because NONE touches only the low nibble, so together they leave
         * 0x01.
         */
        final void clearMode(int mode)
        {
            mMode &= (~mode);
        }
    }
}
