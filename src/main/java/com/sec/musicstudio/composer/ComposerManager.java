/*
 * Holds the composer's shared state behind one process-wide instance: the arrangement of segments,
 * the selected preset, current bar and track, drawing grid settings, four velocity levels and a
 * grid size. Timing queries walk the arrangement's segments in order, add up their durations and
 * scale the sum by 2000, so they need setTrackList to have run and return 0 while no arrangement
 * is set. attach must run before applyMode, applyModeAt or refresh, which do nothing until a
 * melody session exists; each then hands the whole arrangement or one segment to that session.
 */
package com.sec.musicstudio.composer;

import android.util.SparseArray;

import com.sec.musicstudio.composer.arrangement.Arrangement;
import com.sec.musicstudio.composer.chord.MelodyComposer;
import com.sec.musicstudio.composer.drawing.DrawingGrid;
import com.sec.musicstudio.composer.model.Song;
import com.sec.musicstudio.composer.model2.Preset;
import com.sec.musicstudio.composer.state.ComposeContext;
import com.sec.musicstudio.composer.util.SequenceUtils;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.ISolDoc;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ComposerManager implements ChordSettingsTarget {
    private static final String  TAG = ComposerManager.class.getSimpleName();
    private Arrangement trackList = null;
    private static ComposerManager instance = null;

    private Preset selection = null;

    private int currentBar;
    private int currentTrack;

    private MelodyComposer session;

    private DrawingGrid drawingSettings;

    /**
     * Values stored per velocity band through setVelocityLevel and getVelocityLevel, keyed by 127,
     * 110, 100 and 50, the same four bands NoteRow.encodeVelocity uses.
     */
    private float velocityLevel127 = 1000;
    private float velocityLevel110 = 500;
    private float velocityLevel100 = 250;
    private float velocityLevel50  = 250;

    /**
     * Read and written only through getGridSize and setGridSize; buildNoteTable takes its own
     * gridSize argument instead of this field.
     */
    private int gridSize = 5;

    /**
     * Creates the instance lazily on first use; later calls return the same object until reset or
     * release replaces it.
     */
    public static ComposerManager getInstance() {
        if (instance == null) {
            instance = new ComposerManager();
        }
        return instance;
    }

    /**
     * Discards all held state, including the arrangement and session, by swapping in a fresh
     * instance.
     */
    public static void reset() {
        instance = new ComposerManager();
    }

    /**
     * Drops the instance so the next getInstance builds a new one.
     */
    public static void release() {
        instance = null;
    }

    // variables
    public void setTrackList(Arrangement trackList) {
        this.trackList = trackList;
    }

    public Arrangement getTrackList() {
        return this.trackList;
    }

    public Preset getSelection() {
        return selection;
    }

    public void setSelection(Preset selection) {
        this.selection = selection;
    }

    /**
     * Builds a sparse note table from trackList, keyed by screen section.
     * @return Sparse Array of NoteCell[gridSize] rows containing start pos, value, pitch
     */
    public SparseArray buildNoteTable(int inScreenSection, float unitDuration, int gridSize) {
        // Each segment's notes come keyed by a running index; the row key adds the segment offset
        // totalLength / inScreenSection to index / gridSize. With inScreenSection 4, gridSize 5
        // and a first segment lasting 8, a note at index 7 of the second segment lands in row 2 +
        // 1 = 3, cell 7 % 5 = 2.
        SparseArray notes = new SparseArray();
        int totalLength = 0;
        if (trackList != null) {
            List<ComposeContext> contexts = this.trackList.getSegments();
            if (contexts != null) {
                for (ComposeContext context: contexts) {
                    if (context.getTracks() != null) {
                        SparseArray sparseArray = SequenceUtils.toSparseNotes(context.getTracks(), unitDuration, gridSize);
                        for (int i = 0; i < sparseArray.size(); i++) {
                            int index = sparseArray.keyAt(i);
                            int key = (totalLength / inScreenSection) + (index / gridSize);
                            if (notes.get(key) == null) {
                                // Rows are created only when a note falls in them, so sections
                                // without notes have no entry and get(key) returns null for them.
                                notes.put(key, new NoteCell[gridSize]);
                            }
                            // key is the screen section, index % gridSize the cell within it
                            try {
                                // Cells are copied, keeping value only when hasValue is set; any
                                // exception on a cell is printed and only that cell is skipped.
                                NoteCell cell = ((NoteCell)sparseArray.get(index));
                                if (cell != null) {
                                    ((NoteCell[])notes.get(key))[index % gridSize] =
                                            cell.hasValue?
                                            new NoteCell(cell.startPos, cell.pitch, cell.value) :
                                            new NoteCell(cell.startPos, cell.pitch);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Advanced after every segment, including ones without tracks, so later rows
                    // stay offset by all earlier durations.
                    totalLength += context.getDuration();
                }
            }
        }
        return notes;
    }

    /**
     * Returns the index of the first segment whose song is looping, or 0 when none loops, there
     * are no segments or no arrangement is set.
     */
    public int getSelectedIndex() {
        if (trackList != null) {
            List<ComposeContext> contexts = this.trackList.getSegments();
            if (contexts != null) {
                for (int i = 0; i < contexts.size(); i++) {
                    if (contexts.get(i).getSong() != null && contexts.get(i).getSong().isLooping())
                        return i;
                }
            }
        }
        return 0;
    }

    public long getSelectedTime() {
        return timeOfBar(getSelectedIndex());
    }

    /**
     * Sums the durations of segments before bar, times 2000: durations 2, 3, 4 give timeOfBar(2) =
     * (2 + 3) * 2000 = 10000. A bar that is negative or past the end matches no index, so every
     * segment is summed.
     */
    public long timeOfBar(int bar) {
        int duration = 0;
        if (trackList != null) {
            List<ComposeContext> contexts = this.trackList.getSegments();
            if (contexts != null) {
                for(int i = 0; i < contexts.size() && i != bar; i++) {
                    duration += contexts.get(i).getDuration();
                }
            }
        }
        return (long) (duration * 2000.0F);
    }

    /**
     * Like timeOfBar but finds the segment with equals and skips null entries; a context not in
     * the arrangement yields the total length.
     */
    public long startTimeOf(ComposeContext ctx) {
        int duration = 0;
        List<ComposeContext> contexts;
        if (trackList != null && (contexts = trackList.getSegments()) != null) {
            for (ComposeContext c : contexts) {
                if (c != null) {
                    if (c.equals(ctx))
                        break;
                    duration += c.getDuration();
                }
            }
        }
        return (long) (duration * 2000.0F);
    }

    /**
     * With no segments, endTimeOfBar(-1) runs no iterations and gives 0.
     */
    public long getEndTime() {
        long duration = 0;
        if (trackList != null) {
            List<ComposeContext> contexts = this.trackList.getSegments();
            if (contexts != null) {
                duration = endTimeOfBar(contexts.size() - 1);
            }
        }
        return duration;
    }

    /**
     * Includes the duration of bar itself: durations 2, 3, 4 give endTimeOfBar(1) = 10000.
     * Out-of-range bars sum every segment.
     */
    public long endTimeOfBar(int bar) {
        int duration = 0;
        if (trackList != null) {
            List<ComposeContext> contexts = this.trackList.getSegments();
            if (contexts != null) {
                for (int i = 0; i < contexts.size(); i++) {
                    duration += contexts.get(i).getDuration();
                    if (i == bar) break;
                }
            }
        }
        return (long) (duration * 2000.0F);
    }

    /**
     * Counterpart of startTimeOf that adds the matched segment before stopping; an unmatched
     * context yields the total length.
     */
    public long endTimeOf(ComposeContext ctx) {
        int duration = 0;
        List<ComposeContext> contexts;
        if (trackList != null && (contexts = trackList.getSegments()) != null) {
            for (ComposeContext c : contexts) {
                if (c != null) {
                    duration += c.getDuration();
                    if (c.equals(ctx))
                        break;
                }
            }
        }
        return (long) (duration * 2000.0F);
    }

    /**
     * Scales one segment's duration by the same factor of 2000; a null context gives 0.
     */
    public long durationOf(ComposeContext ctx) {
        if (ctx != null) {
            return (long) (ctx.getDuration() * 2000.0F);
        } else {
            return 0;
        }
    }

    /**
     * Element i is timeOfBar(i), the start time of segment i, so element 0 is always 0.
     */
    public Vector getBarTimes() {
        Vector times = new Vector();
        if (trackList != null) {
            List<ComposeContext> contexts = this.trackList.getSegments();
            if (contexts != null) {
                for (int i = 0; i < contexts.size(); i++) {
                    times.add(i, timeOfBar(i));
                }
            }
        }
        return times;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (trackList != null) {
            // Joins the titles of the arrangement's tracks that are Song instances, each followed
            // by a space; other entries are ignored.
            for (Object context: trackList.getTracks()) {
                if (context instanceof Song) {
                    sb.append(((Song)context).getTitle()).append(" ");
                }
            }
        }
        return sb.toString();
    }

    // Composer services
    public ComposerManager attach(ISolDoc doc, IMidiSheet sheet) {
        // Builds a new melody session on the document and the sheet's first channel, replacing any
        // earlier one; the sheet must have at least one channel.
        session = new MelodyComposer(doc, sheet, sheet.getChannels()[0]);
        return this;
    }

    /**
     * Sets the session's mode, then composes over the whole arrangement from the panel inputs;
     * before attach it returns without doing anything.
     */
    public ComposerManager applyMode(ComposeMode mode, ArrayList panelInputs) {
        if (session != null) {
            session.setMode(mode);
            session.composeSections(mode, panelInputs, this.trackList);
        }
        return this;
    }

    /**
     * Same as applyMode but composes into one segment, passing append, tempo, bar and drawing grid
     * size through to the session.
     */
    public ComposerManager applyModeAt(ComposeMode mode, ArrayList panelInputs, ComposeContext composition, boolean append, int bpm, int bar, int drawingGridSize) {
        if (session != null) {
            session.setMode(mode);
            session.composeMelodyWith(mode, panelInputs, composition, append, bpm, bar, drawingGridSize, true);
        }
        return this;
    }

    /**
     * Hands the arrangement to the session's pasteSections; does nothing before attach.
     */
    public void refresh() {
        if (session != null)
            session.pasteSections(this.trackList);
    }

    public int getCurrentBar() {
        return currentBar;
    }

    public void setCurrentBar(int currentBar) {
        this.currentBar = currentBar;
    }

    public int getCurrentTrack() {
        return currentTrack;
    }

    public void setCurrentTrack(int currentTrack) {
        this.currentTrack = currentTrack;
    }

    /**
     * Created on first request, so callers never receive null.
     */
    public DrawingGrid getDrawingSettings() {
        if (drawingSettings == null)
            drawingSettings = new DrawingGrid();
        return drawingSettings;
    }

    /**
     * Only the four types 127, 110, 100 and 50 are stored; any other type is ignored.
     */
    public void setVelocityLevel(int type, float circleVelocity) {
        switch (type) {
            case 127: velocityLevel127 = circleVelocity; break;
            case 110: velocityLevel110 = circleVelocity; break;
            case 100: velocityLevel100 = circleVelocity; break;
            case  50: velocityLevel50  = circleVelocity; break;
        }
    }

    /**
     * Returns 0 for any type other than the four stored levels.
     */
    public float getVelocityLevel(int type) {
        switch (type) {
            case 127: return velocityLevel127;
            case 110: return velocityLevel110;
            case 100: return velocityLevel100;
            case  50: return velocityLevel50;
        }

        return 0;
    }

    public void setGridSize(int size) {
        gridSize = size;
    }

    public int getGridSize() {
        return gridSize;
    }
}
