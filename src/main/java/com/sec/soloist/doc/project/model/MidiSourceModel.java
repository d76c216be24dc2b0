/*
 * Holds the MIDI content of a chunk: a mutable list of events with millisecond offsets, a data
 * start offset and loop bounds. New instances get an empty list and a loop from 0 to positive
 * infinity. toString reports the event count and a length taken as the largest event offset.
 */
package com.sec.soloist.doc.project.model;

import java.util.ArrayList;
import java.util.List;

public class MidiSourceModel {
    /** In ms. */
    public float dataStartMs;

    public float loopStartMs;

    public float loopEndMs;

    public List<MidiEventModel> events;

    {
        dataStartMs = 0.0f;
        loopStartMs = 0.0f;
        loopEndMs = Float.POSITIVE_INFINITY;
        events = new ArrayList<>();
    }

    @Override
    public String toString() {
        final float length;
        {
            // The maximum starts at 0. An empty list, or one with only negative offsets, reports a
            // length of 0; offsets 100, 250 and 40 give 250.
            float latest = 0f;
            for (MidiEventModel event : events) {
                latest = event.offsetMs > latest ? event.offsetMs : latest;
            }
            length = latest;
        }

        StringBuilder builder = new StringBuilder(MidiSourceModel.class.getSimpleName());
        builder.append("{");
        builder.append(events.size()).append(" event(s)");
        builder.append(" | offset: ").append(dataStartMs);
        builder.append(" | length: ").append(length);
        builder.append(" | loopStart: ").append(loopStartMs);
        builder.append(" | loopEnd: ").append(loopEndMs);
        builder.append("}");

        return builder.toString();
    }

    private static final boolean DEBUG_NOTES = false;

}
