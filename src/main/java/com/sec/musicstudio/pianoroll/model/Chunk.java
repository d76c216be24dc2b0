package com.sec.musicstudio.pianoroll.model;

import android.util.Log;

import com.sec.musicstudio.pianoroll.util.TimeConverter;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Represents a contiguous section of {@link Note}s bounded by a start and end time. <p> Besides
 * its primary notes, each {@link Chunk} keeps a store of background notes and a store of selected
 * notes, all bounded by this Chunk.
 * </p>
 */
public class Chunk implements Region {

    private static final String TAG = "sc:j:" + Chunk.class.getSimpleName();
    /**
     * Orders notes by ascending key id. It is only used as the first of two sorts, so it breaks
     * ties between notes of equal length.
     */
    private static final Comparator DEFAULT_ORDER = new Comparator<Note>() {

        @Override
        public int compare(Note m1, Note m2) {
            int value1;
            int value2;

            value1 = m1.getKeyId();
            value2 = m2.getKeyId();
            if (value1 < value2) {
                return -1;
            } else if (value1 > value2) {
                return 1;
            } else {
                return 0;
            }
        }
    };
    /**
     * Set of listeners for this chunk. The copy-on-write set allows listeners to be added or
     * removed during notification.
     */
    private final Set listeners = new CopyOnWriteArraySet<>();
    protected final NoteStore primary;
    protected final NoteStore secondary;
    protected final NoteStore selected;
    private long endNs;
    private long startNs;
    private final String label;
    /**
     * Indicates whether this Chunk is active.
     */
    private volatile boolean active;

    public Chunk(long startNs, long endNs, String label) {
        this(startNs, endNs, label, Collections.emptyList(), Collections.emptyList());
    }

    /**
     * Creates a new instance with the given parameters.
     *
     * @param startNs start time of this chunk, in nanoseconds
     * @param endNs end time of this chunk, in nanoseconds
     * @param label label of this chunk
     * @param notes initial list of notes to associate with this chunk
     * @param backdrop list of background notes for the secondary store
     */
    public Chunk(long startNs, long endNs, String label, List notes, List backdrop) {
        // The notes and backdrop lists are sorted in place, so callers must pass lists that allow
        // modification.
        this.startNs = startNs;
        this.endNs = endNs;
        this.label = label;
        // Initialize primary chunk store
        Collections.sort(notes, DEFAULT_ORDER);
        // Collections.sort is stable, so sorting by key first and then by length leaves notes of
        // equal length in key order.
        Collections.sort(notes, Note.LENGTH_COMPARATOR);
        this.primary = new NoteStore(notes);
        primary.setBoundary(this);
        // Initialize secondary chunk store
        Collections.sort(backdrop, DEFAULT_ORDER);
        Collections.sort(backdrop, Note.LENGTH_COMPARATOR);
        this.secondary = new NoteStore(backdrop);
        secondary.setBoundary(this);
        // Initialize selected chunk store
        this.selected = new NoteStore();
        selected.setBoundary(this);
    }

    /**
     * Takes the bounds, label and background notes from chunk. The notes passed in become the
     * primary store and are sorted in place.
     */
    public Chunk(Chunk chunk, List notes) {
        this(chunk.getStartNs(), chunk.getEndNs(), chunk.getLabel(), notes, chunk.getSecondary()
                .getNotes());
    }

    public boolean addListener(ChunkListener listener) {
        return listeners.add(listener);
    }

    public boolean removeListener(ChunkListener o) {
        return listeners.remove(o);
    }

    /**
     * Indicates whether this chunk is currently active.
     *
     * @return true if active, false if not
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets the active state of this chunk.
     *
     * @param active true to mark active, false for not.
     */
    public void setActive(boolean active) {
        // Setting the current state again does nothing, so listeners hear only real changes.
        if (this.active != active) {
            Log.d(TAG, String.format("Setting chunk %s to %s", this, active ?
                    "active" : "inactive"));
            this.active = active;
            notifyActiveChanged(active);
        }
    }

