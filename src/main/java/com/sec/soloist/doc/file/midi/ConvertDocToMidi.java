/*
 * Builds a MidiFile from document chunks, and each inner list of chunks becomes one MidiTrack. For
 * each chunk whose source is MIDI data, it keeps the notes inside both the chunk's source window
 * and the output window. It shifts them to the chunk's place on the timeline and turns them into
 * MIDI events, using one ChannelAssigner for all tracks. After each track's chunks, it adds a
 * program change for each non-percussion channel mapped in that track and then an end-of-track
 * event. The events are sorted, stored in the track, and then makeEventVTime runs on the track.
 */
package com.sec.soloist.doc.file.midi;

import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.INoteEvent;
import com.sec.soloist.doc.iface.ISource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class ConvertDocToMidi implements MidiFileConst {
    public static MidiFile getMidiFile(int timeMode, ArrayList chunks) {
        // A window from 0 to Long.MAX_VALUE lets every chunk and note pass the range checks.
        return getMidiFile(timeMode, chunks, 0, Long.MAX_VALUE);
    }

    public static MidiFile getMidiFile(int timeMode, ArrayList chunks, long startPos) {
        // Each chunk is wrapped in its own one-element list, so each chunk becomes a separate
        // track. The window passed on runs from 0 to startPos.
        ArrayList chunkList = new ArrayList();
        Iterator it_chunk = chunks.iterator();
        while (it_chunk.hasNext()) {
            ArrayList cl = new ArrayList();
            cl.add((IChunk) it_chunk.next());
            chunkList.add(cl);
        }
        return getMidiFile(timeMode, chunkList, 0, startPos);
    }

    /**
     * size is the upper bound of the window on the timeline, not a length. A chunk is used when it
     * ends after startPos and starts before size, and a note is kept only when destNotePos is in
     * [startPos, size).
     */
    public static MidiFile getMidiFile(int timeMode, ArrayList chunks, long startPos, long size) {
        ChannelAssigner channel = new ChannelAssigner();
        MidiFile midiFile = new MidiFile();
        Iterator it_chunklist = chunks.iterator();
        while (it_chunklist.hasNext()) {
            MidiTrack track = new MidiTrack(midiFile.getTickPerBeat());
            ArrayList trackEvents = new ArrayList();
            Iterator it_chunk = ((ArrayList) it_chunklist.next()).iterator();
            // Latest end, measured from startPos, among the chunks that gave at least one event.
            // It becomes the end-of-track time, so a track with no kept notes ends at 0.
            long maxChunkEndPosition = 0;
            while (it_chunk.hasNext()) {
                boolean enableChunk = false;
                IChunk chunk = (IChunk) it_chunk.next();
                if (chunk.isLoop()) {
                    chunk = ChunkUtil.makeUnLoopedChunk(chunk);
                }
                ISource source = chunk.getSource();
                if (source instanceof IMidiChunkInfo) {
                    IMidiChunkInfo midiInfo = (IMidiChunkInfo) source;
                    long length = chunk.getLength(timeMode);
                    long sourceStartPos = chunk.getSourceStartPos(timeMode);
                    long sourceEndPos = sourceStartPos + length;
                    long destStartPos = chunk.getStartPos(timeMode);
                    long destEndPos = length + chunk.getStartPos(timeMode);
                    int channelId = -1;
                    if (destEndPos > startPos && destStartPos < size) {
                        Iterator it_note = midiInfo.getNotes().iterator();
                        while (it_note.hasNext()) {
                            INoteEvent note = (INoteEvent) it_note.next();
                            // The channel comes from the first note of the chunk, even when that
                            // note falls outside the window, and it is used for all of the chunk's
                            // notes.
                            if (channelId == -1) {
                                channelId = channel.assignChannel(note.getChannel());
                            }
                            float notePos = note.getStartPos(timeMode);
                            // Example: a chunk placed at 1000 that reads its source from 200 puts
                            // a note at source 250 at 1000 + 250 - 200 = 1050.
                            float destNotePos = (destStartPos + notePos) - sourceStartPos;
                            if (notePos >= ((float) sourceStartPos) && notePos < ((float) sourceEndPos) && destNotePos >= ((float) startPos) && destNotePos < ((float) size)) {
                                // The offset is the chunk start minus the source start minus
                                // startPos. With startPos 500, the note above is written at 550,
                                // relative to the window start.
                                makeTrackEvent(channelId, trackEvents, note, timeMode, (chunk.getStartPos(timeMode) - sourceStartPos) - startPos);
                                enableChunk = true;
                            }
                        }
                    }
                }
                if (enableChunk) {
                    maxChunkEndPosition = Math.max(maxChunkEndPosition, chunk.getStartPos(timeMode) + chunk.getLength(timeMode) - startPos);
                }
            }
            HashMap channelMap = channel.getChannelMap();
            Iterator it_key = channelMap.keySet().iterator();
            // program change for every assigned non-percussion channel
            while (it_key.hasNext()) {
                IChannel ch = (IChannel) it_key.next();
                if (!ChannelAssigner.isPercussion(ch.getProgramId())) {
                    // The assigner's channel number is ORed into the command's low bits, and the
                    // program change is placed at time 0.
                    trackEvents.add(new MidiEvent(((Integer) channelMap.get(ch)).intValue() | MIDI_PROGRAM_CHANGE, ch.getProgramId(), 0, 0));
                }
            }
            // Clearing the map gives the next track no channel entries, but mCurChannel keeps
            // counting. So later tracks get new numbers, and the same channel may get a different
            // one.
            channelMap.clear();
            trackEvents.add(new MetaEvent(MetaEvent.TYPE_EOT, maxChunkEndPosition, new byte[0]));
            // Events are sorted by their natural ordering before they are added to the track.
            Collections.sort(trackEvents);
            Iterator it_trackEvent = trackEvents.iterator();
            while (it_trackEvent.hasNext()) {
                track.addTrackEvent((TrackEvent) it_trackEvent.next());
            }
            track.makeEventVTime();
            midiFile.addMidiTrack(track);
        }
        return midiFile;
    }

    /**
     * Turns one document note into MIDI events at start + offset, with channelId ORed into the
     * command. A note-on, or any type not listed, gives a pair: a note-on with its velocity and a
     * note-off with velocity 0 at start + offset + duration. A program change gives nothing, since
     * the caller adds those per channel. Times are worked out in float and cut to long.
     */
    public static void makeTrackEvent(int channelId, ArrayList trackEvents, INoteEvent note, int timeMode, long offset) {
        switch (note.getType()) {
            case MIDI_NOTE_ON:
                trackEvents.add(new MidiEvent(channelId | MIDI_NOTE_ON, note.getVal1(), note.getVal2(), (long) (note.getStartPos(timeMode) + offset)));
                trackEvents.add(new MidiEvent(channelId | MIDI_NOTE_OFF, note.getVal1(), 0, (long) ((note.getStartPos(timeMode) + offset) + note.getDuration(timeMode))));
                return;
            case MIDI_AFTER_TOUCH:
                trackEvents.add(new MidiEvent(channelId | MIDI_AFTER_TOUCH, note.getVal1(), note.getVal2(), (long) (note.getStartPos(timeMode) + offset)));
                return;
            case MIDI_CONTROL_CHANGE:
                trackEvents.add(new MidiEvent(channelId | MIDI_CONTROL_CHANGE, note.getVal1(), note.getVal2(), (long) (note.getStartPos(timeMode) + offset)));
                return;
            case MIDI_PROGRAM_CHANGE:
                return;
            case MIDI_CHANNEL_PRESSURE:
                trackEvents.add(new MidiEvent(channelId | MIDI_CHANNEL_PRESSURE, note.getVal1(), note.getVal2(), (long) (note.getStartPos(timeMode) + offset)));
                return;
            case MIDI_PITCH_WHEEL:
                trackEvents.add(new MidiEvent(channelId | MIDI_PITCH_WHEEL, note.getVal1(), note.getVal2(), (long) (note.getStartPos(timeMode) + offset)));
                return;
            default:
                trackEvents.add(new MidiEvent(channelId | MIDI_NOTE_ON, note.getVal1(), note.getVal2(), (long) (note.getStartPos(timeMode) + offset)));
                trackEvents.add(new MidiEvent(channelId | MIDI_NOTE_OFF, note.getVal1(), 0, (long) ((note.getStartPos(timeMode) + offset) + note.getDuration(timeMode))));
                return;
        }
    }
}
