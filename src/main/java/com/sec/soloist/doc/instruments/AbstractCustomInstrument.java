package com.sec.soloist.doc.instruments;

import com.sec.soloist.doc.MidiDeviceInfo;
import com.sec.soloist.doc.SolDriver;
import com.sec.soloist.doc.iface.IAudioSlot;
import com.sec.soloist.doc.iface.ICustomInstrument;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractCustomInstrument implements ICustomInstrument
{
    private static final String TAG="sc:j:"+
            AbstractCustomInstrument.class.getSimpleName();

    /**
     * Null means record from the microphone inputs. Any other value is an app device whose PCM
     * outputs feed this instrument.
     */
    private transient MidiDeviceInfo mRecordingSource;

    @Override
    public void setRecordingFromMic()
    {
        // Ignored while recording, so disconnectRecordingSource later removes the same connections
        // that connectRecordingSource made.
        if (!isRecording())
            mRecordingSource=null;
    }

    @Override
    public void setRecordingFromApp(MidiDeviceInfo midiDeviceInfo)
    {
        if (!isRecording())
            mRecordingSource=midiDeviceInfo;
    }

    protected abstract boolean isRecording();

    /**
     * Connects the left and right channels separately to the instrument's inputs. Undo it with
     * disconnectRecordingSource while the source is unchanged.
     */
    protected final void connectRecordingSource()
    {
        if (mRecordingSource!=null)
            connectDevice(mRecordingSource);
        else
            connectMic();
    }

    protected final void disconnectRecordingSource()
    {
        if (mRecordingSource!=null)
            disconnectDevice(mRecordingSource);
        else
            disconnectMic();
    }

    private void connectMic()
    {
        // The first capture port feeds the left input and the second feeds the right.
        SolDriver.getInst().connect("in:capture_1",
                getInputLeftPCMPort(), false, true);
        SolDriver.getInst().connect("in:capture_2",
                getInputRightPCMPort(), false, true);
    }

    private void disconnectMic()
    {
        SolDriver.getInst().disconnect("in:capture_1",
                getInputLeftPCMPort(), false, true);
        SolDriver.getInst().disconnect("in:capture_2",
                getInputRightPCMPort(), false, true);
    }

    private void connectDevice(MidiDeviceInfo source)
    {
        // The device's own internal flag is passed through, so connect and disconnect use the same
        // value.
        boolean internal=source.isInternalClient();
        SolDriver.getInst().connect(source.getLeftPCMOutPort(),
                getInputLeftPCMPort(), internal, true);
        SolDriver.getInst().connect(source.getRightPCMOutPort(),
                getInputRightPCMPort(), internal, true);
    }

    private void disconnectDevice(MidiDeviceInfo source)
    {
        boolean internal=source.isInternalClient();
        SolDriver.getInst().disconnect(source.getLeftPCMOutPort(),
                getInputLeftPCMPort(), internal, true);
        SolDriver.getInst().disconnect(source.getRightPCMOutPort(),
                getInputRightPCMPort(), internal, true);
    }

    /**
     * Get the left PCM output port.
     *
     * @return the left PCM output port
     */
    protected abstract String getOutputLeftPCMPort();

    /**
     * Get the right PCM output port.
     *
     * @return the right PCM output port
     */
    protected abstract String getOutputRightPCMPort();

    protected abstract String getInputLeftPCMPort();

    protected abstract String getInputRightPCMPort();

    /**
     * Checks whether the audio slots can be saved.
     *
     * @return true if the audio slots can be saved, false otherwise
     */
    public abstract boolean canSaveAudioSlots();

    /**
     * Get all audio slots.
     *
     * @return all audio slots
     */
    public abstract List getAudioSlots();

    @Override
    public abstract void onLoad(int id);

    /**
     * Clears the instruments configuration
     */
    @Override
    public abstract void clear();

    /**
     * Get file paths of audio files used by the instrument.
     *
     * @return paths of audio files used by the instrument
     */
    public String[] getWaveFiles()
    {
        // linked hash set keeps the files in slot order and drops duplicates
        Set waveFileSet=new LinkedHashSet();
        for (IAudioSlot audioSlot : (List<IAudioSlot>)getAudioSlots())
            waveFileSet.addAll(audioSlot.getAllWaveFiles());

        // Sized from the set, so a file shared across slots takes a single entry. With no slots
        // the result is an empty array.
        String[] waveFiles=new String[waveFileSet.size()];
        int i=0;
        for (Iterator iterator=waveFileSet.iterator(); iterator.hasNext();)
        {
            waveFiles[i]=(String)iterator.next();
            i++;
        }
        return waveFiles;
    }
}
