/*
 * Turns MIDI event elements into MidiEventModel objects for the current take. The first parameter
 * is a tick count. It is converted to milliseconds with the take's tick length and added to the
 * shared Accumulator, whose result becomes the event's offset. The next three parameters are hex
 * bytes. Names ending in "m" move the accumulator but produce no event.
 */
package com.sec.soloist.doc.project.reaper.visitor;

import com.sec.soloist.doc.project.Accumulator;
import com.sec.soloist.doc.project.Units;
import com.sec.soloist.doc.project.model.MidiEventModel;
import com.sec.soloist.doc.project.reaper.ProjectData;
import com.sec.soloist.doc.project.reaper.ReaperElement;

import java.util.List;

public class MidiEventVisitor extends AbstractVisitor implements Visitor {

    private static final int TICK_OFFSET_INDEX = 0;
    private static final int BYTES_INDEX = 1;

    private final MidiEventVisitor$Callback mCallback;
    /**
     * Supplied by the caller and updated on every accepted element, including those that produce
     * no event, so the running offset carries across elements.
     */
    private final Accumulator mOffsetAccumulatorMs;
    private final ProjectData mProject;

    public MidiEventVisitor(
            ProjectData project,
            MidiEventVisitor$Callback callback,
            Accumulator offsetAccumulatorMs) {
        mProject = project;
        mCallback = callback;
        mOffsetAccumulatorMs = offsetAccumulatorMs;
    }

    @Override
    public void visit(ReaperElement e) {
        ensure(e, "E", "Em", "e", "em");

        final List<String> params = e.getParameters();
        // Elements with fewer than four parameters are ignored and do not move the offset.
        if (params.size() < 4) return;

        final int ticksOffset = Integer.valueOf(params.get(TICK_OFFSET_INDEX));
        final float ticksLengthMs = mProject.getCurrentTake().getTicksLengthMs();
        // Ticks cannot be converted when the tick length is not positive, so the element is
        // dropped before the accumulator changes.
        if (ticksLengthMs <= 0) return;

        final float musicOffsetMs = Units.ticksToMs(ticksOffset, ticksLengthMs);
        final float offsetMs = mOffsetAccumulatorMs.add(musicOffsetMs);

        // Names ending in "m" (Em, em) still moved the offset above but produce no event.
        final boolean isParsed = !e.getName().endsWith("m");

        if (isParsed) {
            final MidiEventModel event = new MidiEventModel();

            event.offsetMs = offsetMs;
            // Bytes are hex strings; for example "90" gives 144. The mask keeps the low 8 bits, so
            // "1FF" gives 255.
            event.byte1 = Integer.parseInt(params.get(1), 16) & 0xFF;
            event.byte2 = Integer.parseInt(params.get(2), 16) & 0xFF;
            event.byte3 = Integer.parseInt(params.get(3), 16) & 0xFF;

            mCallback.onCurrentTakeMidiEvent(event);
        }
    }

}
