package com.sec.musicstudio.common.view.loop;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The playback position and the loop range shared by the sheet screens, in milliseconds. Each
 * change is told to the listeners with the new and the old value; setting the same value again
 * tells nobody.
 */
public class LoopController {
    private static final LoopController instance = new LoopController();

    private final CopyOnWriteArrayList<LoopListener> listeners = new CopyOnWriteArrayList<>();
    private long position = 0;
    private long loopStart = 0;
    private long loopEnd = 0;
    private boolean loopEnabled = false;

    private LoopController() {
    }

    public static LoopController getInstance() {
        return instance;
    }

    public void addListener(LoopListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoopListener listener) {
        listeners.remove(listener);
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long newPos) {
        long oldPos = position;
        if (oldPos != newPos) {
            position = newPos;
            for (LoopListener l : listeners) {
                l.onPositionChanged(newPos, oldPos);
            }
        }
    }

    public long getLoopStart() {
        return loopStart;
    }

    public void setLoopStart(long newStart) {
        long oldStart = loopStart;
        if (oldStart != newStart) {
            loopStart = newStart;
            for (LoopListener l : listeners) {
                l.onLoopStartChanged(newStart, oldStart);
            }
        }
    }

    public long getLoopEnd() {
        return loopEnd;
    }

    public void setLoopEnd(long newEnd) {
        long oldEnd = loopEnd;
        if (oldEnd != newEnd) {
            loopEnd = newEnd;
            for (LoopListener l : listeners) {
                l.onLoopEndChanged(newEnd, oldEnd);
            }
        }
    }

    /**
     * Length of the loop range: end minus start.
     */
    public long getLoopLength() {
        return loopEnd - loopStart;
    }

    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    public void setLoopEnabled(boolean enabled) {
        if (loopEnabled != enabled) {
            loopEnabled = enabled;
            for (LoopListener l : listeners) {
                l.onLoopEnabledChanged(enabled);
            }
        }
    }

    /**
     * Where the transport's play positions count from: the song's start, loop or not (the engine's
     * transport time runs on the song's time line, as SolDoc.stop and the composer read it).
     */
    public long LoopPositionStart() {
        return 0;
    }
}
