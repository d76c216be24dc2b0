package com.sec.soloist.doc.iface;

import java.util.List;

/**
 * This is a sampler slot on top of IAudioSlot, adding a state, ADSR envelope values, a root note,
 * crop points in PCM frames, and recording gain feedback. Listener registration goes through
 * addObserver; the StateListener methods are deprecated.
 */
public interface ISampleSlot extends IAudioSlot {
    /**
     * Add slot state listener
     */
    @Deprecated
    public void addStateListener(ISampleSlot$StateListener listener);

    /**
     * {@link #addStateListener(ISampleSlot$StateListener)}
     */
    @Deprecated
    public boolean removeStateListener(ISampleSlot$StateListener listener);

    /**
     * Observers receive ISampleSlot$Observer action codes, and both calls report their outcome as
     * a boolean.
     */
    public boolean addObserver(ISampleSlot$Observer observer);

    public boolean removeObserver(ISampleSlot$Observer observer);

    /**
     * Get slot state.
     * {@link ISampleSlot$State}
     */
    public ISampleSlot$State getState();

    /**
     * Get ADSR Parameter => {@link ISampleSlot$Parameter#ATTACK}
     */
    public float getAttack();
    /**
     * Get ADSR Parameter => {@link ISampleSlot$Parameter#DECAY}
     */
    public float getDecay();
    /**
     * Get ADSR Parameter => {@link ISampleSlot$Parameter#SUSTAIN}
     */
    public float getSustain();
    /**
     * Get ADSR Parameter => {@link ISampleSlot$Parameter#RELEASE}
     */
    public float getRelease();
    /**
     * ISampleSlot$Parameter holds the bounds for each stage. For example, sustain is a level in
     * 0.01..1.0, while the other three are times up to 5.0.
     */
    public void setAttack(float value);
    public void setDecay(float value);
    public void setSustain(float value);
    public void setRelease(float value);

    /**
     * Set slot's root note
     *
     * @param rootNote Note from [12..107]
     */
    public void setRootNote(int rootNote);

    /**
     * Get slot's root note from [12..107]
     */
    public int getRootNote();

    /**
     * Initialize sample slot with specified PCM file.
     * @param path PCM file or empty string
     * @param result result
     */
    public void load(String path, IAudioSlot.OnLoadingResult result);

    /**
     * Start preview playback once - there is no need stop it explicitly.
     */
    public void playOnce();

    /**
     * This stops a playOnce preview early; normally playOnce needs no stop call.
     */
    public void stopOncePlayback();

    /**
     * Get crop
     * @return crop start/end
     */
    public long getCropStart();
    /**
     * The end point uses the same PCM-frame units as crop().
     */
    public long getCropEnd();

    /**
     * Crop sample.
     * @param start start in PCM frames
     * @param end end in PCM frames
     * @param result result
     */
    public boolean crop(long start, long end, IAudioSlot.OnResult result);

    /**
     * Add/remove listener receiving gain of recorded signal.
     *
     * @param listener listener
     */
    boolean addOnGainReceivedListener(ISampleSlot$OnGainReceivedListener listener);
    /**
     * Pairs with addOnGainReceivedListener.
     */
    boolean removeOnGainReceivedListener(ISampleSlot$OnGainReceivedListener listener);

    /**
     * Get slot id.
     * @return index of slot in sampler
     */
    @Override
    public int getId();

    /**
     * Get recorder gain signal
     * @return signal gain
     */
    List getRecorderGains();
}