    public long getStartNs() {
        return startNs;
    }

    public double getStartSeconds() {
        return TimeConverter.toSeconds(getStartNs());
    }

    public boolean isFixed() {
        return false;
    }

    public long getEndNs() {
        return endNs;
    }

    public double getEndSeconds() {
        return TimeConverter.toSeconds(getEndNs());
    }

    /**
     * Re-bounds the primary and selected stores. Listeners receive the old end, then the new end,
     * in nanoseconds.
     */
    public void setEndNs(long endNs) {
        if (this.endNs != endNs) {
            Log.d(TAG, String.format("Setting chunk %s end position to %d ns", this, endNs));
            long oldEnd = this.endNs;
            this.endNs = endNs;
            primary.setBoundary(this);
            selected.setBoundary(this);
            notifyPositionChanged(endNs, oldEnd);
        }
    }

    public long getLengthNs() {
        return endNs - startNs;
    }

    public ChunkContainer getPrimary() {
        return primary;
    }

    public ChunkContainer getSelected() {
        return selected;
    }

    public ChunkContainer getSecondary() {
        return secondary;
    }

    /**
     * Drops already-selected notes from the caller's list, so the list must support
     * Iterator.remove. It marks the rest selected and adds them in key-then-length order. Returns
     * how many were newly selected; an empty list gives 0.
     */
    public synchronized int activateNotes(List notes) {
        Note n;
        Iterator it = notes.iterator();
        while (it.hasNext()) {
            n = (Note)it.next();
            if (n.isSelected()) {
                it.remove();
            } else{
                n.setSelected(true);
            }
        }
        Collections.sort(notes, DEFAULT_ORDER);
        Collections.sort(notes, Note.LENGTH_COMPARATOR);
        selected.addNotes(notes);
        return notes.size();
    }

    /**
     * Mirror of activateNotes: unselected notes are dropped from the list, and the rest are
     * unselected and removed from the selected store. Returns the count removed.
     */
    public synchronized int deactivateNotes(List notes) {
        Note n;
        Iterator it = notes.iterator();
        while (it.hasNext()) {
            n = (Note)it.next();
            if (!n.isSelected()) {
                it.remove();
            } else{
                n.setSelected(false);
            }
        }
        Collections.sort(notes, DEFAULT_ORDER);
        Collections.sort(notes, Note.LENGTH_COMPARATOR);
        selected.removeNotes(notes);
        return notes.size();
    }

    /**
     * Ends are inclusive, so a span that starts exactly at this chunk's end counts as overlapping.
     */
    public boolean overlaps(Span span) {
        return ChunkUtils.spansOverlap(this, span);
    }

    /**
     * The key bounds run from 0 to Float.MAX_VALUE, so ChunkUtils.contains accepts any
     * non-negative key within the time range.
     */
    @Override
    public float getKeyBoundA() {
        return Float.MAX_VALUE;
    }

    @Override
    public float getKeyBoundB() {
        return 0;
    }

    @Override
    public long getStart() {
        return getStartNs();
    }

    @Override
    public long getEnd() {
        return getEndNs();
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("[").append(Chunk.class.getSimpleName()).append(" : ");
        sb.append("StartNs: ").append(getStartNs()).append(" | ");
        sb.append("EndNs: ").append(getEndNs()).append(" | ");
        sb.append("LengthNs: ").append(getLengthNs()).append(" | ");
        sb.append("Active: ").append(isActive()).append("]");

        return sb.toString();
    }

    /**
     * The copy-on-write set iterates a snapshot, so a listener may remove itself while being
     * notified.
     */
    private void notifyActiveChanged(boolean active) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ChunkListener listener = (ChunkListener) iterator.next();
            listener.onActiveChanged(this, active);
        }
    }

    private void notifyPositionChanged(long newEndNs, long oldEndNs) {
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ChunkListener listener = (ChunkListener) iterator.next();
            listener.onPositionChanged(this, oldEndNs, newEndNs);
        }
    }
}
