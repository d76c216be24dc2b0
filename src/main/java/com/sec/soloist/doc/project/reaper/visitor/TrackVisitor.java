/*
 * Builds track models from one TRACK element. Each visit starts a fresh TrackBuilder and notifies
 * the ReaperProject of a new track. It then dispatches each child element by name to handlers the
 * factory created with this visitor as their callback, so mute, solo, name, color, volume, balance
 * and chunks all flow back into the builder. Chunks pass through the configured discard rules
 * before they are added. After the children are handled, the builder may yield several models, and
 * each is reported through onTrackNew.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.port.Log;
import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.model.ChunkModel;
import com.sec.soloist.doc.project.model.TrackBuilder;
import com.sec.soloist.doc.project.model.TrackModel;
import com.sec.soloist.doc.project.reaper.ReaperElement;
import com.sec.soloist.doc.project.reaper.ReaperNode;
import com.sec.soloist.doc.project.reaper.ReaperProject;
import com.sec.soloist.doc.project.validation.DiscardChunkRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/*
  <TRACK {011D9C63-775F-CEBE-5E11-0742DC8B4D50}
    NAME "x"
    PEAKCOL 0
    BEAT -1
    AUTOMODE 1
    VOLPAN 0.69999998807907 0 -1 -1 1
    MUTESOLO 1 1
    IPHASE 0
    PLAYOFFS 0 1
    AUXRECV -1 0 1
    MAINSEND 1 0
    <ITEM 1411F071-1688-289E-C7D8-192CB2450504
      POSITION 0
      LENGTH 2.9999999999806
      LOOP 1
      ALLTAKES 0
      FADEIN 1 0 0 1
      FADEOUT 1 0 0 1
      MUTE 0
      SEL 0
      IGUID {1411F071-1688-289E-C7D8-192CB2450504}
      IID 6
      NAME "x.mp3"
      VOLPAN 1 0 1 -1
      SOFFS 0
      PLAYRATE 1 1 0 -1 0 0.0025
      CHANMODE 0
      GUID {813AED74-C5AA-8025-710D-CC1C94680ADC}
      <SOURCE MP3
        FILE "x.mp3"
        >
      >
    >
 */
public class TrackVisitor extends AbstractVisitor implements TrackCallback, Visitor {
    /**
     * Log tag combining a fixed prefix with the class's simple name.
     */
    private static final String TAG = "sc:j:" + TrackVisitor.class.getSimpleName();

    private final TrackVisitor$Callback mCallback;
    private final List mChunkRules;
    private final Map mHandlers;
    private final ReaperProject mReaperProject;

    // mutable state
    private TrackBuilder mTrackBuilder;

    public TrackVisitor(final ReaperProject reaperProject,
                        final TrackVisitor$Callback callback,
                        final VisitorMapFactory visitorMapFactory,
                        final List chunkRules) {
        mCallback = callback;
        // Copied into an unmodifiable list, so later changes to the caller's list do not affect
        // filtering.
        mChunkRules = Collections.unmodifiableList(new ArrayList<>(chunkRules));
        // Passing this means the track handlers report into the builder through the methods below.
        mHandlers = visitorMapFactory.createTrackHandlers(reaperProject, this);
        mReaperProject = reaperProject;
    }

    @Override
    public void visit(final ReaperElement reaperElement) throws ScReaderException {
        ensure(reaperElement, "TRACK");

        // Replaced on every visit, so the builder callbacks below only apply while visit runs, and
        // one track's properties never carry into the next.
        mTrackBuilder = new TrackBuilder();
        mReaperProject.onNewTrack();

        final ReaperNode reaperNode = ReaperNode.fromElement(reaperElement);

        for (final ReaperElement elem : reaperNode.getElements()) {

            final Visitor visitor = (Visitor) mHandlers.get(elem.getName());
            if (visitor != null) {
                visitor.visit(elem);
            }
        }

        // One Reaper track can produce several models, so the callback may fire several times per
        // visit.
        final List trackModels = mTrackBuilder.buildTrackModels();
        for (final Object track : trackModels) {
            mCallback.onTrackNew((TrackModel) track);
        }
        Log.v(TAG, "Created " + trackModels.size() + " model track(s) from a single Reaper track");
    }

    @Override
    public void onBalance(float balance) {
        Log.v(TAG, "onBalance: " + balance);
        mTrackBuilder.setBalance(balance);
    }

    @Override
    public void onChunkNew(ChunkModel chunk, TrackModel.ContentType type) {
        Log.v(TAG, "onChunkNew: content=" + type + ", chunk=" + chunk);

        // Rules are checked in order. The first one that rejects the chunk logs its message and
        // drops the chunk, so later rules are not consulted.
        for (final DiscardChunkRule rule : (List<DiscardChunkRule>) mChunkRules) {
            if (!rule.isChunkAllowed(chunk, type)) {
                Log.nD(TAG, String.format("Discarding chunk: [%s]: %s",
                    rule.getClass().getSimpleName(),
                    rule.getErrorMessage()));
                return;
            }
        }

        // Reached only when every rule allows the chunk, including when there are no rules.
        mTrackBuilder.addChunk(type, chunk);
    }

    @Override
    public void onMute(final boolean mute) {
        Log.v(TAG, "onMute: " + mute);
        mTrackBuilder.setMute(mute);
    }

    @Override
    public void onName(final String name) {
        Log.v(TAG, "onName: " + name);
        mTrackBuilder.setName(name);
    }

    @Override
    public void onPeakColor(final int peakColor) {
        Log.v(TAG, "onPeakColor: " + Integer.toHexString(peakColor) + " (RGB)");
        mTrackBuilder.setColor(peakColor);
    }

    @Override
    public void onSolo(final boolean solo) {
        Log.v(TAG, "onSolo: " + solo);
        mTrackBuilder.setSolo(solo);
    }

    @Override
    public void onVolume(float volume) {
        Log.v(TAG, "onVolume: " + volume);
        mTrackBuilder.setVolume(volume);
    }
}
