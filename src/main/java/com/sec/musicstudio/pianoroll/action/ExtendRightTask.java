/*
 * Applies a right-edge extension to every active chunk that has selected notes, and records the
 * result for undo. For each such chunk, run copies all primary notes into a kept list and pulls
 * the selected notes out lane by lane on each channel. It rebuilds those notes through extend with
 * their ends shifted by offset, trims them against the kept notes, and swaps in a new chunk
 * holding both. One builder collects every swap, so a single undo action covers all chunks.
 */
package com.sec.musicstudio.pianoroll.action;

import android.util.Log;

import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkContainer;
import com.sec.musicstudio.pianoroll.model.Magnitude;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.undo.NoteListActionBuilder;
import com.sec.musicstudio.pianoroll.undo.UndoManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class ExtendRightTask implements Runnable {

    private final UndoManager context;
    private final PianoRollModel track;
    /**
     * Amount added to each selected end; a positive value grows notes rightward and a negative one
     * shrinks them.
     */
    private final long offset;

    ExtendRightTask(UndoManager context, PianoRollModel track, long offset) {
        this.context = context;
        this.track = track;
        this.offset = offset;
    }


    @Override
    public void run() {
        Collection<Chunk> chunks = track.getChunks();
        NoteListActionBuilder builder = new NoteListActionBuilder(track);
        for (Chunk chunk : chunks) {
            if (chunk.isActive()) {
                if (!chunk.getSelected().isEmpty()) {
                    final int gridSize = track.getScale().getLaneCount();
                    final int barDepth = track.getChannelCount();

                    Collection<Note> notes = chunk.getPrimary().getNotes();
                    List<Note> keptNotesList = new ArrayList<Note>(notes.size());
                    for (Note note : notes) {
                        keptNotesList.add(note.copy());
                    }
                    List<Note> changedNotesList = new LinkedList<Note>();

                    ChunkContainer container = chunk.getSelected();
                    Magnitude magnitude = new Magnitude(0);

                    // Grouping by channel and key lane means extend limits a note only against
                    // neighbours in the same lane and channel.
                    for (int bar = 0; bar < barDepth; ++bar) {
                        for (int i = 0; i < gridSize; ++i) {
                            magnitude.setValue(i);
                            List<Note> cellNotes = new ArrayList<Note>(container.getNotesInKeyExtentOnChannel(magnitude, bar));

                            // removeAll matches by equals, so a selected note leaves the kept list
                            // only where a copy there compares equal to it.
                            keptNotesList.removeAll(cellNotes);

                            changedNotesList.addAll(extend(cellNotes));
                        }
                    }

                    // Trimming runs before the merge below, so rebuilt notes are trimmed only
                    // against unselected notes, not against each other.
                    for (Note note : changedNotesList) {
                        note.trimOverlapping(keptNotesList);
                    }
                    keptNotesList.addAll(changedNotesList);

                    final Chunk newChunk = new Chunk(chunk, keptNotesList);
                    newChunk.activateNotes(changedNotesList);
                    newChunk.setActive(true);

                    track.replaceChunk(chunk, newChunk);
                    builder.moveNote(chunk, newChunk);
                }
            }
        }
        if (!builder.isEmpty()) {
            context.registerAction(builder.build());
        } else {
            Log.d(ExtendRightAction.TAG, "Extend right edge action didn't change anything.");
        }
    }


    private Collection<Note> extend(List<Note> container) {
        Collection<Note> result = new ArrayList<Note>(container.size());

        // Sorts the caller's fresh list by the end comparator, so next is the following note in
        // that order.
        Collections.sort(container, Note.END_COMPARATOR);

        final int size = container.size();
        for (int i = 0; i < size; ++i) {
            Note cur = container.get(i);
            Note next = ((i + 1) < size) ? container.get(i + 1) : null;

            long left, right;
            if (next != null) {
                // apply delta limit
                long lim = next.getEnd() + offset;
                // When next's shifted end lim lies after cur's start, left moves to lim + 1;
                // otherwise cur keeps its start. The last note always keeps its start.
                if (lim > cur.getStart()) {
                    left = lim + 1;
                } else {
                    left = cur.getStart();
                }
            } else {
                left = cur.getStart();
            }
            right = cur.getEnd() + offset;

            // Only a nonempty extent becomes a new note; otherwise the selected note, already out
            // of the kept list, is dropped from the chunk.
            if (left < right) {
                int v = cur.getVelocity();
                int m = cur.getMidiNote();
                int k = cur.getKeyId();
                int g = cur.getChannel();
                Note n = new Note(left, right, v, m, k, g);
                result.add(n);
            }
        }
        return result;
    }

}
