package com.sec.soloist.doc.iface;

import java.util.List;

/**
 * Tracks are created, enabled, disabled and deleted through this mixer, and findTrackById returns
 * null for unknown ids. EQ band values span [-100;100], and metronome volume spans 0 to 1.0.
 * Passing true to muteAll mutes rather than enables output. There are separate setters for the
 * level, input gain, tuner and metronome listeners.
 */
public interface IMixer {

    /**
     * This is a negative sentinel for the amp target type, kept distinct from ordinary target
     * values.
     */
    public static final int TARGET_TYPE_AMP = -1;

    /**
     * Adds track to mixer.
     * @return created track
     */
    ITrack createTrack();

    /**
     * Deletes specified track from mixer.
     * @param track track to delete
     */
    void deleteTrack(ITrack track);

    /**
     * Enable track.
     * @param track track to enable
     */
    void enableTrack(ITrack track);

    /**
     * Disable track.
     * @param track track to disable
     */
    void disableTrack(ITrack track);

    /**
     * Mute or unmute all tracks.
     * @param enabled true to mute
     */
    void muteAll(boolean enabled);

    /**
     * Get tracks list.
     * @return list of tracks
     */
    List<ITrack> getTracks();

    /**
     * Find track by id.
     * @param id track id
     * @return track with specified id or null if no such track
     */
    ITrack findTrackById(int id);

    /**
     * Enable or disable EQ
     * @param enabled new state
     */
    void setEqEnabled(boolean enabled);

    /**
     * Check if EQ is enabled
     * @return EQ state
     */
    boolean isEqOn();

    /**
     * Set EQ parameter values.
     * @param index EQ band index
     * @param value band value [-100;100]
     */
    void setAmpEq(int index, int value);

    /**
     * Get EQ parameter value.
     * @param index EQ band index
     * @return band value [-100;100]
     */
    int getAmpEq(int index);

    /**
     * Set pitch mode enabled.
     */
    void setPitchEnable(boolean enabled);

    /**
     * Get next free track id in mixer.
     * @return free track id
     */
    int getNextTrackId();

    /**
     * Play metronome.
     * @param bpm beats per minute
     * @param beatsPerMeasure beats per measure
     */
    void playMetronome(int bpm, int beatsPerMeasure);

    /**
     * Stop metronome.
     */
    void stopMetronome();

    /**
     * Set metronome. Change volume/state
     * @param volume volume value (0-1.0)
     * @param isEnabled enable metronome if <code>true</code>
     */
    void setMetronomeVol(float volume, boolean isEnabled);

    /**
     * Get metronome gain volume
     * @return gain volume (0-1.0)
     */
    float getMetronomeVol();

    /**
     * Sets track OnSignalChangedListener
     */
    void setOnSignalChangedListener(ITrack$OnSignalChangedListener onSignalChangedListener);

    /**
     * Sets track onInputGainSignalChanged
     */
    void setOnInputGainSignalChangedListener(ITrack$OnSignalChangedListener onInputGainSignalChanged);

    /**
     * Sets listener for tuner signal of input pcm stream
     */
    void setOnTunerSignalChangedListener(IMixer$OnTunerSignalChangedListener IMixerSignalListener);

    /**
     * Sets listener for metronome signal
     * @param IMixerMetronomeSignalListener listener
     */
    void setOnMetronomeSignalChangedListener(IMixer$OnMetronomeSignalChangedListener IMixerMetronomeSignalListener);

    /**
     * Exports pcm data by using track modifiers
     */
    boolean export(String path, int format, int rate, int bitsPerSample, long bpm);

    /**
     * Enables/disables FastMixer Open SL ES audio
     */
    public void setFWOpenSLAudioEnabled(boolean isOpenSLAudio);

    /**
     * Enables/disables Bt Audio state
     */
    public void setBtAudioEnabled(boolean isBTEnabled);

    /**
     * Returns Midi Port Name
     */
    public String getMidiPortName();

    /**
     * Set value for enabling In-Signal message
     */
    public void setInSignalValue(boolean isEnabled);

    /**
     * Set value for enabling Out-Signal message
     */
    public void setOutSignalValue(boolean isEnabled);

    /**
     * Get master volume
     */
    public float getVolumeMaster();

    /**
     * Set master volume
     */
    public void setVolumeMaster(float volume);
}
