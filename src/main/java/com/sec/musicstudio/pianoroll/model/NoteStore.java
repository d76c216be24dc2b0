package com.sec.musicstudio.pianoroll.model;

import rtree.KeyRange;
import rtree.RangeTree;
import com.sec.musicstudio.pianoroll.util.ArrayListPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every tree access holds the lock. Listeners are notified only after the lock is released.
 */
class NoteStore implements ChunkContainer {

    private static final String TAG = "sc:j:" + NoteStore.class.getSimpleName();

    private final ReentrantLock lock;

    private final RangeTree tree;

    private final Set listeners;

    private final NoteSummary summary;

    final ArrayListPool listPool;

    /**
     * Used only by collectAll and getNotes; every other query ignores it.
     */
    private Region boundary;

    /**
     * Constructs a new storage container with a list of notes to initially contain.
     * @param notes The notes contained in the storage container.
     */
    NoteStore(Collection notes) {
        lock = new ReentrantLock();
        listeners = new CopyOnWriteArraySet();
        summary = new NoteSummary(this);
        listPool = new ArrayListPool(5, 200);

        lockStore();
        try {
            tree = new RangeTree(8, 32);
            for (Object note1 : notes) {
                Note note = (Note) note1;
                // Every note is inserted under the lock, so no other thread can see a partly built
                // tree.
                tree.insert(note);
            }
        } finally {
            unlockStore();
        }
    }

    /**
     * Constructs an empty storage container.
     * This is equivalent to calling {@code new NoteStore(Collections.emptyList())}.
     */
    NoteStore() {
        this(Collections.emptyList());
    }

    @Override
    public void collectAll(List list) {
        // With no boundary the query is null, and every note is returned.
        KeyRange query = buildQuery();
        collectFromQuery(query, list);
    }

    @Override
    public List getNotes() {
        List list = new LinkedList();
        collectAll(list);
        return list;
    }

    public void collectOnChannel(int channel, List list) {
        KeyRange query = new KeyRange();
        // The key range spans every value, so this matches all notes on the channel at any time.
        query.setLow(Long.MIN_VALUE, Long.MIN_VALUE, channel);
        query.setHigh(Long.MAX_VALUE, Long.MAX_VALUE, channel);
        collectFromQuery(query, list);
    }

    @Override
    public List getNotesOnChannel(int channel) {
        List list = new LinkedList();
        collectOnChannel(channel, list);
        return list;
    }

    public void collectInRange(Region region, List list) {
        // Keeps only whole keys inside fractional bounds: bounds 2.5 and 5.7 give keys 3 to 5.
        // Bounds may come in either order.
        int minKey = Math.min((int) Math.ceil(region.getKeyBoundA()), (int) Math.ceil(region.getKeyBoundB()));
        int maxKey = Math.max((int) region.getKeyBoundA(), (int) region.getKeyBoundB());

        collectMatching(region.getStart(), region.getEnd(), minKey, maxKey, Long.MIN_VALUE, Long.MAX_VALUE, list);
    }

    @Override
    public List getNotesInRange(Region region) {
        List list = new LinkedList();
        collectInRange(region, list);
        return list;
    }

    public void collectInRangeOnChannel(Region region, int channel, List list) {
        int minKey = Math.min((int) Math.ceil(region.getKeyBoundA()), (int) Math.ceil(region.getKeyBoundB()));
        int maxKey = Math.max((int) region.getKeyBoundA(), (int) region.getKeyBoundB());

        collectMatching(region.getStart(), region.getEnd(), minKey, maxKey, channel, channel, list);
    }

    @Override
    public List getNotesInRangeOnChannel(Region region, int channel) {
        List list = new LinkedList();
        collectInRangeOnChannel(region, channel, list);
        return list;
    }

