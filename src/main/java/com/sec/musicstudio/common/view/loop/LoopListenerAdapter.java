package com.sec.musicstudio.common.view.loop;

/**
 * A {@link LoopListener} that ignores every change; subclasses override the ones they need.
 */
public class LoopListenerAdapter implements LoopListener {
    @Override
    public void onPositionChanged(long oldPos, long newPos) {
    }

    @Override
    public void onLoopStartChanged(long oldStart, long newStart) {
    }

    @Override
    public void onLoopEndChanged(long oldEnd, long newEnd) {
    }

    @Override
    public void onLoopEnabledChanged(boolean enabled) {
    }
}
