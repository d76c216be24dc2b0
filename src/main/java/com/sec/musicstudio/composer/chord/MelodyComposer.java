/*
 * Builds melodies for song sections and lays the sections out on a MIDI sheet. composeMelodyWith
 * turns input notes into an event sequence through SequenceUtils, fits it to the song's chord grid
 * with the shared ChordFitter inside createChunk, and can store both the events and the resulting
 * chunk on the section. composeSections repeats this with random notes for each looping, unflagged
 * section, and pasteSections later copies every stored chunk onto the cleared sheet one after
 * another. The three random indices chosen at construction go into every sequence generation, so
 * one instance keeps the same choice across calls.
 */
package com.sec.musicstudio.composer.chord;

import android.util.Log;

import com.sec.musicstudio.composer.ChordSettingsTarget;
import com.sec.musicstudio.composer.ComposeMode;
import com.sec.musicstudio.composer.ComposerManager;
import com.sec.musicstudio.composer.NoteCell;
import com.sec.musicstudio.composer.arrangement.Arrangement;
import com.sec.musicstudio.composer.model.Song;
import com.sec.musicstudio.composer.state.ComposeContext;
import com.sec.musicstudio.composer.util.SequenceUtils;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class MelodyComposer implements ChordSettingsTarget {
    private static final String TAG = MelodyComposer.class.getSimpleName();

    private IMidiSheet sheet;

    private ISolDoc doc;

    private IChannel channel;

    /**
     * Three distinct values in 0..7, fixed for the life of this instance and passed into every
     * generateSequence call.
     */
    private ArrayList<Integer> usedIndices = new ArrayList<Integer>();

    public MelodyComposer(ISolDoc doc, IMidiSheet sheet, IChannel channel) {
        this.doc = doc;
        this.sheet = sheet;
        this.channel = channel;
        usedIndices = new ArrayList<Integer>();
        // pick three distinct random indices in [0, 8)
        Random r = new Random();
        int i = 0;
        while (i < 3) {
            int t = 0;
            do {
                t = r.nextInt(8);
            } while (usedIndices.contains(t));
            usedIndices.add(t);
            i++;
        }
    }

    /**
     * Compose all. Create some random pattern and add to chunks
     */
    public void composeSections(ComposeMode mode, ArrayList list, Arrangement arrangement) {
        if (list != null && arrangement != null) {
            // Only looping sections that are not yet flagged are composed; list itself is only
            // checked for null.
            for (ComposeContext section : arrangement.getSegments()) {
                if (section.getSong().isLooping() && section.isFlagged() == false) {
                    NoteCell[] x = SequenceUtils.randomizeNotes(
                            ComposerManager.getInstance().getDrawingSettings().buildNotes(), 50);
                    // markFlagged is false, so the section stays unflagged and is composed again on
                    // the next call.
                    composeMelody(mode, SequenceUtils.buildNoteEvents(x, 125.0f),
                            section, true, false);
                }
            }
        }
    }

    /**
     * Give some note as input and compose melody based on the pattern
     */
    public void composeMelody(ComposeMode mode, ArrayList notes, ComposeContext context,
            boolean saveToSection, boolean markFlagged) {
        // Uses 16 for both seed and modulo, and 2 for factor.
        composeMelodyWith(mode, notes, context, saveToSection, 16, 16, 2, markFlagged);
    }
    
    public void composeMelodyWith(ComposeMode mode, ArrayList notes, ComposeContext context, boolean saveToSection, int seed, int modulo, int factor,
            boolean markFlagged) {
        if (notes != null && context != null) {
            Song song = context.getSong();
            // Normal mode takes the global drawing settings; any other mode uses the section's own
            // drawing.
            ArrayList<NoteEvent> res = SequenceUtils.generateSequence(
                    notes,
                    mode == ComposeMode.Normal ? ComposerManager.getInstance()
                            .getDrawingSettings() : context.getDrawing(),
                    seed,
                    modulo,
                    factor,
                    song.getCreatedTime(),
                    usedIndices);
            // fitNotes removes the notes it cannot fit from this same list, so the events saved
            // below lack them too; for a non-looping song the chunk is null, and a null chunk is
            // what gets saved.
            IChunk melody = createChunk(res, song);
            if (saveToSection) {
                saveMelodyToSection(context, res, melody);
            }
            // The flag is set even when saveToSection is false and nothing was saved.
            context.setFlagged(markFlagged);
        }
    }

    private IChunk createChunk(ArrayList<NoteEvent> notes, Song song) {
        IChunk c = null;
        // Only looping songs get a chunk.
        if (notes != null && song != null && song.isLooping()) {
            notes = ChordFitter.getInstance().fitNotes(notes, channel, song.getAudioConfig());
            if (notes != null) {
                // The chunk position is 500 * tempo * created time, truncated to long; e.g. tempo
                // 120 and created time 2.0 give 120000.
                c = ChunkUtil.createChunkWithNotes(notes,
                        (long) (500.0f * (float) song.getTempo() * song.getCreatedTime()), channel,
                        120);
            }
        }
        return c;
    }

    public void pasteSections(Arrangement arrangement) {
        if (sheet != null) {
            // The sheet is cleared first, so each call rebuilds it from the arrangement.
            sheet.removeAll();
        }
        if (arrangement != null) {
            long pos = 0L;
            int index = 1;
            Iterator<ComposeContext> iterator = arrangement.getSegments().iterator();
            while (iterator.hasNext()) {
                ComposeContext seg = iterator.next();
                IChunk c = null;
                if (seg.getChunk() != null) {
                    try {
                        // A clone is pasted so the section keeps its own chunk; if cloning fails,
                        // the section is skipped but still takes up its length.
                        c = (IChunk) seg.getChunk().clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
                if (c != null && sheet != null) {
                    sheet.paste(pos, c);
                    IMidiSheet iMidiSheet = sheet;
                    int index2 = index + 1;
                    // Names carry a running number that starts at 1 and counts only the chunks
                    // actually pasted.
                    SequenceUtils.renameChunk(iMidiSheet, c, seg.getName() + " " + index);
                    sheet.setDirty();
                    index = index2;
                }
                // pos advances by the section length times the bar duration whether or not
                // anything was pasted, so an empty section leaves a gap; e.g. two sections of
                // length 4 with bar duration 1920 start at 0 and 7680.
                pos = (long) (seg.getDuration() * this.doc.getBarDuration() + (float) pos);
            }
        }
    }

    private boolean saveMelodyToSection(ComposeContext section, ArrayList<NoteEvent> eventlist,
            IChunk melody) {
        // Returns true only when section is non-null.
        boolean success = false;
        if (section != null) {
            Log.d(TAG, "saveMelodyToSection() " + section.getName());
            section.setTracks(eventlist);
            section.setChunk(melody);
            success = true;
        }
        return success;
    }

    public void setMode(ComposeMode mode) {
        // Forwarded to the shared ChordFitter, so the mode applies to every user of that instance.
        ChordFitter.getInstance().setMode(mode);
    }
}