    public void collectInKeyRange(Region region, List list) {
        KeyRange query = new KeyRange();
        // Widens to whole keys instead: bounds 2.5 and 5.7 give keys 2 to 6.
        int minKey = Math.min((int) region.getKeyBoundA(), (int) region.getKeyBoundB());
        int maxKey = Math.max((int) Math.ceil(region.getKeyBoundA()), (int) Math.ceil(region.getKeyBoundB()));
        query.setLow(region.getStart(), minKey, Long.MIN_VALUE);
        query.setHigh(region.getEnd(), maxKey, Long.MAX_VALUE);
        collectFromQuery(query, list);
    }

    public void collectInKeyRangeOnChannel(Region region, int channel, List list) {
        KeyRange query = new KeyRange();
        int minKey = Math.min((int) region.getKeyBoundA(), (int) region.getKeyBoundB());
        int maxKey = Math.max((int) Math.ceil(region.getKeyBoundA()), (int) Math.ceil(region.getKeyBoundB()));
        query.setLow(region.getStart(), minKey, channel);
        query.setHigh(region.getEnd(), maxKey, channel);
        collectFromQuery(query, list);
    }

    @Override
    public List getNotesInKeyRange(Region region) {
        List list = new LinkedList();
        collectInKeyRange(region, list);
        return list;
    }

    @Override
    public List getNotesInKeyRangeOnChannel(Region region, int channel) {
        List list = new LinkedList();
        collectInKeyRangeOnChannel(region, channel, list);
        return list;
    }

    public void collectKeyExtentOnChannel(Extent extent, int channel, List list) {
        KeyRange query = new KeyRange();
        int minKey = Math.min((int) extent.getKeyBoundA(), (int) extent.getKeyBoundB());
        int maxKey = Math.max((int) Math.ceil(extent.getKeyBoundA()), (int) Math.ceil(extent.getKeyBoundB()));
        query.setLow(Long.MIN_VALUE, minKey, channel);
        query.setHigh(Long.MAX_VALUE, maxKey, channel);
        collectFromQuery(query, list);
    }

    @Override
    public List getNotesInKeyExtentOnChannel(Extent extent, int channel) {
        List list = new LinkedList();
        collectKeyExtentOnChannel(extent, channel, list);
        return list;
    }

    @Override
    public void collectInSpan(Span span, List list) {
        // Fills the list with notes in the span's time on every key and channel; the store is not
        // modified.
        KeyRange query = new KeyRange();
        query.setLow(span.getStart(), Long.MIN_VALUE, Long.MIN_VALUE);
        query.setHigh(span.getEnd(), Long.MAX_VALUE, Long.MAX_VALUE);
        collectFromQuery(query, list);
    }

    /**
     * Sets a "boundary" over the notes in this storage container.
     * Effectively, this boundary reduces the contents visible to the public, as only notes within the boundary should be visible.
     * To remove the boundary, specify a null region.
     * @param boundary The region in which to restrict note visibility {@code null} to remove.
     */
    void setBoundary(Region boundary) {
        this.boundary = boundary;
    }

    /**
     * Adds a note to this storage container.
     * Listeners are notified of this event.
     * @param note The note to add.
     */
    void addNote(Note note) {
        lockStore();
        try {
            tree.insert(note);
        } finally {
            unlockStore();
        }

        // Listeners are notified after unlocking. The summary is marked stale first.
        notifyAdded(Collections.singletonList(note));
    }

    /**
     * Batch adds notes to this storage container.
     * Listeners are notified of this event.
     * @param notes The notes to add to this storage container.
     */
    void addNotes(Collection notes) {
        lockStore();
        try {
            for (Object note1 : notes) {
                Note note = (Note) note1;
                tree.insert(note);
            }
        } finally {
            unlockStore();
        }

        notifyAdded(notes);
    }

    /**
     * Removes a note from this storage container.
     * Listeners are notified of this event.
     * @param note The note to remove.
     */
    void removeNote(Note note) {
        lockStore();
        try {
            // On an empty store this returns without notifying anyone.
            if (tree.isEmpty()) { //Returns true if empty
                return;
            }
            tree.remove(note);
        } finally {
            unlockStore();
        }

        // Listeners are told whatever the result of tree.remove.
        notifyRemoved(Arrays.asList(note));
    }

