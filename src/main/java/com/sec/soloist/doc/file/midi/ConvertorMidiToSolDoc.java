/*
 * Turns per-track lists of TrackEvent, timed by delta values, into notes and controller or
 * program-change events with absolute start positions. putTrackEvents must be called first, since
 * it supplies mTrackEvent. getMidiEvents and getMidiNotes each compute absolute positions on first
 * use through generateTimeInfo, and the mGenerated flag keeps this from running twice for the same
 * input. Both getters return one list per input track and never leave a slot null.
 */
package com.sec.soloist.doc.file.midi;

import com.sec.soloist.doc.cmd.NoteEvent;

import java.util.ArrayList;

class ConvertorMidiToSolDoc {
    /**
     * Reset by putTrackEvents so that new input has its positions computed again.
     */
    private boolean mGenerated = false;
    /**
     * Slots for null or empty input tracks stay null.
     */
    private ArrayList[] mTrackEvent;


    /**
     * Adds up each event's mVTime as a running total and stores it, truncated to long, as
     * mStartPos, changing the event objects in place. Example: deltas 96, 0, 48 give positions 96,
     * 96, 144.
     */
    private void generateTimeInfo() {
        mGenerated = true;
        for (ArrayList trackEvent : mTrackEvent) {
            if (trackEvent != null) {
                double startPos = 0.0;
                for (Object aTrackEvent1 : trackEvent) {
                    TrackEvent trackEvent1 = (TrackEvent) aTrackEvent1;
                    startPos += trackEvent1.mVTime;
                    trackEvent1.mStartPos = (long) startPos;
                }
            }
        }
    }

    /**
     * Keeps only event type 0 with controller (0xB0 to 0xBF) or program-change (0xC0 to 0xCF)
     * status bytes; all others are skipped. The channel is the low nibble, so 0xB3 gives channel
     * 3. Program changes carry -1 as their second value.
     */
    ArrayList[] getMidiEvents() {
        if (mGenerated == false) {
            generateTimeInfo();
        }

        int n = mTrackEvent.length;
        ArrayList[] midiEvent = new ArrayList[n];

        for (int i = 0; i < n; ++i) {
            ArrayList trackEvent = mTrackEvent[i];
            midiEvent[i] = new ArrayList();

            if (trackEvent != null) {
                for (Object aTrackEvent : trackEvent) {
                    TrackEvent trackEvent2 = (TrackEvent) aTrackEvent;
                    if (trackEvent2.getEventType() == 0) {
                        int cmd = trackEvent2.mCmd;
                        if (cmd >= 0xB0 && cmd <= 0xBF) {
                            int type = MidiCommonEvent.CONTROLLER;
                            int value1 = trackEvent2.mVal1;
                            int value2 = trackEvent2.mVal2;
                            midiEvent[i].add(new MidiCommonEvent(type, cmd & 0xF, value1, value2));
                        } else if (cmd >= 0xC0 && cmd <= 0xCF) {
                            int type = MidiCommonEvent.PROGRAM_CHANGE;
                            int value1 = trackEvent2.mVal1;
                            int value2 = -1;
                            midiEvent[i].add(new MidiCommonEvent(type, cmd & 0xF, value1, value2));
                        }
                    }
                }
            }
        }
        return midiEvent;
    }

    /**
     * Pairs note-ons with note-offs into NoteEvents. A note-on creates a pending note with
     * duration -1. A note-off completes the oldest pending note with the same channel and pitch.
     * Example: on at 100 and off at 340 give duration 240. Note-offs with no match are ignored.
     * Completed notes come first, in the order their note-off arrived, followed by notes that
     * never ended, which keep duration -1.
     */
    ArrayList[] getMidiNotes() {
        if (mGenerated == false) {
            generateTimeInfo();
        }
        int n = mTrackEvent.length;
        ArrayList[] midiNote = new ArrayList[n];

        for (int i = 0; i < n; ++i) {
            ArrayList trackEvent = mTrackEvent[i];
            midiNote[i] = new ArrayList();
            ArrayList noteEventList = new ArrayList();

            if (trackEvent != null) {
                for (Object aTrackEvent : trackEvent) {
                    TrackEvent trackEvent2 = (TrackEvent) aTrackEvent;
                    if (trackEvent2.getEventType() == 0) {
                        int cmd = trackEvent2.mCmd;
                        if (cmd >= 0x90 && cmd <= 0x9F) {
                            if (trackEvent2.mVal2 == 0) {
                                // Clearing bit 4 turns a note-on into a note-off on the same
                                // channel, for example 0x95 into 0x85.
                                cmd &= 0x8F; // for Note ON (value = 0) -> Note OFF
                            }
                        }
                        if (cmd >= 0x90 && cmd <= 0x9F) {
                            NoteEvent note = new NoteEvent(cmd & 0xF, trackEvent2.mVal1, trackEvent2.mStartPos,
                                    -1L, trackEvent2.mVal2, null, 120);
                            noteEventList.add(note);
                        } else if (cmd >= 0x80 && cmd <= 0x8F) {
                            int ch = cmd & 0xF;
                            int pitch = trackEvent2.mVal1;
                            long offTime = trackEvent2.mStartPos;

                            int size = noteEventList.size();
                            for (int j = 0; j < size; ++j) {
                                NoteEvent on = (NoteEvent) noteEventList.get(j);
                                if (on.getChannel().getCh() == ch && on.getNote() == pitch) {
                                    on.setDuration(offTime - on.getStartPos());
                                    midiNote[i].add(on);
                                    noteEventList.remove(j);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            int size = noteEventList.size();
            for (int j = 0; j < size; ++j) {
                NoteEvent on = (NoteEvent) noteEventList.get(j);
                midiNote[i].add(on);
            }
        }
        return midiNote;
    }

    /**
     * Stores references to the given events, one list per non-empty track, and marks positions as
     * not yet computed. Returns false at the first null event, with the earlier tracks already
     * stored.
     */
    boolean putTrackEvents(ArrayList[] evt) {
        int n = evt.length;
        mTrackEvent = new ArrayList[evt.length];
        mGenerated = false;
        for (int i = 0; i < n; ++i) {
            ArrayList trackEvent = evt[i];
            if (trackEvent != null) {
                int size = trackEvent.size();
                if (size > 0) {
                    mTrackEvent[i] = new ArrayList();
                    for (int j = 0; j < size; ++j) {
                        TrackEvent ce = (TrackEvent) (trackEvent.get(j));
                        if (ce != null) {
                            mTrackEvent[i].add(ce);
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        mGenerated = false;
        return true;
    }
}
