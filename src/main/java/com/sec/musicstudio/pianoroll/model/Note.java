/*
 * Note value holding start and end in nanoseconds, velocity, MIDI pitch, key and channel, plus a
 * mutable selection flag. Each note builds a KeyRange over time, key and channel so a range tree
 * can index it, and it acts as its own single-note ChunkSet and Region. Static comparators sort
 * notes by start, end or length. The static overlaps test drives the two trim methods, which cut
 * colliding notes out of a caller's collection and keep only the remnants that span at least
 * ONE_SECOND.
 */
package com.sec.musicstudio.pianoroll.model;

import rtree.Indexable;
import rtree.KeyRange;
import com.sec.musicstudio.pianoroll.util.TimeConverter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import junit.framework.Assert;

/**
 * Contains data about note - timing, velocity, note pitch, key and channel
 */
public class Note implements Indexable, ChunkSet {
    /**
     * START sorts ascending with ties going to the later end; END and LENGTH both sort descending.
     */
    public static final Comparator START_COMPARATOR = new StartComparator();
    public static final Comparator END_COMPARATOR = new EndComparator();
    public static final Comparator LENGTH_COMPARATOR = new LengthComparator();
    private static final String TAG = "sc:j:" + Note.class.getSimpleName();
    /**
     * The only mutable field, guarded by the synchronized accessors and left out of equals and
     * hashCode, so selecting a note never changes its equality.
     */
    private boolean selected;
    /**
     * The low corner is (start, key, channel) and the high corner is (end, key, channel), so the
     * box has zero extent in key and channel.
     */
    private final KeyRange range;
    private final long startNs, endNs;
    private final int velocity;
    private final int midiNote;
    private final int keyId;
    private final int channel;

    /**
     * Constructs a note from the given source note.
     * The new note is a complete copy of the source note.
     * @param src The note to copy data from.
     */
    public Note(Note src) {
        // Skips the end-after-start assertion, since the source note already passed it.
        this.startNs = src.startNs;
        this.endNs = src.endNs;
        this.velocity = src.velocity;
        this.midiNote = src.midiNote;
        this.keyId = src.keyId;
        this.channel = src.channel;

        range = new KeyRange();
        range.setLow(startNs, keyId, channel);
        range.setHigh(endNs, keyId, channel);
    }

    public Note(long startNs, long endNs, int velocity, int midiNote, int keyId, int channel) {
        // Rejects zero-length and reversed notes, e.g. start 100 with end 100. junit's assertTrue
        // throws when the condition is false.
        Assert.assertTrue(String.format("Unable to create note with given start (%d ns) and end (%d ns)", startNs, endNs), endNs > startNs);
        this.startNs = startNs;
        this.endNs = endNs;
        this.velocity = velocity;
        this.midiNote = midiNote;
        this.keyId = keyId;
        this.channel = channel;

        range = new KeyRange();
        range.setLow(this.startNs, keyId, channel);
        range.setHigh(this.endNs, keyId, channel);
    }

    /**
     * Constructs a copy of this note.
     * @return the new Note, based on this note.
     */
    public Note copy() {
        return new Note(this);
    }

    public long getStartNs() {
        return startNs;
    }

    public double getStartSeconds() {
        return TimeConverter.toSeconds(getStartNs());
    }

    public long getEndNs() {
        return endNs;
    }

    public long getLengthNs() {
        return endNs - startNs;
    }

    public double getLengthSeconds() {
        return TimeConverter.toSeconds(getLengthNs());
    }

    public int getVelocity() {
        return velocity;
    }

    public int getMidiNote() {
        return midiNote;
    }

    public int getKeyId() {
        return keyId;
    }

    public int getChannel() {
        return channel;
    }

    public synchronized boolean isSelected() {
        return selected;
    }

