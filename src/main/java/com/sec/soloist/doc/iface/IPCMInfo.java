package com.sec.soloist.doc.iface;

public interface IPCMInfo extends ISource {
    /**
     * Numbering starts at 1 because getSourceType reserves 0 for an unknown source type.
     */
    int PCM_SOURCE_TYPE_WAVE = 1;

    /**
     * Source PCM-data path (real filename is based on path value).
     * @return PCM-data path
     */
    public String getPathName();

    /**
     * Set PCM-data path
     * @param name new file name (path only)
     */
    public void setPathName(String name);

    /**
     * Source PCM-data duration in frames.
     * @return PCM-data duration
     */
    public long getDuration();

    /**
     * Frame gain data for UI.
     */
    public long[] getFrameGains();

    /**
     * Source PCM type (0=unknown, PCM_SOURCE_TYPE_WAVE, ...).
     * @return PCM type
     */
    public int getSourceType();
}
