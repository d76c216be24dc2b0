/*
 * Base for an audio slot that holds up to two audio files, an original and a playback file, plus
 * the ACID metadata reported for the playback file. Each setter swaps a file, calls delete on the
 * replaced one unless the other role still has the same path, and then runs an overridable hook
 * that clears the new file's cached duration and gains. A lazily built driver listener turns
 * acid_info messages for the current playback path into an ACIDInfo and passes every message on to
 * the subclass through onMessageReceived.
 */
package com.sec.soloist.doc.instruments;

import com.sec.soloist.doc.iface.IAudioFile.Format;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ISolDriver$OnMessageReceivedListener;
import com.sec.soloist.doc.instruments.ACIDInfo.PlaybackType;
import com.sec.soloist.doc.instruments.ACIDInfo.Storage;
import com.sec.soloist.doc.port.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class for audio slot.
 */
public abstract class AbstractAudioSlot implements IAudioSlot, Serializable
{
    private static final long serialVersionUID=1L;

    static final String TAG="sc:j:"+AbstractAudioSlot.class.getSimpleName();

    /**
     * Transient, so it is null after deserialization and getMessageListener builds a fresh one on
     * first use.
     */
    private transient ISolDriver$OnMessageReceivedListener mMessageListener;

    final int mId;

    private AudioFile mOriginalFile;
    @Deprecated
    private Format mFormat;
    private ACIDInfo mACIDInfo;

    private AudioFile mPlaybackFile;
    private final String mWaveFilePrefix;

    protected AbstractAudioSlot(int id, String waveFilePrefix)
    {
        mId=id;
        mWaveFilePrefix=waveFilePrefix;
    }

    @Override
    public boolean isEmpty()
    {
        return (mOriginalFile==null && mPlaybackFile==null);
    }

    @Override
    public int getId()
    {
        return mId;
    }

    @Override
    public String getOriginalWaveFile()
    {
        return (mOriginalFile!=null ? mOriginalFile.getPath() : null);
    }

    @Override
    public String getPlaybackWaveFile()
    {
        return (mPlaybackFile!=null ? mPlaybackFile.getPath() : null);
    }

    @Override
    public List getAllWaveFiles()
    {
        // Original path first, then playback; null paths are skipped, and a path shared by both
        // roles appears twice, which getWaveFiles in AbstractCustomInstrument collapses with a
        // LinkedHashSet.
        List files=new ArrayList();
        String o=getOriginalWaveFile();
        if (o!=null)
            files.add(o);

        String p=getPlaybackWaveFile();
        if (p!=null)
            files.add(p);

        return files;
    }

    @Override
    public long getOriginalFileLength()
    {
        return (mOriginalFile!=null ? mOriginalFile.getDuration() : 0);
    }

    @Override
    public long getPlaybackFileLength()
    {
        return (mPlaybackFile!=null ? mPlaybackFile.getDuration() : 0);
    }

    @Override
    public List getOriginalFileGains()
    {
        return (mOriginalFile!=null ? mOriginalFile.getGains() :
                new ArrayList());
    }

    @Override
    public List getPlaybackFileGains()
    {
        return (mPlaybackFile!=null ? mPlaybackFile.getGains() :
                new ArrayList());
    }

    @Override
    public ACIDInfo getACIDInfo()
    {
        // Hands out a copy; null until an ACID message for the playback file has been applied, and
        // again after cleanup.
        return (mACIDInfo!=null ? new ACIDInfo(mACIDInfo) : null);
    }

    public void setPlaybackWaveFile(AudioFile playbackFile)
    {
        // No-op when the new file is the same object or has the same path, so setting the current
        // file again neither deletes it nor reruns the hook.
        if (mPlaybackFile!=playbackFile &&
                (mPlaybackFile==null || !mPlaybackFile.equals(playbackFile)))
        {
            AudioFile oldFile=mPlaybackFile;

            mPlaybackFile=playbackFile;
            if (oldFile!=null)
            {
                // The original may have this file's path, and deleting it would remove the
                // original's data: with both set to a.wav, changing playback to b.wav leaves a.wav
                // on disk.
                if (mOriginalFile==null || !mOriginalFile.equals(oldFile))
                    oldFile.delete();
            }

            if (playbackFile!=null)
            {
                Log.d(TAG, "Setting playback wave file to file "+
                        playbackFile.getPath()+" with length "+
                        playbackFile.getDuration()+" ms");
            }
            else
                Log.d(TAG, "Setting playback wave file to null");

            onPlaybackFileChanged();
        }
    }

