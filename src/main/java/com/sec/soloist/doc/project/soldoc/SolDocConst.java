package com.sec.soloist.doc.project.soldoc;

import com.sec.soloist.doc.Config;

public final class SolDocConst {
    // Prevent instantiation
    private SolDocConst() {
        throw new UnsupportedOperationException("Cannot be instantiated");
    }

    /** Maximum overall track count in a project according to Config::MAX_TRACK */
    public static final int TRACK_LIMIT = Config.MAX_TRACK;

    /** Prefix of automatically generated chunk names */
    public static final String DEFAULT_CHUNK_PREFIX = "Chunk";

    /**
     * 20 * 60 * 1000 = 1,200,000 ms, or 20 minutes. This product fits in int before it is widened
     * to long.
     */
    public static final long MAX_PROJECT_LENGTH_MS = 20 * 60 * 1000;

    /** Default BPM */
    public static final int REFERENCE_BPM = 120;

    /**
     * The reader always writes this value as the master fader balance.
     */
    public static final float MASTER_BALANCE = 0;

    public static final float MIN_BPM = 40;
    public static final float MAX_BPM = 240;

    public static final int MAX_REGIONS = 200;

    /**
     * Pure red as 0xRRGGBB, given to tracks whose id is outside the color range.
     */
    public static final int ERROR_TRACK_COLOR = 0xFF0000;
}
