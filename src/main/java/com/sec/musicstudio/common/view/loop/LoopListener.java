package com.sec.musicstudio.common.view.loop;

/**
 * Hears of changes to the shared playback position and loop range of {@link LoopController}.
 */
public interface LoopListener {
    void onPositionChanged(long oldPos, long newPos);

    void onLoopStartChanged(long oldStart, long newStart);

    void onLoopEndChanged(long oldEnd, long newEnd);

    void onLoopEnabledChanged(boolean enabled);
}
