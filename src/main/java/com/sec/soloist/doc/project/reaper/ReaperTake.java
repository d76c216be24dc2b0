/*
 * Mutable holder for one take's source data: a chunk model, content type, source offset and length
 * in milliseconds, play rate, pitch preservation and a ticks length. The constructor sets
 * defaults, and callers fill the rest through setters.
 */
package com.sec.soloist.doc.project.reaper;

import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.TrackModel;

public class ReaperTake {
    private float mSourceLengthMs;
    private float mSourceOffsetStartMs;
    private ChunkModel mChunkModel;
    private TrackModel.ContentType mContentType;
    private float mPlayRate;
    private boolean mPreservePitch;
    private float mTicksLengthMs;

    /**
     * Defaults are content type UNKNOWN, play rate 1.0 and no pitch preservation; the three
     * millisecond fields start at 0.
     */
    public ReaperTake() {
        mChunkModel = new ChunkModel();
        mContentType = TrackModel.ContentType.UNKNOWN;
        mPlayRate = 1.0f;
        mPreservePitch = false;
    }

    /**
     * The same ChunkModel instance is returned every time and has no setter, so callers edit it in
     * place.
     */
    public ChunkModel getChunkModel() {
        return mChunkModel;
    }

    public TrackModel.ContentType getSourceType() {
        return mContentType;
    }

    public void setSourceType(TrackModel.ContentType contentType) {
        mContentType = contentType;
    }

    public float getSourceOffsetMs() {
        return mSourceOffsetStartMs;
    }

    public void setSourceOffsetMs(float offsetMs) {
        mSourceOffsetStartMs = offsetMs;
    }

    public float getSourceLengthMs() {
        return mSourceLengthMs;
    }

    public void setSourceLengthMs(float lengthMs) {
        mSourceLengthMs = lengthMs;
    }

    public float getPlayRate() {
        return mPlayRate;
    }

    public void setPlayRate(float playRate) {
        mPlayRate = playRate;
    }

    public boolean isPreservePitch() {
        return mPreservePitch;
    }

    public void setPreservePitch(boolean preservePitch) {
        mPreservePitch = preservePitch;
    }

    public float getTicksLengthMs() {
        return mTicksLengthMs;
    }

    public void setTicksLengthMs(float ticksLengthMs) {
        mTicksLengthMs = ticksLengthMs;
    }
}
