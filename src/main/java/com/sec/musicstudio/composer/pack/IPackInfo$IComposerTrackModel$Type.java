/*
 * Instrument categories that a composer track model reports through getType.
 */
package com.sec.musicstudio.composer.pack;

public enum IPackInfo$IComposerTrackModel$Type { Analog, Keyboard, Drum, Guitar, Bass, Wave; }
