/*
 * Getter-only view of one composer track: its name, length in beats and bars, instrument Type,
 * Effect array, mix settings, tempo, pitch, samples and description.
 */
package com.sec.musicstudio.composer.pack;

import java.util.ArrayList;

public interface IPackInfo$IComposerTrackModel {
    String getName();
    int getBeats();
    int getBars();
    IPackInfo$IComposerTrackModel$Type getType();
    IPackInfo$IComposerTrackModel$Effect[] getEffects();
    int getVolume();
    int getPan();
    boolean isMuted();
    boolean isSolo();
    float getTempo();
    float getPitch();
    ArrayList getSamples();
    String getDescription();
}
