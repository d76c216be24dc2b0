/*
 * Central state of a piano roll: a chunk list plus scale, grid, metronome, edit mode and active
 * channel, each with its own listener set. Mutators change the state, then notify the matching
 * listeners on the calling thread. Chunk changes happen while holding the lock on the chunk list,
 * but listeners run only after that lock is released. Listener sets are copy-on-write, so a
 * listener may add or remove listeners during a callback. saveState and restoreState carry the
 * grid, and the mode of modes that don't use transport, through an Android Bundle.
 */
package com.sec.musicstudio.pianoroll.model;

import android.os.Bundle;
import android.util.Log;

import com.sec.musicstudio.common.StudioSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PianoRollModel {

    private static final String TAG = "sc:j:" + PianoRollModel.class.getSimpleName();

    /**
     * Guarded by synchronizing on itself. Readers get it only through getChunks, which returns a
     * snapshot copy.
     */
    private final Collection chunks = new ArrayList();

    private final Set chunkListeners = new CopyOnWriteArraySet();

    private final Set scaleListeners = new CopyOnWriteArraySet();

    private final Set gridListeners = new CopyOnWriteArraySet();

    private final Set resolutionListeners = new CopyOnWriteArraySet();

    private final Set modeListeners = new CopyOnWriteArraySet();

    private final Set snapListeners = new CopyOnWriteArraySet();
    private final int laneCount;

    private final long lengthMicros;
    private final int sheetColor;
    private final String name;
    private volatile LaneList scale;
    private volatile Rhythm grid;
    private volatile MetronomeSettings metronome;
    /**
     * Mode starts IDLE and activeChannel starts at -1. The fields are volatile so other threads
     * see the latest value without locking.
     */
    private volatile EditMode mode = EditMode.IDLE;
    private volatile int activeChannel = -1;

    public PianoRollModel(int laneCount, int sheetColor, String name, long lengthMicros) {
        this.laneCount = laneCount;
        this.sheetColor = sheetColor;
        this.name = name;
        this.lengthMicros = lengthMicros;
    }

    public long getDuration() {
        // Scales the stored length by tempo over 120 bpm. At 60 bpm a length of 1,000,000 gives
        // 500,000, and at 240 bpm it gives 2,000,000.
        return (long) (StudioSettings.getInstance().getBpm() / 120.0 * lengthMicros);
    }

    public boolean addChunkListener(ChunkListener2 listener) {
        return chunkListeners.add(listener);
    }

    public boolean removeChunkListener(ChunkListener2 listener) {
        return chunkListeners.remove(listener);
    }

    public Collection<Chunk> getChunks() {
        synchronized (chunks) {
            return new ArrayList<Chunk>(chunks);
        }
    }

    public void addChunk(Chunk chunk) {
        synchronized (chunks) {
            // A chunk already present by equals is ignored, and no listener is notified.
            if (chunks.contains(chunk)) {
                Log.d(TAG, String.format("Chunk %s is already added.", chunk));
                return;
            } else {
                chunks.add(chunk);
            }
        }

        Log.d(TAG, "Added chunk " + chunk);

        for (Object chunkListener : chunkListeners) {
            ((ChunkListener2) chunkListener).onChunkAdded(chunk);
        }
    }

    public void removeChunk(Chunk chunk) {
        synchronized (chunks) {
            // Returns quietly when the chunk is absent, so listeners hear only of chunks that were
            // really removed.
            if (!chunks.remove(chunk)) {
                Log.d(TAG, String.format("Cannot remove chunk %s. Chunk not found in the model", chunk));
                return;
            }
        }

        Log.d(TAG, "Removed chunk " + chunk);

        for (Object chunkListener : chunkListeners) {
            ((ChunkListener2) chunkListener).onChunkRemoved(chunk);
        }
    }

    public void replaceChunk(Chunk chunk, Chunk newChunk) {
        synchronized (chunks) {
            // Removing first means replacing a chunk with an equal one succeeds instead of being
            // rejected as already present.
            if (!chunks.remove(chunk)) {
                Log.d(TAG, String.format("Cannot replace chunk %s with chunk %s. Previous chunk not found in the model", chunk, newChunk));
                return;
            } else if (chunks.contains(newChunk)) {
                Log.d(TAG, String.format("Cannot replace chunk %s with chunk %s. New chunk already present in the model", chunk, newChunk));
                // Puts the old chunk back, now at the end of the list, and notifies no one.
                chunks.add(chunk);
                return;
            } else {
                chunks.add(newChunk);
            }

        }

        Log.d(TAG, String.format("Replaced chunk %s with chunk %s", chunk, newChunk));

        for (Object chunkListener : chunkListeners) {
            ((ChunkListener2) chunkListener).onChunkReplaced(chunk, newChunk);
        }
    }

    public LaneList getScale() {
        return scale;
    }

    public void setScale(LaneList scale) {
        LaneList prevScale = this.scale;
        // Compared by reference, so listeners fire only when a different object is set. The same
        // rule holds for the grid, active channel, mode and metronome setters.
        if (prevScale != scale) {
            this.scale = scale;

            for (Object scaleListener : scaleListeners) {
                ((ScaleListener) scaleListener).onScaleChanged(prevScale, scale);
            }
        }
    }

    public Rhythm getGrid() {
        return grid;
    }

    public void setGrid(Rhythm grid) {
        Rhythm prevGrid = this.grid;
        if (prevGrid != grid) {
            this.grid = grid;

            for (Object gridListener : gridListeners) {
                ((GridListener) gridListener).onGridChanged(prevGrid, grid);
            }
        }
    }

    public boolean addScaleListener(ScaleListener listener) {
        return scaleListeners.add(listener);
    }

    public boolean removeScaleListener(ScaleListener listener) {
        return scaleListeners.remove(listener);
    }

    public boolean addSnapListener(SnapListener listener) {
        return snapListeners.add(listener);
    }

    public boolean removeSnapListener(SnapListener listener) {
        return snapListeners.remove(listener);
    }

    public boolean addGridListener(GridListener listener) {
        return gridListeners.add(listener);
    }

    public boolean removeGridListener(GridListener listener) {
        return gridListeners.remove(listener);
    }

    public int getActiveChannel() {
        return activeChannel;
    }

    public void setActiveChannel(int channel) {
        int prevChannel = this.activeChannel;
        if (prevChannel != channel) {
            this.activeChannel = channel;

            // Active-channel changes go to the resolution listeners.
            for (Object resolutionListener : resolutionListeners) {
                ((ResolutionListener) resolutionListener).onActiveChannelChanged(prevChannel, channel);
            }
        }
    }

    public boolean addResolutionListener(ResolutionListener listener) {
        return resolutionListeners.add(listener);
    }

    public boolean removeResolutionListener(ResolutionListener listener) {
        return resolutionListeners.remove(listener);
    }

    public int getChannelCount() {
        // Requires a scale to be set first, since scale starts null.
        return getScale().getAllItems().size();
    }

    public int getLaneCount() {
        return laneCount;
    }

    public int getSheetColor() {
        return sheetColor;
    }

    public String getName() {
        return name;
    }

    /**
     * Add a specified ModeListener
     */
    public boolean addModeListener(ModeListener listener) {
        return modeListeners.add(listener);
    }

    /**
     * Remove a specified ModeListener
     */
    public boolean removeModeListener(ModeListener listener) {
        return modeListeners.remove(listener);
    }

    /**
     * Returns the mode of the piano roll model
     */
    public EditMode getMode() {
        return mode;
    }

    /**
     * Sets the mode of the piano roll
     */
    public void setMode(EditMode newMode) {
        EditMode prevMode = mode;
        if (prevMode != newMode) {
            Log.d(TAG, String.format("Changing mode from %s to %s", prevMode, newMode));
            mode = newMode;

            for (Object modeListener : modeListeners) {
                ((ModeListener) modeListener).onModeChanged(prevMode, newMode);
            }
        }
    }


    public MetronomeSettings getMetronome() {
        return metronome;
    }

    public void setMetronome(MetronomeSettings metronome) {
        MetronomeSettings prevMetronome = this.metronome;
        if (prevMetronome != metronome) {
            this.metronome = metronome;

            // Metronome changes go to the snap listeners.
            for (Object snapListener : snapListeners) {
                ((SnapListener) snapListener).onMetronomeChanged(prevMetronome, metronome);
            }
        }
    }

    public void saveState(Bundle state) {
        // Requires a grid to be set beforehand, since grid starts null.
        grid.saveState(state);

        // Modes that use transport are not saved, so restoring leaves the current mode as it is.
        if (!mode.usesTransport()) {
            state.putString("MODE_TYPE", mode.name());
        }
    }

    public void restoreState(Bundle state) {
        Rhythm grid = Rhythm.restoreState(state);
        // Goes through setGrid, so grid listeners fire when the restored object differs from the
        // current one.
        setGrid(grid);

        String type = state.getString("MODE_TYPE");
        if (type != null) {
            // valueOf throws IllegalArgumentException if the saved name matches no EditMode
            // constant.
            setMode(EditMode.valueOf(type));
        }
    }

}