    /**
     * Batch removes notes from this storage container.
     * Listeners are notified of this event.
     * @param notes The notes to remove from this storage container.
     */
    void removeNotes(Collection notes) {
        lockStore();
        try {
            if (tree.isEmpty()) { //Returns true if empty.
                return;
            }
            for (Object note1 : notes) {
                Note note = (Note) note1;
                tree.remove(note);
            }
        } finally {
            unlockStore();
        }

        notifyRemoved(notes);
    }

    private void notifyAdded(Collection list) {
        // Invalidated before listeners run, so a listener reading the summary gets fresh values.
        summary.invalidate();
        for (Object object : listeners) {
            ((ChunkContainerListener) object).onChunksAdded(this, list);
        }
    }

    private void notifyRemoved(Collection list) {
        summary.invalidate();
        for (Object object : listeners) {
            ((ChunkContainerListener) object).onChunksRemoved(this, list);
        }
    }

    private void collectFromQuery(KeyRange query, List list) {
        // The list is cleared first, so anything the caller put in it is lost.
        list.clear();
        lockStore();

        try {
            if (query != null) {
                tree.search(list, query);
            } else {
                tree.getAll(list);
            }
        } finally {
            unlockStore();
        }
    }

    // Collects the notes inside the range, dropping those also found just before its start or just after its end
    private void collectMatching(long minTime, long maxTime, long minKey, long maxKey, long minChannel, long maxChannel, List list) {
        KeyRange query = new KeyRange();
        query.setLow(minTime, minKey, minChannel);
        query.setHigh(maxTime, maxKey, maxChannel);
        collectFromQuery(query, list);

        // Skipped at the extremes, where minTime - 1 or maxTime + 1 would overflow.
        if (minTime != Long.MIN_VALUE) {
            query.setLow(minTime - 1, minKey, minChannel);
            query.setHigh(minTime - 1, maxKey, maxChannel);
            // Pooled lists must go back to the pool after use.
            ArrayList edgeNotes = listPool.acquire();
            collectFromQuery(query, edgeNotes);
            list.removeAll(edgeNotes);
            listPool.release(edgeNotes);
        }

        if (maxTime != Long.MAX_VALUE) {
            query.setLow(maxTime + 1, minKey, minChannel);
            query.setHigh(maxTime + 1, maxKey, maxChannel);
            ArrayList edgeNotes = listPool.acquire();

            collectFromQuery(query, edgeNotes);
            list.removeAll(edgeNotes);
            listPool.release(edgeNotes);
        }
    }

    /**
     * Returns the number of notes available in this storage container.
     * @return The number of notes in this container.
     */
    @Override
    public int getCount() {
        lockStore();
        try {
            return tree.size();
        } finally {
            unlockStore();
        }
    }

    /**
     * Returns {@code true} if this storage container has no notes.
     * This may be achieved by constructing an instance without any notes, or by removing all of them.
     * @return {@code true} when {@code getCount()} would return {@code 0}, otherwise {@code false}
     */
    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * Returns a ChunkSet summary of the most extreme notes in this chunk container.
     * The summary itself is updated lazily each time a change in this container occurs.
     * This means that if changes occur in this container, the summary does not update until {@code ChunkSet.get****()} is requested.
     * This second invocation kick-starts the summary update, which may be expensive depending on the amount of notes in the container.
     * @return The ChunkSet summary.
     */
    @Override
    public ChunkSet getChunkSet() {
        return summary;
    }

    private void lockStore() {
        lock.lock();
    }

    private void unlockStore() {
        lock.unlock();
    }

    private KeyRange buildQuery() {
        KeyRange query = null;

        if (boundary != null) {
            query = new KeyRange();
            // The low key is the lower of the two bounds and the high key the higher, so the
            // bounds may come in either order.
            query.setLow(boundary.getStart(), Math.min((long) boundary.getKeyBoundA(), (long) boundary.getKeyBoundB()), Integer.MIN_VALUE);
            query.setHigh(boundary.getEnd(), Math.max((long) boundary.getKeyBoundA(), (long) boundary.getKeyBoundB()), Integer.MAX_VALUE);
        }

        return query;
    }

}
