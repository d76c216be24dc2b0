package com.sec.musicstudio.common.view.loop;

/**
 * Hears of changes to the shared playback position and loop range of {@link LoopController}.
 */
public interface LoopListener {
    void onPositionChanged(long newPos, long oldPos);

    void onLoopStartChanged(long newStart, long oldStart);

    void onLoopEndChanged(long newEnd, long oldEnd);

    void onLoopEnabledChanged(boolean enabled);
}
