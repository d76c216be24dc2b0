/*
 * Static note lookups over the model's chunks. firstItemAt returns a note at a time and row,
 * falling back to the earliest selected note. collectDifference gathers the notes covered by one
 * region but not by another. Both scan every chunk and query only the chunks that overlap the
 * range being looked up.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkUtils;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Region;
import com.sec.musicstudio.pianoroll.model.TimeSpan;
import com.sec.musicstudio.pianoroll.model.TimedMagnitude;
import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;
import com.sec.musicstudio.pianoroll.action.SelectionController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class NoteQuery {
    private static final String TAG = "sc:j:" + NoteQuery.class.getSimpleName();

    public static Note firstItemAt(PianoRollPresenter presenter, long timeStart, int noteRow) {
        PianoRollModel model = presenter.getModel();
        SelectionController selection = presenter.getSelectionTool();
        int activeChannel = model.getActiveChannel();

        // Zero-length probe: both time ends are timeStart, and the magnitude is the row.
        TimedMagnitude range = new TimedMagnitude(noteRow, timeStart, timeStart);
        List<Note> out = new ArrayList<Note>();
        // collect notes of the overlapping chunks.
        for (Chunk chunk : model.getChunks()) {
            if (chunk.overlaps(range)) {
                // An active channel of -1 uses the lookup without a channel argument. Any other
                // value is passed as the channel.
                if (activeChannel == -1) {
                    out.addAll(chunk.getSelected().getNotesInKeyRange(range));
                } else {
                    out.addAll(chunk.getSelected().getNotesInKeyRangeOnChannel(range, activeChannel));
                }
            }
        }
        // if within the region, returns.
        if (out.size() > 0) {
            // Order follows chunk iteration and then each chunk's own lookup, so when chunks
            // overlap, the earliest chunk's note is returned.
            return out.get(0);
        }
        // then return first selection notes
        return selection.getBounds().getEarliestNote();
    }

    /**
     * Returns the notes inside pendingMode that lie outside range. The chunk parameter is the
     * whole model, and every query below scans all of its chunks.
     */
    public static Collection collectDifference(PianoRollModel chunk, Region pendingMode, Region range) {
        // returns empty list if two region is equal or the first one is empty.
        if (ChunkUtils.sameRegion(pendingMode, range) || ChunkUtils.isPoint(pendingMode)) {
            return Collections.emptyList();
        }
        // A point-sized range removes nothing, so every note inside pendingMode is collected.
        if (ChunkUtils.isPoint(range)) {
            return collectWithin(chunk, pendingMode);
        }

        // collect the parts of the first region that lie outside the second one.
        Collection out = new HashSet();
        // Up to four strips are queried. One covers the time before range starts and one the time
        // after it ends, both across pendingMode's keys. The other two each span pendingMode's
        // full time, between one key bound of each region, so corners can be queried twice; the
        // HashSet drops notes found more than once. Example: pendingMode at ticks 0..960 and range
        // at 480..960 with equal key bounds query only the strip 0..480.
        if (pendingMode.getStart() < range.getStart()) {
            out.addAll(collectWithin(chunk,
                    new TimeSpan(pendingMode.getStart(), range.getStart(),
                            pendingMode.getKeyBoundA(), pendingMode.getKeyBoundB())));
        }
        if (pendingMode.getEnd() > range.getEnd()) {
            out.addAll(collectWithin(chunk,
                    new TimeSpan(range.getEnd(), pendingMode.getEnd(),
                            pendingMode.getKeyBoundA(), pendingMode.getKeyBoundB())));
        }
        if (pendingMode.getKeyBoundA() > range.getKeyBoundA()) {
            out.addAll(collectWithin(chunk,
                    new TimeSpan(pendingMode.getStart(), pendingMode.getEnd(),
                            pendingMode.getKeyBoundA(), range.getKeyBoundA())));
        }
        if (pendingMode.getKeyBoundB() < range.getKeyBoundB()) {
            out.addAll(collectWithin(chunk,
                    new TimeSpan(pendingMode.getStart(), pendingMode.getEnd(),
                            range.getKeyBoundB(), pendingMode.getKeyBoundB())));
        }

        return out;
    }

    /**
     * Unlike firstItemAt, which queries each chunk's selected notes with a channel filter, this
     * uses each overlapping chunk's primary notes with no channel filter. Duplicates across chunks
     * are kept in the returned list.
     */
    private static Collection collectWithin(PianoRollModel chunk, Region givenRange) {
        List<Note> range = new LinkedList<Note>();
        for (Chunk selected : chunk.getChunks()) {
            if (selected.overlaps(givenRange)) {
                range.addAll(selected.getPrimary().getNotesInRange(givenRange));
            }

        }

        return range;

    }
}
