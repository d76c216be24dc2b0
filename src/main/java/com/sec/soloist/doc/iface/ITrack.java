/*
 * Defines one mixer track: mute, solo and audible state with listeners, control and signal
 * listeners, an effector chain, EQ and audio effect switches, int-keyed control values, port
 * names, and freezing to a file. The audible, mute and solo listeners use add and remove pairs
 * that return a boolean. The control and signal listeners have only setters.
 */
package com.sec.soloist.doc.iface;

import com.sec.soloist.doc.EffectorInfo;

public interface ITrack {
    /**
     * These values run from 0 to 15 in groups, and the two meter types come last at 14 and 15.
     */
    public static final int EFFECTOR_TYPE_NOISE_GATE = 0;		// 이펙터 종류
    public static final int EFFECTOR_TYPE_COMPRESSOR = 1;
    public static final int EFFECTOR_TYPE_DRIVE = 2;
    public static final int EFFECTOR_TYPE_EQ = 3;
    public static final int EFFECTOR_TYPE_CRUSHER = 4;
    public static final int EFFECTOR_TYPE_STEREO_IMAGE = 5;

    public static final int EFFECTOR_TYPE_CHORUS = 6;
    public static final int EFFECTOR_TYPE_FLANGER = 7;
    public static final int EFFECTOR_TYPE_PHASER = 8;
    public static final int EFFECTOR_TYPE_AUTOWAH = 9;

    public static final int EFFECTOR_TYPE_TREMOLO = 10;
    public static final int EFFECTOR_TYPE_AUTOPAN = 11;
    public static final int EFFECTOR_TYPE_DELAY = 12;
    public static final int EFFECTOR_TYPE_REVERB = 13;

    public static final int EFFECTOR_TYPE_PEAKMETER = 14;
    public static final int EFFECTOR_TYPE_RMSMETER = 15;

    boolean addOnAudibleChangedListener(ITrack$OnAudibleChangedListener listener);
    boolean removeOnAudibleChangedListener(ITrack$OnAudibleChangedListener listener);

    boolean addOnMuteChangedListener(ITrack$OnMuteChangedListener listener);
    boolean removeOnMuteChangedListener(ITrack$OnMuteChangedListener listener);

    boolean addOnSoloChangedListener(ITrack$OnSoloChangedListener listener);
    boolean removeOnSoloChangedListener(ITrack$OnSoloChangedListener listener);

    void setOnControlChangedListener(ITrack$OnControlChangedListener listener);
    void setOnSignalChangedListener(ITrack$OnSignalChangedListener listener);

    void sendControlValue(int controlType, int controlValue);

    void setEqEnabled(boolean enabled);

    void setSolo(boolean enabled);

    void setMute(boolean enabled);

    void setExportable(boolean enabled);
    boolean isExportable();

    void setAudioEffectEnabled(boolean enabled);
    boolean isAudioEffectOn();

    /**
     * setAudioEffectParam and getCurControlValue both key values by an int type, and
     * sendControlValue does the same for controls.
     */
    void setAudioEffectParam(int param, int value);
    int getCurControlValue(int paramType);

    void setEffector(EffectorInfo[] et);

    boolean isEqOn();
    boolean isSolo();
    boolean isMute();

    boolean isAudible();

    int getId();

    EffectorInfo[] getEffector();
    IMixer getMixer();

    String getLeftPortName();
    String getRightPortName();

    /* Mixdown with freezing */
    void freeze(String path, long duration);
    void cancelFreezing();
}
