/*
 * The two looper modes; SectionBarManager keys its listeners by them.
 */
package com.sec.musicstudio.instrument.looper;

public enum LooperMode {
    PLAY,
    EDIT,
}
