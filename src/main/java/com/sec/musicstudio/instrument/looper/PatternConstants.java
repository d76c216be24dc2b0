/*
 * Exposes the pattern class's default and embedded pattern names under local constants.
 */
package com.sec.musicstudio.instrument.looper;

import com.sec.soloist.doc.instruments.looper.data.pattern;

public interface PatternConstants {
    final String defaultPattern = pattern.PATTERN_DEFAULT;
    final String embeddedPattern = pattern.PATTERN_EMBEDDED;
}
