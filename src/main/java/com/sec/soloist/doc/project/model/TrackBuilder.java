/*
 * Gathers chunks into one TrackModel per content type, then copies the shared track settings onto
 * each track in buildTrackModels. The setters only store values, so they may be called before or
 * after adding chunks, and every built track gets the same name, color, fader, mute and solo.
 * Building replaces the chunk lists with unmodifiable views. After a build, addChunk on this
 * builder throws UnsupportedOperationException.
 */
package com.sec.soloist.doc.project.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builder for {@link TrackModel} list -- provides means of adding {@link ChunkModel} instances that have the same
 * {@link TrackModel.ContentType} (and track name).
 * <p/>
 * Usage: call various setters with the desired values, then {@link #buildTrackModels()}.
 */
public class TrackBuilder {

    /**
     * Tracks are keyed by TrackModel.ContentType, so chunks of one type always share a single
     * track.
     */
    private final Map mTrackModelMap = new HashMap();

    private float mFaderVolume;

    private float mFaderBalance;

    private int mColorRgb;

    private boolean mIsSolo = ModelConst.DEFAULT_TRACK_SOLO;

    private boolean mIsMuted = ModelConst.DEFAULT_TRACK_MUTED;

    private String mName;

    public TrackBuilder() {
    }

    public void addChunk(TrackModel.ContentType contentType, ChunkModel chunk) {
        TrackModel track = getTrack(contentType);
        track.chunks.add(chunk);
    }

    /**
     * Creates the track even without chunks, so the build returns it instead of the placeholder
     * track.
     */
    public void addTrack(TrackModel.ContentType contentType) {
        getTrack(contentType);
    }

    /**
     * The first request for a type creates and stores a track; later requests return that same
     * instance.
     */
    private TrackModel getTrack(TrackModel.ContentType contentType) {
        TrackModel track = (TrackModel) mTrackModelMap.get(contentType);
        if (track == null) {
            track = new TrackModel();
            track.contentType = contentType;
            mTrackModelMap.put(contentType, track);
        }
        return track;
    }

    public int getChunkCount() {
        int result = 0;
        for (Map.Entry entry : (Set<Map.Entry>) mTrackModelMap.entrySet()) {
            TrackModel trackModel = (TrackModel) entry.getValue();
            result += trackModel.chunks.size();
        }
        return result;
    }

    public int getTrackCount() {
        return mTrackModelMap.size();
    }

    public void setColor(int colorRgb) {
        mColorRgb = colorRgb;
    }

    public void setMute(boolean isMuted) {
        mIsMuted = isMuted;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSolo(boolean isSolo) {
        mIsSolo = isSolo;
    }

    public void setVolume(float volume) {
        mFaderVolume = volume;
    }

    public void setBalance(float balance) {
        mFaderBalance = balance;
    }

    public List buildTrackModels() {
        List result = new ArrayList();
        // HashMap iteration order, not the order of addChunk calls, decides the order of the
        // returned tracks.
        for (Map.Entry entry : (Set<Map.Entry>) mTrackModelMap.entrySet()) {
            TrackModel trackModel = (TrackModel) entry.getValue();
            fillTrackDetails(trackModel);

            result.add(trackModel);
        }

        // If no track was added, one UNKNOWN-type track carrying the shared settings is returned,
        // so the list is never empty.
        if (result.size() == 0) {
            result.add(createEmptyTrackModel());
        }

        return Collections.unmodifiableList(result);
    }

    private void fillTrackDetails(TrackModel track) {
        track.colorRgb = mColorRgb;
        track.fader.balance = mFaderBalance;
        track.fader.volume = mFaderVolume;
        track.isMuted = mIsMuted;
        track.isSolo = mIsSolo;
        track.name = mName;

        for (ChunkModel chunk : track.chunks) {
            MidiSourceModel midiSource = chunk.midiSource;
            if (midiSource != null) {
                // Each MIDI event list is wrapped too, so adding to or removing from it through
                // this field throws.
                midiSource.events = Collections.unmodifiableList(midiSource.events);
            }
        }

        track.chunks = Collections.unmodifiableList(track.chunks);
    }

    private TrackModel createEmptyTrackModel() {
        TrackModel result = new TrackModel();
        result.contentType = TrackModel.ContentType.UNKNOWN;
        fillTrackDetails(result);
        return result;
    }


}
