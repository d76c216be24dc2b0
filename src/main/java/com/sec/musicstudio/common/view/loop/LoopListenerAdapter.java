package com.sec.musicstudio.common.view.loop;

/**
 * A {@link LoopListener} that ignores every change; subclasses override the ones they need.
 */
public class LoopListenerAdapter implements LoopListener {
    @Override
    public void onPositionChanged(long newPos, long oldPos) {
    }

    @Override
    public void onLoopStartChanged(long newStart, long oldStart) {
    }

    @Override
    public void onLoopEndChanged(long newEnd, long oldEnd) {
    }

    @Override
    public void onLoopEnabledChanged(boolean enabled) {
    }
}
