/*
 * Gathers MIDI TrackEvents per track and then turns their absolute start positions into delta
 * times. Both putTrackData overloads append to a list kept per track index, and mKeys records the
 * order in which track indexes were first seen, which sets the order of the output array.
 * getTrackEvents runs generateTimeInfo once. After that, the chunk overload of putTrackData
 * returns without adding anything. Delta times are counted from the earliest first event among all
 * tracks.
 */
package com.sec.soloist.doc.file.midi;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.INoteEvent;

import java.util.ArrayList;
import java.util.Collections;

class ConvertorSolDocToMidi {

    /**
     * Maps insertion position to track index. Example: tracks 5 then 2 give {0:5, 1:2}, so output
     * slot 0 holds track 5.
     */
    private SparseIntArray mKeys = new SparseIntArray();
    private SparseArray mMidiEvent = new SparseArray();
    private boolean mGenerated = false;
    /**
     * -1 means no start position has been found yet.
     */
    private long mStartPosOfAllTrack = -1L;

    /**
     * Adds one channel event directly. Type 1 is program change (0xC0); type 4 is controller
     * (0xB0), with adder as the controller number and data1 as the value; type 5 is 0xE0 with both
     * data values; type 6 puts data1 in the position slot with zero data. Other types add nothing
     * but still create the track's list. The channel is masked to 4 bits, so 17 becomes 1.
     */
    void putTrackData(int type, int trackIndex, long startPos, int channel, long data1, long data2, int adder) {
        ArrayList trackEvents = (ArrayList) mMidiEvent.get(trackIndex);
        if (trackEvents == null) {
            trackEvents = new ArrayList();
            mMidiEvent.put(trackIndex, trackEvents);
            mKeys.put(mKeys.size(), trackIndex);
        }
        switch (type) {
            case 1:
                trackEvents.add(new TrackEvent(1, startPos,
                        ((channel & 0xF) | 0xC0), (int) data1, 0));
                break;
            case 4:
                trackEvents.add(new TrackEvent(4, startPos,
                        ((channel & 0xF) | 0xB0), adder, (int) data1));
                break;
            case 5:
                trackEvents.add(new TrackEvent(5, startPos,
                        ((channel & 0xF) | 0xE0), (int) data1, (int) data2));
                break;
            case 6:
                trackEvents.add(new TrackEvent(6, data1, 0, 0, 0));
                break;
            default:
                break;
        }
    }
    
