/*
 * Reads a RIFF file as a sequence of little-endian values, limited to the byte count the RIFF
 * header declares. The constructor checks the "RIFF" tag and records the declared size and the
 * form type. From then on, read() counts down a remaining-bytes counter that every typed reader
 * and skipBytes share. When the counter reaches zero, the stream reports end of data.
 */
package com.sec.soloist.doc.file.soundfont;

import com.google.common.base.Charsets;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class RIFFInputStream extends FileInputStream
{
	private static final String TAG = RIFFInputStream.class.getSimpleName();
    private String mFormType = null;
    private long mCKSize = Long.MAX_VALUE;
    /**
     * Starts at Long.MAX_VALUE so the header reads made in the constructor are never cut off by
     * the limit.
     */
    private long mCKRemaing = mCKSize;
    private String mFOURCC = null;

    public RIFFInputStream(File file)
			throws IOException
	{
        super(file);

        mFOURCC = readString(4);
        
        if (!mFOURCC.equals("RIFF")) {
        	throw new IOException("File format is NOT RIFF");
        }
        
        mCKSize = readDWORD();
        // Reset here, so the four form-type bytes read next already count against the declared
        // size.
        mCKRemaing = mCKSize ;
        mFormType = readString( 4 );
	}
    
	@Override
	public int read() throws IOException
	{
		// Only this single-byte read() consumes the counter, so every typed reader below must go
		// through it.
		if (mCKRemaing == 0) {
			return -1;
		}
		
		mCKRemaing--;
		return super.read() ;
	}
	
	public long getChunkRemaing() 
	{
		return mCKRemaing;
	}
	
	public long getChunkSize() 
	{
		return mCKSize;
	}
	
	public String getFormType()
	{
		return mFormType;
	}
	
	public String getFormat() 
	{
		return mFOURCC;
	}

    public boolean isAvailable()
    {
        return mCKRemaing > 0;
    }
    
    public short readBYTE()
			throws IOException
	{
        int b = read() ;
        if (b < 0) throw new EOFException();
        return (short) (b & 0xFF);
    }

    public byte[] readBytes(int size)
			throws IOException
	{
    	byte[] buffer = new byte[size] ;
        for (int i = 0; i < buffer.length; i++)
		{
        	int b = read();
            if (b < 0)
			{
            	throw new EOFException("byte is less than 0 : " + b);
            }
            buffer[i] = (byte) b ;
        }
        return buffer;
    }

    public int readWORD()
			throws IOException
	{
        int b1 = read();
        int b2 = read();
        if ((b1 | b2) < 0)
        {
            throw new EOFException();
        }
        // Low byte first: bytes 0x34 then 0x12 give 0x1234.
        return ((b2 << 8) | b1) & 0xFFFF ;
    }

    public long readDWORD()
			throws IOException
	{
        long b1 = read();
        long b2 = read();
        long b3 = read();
        long b4 = read();
        if ((b1 | b2 | b3 | b4) < 0)
        {
            throw new EOFException();
        }
        return ((b4 << 24) | (b3 << 16) | (b2 << 8) | b1) & 0xFFFFFFFF;
    }
    
    public byte readCHAR()
			throws IOException
	{
    	return (byte) readBYTE();
    }

    public short readSHORT()
			throws IOException
	{
    	return (short) readWORD();
    }
    
    public String readString(int size) 
			throws IOException
	{
		byte[] buffer = readBytes(size);
		int zeroIndex = 0;
		// Finds the first zero byte, so a name padded with zeros ends there; with no zero byte,
		// all size bytes are used.
		for (; zeroIndex < buffer.length && buffer[zeroIndex] != 0; zeroIndex++) ;
        return new String(buffer, 0, zeroIndex, Charsets.US_ASCII);
    }
    
    /**
     * FileInputStream.skip does not pass through read(), so the counter is lowered by hand for
     * each byte skipped.
     */
    public void skipBytes(long size)
			throws IOException
	{
    	long totalRead = 0 ;
       	while (totalRead < size) {
       		int read = (int) skip(size - totalRead);
       		// A skip that makes no progress is treated as end of file instead of looping forever.
       		if (read <= 0) {
       			throw new EOFException();
       		}
       		totalRead += read ;
       		mCKRemaing -= read ;
       	}
    }
    
    public String readFourCC()
			throws IOException
	{
    	String fourCC = readString( 4 );
    	return fourCC;
    }

    
}
