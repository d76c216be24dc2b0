package com.sec.soloist.doc.iface;

public interface ILoopSlot
        extends IAudioSlot {

    /**
     * These are the bounds for setVolumeDb, from -42 dB to +6 dB, where 0 dB leaves the level
     * unchanged.
     */
    float MAX_VOL_DB = 6;
    float MIN_VOL_DB = -42;

    /**
     * Declared first but valued 4, which follows MODE_RETRIGGER. The modes accepted by setMode
     * therefore run from 0 to 4.
     */
    int MODE_RETRIGGER_OVERLAPPED = 4;

    /** MODE: normal playback
     */
    int MODE_NORMAL = 0;

    /** MODE: Play once
     */
    int MODE_ONESHOT = 1;

    /** MODE: Played in loop mode
     */
    int MODE_LOOPED = 2;

    /** MODE: play once, re-started on retrigger
     */
    int MODE_RETRIGGER = 3;

    /**
     * Observers receive one of the ACTION_* codes plus a data object, and get separate calls when
     * the slot's audio is loaded into or unloaded from memory.
     */
    interface Observer {

        /**
         * The action codes run from 0 to 5, with one code per kind of change.
         */
        int ACTION_MODE_CHANGED = 0;
        int ACTION_STATE_CHANGED = 1;
        int ACTION_NAME_CHANGED = 2;
        int ACTION_SYNC_MODE_CHANGED = 3;
        int ACTION_LENGTH_CHANGED = 4;
        int ACTION_RETRIGGERED = 5;

        void update(ILoopSlot loopSlot, int action, Object data);

        void onMemoryUnloaded(ILoopSlot loopSlot);

        void onMemoryLoaded(ILoopSlot loopSlot);

    }

    /**
     * represents results of long loading call, including memory limit notification
     */
    interface OnLoadingResult
            extends IAudioSlot.OnLoadingResult {

        /**
         * This extends the loading callbacks with a notice that the memory limit was reached.
         */
        void onMemoryLimitReached();

    }

    interface RecordingTickListener {

        void onRecordingTick(ILoopSlot slot, int elapsedTime);

    }

    interface PlaybackProgressListener {

        void onPlaybackProgress(ILoopSlot slot, long progress);

    }

    /**
     * This is the value returned by getState. The *_SCHEDULED states mark actions that are waiting
     * to start.
     */
    enum State {
        DISABLED,

        EMPTY,
        IDLE,
        UNLOADED,
        LOADING,
        IMPORTING,
        SAVING,
        PLAYING,
        RECORDING,

        PLAYBACK_SCHEDULED,
        RECORDING_SCHEDULED,
        PROCESSING,
        PAUSED,
        PLAYBACK_RETRIGGER_SCHEDULED
    }

    enum StopMode {
        NORMAL, FORCED, PAUSE
    }

    /**
     * Declaration order sets the cycle used by next() and previous(). The stored number is
     * independent of the ordinal: SYNC_1_4_BEAT has ordinal 1 but value 4.
     */
    enum SyncMode {
        SYNC_0_BEAT(0),
        SYNC_1_4_BEAT(4),
        SYNC_1_2_BEAT(1),
        SYNC_1_BEAT(2),
        SYNC_4_BEAT(3);

        private final int mSoundcampModeNumber;

        SyncMode(int soundcampModeNumber) {
            mSoundcampModeNumber = soundcampModeNumber;
        }

        /**
         * This wraps around, so SYNC_4_BEAT.next() returns SYNC_0_BEAT.
         */
        public SyncMode next() {
            SyncMode[] values = SyncMode.values();
            return values[(ordinal() + 1) % values.length];
        }

        /**
         * This wraps the other way, so SYNC_0_BEAT.previous() returns SYNC_4_BEAT.
         */
        public SyncMode previous() {
            SyncMode[] values = SyncMode.values();
            return values[ordinal() == 0 ? values.length - 1 : ordinal() - 1];
        }

        /**
         * Returns the stored number, not the ordinal. For example, SYNC_1_BEAT returns 2.
         */
        @Deprecated
        public int getSoundcampValue() {
            return mSoundcampModeNumber;
        }

        /**
         * An unmatched value falls back to SYNC_0_BEAT, so this never returns null.
         */
        @Deprecated
        public static SyncMode fromSoundcampValue(int soloistSyncMode) {
            SyncMode[] values = SyncMode.values();
            for (SyncMode value : values) {
                if (value.getSoundcampValue() == soloistSyncMode) {
                    return value;
                }
            }
            return SYNC_0_BEAT;
        }
    }

    boolean addObserver(Observer listener);

    /**
     * <p/>
     * Volatile Observer that watch on currently playing metronome position and calling onPlaybackProgress()  every quant n ms
     * return false if already exist OR internal ERROR
     * return true if listener successfully added
     * </p>
     *
     * @param listener Interface definition for a callback to be invoked when player position changed
     * @return
     */
    boolean addPlaybackProgressListener(PlaybackProgressListener listener);

    /**
     * Listeners are notified with the slot and the elapsed recording time as an int.
     */
    boolean addRecordingTickListener(RecordingTickListener listener);

    /**
     * Get looper slot loop mode
     * Looper must be initialized
     *
     * @return loop mode
     */
    int getMode();

    String getName();

    long getPlaybackProgress();

    /**
     * @return @State
     */
    State getState();

    /**
     * Get looper slot synchronization mode
     *
     * @return
     */
    SyncMode getSyncMode();

    float getVolumeDb();

    boolean isActive();

    boolean isImported();

    boolean isLoadedToMemory();

    /**
     *
     * Import loop for playing
     */
    void load(String filePath, int version, ILoopSlot.OnLoadingResult callback);

    void load(String filePath, ILoopSlot.OnLoadingResult callback);

    /**
     * This pairs with unloadFromMemory and isLoadedToMemory; observers get onMemoryLoaded and
     * onMemoryUnloaded.
     */
    boolean loadIntoMemory();

    boolean pause();

    /**
     * Start looper playing
     *
     * @return true - if playing started, else - if playing will started on
     * next beat
     */
    boolean play();

    /**
     * Player use individual metronome to play song once
     * playback will start immediately
     *
     * @return
     */
    boolean playOnce();

    /**
     * remove active observer from list
     *
     * @param listener
     * @return
     */
    boolean removeObserver(ILoopSlot.Observer listener);

    /**
     * remove active/attached listener from list
     *
     * @param listener Interface definition for a callback to be removed
     * @return
     */
    boolean removePlaybackProgressListener(PlaybackProgressListener listener);

    boolean removeRecordingTickListener(RecordingTickListener listener);

    boolean resumePlayOnce();

    /**
     * Player Mode Set the looper slot playback type. MODE_NORMAL = 0;
     * MODE_ONESHOT = 1; MODE_LOOPED = 2; MODE_RETRIGGER = 3; MODE_RETRIGGER_OVERLAPPED = 4
     * * Looper must be initialized
     *
     * @param mode playback mode
     */
    void setMode(int mode);

    void setName(String name);

    /**
     * Sets synchronization mode
     *
     * @param mode
     */
    void setSyncMode(SyncMode mode);

    /**
     * set looper volume value
     *
     * @param volume
     */
    @Deprecated
    void setVolume(int volume);

    /**
     * Set looper volume value in db
     *
     * @param volumeDb volume in dB
     */
    void setVolumeDb(float volumeDb);

    /**
     * This form takes no StopMode; the overload below selects NORMAL, FORCED or PAUSE.
     */
    boolean stop();

    /**
     * Stop player playing
     *
     * @param mode stop mode
     */
    boolean stop(StopMode mode);

    /**
     * Stretches loop
     *
     * @param bpmFrom bpm value from where to stretch
     * @param bpmTo bpm value to where to stretch
     * @param callback event callback for stretch method
     * @return
     */
    boolean stretch(int bpmFrom, int bpmTo, ILoopSlot.OnLoadingResult callback);

    boolean unloadFromMemory();

}
