/*
 * Kinds of per-track effect that a track model's Effect can carry.
 */
package com.sec.musicstudio.composer.pack;

public enum IPackInfo$IComposerTrackModel$Effect$EType {
    sustain,
    eqH,
    eqM,
    eqL;
}
