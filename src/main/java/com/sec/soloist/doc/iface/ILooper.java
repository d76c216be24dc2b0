package com.sec.soloist.doc.iface;

import com.sec.soloist.doc.instruments.looper.data.loops;
import com.sec.soloist.doc.instruments.looper.slot.StateRecording$RecordingStatusListener;

import java.util.Collection;
import java.util.List;

public interface ILooper
        extends ICustomInstrument {

    /**
     * These are the stutter mode values used with getStutterMode and setStartStutter.
     */
    int STUTTER_OFF = 0;
    int STUTTER_NORMAL = 1;
    int STUTTER_SEQ = 2;

    /**
     * This is the default scratch velocity, stored as an int.
     */
    int DEF_SCRATCH_VELOCITY_VAL = 1000;
    /**
     * A gain of 0 dB leaves the recorded level unchanged.
     */
    float DEFAULT_RECORD_GAIN_DB = 0.0f;

    /**
     * The default is 32 slots; setSlotsCount is bounded by MAX_SLOTS_COUNT, 64.
     */
    int DEFAULT_SLOTS_COUNT = 32;
    int MAX_SLOTS_COUNT = 64;

    /**
     * Operations are collected first and applied together by execute(). Each adding method returns
     * the builder so calls can be chained.
     */
    interface BatchBuilder {
        /**
         * Adds "play" loop slot operation to batch
         *
         * @param slot slot to play
         * @return self
         */
        BatchBuilder play(ILoopSlot slot);

        /**
         * Adds "stop" loop slot operation to batch
         *
         *
         * @param slot slot to stop
         * @return self
         */
        BatchBuilder stop(ILoopSlot slot);

        /**
         * Adds "swap" looper slot operation to batch
         *
         * @param currentSlot
         * @param executedSlots       playing slots in current batch
         * @return self
         */
        BatchBuilder swap(ILoopSlot currentSlot, Collection executedSlots);

        /**
         * Executes batch
         */
        void execute();
    }

    enum Effect {
        STUTTER, AUTOFILTER, TRANSFORMER, DELAY, SCRATCH, FILTERS, LOFI
    }

    /**
     * Each parameter carries an inclusive minimum and maximum for setParameter values.
     */
    enum Parameter {
        // Delay effect
        DELAY_TIME(30, 1500),
        DELAY_FEEDBACK(0, 10),
        DELAY_WET(0, 100),
        DELAY_DRY(0, 100),

        // AutoFilter effect
        AUTOFILTER_F(100, 10000),
        AUTOFILTER_Q(1, 20),
        AUTOFILTER_LFO_OCTAVE(0, 4),
        AUTOFILTER_LFO_FREQ(1, 100),
        AUTOFILTER_LOWHOLD(1, 5000),
        AUTOFILTER_UPHOLD(1, 5000),
        AUTOFILTER_GATE(0, 1),
        AUTOFILTER_ATTACK(0, 5000),
        AUTOFILTER_RELEASE(0, 5000),

        // Transformer effect
        TRANSFORMER_GAIN(0, 1),
        TRANSFORMER_ATTACK(0, 5000),
        TRANSFORMER_LOWHOLD(0, 5000),
        TRANSFORMER_RELEASE(0, 5000),
        TRANSFORMER_UPHOLD(0, 5000),

        // Filters effect
        FILTERS_F(100, 10000),
        FILTERS_G(-48, 12),
        /**
         * FILTERS_Q has fractional bounds, which is why the constructor takes floats. Int bounds
         * elsewhere are widened.
         */
        FILTERS_Q(0.4f, 28.9f),
        FILTERS_AMOUNT(0, 100),
        FILTERS_TYPE(1, 3),

        /**
         * This has the same range as LOOPER_NOISE_GATE_LEVEL, from -50 to 6.
         */
        @Deprecated NOISE_GATE_LEVEL(-50, 6),

        // Low-fi effect
        LOFI_FREQ(0, 1),
        LOFI_SMOOTH(0, 1),

        LOOPER_NOISE_GATE_LEVEL(-50, 6),
        LOOPER_GLOBAL_VOLUME_DB(-50, 6);

        private final float minValue;
        private final float maxValue;

        /**
         * Bounds are fixed at declaration and final, so they cannot change at runtime.
         */
        Parameter(float min, float max) {
            minValue = min;
            maxValue = max;
        }

        public float getMaxValue() {
            return maxValue;
        }

        public float getMinValue() {
            return minValue;
        }
    }

    interface IMetronome {
        interface Observer {
            int ACTION_BPM_CHANGED = 0;

            void update(int action, Object data);
        }

        interface BeatListener {

            void onBeat(int beat);

        }

        interface TickListener {

            void onTick(TickType type);

        }

        /**
         * The ids run from 0 for BEAT_1_16 up to 5 for BAR, from the finest tick to the coarsest,
         * and equal the ordinals.
         */
        enum TickType {
            BEAT_1_16(0), EIGHTH_BEAT(1), QUARTER_BEAT(2), HALF_BEAT(3), BEAT(4), BAR(5);

            private final int mId;

            TickType(int id) {
                mId = id;
            }

            /**
             * This is declared non-static, so it is called on any constant, and the result does
             * not depend on which one. It returns null when no id matches, so callers must check
             * the result.
             */
            public TickType getById(int id) {
                for (TickType type : TickType.values()) {
                    if (type.mId == id) {
                        return type;
                    }
                }
                return null;
            }

            public int getId() {
                return mId;
            }
        }

        boolean addBeatListener(BeatListener listener);

        boolean addObserver(Observer listener);

        int getBPM();

        /**
         * Durations are float milliseconds and depend on the current BPM.
         */
        float getBarDurationMs();

        float getBeatDurationMs();

        /**
         * Adds a tick listener, which is notified for each tick.
         * If {@code listener} is already in list nothing will changed
         *
         * @param listener the tick listener to add
         * @return true if the listener was added if listener is not already in list, otherwise false
         */
        boolean registerTickListener(TickListener listener);

        boolean removeBeatListener(BeatListener listener);

        boolean removeObserver(Observer listener);

        boolean removeTickListener(TickListener listener);

        /**
         * Sets player play point position, to beginning
         *
         * @return true in success, otherwise false
         */
        boolean reset();

        boolean setBPM(int bpm);

        void setTransportSyncEnabled(boolean sync);
    }

    void addObserverToAllSlots(ILoopSlot.Observer observer);

    BatchBuilder batch();

    int getId();

    /**
     * Slots are addressed by position within the current slot count.
     */
    ILoopSlot getLoopSlot(int position);

    List getLoopSlots();

    loops getLoops();

    IMetronome getMetronome();

    float getParameterValue(Parameter parameter);

    ILoopSlot getRecordingSlot();

    int getStutterMode();

    boolean isAutofilterEnabled();

    boolean isDelayEnabled();

    boolean isFiltersEnabled();

    boolean isInitialized();

    boolean isLofiEnabled();

    boolean isRecording();

    boolean isStutterEnabled();

    boolean isTransformerEnabled();

    void loadPreview(List loops, boolean sync);

    void playPreview();

    void removeObserverFromAllSlots(ILoopSlot.Observer observer);

    boolean scheduleRecording(ILoopSlot slot,   StateRecording$RecordingStatusListener listener);

    /**
     * This overload sets the recording gain in dB; the other form takes no gain.
     */
    boolean scheduleRecording(ILoopSlot slot, float gainDb, StateRecording$RecordingStatusListener listener);

    void setAutofilterEnabled(boolean enabled);

    void setDelayEnabled(boolean enabled);

    void setEnabled(boolean enabled);

    void setFiltersEnabled(boolean enabled);

    /**
     * The name is spelled as declared, so implementers must match it exactly.
     */
    void setInitiailized(boolean initiailized);

    void setLofiEnabled(boolean enabled);

    /**
     * Set all Looper tracks
     *
     * @param loops - loops object, with loaded loops info
     */
    void setLoops(loops loops);

    /**
     * The value is expected to lie within the Parameter's getMinValue and getMaxValue.
     */
    void setParameter(Parameter param, float value);

    /**
     * Sets the Looper current preview state listener
     *
     * @param listener
     */
    void setPreviewListener(IPreviewListener listener);

    /**
     * Sets scratch parameters
     *
     * @param velocity value in range
     */
    void setScratchParameters(float velocity);

    /**
     * Sets current slots count
     *
     * @param count set of slot count limit
     * @return true on success
     */
    boolean setSlotsCount(int count);

    /**
     * Start and stop each take a velocity; setScratchParameters updates it in between.
     */
    void setStartScratch(float velocity);

    /**
     * The mode is one of the STUTTER_* values. setStopStutter ends it without arguments.
     */
    void setStartStutter(int mode, int speed, boolean sync);

    void setStopScratch(float velocity);

    void setStopStutter();

    /**
     * Sets stutter duration
     *
     * @param duration provide length of stutter duration in ms
     */
    void setStutterDuration(int duration);

    /**
     * Sets transformer closed state duration
     *
     * @param duration provide time in ms for playback gain closed state
     */
    void setTransformerClosedDuration(int duration);

    /**
     * Enables or disables the transformer effect, which modulates the gain.
     *
     * @param enabled
     */
    void setTransformerEnabled(boolean enabled);

    /**
     * Sets transformer opened state duration
     *
     * @param duration provide time in ms for open gain state
     */
    void setTransformerOpenedDuration(int duration);

    void stopPreview(boolean sync);

    /**
     * Stops recording
     *
     * @return true on success
     */
    boolean stopRecording();

}