    /**
     * Perform necessary routines when playback file was changed.
     */
    protected void onPlaybackFileChanged()
    {
        if (mPlaybackFile!=null)
            mPlaybackFile.setDirty();
    }

    public void setOriginalWaveFile(AudioFile originalFile)
    {
        if (mOriginalFile!=originalFile &&
                (mOriginalFile==null || !mOriginalFile.equals(originalFile)))
        {
            AudioFile oldFile=mOriginalFile;

            mOriginalFile=originalFile;
            if (oldFile!=null)
            {
                // Mirror of the playback case: the old original stays on disk while the playback
                // file has the same path.
                if (mPlaybackFile==null || !mPlaybackFile.equals(oldFile))
                    oldFile.delete();
            }

            if (originalFile!=null)
            {
                Log.d(TAG, "Setting original wave file to file "+
                        originalFile.getPath()+" with length "+
                        originalFile.getDuration()+" ms");
            }
            else
                Log.d(TAG, "Setting original wave file to null");

            onOriginalFileChanged();
        }
    }

    /**
     * Perform necessary routines when original file was changed.
     */
    protected void onOriginalFileChanged()
    {
        if (mOriginalFile!=null)
            mOriginalFile.setDirty();
    }

    final void setACIDInfo(ACIDInfo acidInfo)
    {
        mACIDInfo=acidInfo;
        if (acidInfo!=null)
            Log.d(TAG, "Setting ACID to: "+acidInfo.toString());
    }

    /**
     * Order matters for a shared file: with both roles on a.wav, clearing the original skips the
     * delete because playback still matches, then clearing playback deletes a.wav once, since the
     * original is now null.
     */
    public void cleanup()
    {
        setOriginalWaveFile(null);
        setPlaybackWaveFile(null);
        setACIDInfo(null);
    }

    /**
     * Get wave file prefix.
     *
     * @return wave file prefix
     */
    public String getWaveFilePrefix()
    {
        return mWaveFilePrefix;
    }

    public ISolDriver$OnMessageReceivedListener getMessageListener()
    {
        if (mMessageListener==null)
        {
            mMessageListener=createMessageListener();
        }
        return mMessageListener;
    }

    private ISolDriver$OnMessageReceivedListener createMessageListener()
    {
        return new ISolDriver$OnMessageReceivedListener()
        {
            @Override
            public void OnMessageReceived(String message)
            {
                // parse message
                String[] params=message.split(" ", 3);

                if (params[1].equals(Responses.ACID_INFO))
                {
                    // The rest is a file path up to the first space, then the value list; a path
                    // other than the current playback file is logged and ignored, so data about
                    // another file never replaces this slot's ACID info.
                    String[] subparams=params[2].split(" ", 2);
                    String filePath=subparams[0];
                    if (filePath.equals(getPlaybackWaveFile()))
                    {
                        // Ten values in fixed order, e.g. 1 1 0 0 60 57 8 4 3 120.0 gives LOOP,
                        // valid root note, no stretch, DISK_BASED, middle C 60, root 57, 8 beats,
                        // denominator 4, numerator 3, 120 BPM; flags are true for anything but 0,
                        // and a non-numeric value throws NumberFormatException.
                        subparams=subparams[1].split(" ");
                        PlaybackType playbackType=PlaybackType.getById(
                                Integer.valueOf(subparams[0]));
                        boolean rootNoteValid=!subparams[1].equals("0");
                        boolean stretch=!subparams[2].equals("0");
                        Storage storage=Storage.getById(
                                Integer.valueOf(subparams[3]));
                        int middleCNote=Integer.valueOf(subparams[4]);
                        int rootNote=Integer.valueOf(subparams[5]);
                        int numberOfBeats=Integer.valueOf(subparams[6]);
                        int meterDenominator=Integer.valueOf(subparams[7]);
                        int meterNumerator=Integer.valueOf(subparams[8]);
                        float bpm=Float.valueOf(subparams[9]);

                        ACIDInfo acidInfo=new ACIDInfo(playbackType, rootNoteValid,
                                stretch, storage, middleCNote, rootNote, numberOfBeats,
                                meterDenominator, meterNumerator, bpm);

                        setACIDInfo(acidInfo);
                    }
                    else
                    {
                        Log.d(TAG, "Ignoring ACID info for slot "+mId+" file "+
                                filePath+" different from "+getPlaybackWaveFile());
                    }
                }

                // Reached for every message, ACID or not and matching path or not, so the subclass
                // sees all driver messages after any ACID update.
                onMessageReceived(message);
            }
        };
    }

    protected abstract void onMessageReceived(String message);
}
