/*
 * Builds one ChunkModel for each item element and reports it through ItemVisitor$Callback. visit
 * starts a new chunk and a first take on the shared ReaperProject. It hands each sub-element to
 * the visitor the factory registered for its name, then finishes the last take. The sub-visitors
 * call back into this class. Chunk-wide values (position, length, fades, loop, channels) go into
 * the project's chunk model. Take values (sources, name, play rate, offsets) go into the current
 * take. Last, the selected take's sources and name are copied into the chunk, and the end time is
 * made absolute.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.Units;
import com.sec.soloist.doc.project.model.AudioSourceModel;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.MidiEventModel;
import com.sec.soloist.doc.project.model.MidiSourceModel;
import com.sec.soloist.doc.project.model.PathType;
import com.sec.soloist.doc.project.model.TrackModel;
import com.sec.soloist.doc.project.reaper.ReaperElement;
import com.sec.soloist.doc.project.reaper.ReaperNode;
import com.sec.soloist.doc.project.reaper.ReaperProject;
import com.sec.soloist.doc.project.reaper.ReaperTake;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ItemVisitor extends AbstractVisitor implements ItemCallback, Visitor {

    private static final String TAG = "sc:j:" + ItemVisitor.class.getSimpleName();

    private final ReaperProject mReaperProject;
    private final ItemVisitor$Callback mCallback;
    /**
     * Raw map from element name to handler. Lookups are cast to Visitor.
     */
    private final Map mHandlers;

    public ItemVisitor(
            ReaperProject project,
            ItemVisitor$Callback callback,
            VisitorMapFactory factory) {
        mCallback = callback;
        // The factory receives this object as the callback for the handlers it creates, so each
        // sub-visitor reports its results to the methods below.
        mHandlers = factory.createItemHandlers(project, this, factory);
        mReaperProject = project;
    }

    @Override
    public void visit(ReaperElement e) throws ScReaderException {
        ensure(e, "ITEM");

        final ReaperNode node = ReaperNode.fromElement(e);
        // The chunk is started before any sub-element is visited, because the callbacks below
        // write into mReaperProject.getChunkModel() and getCurrentTake().
        mReaperProject.onNewChunk();
        // Opens the item's first take as selected. onChunkTakeNew finishes any take that is still
        // current before opening this one.
        onChunkTakeNew(true);

        for (ReaperElement el : node.getElements()) {
            // Elements whose name has no registered handler are skipped silently.
            final Visitor v = (Visitor) mHandlers.get(el.getName());
            if (v != null) {
                v.visit(el);
            }
        }
        // No later take element will finish the last take, so it is finished here.
        onChunkTakeFinish();

        // The chunk takes its sources and name from the selected take, which need not be the last
        // one parsed.
        final ReaperTake t = mReaperProject.getSelectedTake();

        final ChunkModel src = t.getChunkModel();
        final ChunkModel dst = mReaperProject.getChunkModel();

        dst.audioSource = src.audioSource;
        dst.midiSource = src.midiSource;
        dst.name = src.name;
        // Example: a position of 2000 ms and a length of 500 ms give endMs 2500.
        dst.endMs += dst.startMs; // endMs holds the length until here; make it an absolute end

        mCallback.onChunkNew(dst, t.getSourceType());
    }

    /*
     * ChanModeVisitor callbacks
     */

    @Override
    public void onCurrentChannelsType(ChunkModel.ChannelsType type) {
        Log.v(TAG, "onCurrentChannelsType: " + type);
        mReaperProject.getChunkModel().channelsType = type;
    }

    /*
     * FadeInVisitor callbacks
     */

    @Override
    public void onChunkFadeInSec(float sec) {
        Log.v(TAG, "onChunkFadeInSec: " + sec);
        // Math.round turns the float milliseconds into a whole number; a value of .5 rounds up.
        mReaperProject.getChunkModel().fadeInMs = Math.round(Units.secondsToMs(sec));
    }

    /*
     * FadeOutVisitor callbacks
     */

    @Override
    public void onChunkFadeOutSec(float sec) {
        Log.v(TAG, "onChunkFadeOutSec: " + sec);
        mReaperProject.getChunkModel().fadeOutMs = Math.round(Units.secondsToMs(sec));
    }

    /*
     * FileVisitor callbacks
     */

    @Override
    public void onCurrentTakeAudioSourcePath(String path) {
        Log.v(TAG, "onCurrentTakeAudioSourcePath: " + path);

        final ChunkModel chunk = mReaperProject.getCurrentTake().getChunkModel();
        // The path is stored only if an audio source already exists. onCurrentTakeSourceType
        // creates one when the source type is AUDIO; otherwise the path is logged and dropped.
        if (chunk.audioSource != null) {
            // Backslashes become the platform separator; with '/' as the separator, a\b.wav
            // becomes a/b.wav.
            chunk.audioSource.file = path.replace("\\", File.separator);
            chunk.audioSource.filePathType = PathType.RELATIVE;
        } else {
            Log.w(TAG, "Could not set audio source path: AudioSourceModel not exists for a current take");
        }
    }

    @Override
    public void onCurrentTakeAudioSourcePathError() throws ScReaderException {
        // Error callbacks from the sub-visitors become ScReaderException, which stops the item
        // visit at that element.
        throw new ScReaderException("Missing path to audio file");
    }

    /*
     * LengthVisitor callbacks
     */

    @Override
    public void onChunkLengthMs(float ms) {
        Log.v(TAG, "onChunkLengthMs: " + ms);
        // endMs holds only the length for now. visit adds startMs after every sub-element is read,
        // so the position and length elements may come in either order.
        mReaperProject.getChunkModel().endMs = Math.round(ms);
    }

    @Override
    public void onChunkLengthError() throws ScReaderException {
        throw new ScReaderException("Unknown length of chunk");
    }

    /*
     * LoopVisitor callbacks
     */

    @Override
    public void onChunkIsLooped(boolean isLooped) {
        Log.v(TAG, "onChunkIsLooped: " + isLooped);
        mReaperProject.getChunkModel().isLooped = isLooped;
    }

    /*
     * MidiEventVisitor callbacks
     */

    @Override
    public void onCurrentTakeMidiEvent(MidiEventModel event) {
        Log.v(TAG, "onCurrentTakeMidiEvent: " + event);

        final MidiSourceModel source = mReaperProject.getCurrentTake().getChunkModel().midiSource;
        // An event that arrives before a MIDI source exists is logged and dropped, and reading
        // continues.
        if (source == null) {
            Log.e(TAG, "Cannot add MIDI event: MIDI source not found");
            return;
        }
        source.events.add(event);
    }

    /*
     * NameVisitor callbacks
     */

    @Override
    public void onName(String name) {
        Log.v(TAG, "onName: " + name);
        mReaperProject.getCurrentTake().getChunkModel().name = name;
    }

    /*
     * PlayRateVisitor callbacks
     */

    @Override
    public void onPlayRate(float playRate) {
        Log.v(TAG, "onCurrentPlayRate: " + playRate);
        // Play rate, preserve-pitch and source offset are stored on the current take, not on the
        // chunk.
        mReaperProject.getCurrentTake().setPlayRate(playRate);
    }

    @Override
    public void onPlayRatePreservePitch(boolean preservePitch) {
        Log.v(TAG, "onPlayRatePreservePitch: " + preservePitch);
        mReaperProject.getCurrentTake().setPreservePitch(preservePitch);
    }

    /*
     * Position callbacks
     */

    @Override
    public void onChunkPositionMs(float ms) {
        Log.v(TAG, "onChunkPositionMs: " + ms);
        mReaperProject.getChunkModel().startMs = Math.round(ms);
    }

    @Override
    public void onChunkPositionError() throws ScReaderException {
        throw new ScReaderException("Unknown chunk position");
    }

    /*
     * SoffsVisitor callbacks
     */

    @Override
    public void onCurrentTakeSourceOffsetMs(float offsetMs) {
        Log.v(TAG, "onCurrentTakeSourceOffsetMs: " + offsetMs);
        mReaperProject.getCurrentTake().setSourceOffsetMs(offsetMs);
    }

    /*
     * SourceVisitor callbacks
     */

    @Override
    public void onCurrentTakeSourceType(TrackModel.ContentType sourceType) {
        Log.v(TAG, "onCurrentTakeSourceType: " + sourceType);
        final ReaperTake take = mReaperProject.getCurrentTake();

        take.setSourceType(sourceType);

        final ChunkModel chunk = take.getChunkModel();

        // Only AUDIO and MIDI create a source model; any other type leaves both sources unchanged.
        // A repeat call replaces the earlier model and discards its path or events.
        if (sourceType == TrackModel.ContentType.AUDIO) {
            chunk.audioSource = new AudioSourceModel();
        } else if (sourceType == TrackModel.ContentType.MIDI) {
            chunk.midiSource = new MidiSourceModel();
        }
    }

    @Override
    public void onCurrentTakeMidiSourceInvalid() throws ScReaderException {
        throw new ScReaderException("Invalid MIDI source");
    }

    @Override
    public void onCurrentTakeMidiSourceLengthMs(float lengthMs) {
        Log.v(TAG, "onCurrentTakeMidiSourceLengthMs: " + lengthMs);
        mReaperProject.getCurrentTake().setSourceLengthMs(lengthMs);
    }

    /*
     * TakeVisitor callbacks
     */

    @Override
    public void onChunkTakeNew(boolean isSelected) {
        Log.v(TAG, "onChunkTakeNew: " + isSelected);

        // An open take is finished before the next one starts; visit finishes the last take itself
        // after the loop.
        if (mReaperProject.getCurrentTake() != null) {
            onChunkTakeFinish();
        }
        mReaperProject.onNewTake(isSelected);
    }
    /**
     * Private because take ends are driven by onChunkTakeNew and visit, not by a visitor callback.
     */
    private void onChunkTakeFinish() {
        Log.v(TAG, "onChunkTakeFinish");
        mReaperProject.onFinishTake();
    }


}
