/*
 * Four modes that ComposerManager passes to the melody session through setMode.
 */
package com.sec.musicstudio.composer;

public enum ComposeMode {
    Normal,
    Advance,
    Edit,
    AdvanceDrawing
}
