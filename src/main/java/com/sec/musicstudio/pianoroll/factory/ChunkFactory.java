/*
 * Builds the piano-roll model of one MIDI chunk and names chunks that do not have a name yet.
 * createChunk walks the source notes and splits or trims any that run past the chunk end, writing
 * those edits back to the source. It then turns each note-on inside the chunk into a Note through
 * NoteModelFactory and sorts it into the active or inactive list by its lane. An unnamed chunk
 * gets a prefix plus the lowest free number, stored on the chunk.
 */
package com.sec.musicstudio.pianoroll.factory;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sdk.professionalaudio.app.SapaAppInfo;
import com.sec.musicstudio.activation.AppRegistry;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;
import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.LaneList;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.util.TimeConverter;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISheet;

import java.util.LinkedList;
import java.util.List;

public class ChunkFactory {
    private static final String logTag = "sc:j:" + ChunkFactory.class.getSimpleName();

    /**
     * startPos and endPos stay in chunk units for the per-note checks below; only the micros
     * values go into the returned model. The source note list is edited during the loop, with
     * tails added and notes removed.
     */
    public static com.sec.musicstudio.pianoroll.model.Chunk createChunk(Context context, IMidiSheet sheet, IChunk chunk, LaneList laneList) {
        long startPos = chunk.getStartPos();
        long endPos = chunk.getStartPos() + chunk.getLength();
        long startMicros = TimeConverter.toMicros((double) startPos);
        long endMicros = TimeConverter.toMicros((double) endPos);

        int firstNote = laneList.getFirstMidiNote();
        int lastNote = laneList.getLastMidiNote();

        List<Note> activeNotes = new LinkedList<>();
        List<Note> inactiveNotes = new LinkedList<>();

        IMidiChunkInfo src = (IMidiChunkInfo) chunk.getSource();
        for (NoteEvent note : (List<NoteEvent>) src.getNotes()) {
            float noteStart = TimeConverter.startTime(note, chunk);
            float noteEnd = TimeConverter.endTime(note, chunk);
            // noteEnd was computed before this raise to 1, so the split check below still sees the
            // old duration.
            if(note.getDuration() < 1) {
                note.setDuration(1);
            }
            // The start and end from startTime/endTime are compared with chunk positions, so they
            // must be in the same units as getStartPos and getLength.
            if (noteStart < endPos && noteEnd > endPos) {
                // split note
                float danglingDuration = noteEnd - endPos;
                // Example: endPos 960, noteStart 900 and noteEnd 1000 give a tail of 40, so a copy
                // starting at the chunk end with duration 40 is added, and the original is cut to
                // 60 below; tails under 1 unit are dropped.
                if (danglingDuration >= 1) {
                    NoteEvent nn = new NoteEvent(note);
                    nn.setStartPos((float) TimeConverter.toChunkTime((double) endPos, chunk));
                    nn.setDuration(danglingDuration);
                    src.addNote(nn);
                }

                // If the part inside the chunk is under 1 unit, as with noteStart 959.5 and endPos
                // 960, the note is removed from the source instead of kept as a sliver.
                float duration = endPos - noteStart;
                if (duration >= 1) {
                    note.setDuration(duration);
                } else {
                    src.removeNote(note);
                    continue; // ignore the note
                }
            }

            // Only notes starting in [startPos, endPos) are modelled, so a tail placed exactly at
            // endPos falls outside this chunk.
            if (noteStart < startPos || noteStart >= endPos) {
                continue;
            }

            // note must be "on" type
            if (note.getType() != NoteEvent.NOTE_ON) {
                continue;
            }

            int noteNum = note.getVal1();
            if (noteNum < firstNote || noteNum > lastNote) {
                src.removeNote(note);
            }

            // The model has absolute microsecond times and the lane index; it is null when no lane
            // holds the pitch or the lane has no channels.
            Note noteModel = NoteModelFactory.createNoteModel(note, chunk, laneList);
            if (noteModel == null) {
                Log.e(logTag, "Cannot create NoteModel for note " + note);
                continue;
            }

            // A note with no lane for its pitch is kept as inactive rather than dropped; otherwise
            // it is active only if the lane accepts its channel.
            Lane lane = laneList.findLaneByMidiNote(noteModel.getMidiNote());
            if (lane == null) {
                String message = "KeyModel not found for a note model: " + noteModel + "!";
                Log.w(logTag, message);
                inactiveNotes.add(noteModel);
            } else {
                if (lane.getItems().contains(noteModel.getChannel())) {
                    activeNotes.add(noteModel);
                } else {
                    inactiveNotes.add(noteModel);
                }
            }
        }

        // The generated name is written back to the chunk, so later createChunkName calls on the
        // same sheet treat it as taken.
        String chunkName = chunk.getExtra("name");
        if (chunkName == null) {
            chunkName = createChunkName(context, sheet);
            chunk.setExtra("name", chunkName);
        }

        Log.d(logTag, "createChunk: chunkName:" + chunkName);

        return new com.sec.musicstudio.pianoroll.model.Chunk(startMicros, endMicros, chunkName, activeNotes, inactiveNotes);
    }


    /**
     * The prefix comes from the sheet's "PackageName" extra: "Instrument " when absent, else the
     * instrument title, else the first app info's name, else a single space. The number counts up
     * from 1 until no chunk uses it, e.g. with "Instrument 1" and "Instrument 2" taken the result
     * is "Instrument 3".
     */
    public static String createChunkName(Context context, ISheet sheet) {
        String packageName = sheet.getExtra("PackageName");
        String namePrefix;

        if (packageName == null) {
            namePrefix = "Instrument ";
        } else {
            Instrument instrument = InstrumentRegistry.findByName(packageName);
            if (instrument != null) {
                namePrefix = instrument.getTitle(context) + " ";
            } else {
                // try to resolve by app registry
                AppRegistry appRegistry = AppRegistry.getInstance();
                List<SapaAppInfo> appInfos = appRegistry.getAppInfosByPackage(packageName);
                if (appInfos != null && appInfos.size() > 0) {
                    namePrefix = appInfos.get(0).getName() + " ";
                } else {
                    // the instrument name cannot be resolved, only the number is used
                    namePrefix = " ";
                }
            }
        }

        String chunkName;
        int i = 0;
        do {
            chunkName = namePrefix + Integer.toString(++i);
        } while (isNameTaken(chunkName, sheet));

        return chunkName;
    }

    /**
     * Linear scan of the sheet's chunk names, and a null chunk array means nothing is taken;
     * called once per candidate, so naming is quadratic in the chunk count.
     */
    private static boolean isNameTaken(String name, ISheet sheet) {
        IChunk[] chunks = sheet.getChunks();
        if (chunks != null) {
            for (IChunk chunk : chunks) {
                if (name.equals(chunk.getExtra("name"))) {
                    return true;
                }
            }
        }
        return false;
    }
}
