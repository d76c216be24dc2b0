/*
 * Callbacks for a requested playback range and for playback stopping.
 */
package com.sec.musicstudio.composer.drawing;

public interface PlaybackListener {

    void onPlaybackStopped();

    void onPlayRange(long startTick, long endTick);
}
