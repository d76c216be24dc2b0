/*
 * Wraps one audio file path and lazily caches its duration in milliseconds and a list of gain
 * values, both read through FileUtils. setDirty clears both caches so the next getter reads the
 * file again; equality is by path, which AbstractAudioSlot relies on when deciding whether a
 * replaced file may be deleted.
 */
package com.sec.soloist.doc.instruments;

import com.sec.soloist.doc.FileUtils;
import com.sec.soloist.doc.file.wav.WavFileException;
import com.sec.soloist.doc.iface.IAudioFile;
import com.sec.soloist.doc.port.Log;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioFile implements IAudioFile, Serializable
{
    private static final long serialVersionUID=1L;

    private static final String TAG="sc:j:"+AudioFile.class.getSimpleName();

    private final String mPath;
    private long mDurationMs;
    private List mGains;

    private boolean mDirty;

    public AudioFile(String path)
    {
        mPath=path;
        setDirty();
    }

    @Override
    public String getPath()
    {
        return mPath;
    }

    @Override
    public long getDuration()
    {
        // Zero means not yet read, so a failed read, or a file whose duration really is zero, is
        // read again on every call; read errors are logged and leave 0.
        if (mDurationMs==0)
        {
            try
            {
                mDurationMs=FileUtils.getFileDuration(mPath);
            }
            catch (IOException e)
            {
                Log.e(TAG, "Cannot read file "+mPath, e);
            }
            catch (WavFileException e)
            {
                Log.e(TAG, "Cannot read file "+mPath, e);
            }

            Log.d(TAG, "File "+mPath+" has length "+mDurationMs+" ms");
        }

        return mDurationMs;
    }

    public void setDirty()
    {
        mDurationMs=0;
        mGains=null;
    }

    @Override
    public List getGains()
    {
        // An empty list counts as no cache, so a failed read is retried on the next call.
        if (mGains==null || mGains.size()==0)
        {
            mGains=new ArrayList();
            // 0.4 gains per millisecond, rounded: 2500 ms gives 1000 gains and 0 ms gives 0.
            int gainCount=Math.round(getDuration()*.4f);
            Log.d(TAG, "Getting "+gainCount+" gains from file "+mPath+
                    " with duration: "+mDurationMs+" ms");
            try
            {
                mGains=FileUtils.getGainsFromFile(mPath, gainCount);
            }
            catch (IOException e)
            {
                Log.e(TAG, "Cannot read file!", e);
            }
            catch (WavFileException e)
            {
                Log.e(TAG, "Cannot read file!", e);
            }
        }

        // Read-only view; if getGainsFromFile throws, the empty list created above is what gets
        // returned.
        return Collections.unmodifiableList(mGains);
    }

    @Override
    public boolean delete()
    {
        return FileUtils.clearFile(mPath);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o==null)
            return false;

        if (o instanceof AudioFile)
        {
            AudioFile f=(AudioFile)o;
            return f.mPath.equals(mPath);
        }

        // Objects of any other type fall back to Object identity.
        return super.equals(o);
    }

}
