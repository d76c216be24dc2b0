/*
 * Processes a MIDI SOURCE element. It resets a shared offset accumulator, dispatches each child
 * element by name to handlers built by the factory, and afterwards reports the accumulator's value
 * as the take's source length in milliseconds. It also serves as the HASDATA handler's callback:
 * it turns the reported PPQN into a per-tick length on the current take and forwards data errors
 * to the callback as an invalid source.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.Accumulator;
import com.sec.soloist.doc.project.ScReaderException;
import com.sec.soloist.doc.project.Units;
import com.sec.soloist.doc.project.reaper.ProjectData;
import com.sec.soloist.doc.project.reaper.ReaperElement;
import com.sec.soloist.doc.project.reaper.ReaperNode;

import java.util.List;
import java.util.Map;

/*
  <TRACK
    <ITEM
      POSITION 0
      <SOURCE MIDI
        HASDATA 1 960 QN
        E 0 90 18 63
        E 0 90 24 63
        E 960 b0 07 64
        E 960 80 18 00
        E 960 80 24 00
        E 960 90 18 63
        E 960 90 24 63
        E 1920 b0 07 65
        E 1920 80 18 00
        E 1920 80 24 00
        E 1920 90 18 63
        >
      >
    >
 */
public class SourceMidiVisitor extends AbstractVisitor implements HasDataVisitor$Callback, Visitor {
    private final ProjectData mProject;
    private final SourceMidiVisitor$Callback mCallback;
    private final Map mHandlers;
    /**
     * The same instance the factory hands to the child handlers.
     */
    private final Accumulator mOffsetAccumulator;

    public SourceMidiVisitor(final ProjectData projectData,
                             final SourceMidiVisitor$Callback callback,
                             final VisitorMapFactory visitorMapFactory,
                             final Accumulator offsetAccumulator) {
        mProject = projectData;
        mCallback = callback;
        mOffsetAccumulator = offsetAccumulator;
        mHandlers = visitorMapFactory.createMidiSourceHandlers(projectData, callback, this, offsetAccumulator);
    }

    @Override
    public void visit(final ReaperElement reaperElement) throws ScReaderException {
        ensure(reaperElement, "SOURCE");

        final ReaperNode reaperNode = ReaperNode.fromElement(reaperElement);

        // This must come before the loop, or a second SOURCE would report its length on top of the
        // first one's.
        mOffsetAccumulator.reset();
        // the handlers share mOffsetAccumulator, which yields the source length afterwards
        for (final ReaperElement elem : reaperNode.getElements()) {

            final Visitor visitor = (Visitor) mHandlers.get(elem.getName());
            if (visitor != null) {
                visitor.visit(elem);
            }
        }
        mCallback.onCurrentTakeMidiSourceLengthMs(mOffsetAccumulator.get());
    }

    @Override
    public void onCurrentTakePpqnResolution(int ppqn) {
        // Uses the BPM the project holds at this moment, so the tick length depends on the tempo
        // recorded before this source is read.
        mProject.getCurrentTake().setTicksLengthMs(Units.getTickLengthMs(mProject.getBpm(), ppqn));
    }

    @Override
    public void onCurrentTakeMidiSourceHasDataError() throws ScReaderException {
        mCallback.onCurrentTakeMidiSourceInvalid();
    }
}
