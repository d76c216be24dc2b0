/*
 * Finishes a recording session by replacing the temporary recording chunk in the piano-roll model
 * with models built from the sheet's chunks, and records the change as one undoable action. It
 * reads and writes the controller's shared fields (model, midiSheet, recordingChunk and
 * savedPlayState), so it depends on onRecordStart having set recordingChunk. A null recorded chunk
 * only discards the placeholder.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.util.Log;

import com.sec.musicstudio.pianoroll.factory.ChunkFactory;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.undo.NoteListActionBuilder;
import com.sec.musicstudio.pianoroll.util.ChunkLookup;
import com.sec.soloist.doc.iface.IChunk;

import java.util.Collection;
import java.util.Iterator;

class RecordStopTask implements Runnable {
    private final IChunk recordedChunk;
    final RecordSyncController owner;

    public RecordStopTask(RecordSyncController controller, IChunk chunk) {
        this.owner = controller;
        this.recordedChunk = chunk;
    }

    @Override
    public void run() {
        syncRecordedChunks();
        owner.model.setMode(owner.savedPlayState);
    }

    private void syncRecordedChunks() {
        Log.d(RecordSyncController.TAG, "onRecordStop()");

        Log.d(RecordSyncController.TAG, "Chunks before processing record stop:");
        Iterator iterator = owner.model.getChunks().iterator();
        while (iterator.hasNext()) {
            Chunk chunk = (Chunk) iterator.next();
            Log.d(RecordSyncController.TAG, chunk.toString());
        }
        Log.d(RecordSyncController.TAG, "IChunks: ");
        for (IChunk chunk : owner.midiSheet.getChunks()) {
            Log.d(RecordSyncController.TAG, "Chunk start: " + chunk.getStartPos() + " end: " + (chunk.getStartPos() + chunk.getLength()));
        }

        owner.model.setMode(owner.savedPlayState);

        // With no recorded chunk, only the placeholder created by onRecordStart is taken out of
        // the model.
        if (recordedChunk == null) {
            if (owner.recordingChunk != null) {
                owner.model.removeChunk(owner.recordingChunk);
                owner.recordingChunk = null;
            }
            return;
        }

        if (owner.recordingChunk == null) {
            Log.e(RecordSyncController.TAG, "Recording chunk is empty. Perhaps recording was not started properly?");
            return;
        }

        // recordingChunk is still non-null here and through the loop below, so the controller's
        // onChunkRemoved skips these removals and the sheet's chunks stay in place.
        owner.model.removeChunk(owner.recordingChunk);
        Collection overlappingChunkModelsCollection = ChunkLookup.findOverlappingNotes(recordedChunk, owner.model);
        NoteListActionBuilder noteListActionBuilder = new NoteListActionBuilder(owner.model);

        // Each model chunk overlapping the recorded chunk is dropped and logged as a removal in
        // the undo builder. The loop below can then create fresh models from the sheet for any
        // sheet chunk left without one.
        for (Chunk chunk : (Collection<Chunk>) overlappingChunkModelsCollection) {
            owner.model.removeChunk(chunk);
            noteListActionBuilder.removeNote(chunk);
        }

        // Cleared before the new models are added, so onChunkAdded treats them as ordinary chunks:
        // it attaches the selection listener and saves a snapshot.
        owner.recordingChunk = null;

        // Create models for sheet chunks that have none yet
        for (IChunk chunk : owner.midiSheet.getChunks()) {
            Chunk createdModel;
            if (ChunkLookup.findNoteFor(chunk, owner.model) != null) {
                continue;
            }
            createdModel = ChunkFactory.createChunk(owner.context, owner.midiSheet, chunk, owner.model.getScale());

            // A sheet chunk with the same start and length as the recorded one is the chunk just
            // recorded, so its new model is marked active.
            if (chunk.getStartPos() == recordedChunk.getStartPos() && chunk.getLength() == recordedChunk.getLength()) {
                createdModel.setActive(true);
            }
            owner.model.addChunk(createdModel);
            noteListActionBuilder.addNote(createdModel);
        }

        Log.d(RecordSyncController.TAG, "Chunks after processing record stop:");
        iterator = owner.model.getChunks().iterator();
        while (iterator.hasNext()) {
            Chunk chunk = (Chunk) iterator.next();
            Log.d(RecordSyncController.TAG, chunk.toString());
        }

        // Nothing is registered when no chunk was removed or added, so an empty recording leaves
        // no undo step.
        if (!noteListActionBuilder.isEmpty()) {
            owner.actionManager.registerAction(noteListActionBuilder.build());
        } else {
            Log.d(RecordSyncController.TAG, "Record action didn't change anything.");
        }
    }
}
