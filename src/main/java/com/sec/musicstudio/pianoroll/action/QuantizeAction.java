/*
 * Snaps the selected notes of each active chunk to the model's grid and records all the changes as
 * one undo action. For each active chunk with a selection, it takes copies of the unselected notes
 * and snaps every selected note. It then drops snapped notes contained in another snapped note
 * with the same start and trims overlaps. A replacement Chunk is built only when some note moved.
 * Each replacement is swapped into the model and added to a single NoteListActionBuilder, which is
 * registered with the UndoManager only if it is not empty.
 */
package com.sec.musicstudio.pianoroll.action;

import android.util.Log;

import com.sec.musicstudio.pianoroll.controller.GridController;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Rhythm;
import com.sec.musicstudio.pianoroll.undo.NoteListActionBuilder;
import com.sec.musicstudio.pianoroll.undo.UndoManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class QuantizeAction implements Runnable {
    private static final String LOG_TAG = "sc:j:" + QuantizeAction.class.getSimpleName();

    private final PianoRollModel model;
    private final UndoManager undoManager;

    QuantizeAction(UndoManager undoManager, PianoRollModel model) {
        this.undoManager = undoManager;
        this.model = model;
    }

    @Override
    public void run() {
        final Collection chunks = this.model.getChunks();
        final NoteListActionBuilder actionBuilder = new NoteListActionBuilder(this.model);
        for (final Chunk chunk : (Iterable<Chunk>) chunks) {
            if (chunk.isActive() && !chunk.getSelected().isEmpty()) {
                final Collection selectedNotes = chunk.getSelected().getNotes();
                final Collection primaryNotes = chunk.getPrimary().getNotes();
                // Copies of all the chunk's notes; after removeAll, which matches by Note.equals,
                // only the unselected notes remain.
                final List primaryNotesCopy = new ArrayList(primaryNotes.size());
                for ( final Note note : (Iterable<Note>) primaryNotes) {
                    primaryNotesCopy.add(note.copy());
                }
                primaryNotesCopy.removeAll(selectedNotes);
                // Set only when a snapped note differs from its original, so removals and trims
                // alone never cause a chunk replacement.
                boolean isChanged = false;
                final List newlySelectedNotes = new ArrayList(selectedNotes.size());
                for ( final Note note : (Iterable<Note>) selectedNotes) {
                    final Note temp = this.snapNote(note, chunk);
                    if (!note.equals(temp)) {
                        isChanged = true;
                    }
                    newlySelectedNotes.add(temp);
                }
                // Walking notes in LENGTH_COMPARATOR order, each note not yet drained marks the
                // notes it contains that share its start, and those are removed afterwards.
                Collections.sort(newlySelectedNotes, Note.LENGTH_COMPARATOR);
                final List draining = new LinkedList();
                for ( final Note note : (Iterable<Note>) newlySelectedNotes) {
                    if (!draining.contains(note)) {
                        final List overlapping = findOverlapping(note, newlySelectedNotes);
                        for ( final Note overlappingNote : (Iterable<Note>) overlapping) {
                            if (overlappingNote.getStartNs() == note.getStartNs()) {
                                draining.add(overlappingNote);
                            }
                        }
                    }
                }
                newlySelectedNotes.removeAll(draining);
                for ( final Note note : (Iterable<Note>) newlySelectedNotes) {
                    // Each kept note is trimmed against the unselected notes so the two groups do
                    // not overlap.
                    note.trimOverlapping(primaryNotesCopy);
                }
                Collections.sort(newlySelectedNotes, Note.START_COMPARATOR);
                // Iterates a LinkedList snapshot, so the loop is not affected by any change
                // trimPreceding makes to newlySelectedNotes, which it receives as an argument.
                for ( final Note note : new LinkedList<Note>(newlySelectedNotes)) {
                    note.trimPreceding(newlySelectedNotes);
                }
                primaryNotesCopy.addAll(newlySelectedNotes);
                if (isChanged) {
                    // The new chunk holds the unselected and snapped notes, with the snapped ones
                    // activated. It replaces the old chunk in the model, and the old/new pair is
                    // recorded for undo.
                    final Chunk newChunk = new Chunk(chunk, primaryNotesCopy);
                    newChunk.activateNotes(newlySelectedNotes);
                    newChunk.setActive(true);
                    this.model.replaceChunk(chunk, newChunk);
                    actionBuilder.moveNote(chunk, newChunk);
                }
            }
        }
        if (!actionBuilder.isEmpty()) {
            this.undoManager.registerAction(actionBuilder.build());
        } else {
            Log.d(LOG_TAG, "Quantization didn't change anything.");
        }
    }

    /**
     * Moves right along the grid until the start is inside the chunk, then left until the end
     * fits. E.g. with grid lines every 500, chunk 1000 to 3000 and a note of length 600 at 2700:
     * if snapToGrid gives 2500, it steps left to 2000, giving 2000 to 2600.
     */
    private Note snapNote(Note note, Chunk parent) {
        final Rhythm grid = this.model.getGrid();
        long newStart;
        // Shift the snapped start along the grid until the note fits inside the chunk.
        for (newStart = GridController.snapToGrid(grid, note.getStartNs()); newStart < parent.getStartNs(); newStart = GridController.getNextGridToRightNs(grid, newStart)) {
        }
        while (note.getLengthNs() + newStart > parent.getEndNs()) {
            newStart = GridController.getPreviousGridToLeftNs(grid, newStart);
        }
        // Keep the original start if no grid position fits.
        if (newStart < parent.getStartNs() || (newStart + note.getLengthNs() > parent.getEndNs())) {
            newStart = note.getStartNs();
        }
        final long newEnd = newStart + note.getLengthNs();
        final int velocity   = note.getVelocity();
        final int midiNote   = note.getMidiNote();
        final int keyId      = note.getKeyId();
        final int channelId  = note.getChannel();
        // Only the start moves; length, velocity, pitch, key and channel are kept.
        return new Note(newStart, newEnd, velocity, midiNote, keyId, channelId);
    }

    /**
     * Collects notes other than the given one (by equals) that Note.contains reports it contains,
     * so notes equal to it are never returned.
     */
    private static List findOverlapping(Note note, Collection notes) {
        final List overlapping = new LinkedList();
        for ( final Note temp : (Iterable<Note>) notes) {
            if (!temp.equals(note) && Note.contains(note, temp)) {
                overlapping.add(temp);
            }
        }
        return overlapping;
    }
}