    public synchronized void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Note) {
            Note other = (Note) o;
            return startNs == other.startNs
                    && endNs == other.endNs
                    && velocity == other.velocity
                    && midiNote == other.midiNote
                    && keyId == other.keyId
                    && channel == other.channel;
        }

        // For a non-Note argument this is identity comparison, which is false here because o
        // cannot be this.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR of its two halves, then combines the same fields
        // equals uses with the multiplier 31.
        int result = (int) (startNs ^ (startNs >>> 32));
        result = 31 * result + (int) (endNs ^ (endNs >>> 32));
        result = 31 * result + velocity;
        result = 31 * result + midiNote;
        result = 31 * result + keyId;
        result = 31 * result + channel;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(Note.class.getSimpleName()).append(" : ");
        sb.append("StartNs: ").append(getStartNs()).append(" | ");
        sb.append("EndNs: ").append(getEndNs()).append(" | ");
        sb.append("LengthNs: ").append(getLengthNs()).append(" | ");
        sb.append("Velocity: ").append(getVelocity()).append(" | ");
        sb.append("MidiNote: ").append(getMidiNote()).append(" | ");
        sb.append("KeyId: ").append(getKeyId()).append(" | ");
        sb.append("Channel: ").append(getChannel()).append(" | ");
        sb.append("Selected: ").append(isSelected()).append("]");

        return sb.toString();
    }

    public static boolean overlaps(Note note1, Note note2) {
        boolean overlaps = note1.getChannel() == note2.getChannel() && note1.getKeyId() == note2.getKeyId();
        // Endpoints are inclusive, so touching notes count. [0,10] and [10,20] on one key and
        // channel give true, because 10 lies within [0,10].
        overlaps &= (note1.getStartNs() <= note2.getEndNs() && note1.getStartNs() >= note2.getStartNs())
                || (note2.getStartNs() <= note1.getEndNs() && note2.getStartNs() >= note1.getStartNs());

        return overlaps;
    }

    public static boolean contains(Note container, Note containee) {
        boolean contains = container.getChannel() == containee.getChannel() && container.getKeyId() == containee.getKeyId();
        // Inclusive at both ends, so a note contains itself.
        contains &= container.getStartNs() <= containee.getStartNs() && container.getEndNs() >= containee.getEndNs();

        return contains;
    }

    @Override
    public KeyRange getRange() {
        return range;
    }

    @Override
    public Note getEarliestNote() {
        return this;
    }

    @Override
    public Note getLatestNote() {
        return this;
    }

    @Override
    public Note getHighestNote() {
        return this;
    }

    @Override
    public Note getLowestNote() {
        return this;
    }

    @Override
    public float getKeyBoundA() {
        // A note covers a single key, so both key bounds equal keyId.
        return keyId;
    }

    @Override
    public float getKeyBoundB() {
        return keyId;
    }

    @Override
    public long getStart() {
        return startNs;
    }

    @Override
    public long getEnd() {
        return endNs;
    }

    /**
     * Use the difference between the note and the given note to create new 'hole' notes
     */
    public void trimOverlapping(Collection q) {

        // Overlaps are gathered first and q is changed only in the second loop, so q is never
        // modified while being iterated.
        Collection overlapping = new ArrayList();
        for (Object aQ : q) {
            Note note = (Note) aQ;
            // The identity check skips this note itself if it is already in q.
            if (note != this) {
                if (Note.overlaps(note, this)) {
                    overlapping.add(note);
                }
            }
        }

        for (Object anOverlapping : overlapping) {
            Note note = (Note) anOverlapping;
            long left;
            long right;

            // The note starts before this one and ends inside it, so its head is kept, ending one
            // nanosecond before this start. With this at [100,200] and the note at [50,150], the
            // head is [50,99], kept only if 99 minus 50 reaches ONE_SECOND.
            if (note.getStartNs() < getStartNs() && note.getEndNs() <= getEndNs()) {
                q.remove(note);

                left = note.getStartNs();
                right = getStartNs() - 1;
                if ((right - left) >= TimeConverter.ONE_SECOND)
                    q.add(new Note(left, right, note.getVelocity(), note.getMidiNote(), note.getKeyId(), note.getChannel()));

            } else if (note.getEndNs() > getEndNs() && note.getStartNs() >= getStartNs()) {
                // The note starts inside this one and runs past its end, so its tail is kept from
                // one past this end. With this at [100,200] and the note at [150,260], the tail is
                // [201,260].
                q.remove(note);

                left = getEndNs() + 1;
                right = note.getEndNs();
                if ((right - left) >= TimeConverter.ONE_SECOND)
                    q.add(new Note(left, right, note.getVelocity(), note.getMidiNote(), note.getKeyId(), note.getChannel()));

            } else if (note.getStartNs() < getStartNs() && note.getEndNs() > getEndNs()) {
                // The note spans this one on both sides, so it splits into a head and a tail, each
                // kept only if long enough.
                q.remove(note);

                int velocity = note.getVelocity();
                int pitch = note.getMidiNote();
                int keyId = note.getKeyId();
                int channel = note.getChannel();

                left = note.getStartNs();
                right = getStartNs() - 1;
                if ((right - left) >= TimeConverter.ONE_SECOND)
                    q.add(new Note(left, right, velocity, pitch, keyId, channel));

                left = getEndNs() + 1;
                right = note.getEndNs();
                if ((right - left) >= TimeConverter.ONE_SECOND)
                    q.add(new Note(left, right, velocity, pitch, keyId, channel));
            } else {
                // Remaining case: the note lies wholly within this one's span and is dropped with
                // no remnant.
                q.remove(note);
            }
        }
    }

    /**
     * Trims only the first overlapping note that starts before this one, replacing it with its
     * head up to this start minus one.
     */
    public void trimPreceding(Collection q) {
        for (Object aQ : q) {
            Note note = (Note) aQ;

            if (Note.overlaps(note, this) && note.getStartNs() < getStartNs()) {
                q.remove(note);

                long left = note.getStartNs();
                long right = getStartNs() - 1;

                if ((right - left) >= TimeConverter.ONE_SECOND) {
                    q.add(new Note(left, right, note.getVelocity(), note.getMidiNote(), note.getKeyId(), note.getChannel()));
                }
                // Stops right after changing q, so the loop never advances over the changed
                // collection and at most one note is trimmed.
                break;
            }
        }
    }
}
