/*
 * Shared looper constants: two pattern names taken from the pattern class, and an enum with two
 * play types.
 */
package com.sec.musicstudio.instrument.looper;

import com.sec.soloist.doc.instruments.looper.data.pattern;

/**
 * Looper constants.
 */
public interface LooperConst {

    String defaultPattern = pattern.PATTERN_DEFAULT;
    String embeddedPattern = pattern.PATTERN_EMBEDDED;

    enum PLAY_TYPE {
        TYPE_BG,
        TYPE_SHOT
    }
}
