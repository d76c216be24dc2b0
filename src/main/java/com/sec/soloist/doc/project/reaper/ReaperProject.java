/*
 * Tracks the chunk and takes being read from a project and scales take timing by play rate.
 * Callers drive it in order: onNewTrack restarts chunk numbering, onNewChunk clears the takes, and
 * each take runs from onNewTake to onFinishTake, which adjusts its source timing and stores it.
 * The selected take is remembered by its index among the finished takes.
 */
package com.sec.soloist.doc.project.reaper;

import com.sec.soloist.doc.project.model.AudioSourceModel;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.MidiEventModel;
import com.sec.soloist.doc.project.model.MidiSourceModel;
import com.sec.soloist.doc.project.model.ResizeType;
import com.sec.soloist.doc.project.model.ScModel;

import java.util.ArrayList;
import java.util.List;

public class ReaperProject implements ProjectData {

    private final ScModel mModel;
    private final String mProjectPath;
    private int mChunkNextId = 1;
    private List/*<ReaperTake>*/ mTakes = new ArrayList();
    private int mSelectedTakeIndex;

    private ChunkModel mCurrentChunkModel;
    private ReaperTake mCurrentTake;

    public ReaperProject(final ScModel model, final String projectPath) {
        mModel = model;
        mProjectPath = projectPath;
    }

    @Override
    public float getBpm() {
        return mModel.metronome.BPM;
    }

    public void onNewChunk() {
        mCurrentChunkModel = new ChunkModel();
        mSelectedTakeIndex = 0;
        mCurrentTake = null;
        mTakes.clear();
    }

    public void onNewTake(final boolean selected) {
        mCurrentTake = new ReaperTake();
        if (selected) {
            // The take gets this index when onFinishTake appends it, so the index holds as long as
            // takes finish in the order they start.
            mSelectedTakeIndex = mTakes.size();
        }
    }

    @Override
    public String getProjectPath() {
        return mProjectPath;
    }

    @Override
    public ReaperTake getSelectedTake() {
        // Falls back to index 0, the first finished take, when none was flagged as selected; at
        // least one finished take is needed.
        return (ReaperTake) mTakes.get(mSelectedTakeIndex);
    }

    @Override
    public ChunkModel getChunkModel() {
        return mCurrentChunkModel;
    }

    @Override
    public ReaperTake getCurrentTake() {
        return mCurrentTake;
    }

    /**
     * Call this once per take, because MIDI event offsets are divided in place and a second call
     * would scale them again.
     */
    public void onFinishTake() {
        final ReaperTake take = getCurrentTake();
        final ChunkModel chunk = take.getChunkModel();
        final float playRate = take.getPlayRate();

        final AudioSourceModel audio = chunk.audioSource;
        if (audio != null) {
            if (take.isPreservePitch()) {
                audio.resizeType = ResizeType.TimeStretching;
            } else {
                audio.resizeType = ResizeType.Resamping;
            }

            // For example, project BPM 120 at play rate 2 gives a source BPM of 60, and a 1000 ms
            // source offset becomes 500 ms.
            audio.BPM = getBpm() / playRate;
            audio.dataStartMs = take.getSourceOffsetMs() / playRate;
            audio.loopStartMs = 0;
            // Audio loops from 0 with no end, while MIDI below ends at the source length divided
            // by the play rate.
            audio.loopEndMs = Float.POSITIVE_INFINITY;
        }

        final MidiSourceModel midi = chunk.midiSource;
        if (midi != null) {
            midi.dataStartMs = take.getSourceOffsetMs() / playRate;
            midi.loopStartMs = 0;
            midi.loopEndMs = take.getSourceLengthMs() / playRate;

            for (final Object o : midi.events) {
                final MidiEventModel event = (MidiEventModel) o;
                event.offsetMs = event.offsetMs / playRate;
            }
        }
        mTakes.add(mCurrentTake);
    }

    public void onNewTrack() {
        mChunkNextId = 1;
    }

    /**
     * Returns the value and then increments it, so after onNewTrack the calls give 1, 2, 3 and so
     * on.
     */
    public int acquireNextChunkId() {
        return mChunkNextId++;
    }

    public ScModel getScModel() {
        return mModel;
    }
}
