/*
 * Static helpers for composer sequences. They reorder a document's sheets, convert between grid
 * cells (NoteCell) and timed NoteEvent lists, and build randomized patterns. generateSequence is
 * the main pipeline: it configures PatternMutator, splits the input notes once per segment, then
 * copies, mutates or repeats them at each segment's time offset, fills leftover segments and
 * finally shifts odd-beat notes with resolveOverlaps. Several methods create a new Random on each
 * call, so repeated calls give different results.
 */
package com.sec.musicstudio.composer.util;

import android.util.Log;
import android.util.SparseArray;

import com.sec.musicstudio.GlobalResources;
import com.sec.musicstudio.composer.NoteCell;
import com.sec.musicstudio.composer.NoteStartComparator;
import com.sec.musicstudio.composer.drawing.DrawingGrid;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.INoteEvent;
import com.sec.soloist.doc.iface.ISheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class SequenceUtils {
    public static final String logTag = SequenceUtils.class.getSimpleName();

    public static void renameChunk(ISheet s, IChunk c, String newTag) {
        s.rename(c, newTag);
    }

    /**
     * Moves a main sheet among the other main sheets. Tags containing CTRL or EVENT are left out
     * of the ordering, and each main sheet is written back followed by its CTRL sheet, its EVENT
     * sheet if found, and its frozen sheet if any. With main sheets A, B, C, moving C to 0 gives
     * C, CTRLC, EVENTC, A, CTRLA, ... from slot 0.
     */
    public static void moveSheetTo2(ISolDoc _doc, String sheetName, int index) {
        if (_doc != null) {
            ArrayList<String> sheetNames = new ArrayList<String>();
            for (ISheet m : _doc.getSheets()) {
                if (m != null && !m.getTag().equals(sheetName) && !m.getTag().contains("CTRL")&& !m.getTag().contains("EVENT")) {
                    sheetNames.add(m.getTag());
                }
            }
            // index counts main sheets only, not document slots. It must lie between 0 and the
            // number of other main sheets, or ArrayList.add throws IndexOutOfBoundsException.
            sheetNames.add(index, sheetName);

            List<ISheet> list = new LinkedList<ISheet>();
            for (String name : sheetNames) {
                list.add(_doc.findSheetFromTag(name));
                list.add(_doc.findSheetFromTag("CTRL" + name));
                ISheet sheet = _doc.findSheetFromTag("EVENT" + name);
                if (sheet != null) {
                    list.add(sheet);
                } else {
                    Log.i(logTag, "moveSheetTo() event sheet EVENT" + name + " is null");
                }

                ISheet targetSheet = _doc.findSheetFromTag(name);
                if (targetSheet != null) {
                    ISheet frozenSheet = targetSheet.getFrozenSheet();
                    if (frozenSheet != null) {
                        list.add(frozenSheet);
                    }
                }
            }

            int idx = 0;
            for (ISheet isheet : list) {
                // Slots are overwritten in order starting at 0, one per collected sheet.
                _doc.replaceSheet(idx, isheet);
                idx++;
            }

            // Clear the document history.
            _doc.clearHistory();
        }
    }

    /**
     * Each array index is one time step of unitSize. A run of neighbouring cells with equal pitch
     * and startPos becomes one event. With unitSize 250, cells 2 to 4 alike give one event
     * starting at 500 with a duration of 750.
     */
    public static ArrayList buildNoteEvents(NoteCell[] notes, float unitSize) {
        ArrayList events = new ArrayList();
        if (notes != null) {
            for (int i = 0; i < notes.length; i++) {
                if (notes[i].pitch > -1) {
                    float noteStart = i * unitSize;
                    // The event's note number is taken from startPos. pitch only decides whether a
                    // cell is filled and whether neighbours join the run.
                    int currentPitch = notes[i].startPos;
                    int nCellsHeld = 1;
                    while ((i + 1 < notes.length)
                            && (notes[i + 1].pitch == notes[i].pitch)
                            && (notes[i + 1].startPos == notes[i].startPos)) {
                        nCellsHeld++;
                        // Advancing i here makes the outer loop skip the cells already merged into
                        // this event.
                        i++;
                    }
                    float duration = nCellsHeld * unitSize;
                    NoteEvent event = new NoteEvent(null, 0x90, noteStart, duration, null,
                            currentPitch, 0x64, 0x78);
                    events.add(event);
                }
            }
        }
        return events;
    }

    /**
     * Each event is keyed by its start step. With unitSize 250 and unitsPerSegment 8 the segment
     * is 2000, so a start of 4750 gives segment 2, offset 3 and key 19. A later event with the
     * same key replaces the earlier one, and control changes are skipped.
     */
    public static SparseArray toSparseNotes(ArrayList notes, float unitSize,
            int unitsPerSegment) {
        SparseArray map = new SparseArray();
        float segmentSize = unitSize * unitsPerSegment;
        for (int i = 0; i < notes.size(); i++) {
            if (((NoteEvent) notes.get(i)).getType() != INoteEvent.CONTROL_CHANGE) {
                int pitch = ((NoteEvent) notes.get(i)).getVal1();
                float units = ((NoteEvent) notes.get(i)).getDuration() / unitSize;
                int segOffset = (int) ((((NoteEvent) notes.get(i)).getStartPos() % segmentSize) / unitSize);
                int segment = (int) (((NoteEvent) notes.get(i)).getStartPos() / segmentSize);
                int x = segment * unitsPerSegment + segOffset;
                // The second argument is the event's list index plus one.
                NoteCell cell = new NoteCell(pitch, i + 1, units);
                map.put(x, cell);
            }
        }
        return map;
    }

    public static ArrayList generateSequence(ArrayList notes, DrawingGrid grid,
            int unitsPerSegment, int mutation, int timeScale, long troModeSegments, ArrayList selectedFX) {
        if (GlobalResources.isHdmeExists()) {
            if (grid != null) {
                grid.logGrid();
            }
        }
        ArrayList result = new ArrayList();
        // Integer division splits the total into full segments of timeScale units each. With
        // troModeSegments 10 and timeScale 4 there are 2 full segments of 8000, and 2 are left
        // over. A timeScale of 0 throws ArithmeticException.
        int numSegmentsToProcess = (int) troModeSegments / timeScale;
        float segmentSize = 2000f * timeScale;
        float timeOffset = 0f;
        Random rand = new Random();
        boolean drumFill = false;

        PatternMutator.configure(unitsPerSegment, mutation, timeScale, selectedFX);

        for (int i = 0; i < numSegmentsToProcess; i++) {
            timeOffset = i * segmentSize;
            // The original notes are split again for every segment, using the segment length as
            // the bound for the last note. identity hands the list back as it is.
            ArrayList events = identity(splitNoteDurations(notes, segmentSize));
            if (i == 0) {
                // The first segment is always the split notes, unmutated, at offset 0.
                result.addAll(PatternMutator.offsetEvents(events, timeOffset));
            } else if (drumFill && (i < (numSegmentsToProcess / 2)) && rand.nextBoolean()) {
                // Everything produced so far is offset to this segment's start. Together with the
                // loop's i++, the next line sets i to 2i, so after a repeat at i = 3 the next
                // segment handled is 6.
                result.addAll(PatternMutator.offsetEvents(result, timeOffset));
                i += i - 1;
            } else {
                ArrayList listToProcess = new ArrayList();
                // choose whether to actually generate notes for this measure
                if ((i % 2 == 1) || (rand.nextDouble() < 0.75)) {
                    listToProcess.addAll(PatternMutator.mutate(events, timeOffset, grid));
                }
                result.addAll(listToProcess);
                drumFill = true;

            }
        }

        // process the remaining segments
        int remainder = (int) troModeSegments % timeScale;
        if (remainder > 0) {
            // This moves timeOffset to the end of the last full segment, or to 0 if there is none.
            // Each remainder unit then adds 2000, giving 16000 and 18000 in the
            // example above.
            timeOffset = numSegmentsToProcess * segmentSize;
            for (int i = 0; i < remainder; i++) {
                // Leftover segments use the unsplit notes, and each is 2000 long whatever the
                // timeScale.
                ArrayList events = PatternMutator.mutate(notes, timeOffset + (i * 2000f),
                        grid);
                result.addAll(events);
            }
        }

        // The step is 2000 divided by mutation, so a mutation of 8 gives 250.
        resolveOverlaps(result, (2000f / mutation));
        return result;
    }

    /**
     * Sorts the list in place by start, then moves each note whose start is not an even multiple
     * of epsilon. It is moved one epsilon earlier when the previous note ends before it, and one
     * epsilon later when the previous note runs past its start. With epsilon 250, a note at 750
     * goes to 500 or 1000; if the previous note ends exactly at 750 it stays put. The list is not
     * sorted again after these moves.
     */
    private static void resolveOverlaps(ArrayList input, float epsilon) {
        Collections.sort(input, new NoteStartComparator());
        NoteEvent prev = null;
        float prevEnd = -1.0f;
        for (Object obj : input) {
            NoteEvent curr = (NoteEvent) obj;
            // if it's on an odd beat, try to move it
            if (((curr.getStartPos() / epsilon) % 2f) != 0f) {
                if (prev != null) {
                    // prevEnd uses the previous note's start after any move already made to it.
                    prevEnd = prev.getStartPos() + prev.getDuration();
                }
                // if note is clear of previous, try to move it 1 beat earlier
                if ((prev == null) || (prevEnd < curr.getStartPos())) {
                    curr.setStartPos(curr.getStartPos() - epsilon);
                } else if (prevEnd > curr.getStartPos()) {
                    // if the note we're looking at now overlaps the previous, move this 1 beat later
                    curr.setStartPos(curr.getStartPos() + epsilon);
                }
            }
            prev = curr;
        }
    }

    /**
     * Returns the same list object, not a copy.
     */
    public static ArrayList identity(ArrayList input) {
        return input;
    }

    /**
     * Each note is copied and its duration is kept (2 in 5), doubled (1 in 5) or quadrupled (2 in
     * 5), then halved until it ends by the next note's start. A note at 0 with duration 250 and
     * the next note at 500 becomes 1000 when quadrupled, then 500. Notes are read in list order,
     * and an empty or null input gives an empty list.
     */
    public static ArrayList splitNoteDurations(ArrayList input, float size) {
        NoteEvent acc = null;
        NoteEvent next = null;
        float nextStart = 0f;
        ArrayList result = new ArrayList();
        int whichSplit = 0;
        Random rand = new Random();
        if (input != null) {
            // The extra pass at i == size sets nextStart to size while next still holds the last
            // note, so the last note is emitted too, bounded by the segment end.
            for (int i = 0; i <= input.size(); i++) {
                if (i < input.size()) {
                    next = (NoteEvent) input.get(i);
                    nextStart = next.getStartPos();
                } else {
                    nextStart = size;
                }
                if (next != null) {
                    if (acc == null) {
                        acc = new NoteEvent(next);
                    } else {
                        whichSplit = rand.nextInt(5);
                        if (whichSplit >= 5) { // never true, nextInt(5) is at most 4
                            acc.setDuration(acc.getDuration() * 8f);
                        } else if (whichSplit >= 3) { // 2-in-5 chance
                            acc.setDuration(acc.getDuration() * 4f);
                        } else if (whichSplit >= 2) { // 1-in-5 chance
                            acc.setDuration(acc.getDuration() * 2f);
                        }
                        while ((acc.getStartPos() + acc.getDuration()) > nextStart) {
                            acc.setDuration(acc.getDuration() / 2);
                        }
                        result.add(acc);
                        acc = new NoteEvent(next);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Each cell is kept when a Gaussian draw with mean 50 and spread 15, truncated to int, falls
     * below chance. A chance of 50 keeps about half the cells, and the rest become empty
     * NoteCells. A null source returns null.
     */
    public static NoteCell[] randomizeNotes(NoteCell[] source, int chance) {
        NoteCell[] destination = null;
        if (source != null) {
            destination = new NoteCell[source.length];
            Random rand = new Random();
            for (int i = 0; i < source.length; i++) {
                int xrand = (int) ((rand.nextGaussian() * 15) + 50);
                if (xrand < chance) {
                    destination[i] = new NoteCell(source[i]);
                } else {
                    destination[i] = new NoteCell();
                }
            }
        }
        return destination;
    }

    /**
     * Spreads or squeezes startPos values around the midpoint of the lowest and highest set
     * positions, by a factor of scale/16. With positions 4 and 12 and scale 8, the factor is 0.5
     * and the midpoint 8, so they become 6 and 10. A scale of 16 leaves them as they are, and a
     * null source is returned as is.
     */
    public static NoteCell[] scaleNoteValues(NoteCell[] source, int scale) {
        NoteCell[] destination = source;
        if (source != null) {
            destination = new NoteCell[source.length];
            int min, max, mean;
            min = 16;
            max = 0;
            for (NoteCell nc : source) {
                if (nc != null) {
                    if (nc.startPos != -1) {
                        if (nc.startPos < min)
                            min = nc.startPos;
                        if (nc.startPos > max)
                            max = nc.startPos;
                    }
                }
            }
            mean = (min + max) / 2;
            double scaleFactor = scale / 16.0;
            for (int i = 0; i < source.length; i++) {
                if ((source[i] != null) && (source[i].startPos != -1)) {
                    destination[i] = new NoteCell(source[i]);
                    destination[i].startPos =
                            (int) ((scaleFactor * (source[i].startPos - mean)) + mean);
                } else {
                    destination[i] = new NoteCell();
                }
            }
        }
        return destination;
    }

}