    @SuppressWarnings("unchecked")
    void putTrackData(int trackIndex, IChunk chunk, IMidiChunkInfo sourceChunkInfo) {
        if (mGenerated) {
            return;
        } else if (chunk == null || sourceChunkInfo == null) {
            return;
        }
        // get notes from chunk // from source
        INoteEvent[] sourceNote = (INoteEvent[]) sourceChunkInfo.getNotes().toArray(new INoteEvent[0]);
        ArrayList<INoteEvent> trackNote = new ArrayList<INoteEvent>();
        long sourceStartPos = chunk.getSourceStartPos();
        // Example: source start 960 and length 1920 give the window 960 to 2880.
        long sourceEndPos = chunk.getSourceStartPos() + chunk.getLength();
        int n = sourceNote.length;
        for (int i = 0; i < n; ++i) {
            INoteEvent note = sourceNote[i];
            // Keeps notes whose start lies in the source window, inclusive at the start, exclusive at the end.
            if (note.getStartPos() >= sourceStartPos && note.getStartPos() < sourceEndPos) {
                trackNote.add(note);
            }
        }

        // put notes to track data
        ArrayList trackEvents = (ArrayList) mMidiEvent.get(trackIndex);
        if (trackEvents == null) {
            trackEvents = new ArrayList();
            mMidiEvent.put(trackIndex, trackEvents);
            mKeys.put(mKeys.size(), trackIndex);
        }
        if (trackNote.size() > 0) {
            for (INoteEvent note : trackNote) {
                int pitch = note.getNote();
                int velocity = note.getVelocity();
                // Moves the note from source time to timeline time. Example: a note at 1000, chunk
                // start 4800 and source start 960 give 4840.
                long startPos = note.getStartPos() + chunk.getStartPos() - chunk.getSourceStartPos();

                // Pitches 0 to 127 are real notes and become a note-on plus a note-off with the
                // same velocity; a negative duration yields only the note-on. Higher values encode
                // other events: 129 is a controller, 130 is a program change, and 150 and 151 are
                // fixed controllers. Any other value above 127 is skipped.
                if (pitch <= 127) {
                    int cmd = note.getChannel().getCh() & 0x0F | 0x90;
                    trackEvents.add(new TrackEvent(0, startPos, cmd, pitch, velocity));
                    long duration = note.getDuration();
                    if (duration >= 0) {
                        cmd = note.getChannel().getCh() & 0x0F | 0x80;
                        startPos += duration;
                        trackEvents.add(new TrackEvent(0, startPos, cmd, pitch, velocity));
                    }
                } else {
                    int val1 = note.getVal1();
                    int val2 = note.getVal2();
                    int cmd;
                    switch (pitch) {
                        case 129:
                            cmd = note.getChannel().getCh() & 0x0F | 0xB0;
                            trackEvents.add(new TrackEvent(4, startPos, cmd, val1, val2));
                            break;
                        case 130:
                            cmd = note.getChannel().getCh() & 0x0F | 0xC0;
                            trackEvents.add(new TrackEvent(1, startPos, cmd, val1, 0));
                            break;
                        case 150:
                            // controller 64 (sustain)
                            cmd = note.getChannel().getCh() & 0x0F | 0xB0;
                            trackEvents.add(new TrackEvent(4, startPos, cmd, 64, val1));
                            break;
                        case 151:
                            // controller 1 (modulation)
                            cmd = note.getChannel().getCh() & 0x0F | 0xB0;
                            trackEvents.add(new TrackEvent(4, startPos, cmd, 1, val1));
                            break;
                    }
                }

            }
        }
        // Sorted with TrackEvent's natural ordering; generateTimeInfo reads element 0 of each list
        // as that track's start.
        Collections.sort(trackEvents);
    }

    /**
     * The first pass takes the smallest first-event position across tracks. The second pass sets
     * each event's mVTime as the gap from the previous event, with every track starting from that
     * shared minimum. Example: first events at 480 and 960 give a base of 480, so the second
     * track's first delta is 480. Gaps are cast to int.
     */
    private void generateTimeInfo() {
        mGenerated = true;
        int n = mKeys.size();  
        for(int i=0; i<n; ++i){
            ArrayList trackEvents = (ArrayList) mMidiEvent.get(mKeys.get(i));
            if (trackEvents != null && trackEvents.size() > 0) {
                long startPos = ((TrackEvent) trackEvents.get(0)).mStartPos;
                if (mStartPosOfAllTrack == -1 || mStartPosOfAllTrack > startPos) {
                    mStartPosOfAllTrack = startPos;
                }
            }
        }
        for(int i=0; i<n; ++i) {
            long startPosOfTrack = mStartPosOfAllTrack;
            ArrayList trackEvents = (ArrayList) mMidiEvent.get(mKeys.get(i));
            if (trackEvents != null) {
                int size = trackEvents.size();
                for (int j = 0; j < size; ++j) {
                    Object temp = trackEvents.get(j);
                    TrackEvent ev = (TrackEvent) temp;
                    long timeDiff = ev.mStartPos - startPosOfTrack;
                    ev.mVTime = (int) timeDiff;
                    startPosOfTrack += timeDiff;
                }
            }
        }
    }

    /**
     * Returns a new outer array on each call that holds the same TrackEvent objects. Tracks with
     * empty lists give a null slot.
     */
    ArrayList[] getTrackEvents() {
        if (mGenerated == false) {
            generateTimeInfo();
        }

        ArrayList[] evt = new ArrayList[mKeys.size()];    
        for(int i=0; i<evt.length; ++i){
            ArrayList trackEvents = (ArrayList) mMidiEvent.get(mKeys.get(i));
            if (trackEvents != null) {
                int size = trackEvents.size();
                if (size > 0) {
                    evt[i] = new ArrayList();
                }
                for (int j = 0; j < size; ++j) {
                    Object temp = trackEvents.get(j);
                    evt[i].add(temp);
                }
            }
        }
        return evt;
    }
}
