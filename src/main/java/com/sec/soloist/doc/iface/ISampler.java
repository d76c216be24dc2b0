package com.sec.soloist.doc.iface;

import com.sec.soloist.doc.instruments.sampler.slot.StateRecording;

import java.util.List;
import java.util.Set;

/**
 * This is a sample-based custom instrument. Mode selects how slots are played: MIX uses
 * getMixModeSlots and CYCLE uses getCycle. DEFAULT_RECORD_GAIN_DB of 0 means no gain change in dB.
 * Previews and MIDI playback exclude each other.
 */
public interface ISampler extends ICustomInstrument {
    /**
     * Cycle samples count
     */
    static final int CYCLE_SAMPLES_COUNT = 4;

    /**
     * Default Slot record gain in DB
     */
    static final float DEFAULT_RECORD_GAIN_DB = 0;

    /**
     * Get sampler mode.
     * @return sampler mode
     */
    ISampler$Mode getMode();

    /**
     * Set sampler mode.
     * @param mode sampler mode
     */
    void setMode(ISampler$Mode mode);

    /**
     * Get list of samples for sampling.
     * @return sampler samples
     */
    List getCycle();

    /**
     * Set list of samples for sampling.
     * @param slots list of slots
     */
    void setCycle(List slots);

    /**
     * Get single mode slot.
     * @return single mode slot
     */
    ISampleSlot getSingleModeSlot();

    /**
     * Set single mode slot.
     * @param slot new slot
     */
    void setSingleModeSlot(ISampleSlot slot);

    /**
     * The index selects from the same slots listed by getSampleSlots.
     */
    ISampleSlot getSampleSlot(int index);

    List getSampleSlots();

    /**
     * Get set of slots used in MIX mode.
     */
    Set getMixModeSlots();

    /**
     * Replaces the set read back by getMixModeSlots; it is a raw Set of slots.
     */
    void setMixModeSlots(Set slots);

    /**
     * Get sampler global noise gate level
     * @return level as an amplitude
     */
    float getGateLevel();

    /**
     * Set sampler global noise gate level
     * @param level [0.5 ; -0.5] in -1..1 range as desired amplitude
     *              0 is default, -1 means no gate, when -.5 can be from 0-3200 in amplitude value
     */
    void setGateLevel(float level);

    /**
     * Set global sampler volume
     * @param volume from 0-3200 in amplitude value
     */
    void setGlobalVolume(float volume);

    /**
     * Load preview samples in passed order. Previews will be normalized if specified.
     * Actual params of preview will be transferred to IPreviewListener, require attach it before using ISampler
     */
    void loadPreview(List samples, boolean normalize);

    /**
     * Play preview. Previews and MIDI playing are mutually exclusive so switching between them is stopping the old one
     * Does nothing if sequence is empty or if previews were not loaded
     */
    void playPreview();

    /**
     * Stop preview immediately
     * @param loaded destroy preview player if true
     */
    void stopPreview(boolean loaded);

    /**
     * Set listener for receiving preview signals
     * @param listener PreviewListener instance
     */
    void setPreviewListener(IPreviewListener listener);

    /**
     * Check whether sampler is recording.
     * @return true if sampler is recording
     */
    boolean isRecording();

    /**
     * All four overloads return false-able booleans, so check the result before assuming recording
     * started. stopRecording ends whichever one began.
     */
    boolean startRecording(ISampleSlot slot);
    boolean startRecording(ISampleSlot slot, StateRecording.RecordingStatusListener statusListener);
    boolean startRecording(ISampleSlot slot, float gain, StateRecording.RecordingStatusListener statusListener);
    boolean startRecording();

    void stopRecording();
    /**
     * noteOn takes a note number and a velocity, while noteOff needs only the note number.
     */
    void noteOn(int midi, int velocity);
    void noteOff(int midi);
}
