/*
 * Prepares note events for a chunk. cropToRange clips events to a time window. generateEvents uses
 * it to shift a chunk's data to clip-relative times and to repeat the loop region across the clip.
 * A duration of -1 marks an open note-on, which findMatchingNoteOn looks up by note number. Events
 * with zero duration, such as the appended all-notes-off, count as instants.
 */
package com.sec.soloist.doc.project.model;

import com.google.common.collect.Range;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.port.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MidiUtils {

    /**
     * Returns a new list, which is empty for null or empty input. Events with positive duration
     * are clipped: with range [0, 1000], a note at 900 lasting 300 becomes a copy at 900 lasting
     * 100, and a note wholly outside the range is dropped.
     */
    public static List cropToRange(List<NoteEvent> events, Range<Float> range) {
        final List result;
        if (events != null && !events.isEmpty()) {
            result = new ArrayList<>(events.size());

            for (NoteEvent event : events) {
                float startPos = event.getStartPos();
                float duration = event.getDuration();
                // Zero or negative duration, which includes open note-ons at -1, is treated as an
                // instant. Such an event is kept as the same instance only when its start lies
                // inside the range.
                if (duration <= 0) { // Expect duration == 0 for All Notes Off
                    if (range.contains(startPos)) {
                        result.add(event);
                    }
                } else {
                    Range<Float> noteRange = Range.closed(startPos, startPos + duration);
                    NoteEvent cropped = MidiUtils.cropNoteToRange(range, noteRange, event);
                    if (cropped != null) {
                        result.add(cropped);
                    }
                }
            }
        } else {
            result = new ArrayList<>();
        }

        return result;
    }

    /**
     * Returns a copy of {@code event} cropped to the intersection of {@code cropRange} and {@code noteRange}, or
     * {@code null} if the ranges are not connected.
     */
    public static NoteEvent cropNoteToRange(Range<Float> cropRange, Range<Float> noteRange, NoteEvent event) {
        NoteEvent cropped;
        // Guava treats closed ranges that merely touch as connected. So a note starting exactly at
        // the crop end yields a copy with duration 0, not null.
        if (cropRange.isConnected(noteRange)) {
            Range<Float> finalRange = cropRange.intersection(noteRange);
            float startPos = finalRange.lowerEndpoint();
            float duration = finalRange.upperEndpoint() - startPos;
            cropped = new NoteEvent(event);
            cropped.setStartPos(startPos);
            cropped.setDuration(duration);
        } else {
            cropped = null;
        }
        return cropped;
    }

    /**
     * Crops the {@code events} to the clip and, if looped, repeats the events of the loop region until the clip
     * length is filled.
     */
    public static List<NoteEvent> generateEvents(List<NoteEvent> events,
                                                 float dataStartMs,
                                                 float loopStartMs,
                                                 float loopEndMs,
                                                 float clipLength,
                                                 boolean isLooped) {

        float loopLength = loopEndMs - loopStartMs;
        if (loopLength <= 0) {
            Log.w(TAG, "Length of loop section is not valid! (" + loopLength + ")");
            isLooped = false;
        }

        // With looping on, the crop window ends at the loop end, and repetitions fill the rest of
        // the clip. For a data start of 0, a loop from 0 to 1000 and a 2500 ms clip, the window is
        // [0, 1000].
        float cropStart = Math.min(dataStartMs, loopStartMs);
        float cropEnd = dataStartMs + clipLength;
        if (isLooped) {
            cropEnd = Math.min(cropEnd, loopEndMs);
        }

        final List<NoteEvent> result;
        if (events != null && !events.isEmpty()) {
            result = new ArrayList<>();
            Range<Float> timelineRange = Range.closed(cropStart, cropEnd);

            List<NoteEvent> timelineEvents = MidiUtils.cropToRange(events, timelineRange);
            for (NoteEvent event : timelineEvents) {
                // Point events are the caller's own instances, so the shift is applied to a copy.
                NoteEvent shifted = new NoteEvent(event);
                // This moves the data start to clip time 0; with a data start of 500, an event at
                // 700 lands at 200.
                shifted.setStartPos(event.getStartPos() - dataStartMs);
                result.add(shifted);
            }

            // Fill up the rest of the clip (if needed) using the specified loop region (if needed).
            Range<Float> loopRange = Range.closed(loopStartMs, loopEndMs);
            if (isLooped && !loopRange.isEmpty()) {

                // In the example, loopSkip is 1000 - 0 = 1000. A loop event at 200 is copied to
                // 1200 and 2200, and stops before 3200 because that is past the 2500 ms clip.
                float loopSkip = (cropEnd - loopStartMs);

                float loopRangeSize = loopRange.upperEndpoint() - loopRange.lowerEndpoint();
                List<NoteEvent> loopRangeEvents = MidiUtils.cropToRange(events, loopRange);
                for (NoteEvent event : loopRangeEvents) {
                    float startPos = event.getStartPos() - dataStartMs + loopSkip; // can be negative at first
                    while (startPos < clipLength) {
                        NoteEvent enqueued = new NoteEvent(event);
                        enqueued.setStartPos(startPos);
                        result.add(enqueued);
                        startPos += loopRangeSize;
                    }
                }

                // Repetitions are appended event by event, so the list is re-sorted with
                // NoteEvent's ordering. Without looping, the result keeps the input order.
                Collections.sort(result);
            }
        } else {
            result = new ArrayList<>();
        }

        return result;
    }

    /**
     * Make sure that the given {@code events} are sorted and that there is an All Notes Off event at the given
     * {@code timeUpTo} position.
     * List should be modifiable.
     */
    public static void ensureLastAllNotesOffEvent(List<NoteEvent> events, float timeUpTo) {
        // A null list is ignored. Otherwise the list must be modifiable, because it is sorted and
        // appended to in place.
        if (events != null) {
            Collections.sort(events);

            if (events.isEmpty()) {
                NoteEvent allNotesOff = MidiUtils.createAllNotesOff(timeUpTo);
                events.add(allNotesOff);
            } else {
                NoteEvent lastEvent = events.get(events.size() - 1);
                // When the last event after sorting starts at or after timeUpTo, nothing is
                // appended.
                if (lastEvent.getStartPos() < timeUpTo) {
                    events.add(createAllNotesOff(timeUpTo));
                }
            }
        }

    }

    public static NoteEvent findMatchingNoteOn(List<NoteEvent> events, int forNote) {
        // The backward scan returns the latest open note-on for that note number, or null if none
        // matches.
        for (int i = events.size() - 1; i >= 0; i--) {
            NoteEvent event = events.get(i);
            if (isUnfinishedNoteOn(event, forNote)) {
                return event;
            }
        }
        return null;
    }

    public static boolean isUnfinishedNoteOn(NoteEvent event, int ofNoteId) {
        return event.getVal1() == ofNoteId && event.getDuration() == -1.0f;
    }

    /**
     * The command is always note on, whatever byte1 holds. byte2 becomes the note number, byte3
     * the velocity, and the -1 duration marks the note as open.
     */
    public static NoteEvent createNoteOn(long startPos, MidiEventModel modelEvent) {
        int midiCommand = MidiConst.MESSAGE_NOTE_ON;
        int noteId = modelEvent.byte2;
        int velocity = modelEvent.byte3;
        NoteEvent noteOn = new NoteEvent(null, midiCommand, startPos, -1.0f, noteId, velocity, null, 120);
        return noteOn;
    }

    private static NoteEvent createAllNotesOff(float startPos) {
        NoteEvent allNotesOff = new NoteEvent(null, MidiConst.MESSAGE_CC, startPos, 1, MidiConst.CC_ALL_NOTES_OFF, 0, null, 120);
        // A zero duration makes cropToRange treat this event as an instant, and keeps
        // isUnfinishedNoteOn from matching it.
        allNotesOff.setDuration(0); // Specify non-negative value.
        return allNotesOff;
    }
    
    private static final String TAG = "sc:j:" + MidiUtils.class.getSimpleName();


}
