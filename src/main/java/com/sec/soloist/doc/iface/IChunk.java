package com.sec.soloist.doc.iface;

/**
 * A chunk places part of a source on the timeline. Most positions and lengths come in two forms,
 * one at the current BPM and one recomputed for a passed BPM.
 */
public interface IChunk {

    /**
     * This is redeclared on the interface so callers can copy a chunk without knowing its class.
     * It may throw CloneNotSupportedException.
     */
    Object clone() throws CloneNotSupportedException;

    /**
     * Sets playback on BPM.
     * Should be used if BPM was changed in the mix document.
     *
     * @param bpm BPM to set live playback on
     */
    void convertBPMInfo(int bpm);

    /**
     * gets extra by name
     *
     * @param name valid name
     * @return
     */
    String getExtra(String name);

    /**
     * gets length of a chunk portion which is used for compare
     *
     * @return length
     */
    long getLength();

    /**
     * gets length of a chunk portion which is used for compare on passed BPM
     *
     * @param bpm BPM to use
     * @return length on custom BPM
     */
    long getLength(int bpm);

    /**
     * gets length of a chunk portion which is used for compare
     *
     * @return length of a particular chunk portion
     */
    long getSourceLength();

    ISource getSource();

    /**
     * gets length of a chunk portion which is used for compare on passed BPM
     *
     * @param bpm BPM to use
     * @return length on custom BPM
     */
    long getSourceLength(int bpm);

    /**
     * get start position in source file, currently used only for PAN files
     *
     * @return start position in source file, currently used only for PAN files
     */
    long getSourceStartPos();

    /**
     * gets start position in source file on passed BPM
     *
     * @param bpm BPM to use
     * @return start position in source file on passed BPM
     */
    long getSourceStartPos(int bpm);

    /**
     * get time when particular chunk should occur from start position
     *
     * @return time when particular chunk should occur from start position
     */
    long getStartPos();

    /**
     * This is the same start position as getStartPos(), recomputed for the passed BPM.
     */
    long getStartPos(int bpm);

    /**
     * gets tag associated with chunk
     *
     * @return tag
     */
    String getTag();

    boolean isMute();

    void setMute(boolean mute);

    boolean isLoop();

    void setLoop(boolean loop);

    /**
     * Extras are string name/value pairs that are read back with getExtra.
     */
    void setExtra(String name, String value);

    /**
     * Each fade offset has a setter and a matching getter below. Both are longs, like the
     * positions above.
     */
    void setFadeInOffset(long offset);

    void setFadeOutOffset(long offset);

    long getFadeInOffset();


    long getFadeOutOffset();


    /**
     * The tag set here is the one returned by getTag.
     */
    void setTag(String tag);

}
