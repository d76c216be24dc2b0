/*
 * Keeps the piano-roll model and the MIDI sheet in step in both directions. Model chunk events
 * push changes to the sheet, restoring or saving per-chunk sheet clones kept in snapshots. Sheet
 * recording events feed a LockedChunk placeholder held in recordingChunk, which onRecordStart
 * creates, the note callbacks fill and RecordStopTask replaces. While recordingChunk is non-null,
 * removals from the model are not mirrored to the sheet. attach registers the listeners before
 * events arrive and detach undoes those registrations, while key presses and note actions are
 * sounded directly on the sheet's channels.
 */
package com.sec.musicstudio.pianoroll.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sec.musicstudio.common.view.loop.LoopController;
import com.sec.musicstudio.common.view.loop.LoopListener;
import com.sec.musicstudio.common.view.loop.LoopListenerAdapter;
import com.sec.musicstudio.pianoroll.factory.NoteModelFactory;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkListener;
import com.sec.musicstudio.pianoroll.model.ChunkListener2;
import com.sec.musicstudio.pianoroll.model.ChunkListenerAdapter;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.LaneListener;
import com.sec.musicstudio.pianoroll.model.LockedChunk;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.TimedMagnitude;
import com.sec.musicstudio.pianoroll.undo.UndoManager;
import com.sec.musicstudio.pianoroll.util.ChunkLookup;
import com.sec.musicstudio.pianoroll.util.LogUtils;
import com.sec.musicstudio.pianoroll.util.TimeConverter;
import com.sec.soloist.doc.cmd.ChunkUtil;
import com.sec.soloist.doc.cmd.NoteEvent;
import com.sec.soloist.doc.iface.IChannel;
import com.sec.soloist.doc.iface.IChunk;
import com.sec.soloist.doc.iface.IMidiChunkInfo;
import com.sec.soloist.doc.iface.IMidiSheet;
import com.sec.soloist.doc.iface.IMidiSheet$RecordListener;
import com.sec.soloist.doc.iface.INoteEvent;
import com.sec.soloist.doc.iface.INoteEvent$DurationListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class RecordSyncController implements PianoRollListener, LaneListener, ChunkListener2, IMidiSheet$RecordListener, INoteEvent$DurationListener {
    static final String TAG = "sc:j:" + RecordSyncController.class.getSimpleName();
    /**
     * Note-off callbacks from playNote are posted here, so they run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    final UndoManager actionManager;
    final PianoRollModel model;
    final Context context;
    final IMidiSheet midiSheet;
    /**
     * Read and written by RecordStopTask as well as by this class. It is taken from the model's
     * mode only when that mode is not PLAYING (in onRecordStart) or not RECORDING (in play), so
     * stopping returns to the editing mode in use before either began.
     */
    volatile EditMode savedPlayState;
    /**
     * Non-null only between onRecordStart and RecordStopTask. The note callbacks write into it,
     * and onChunkRemoved uses it as the flag that suppresses sheet removals.
     */
    volatile LockedChunk recordingChunk;
    private final ProcessingMonitor taskRunner;
    /**
     * Maps each model Chunk to a clone of its sheet IChunk and is filled in attach, onChunkAdded
     * and onChunkReplaced. No entry is removed in this class.
     */
    private final Map snapshots = new HashMap();
    /**
     * Mirrors a model chunk's active flag onto the selection state of its matching sheet chunk.
     */
    private final ChunkListener chunkListener = new ChunkListenerAdapter() {
        @Override
        public void onActiveChanged(Chunk chunk, boolean active) {
            IChunk iChunk = ChunkLookup.findChunkFor(chunk, midiSheet);
            if (iChunk == null) {
                Log.e(TAG, "Cannot find IChunk for model " + chunk);
            } else {
                ChunkUtil.setChunkSelected(iChunk, active);
            }
        }
    };
    /**
     * While recording, each playback position change stretches the placeholder's end to the
     * previous position. The volatile field is read once into a local so that the null check and
     * the call use the same object.
     */
    private LoopListener positionListener = new LoopListenerAdapter() {
        @Override
        public void onPositionChanged(long oldPositionMills, long newPositionMills) {
            Chunk chunk = recordingChunk;
            if (chunk != null) {
                chunk.setEndNs(TimeConverter.toMicros((double) oldPositionMills));
            }
        }
    };

    public  RecordSyncController(Context context, IMidiSheet midiSheet, UndoManager actionManager, PianoRollModel model, ProcessingMonitor taskRunner) {
        this.actionManager = actionManager;
        this.model = model;
        this.taskRunner = taskRunner;
        // Serves as the fallback mode if stop or restore happens before any play or record.
        this.savedPlayState = this.model.getMode();
        this.context = context;
        this.midiSheet = midiSheet;
    }

    /**
     * Registers every listener this controller needs and takes a starting snapshot of each
     * existing chunk. A chunk with no matching sheet chunk gets the listener but no snapshot.
     */
    public void attach() {
        this.midiSheet.addRecordListener(this);
        this.model.addChunkListener(this);
        for (Chunk chunk : this.model.getChunks()) {
            chunk.addListener(this.chunkListener);
            IChunk iChunk = ChunkLookup.findChunkFor(chunk, this.midiSheet);
            if (iChunk == null) {
                Log.e(TAG, String.format("Cannot find IChunk for ChunkModel %s", new Object[] { chunk }));
            } else {
                saveSnapshot(chunk, iChunk);
            }
        }
        for (Lane lane : this.model.getScale().getLanes()) {
            lane.addListener(this);
        }
        LoopController.getInstance().addListener(this.positionListener);
    }

    /**
     * Undoes the registrations made by attach. Snapshots are kept, so a later attach overwrites
     * them chunk by chunk.
     */
    public void detach() {
        this.midiSheet.removeRecordListener(this);
        this.model.removeChunkListener(this);
        for (Chunk chunk : this.model.getChunks()) {
            chunk.removeListener(this.chunkListener);
        }
        for (Lane lane : this.model.getScale().getLanes()) {
            lane.removeListener(this);
        }
        LoopController.getInstance().removeListener(this.positionListener);
    }

    @Override
    public void onChunkAdded(Chunk chunk) {
        Log.d(TAG, "onChunkAdded: " + chunk);
        if (recordingChunk != chunk) {
            chunk.addListener(this.chunkListener);
            IChunk existingChunk = ChunkLookup.findChunkFor(chunk, this.midiSheet);
            IChunk snapshot = getSnapshot(chunk);
            if (snapshot != null) {
                Log.d(TAG, String.format("Restoring chunk %s snapshot", new Object[]{snapshot}));
                if (existingChunk != null) {
                    Log.d(TAG, String.format("Removing existing chunk %s", new Object[]{existingChunk}));
                    this.midiSheet.remove(existingChunk);
                }
                this.midiSheet.paste(snapshot.getStartPos(), snapshot);
            } else {
                Log.d(TAG, String.format("Snapshot of chunk %s not found.", new Object[]{chunk}));
                if (existingChunk == null) {
                    Log.d(TAG, String.format("Cannot find IChunk for ChunkModel %s", new Object[]{chunk}));
                } else {
                    saveSnapshot(chunk, existingChunk);
                }
            }
        }
    }

    @Override
    public void onChunkRemoved(Chunk chunk) {
        Log.d(TAG, "onChunkRemoved: " + chunk);
        // Acts only outside recording. During recording and during RecordStopTask's cleanup, model
        // removals leave the sheet untouched and the listener stays attached.
        if (recordingChunk == null) {
            chunk.removeListener(this.chunkListener);
            IChunk iChunk = ChunkLookup.findChunkFor(chunk, this.midiSheet);
            if (iChunk == null) {
                Log.e(TAG, "Cannot find matching IChunk for ChunkModel " + chunk);
            } else {
                this.midiSheet.remove(iChunk);
            }
        }
    }

    @Override
    public void onChunkReplaced(Chunk oldChunk, Chunk newChunk) {
        Log.d(TAG, String.format("onChunkReplaced: %s -> %s", new Object[]{oldChunk, newChunk}));
        // Uses the same restore-or-snapshot logic as onChunkAdded, but the sheet chunk is looked
        // up by the old model. When there is no snapshot, that sheet chunk is first rewritten from
        // the new model's notes and then snapshotted.
        if ((recordingChunk != oldChunk) && (recordingChunk != newChunk)) {
            oldChunk.removeListener(this.chunkListener);
            newChunk.addListener(this.chunkListener);
            IChunk existingChunk = ChunkLookup.findChunkFor(oldChunk, this.midiSheet);
            IChunk snapshot = getSnapshot(newChunk);
            if (snapshot != null) {
                Log.d(TAG, String.format("Restoring chunk %s snapshot", new Object[]{snapshot}));
                if (existingChunk != null) {
                    Log.d(TAG, String.format("Removing existing chunk %s", new Object[]{existingChunk}));
                    this.midiSheet.remove(existingChunk);
                }
                this.midiSheet.paste(snapshot.getStartPos(), snapshot);
            } else {
                Log.d(TAG, String.format("Snapshot of chunk %s not found.", new Object[]{newChunk}));
                if (existingChunk == null) {
                    Log.d(TAG, String.format("Cannot find IChunk for ChunkModel %s", new Object[]{newChunk}));
                } else {
                    syncChunkWithModel(existingChunk, newChunk);
                    saveSnapshot(newChunk, existingChunk);
                }
            }
        }
    }

    /**
     * Rebuilds the note list of a sheet chunk from a model. The current events are copied, the
     * list is cleared and each event is re-added, except note on/off events lying wholly inside
     * the chunk's span on a channel that the note's lane owns; those are replaced by one NOTE_ON
     * event for each note of the model's primary note list. Events whose lane cannot be found are
     * kept, and model notes whose channel index is out of range are logged and skipped.
     */
    private void syncChunkWithModel(IChunk chunk, Chunk chunkModel) {
        Log.d(TAG, String.format("Synchronizing IChunk %s with ChunkModel %s", new Object[]{chunk, chunkModel}));
        IMidiChunkInfo midiChunkInfo = (IMidiChunkInfo) chunk.getSource();
        // Copied before removeNoteAll so that the old events can still be walked after the list is
        // cleared.
        ArrayList existingNotes = new ArrayList(midiChunkInfo.getNotes());
        midiChunkInfo.removeNoteAll();
        float tempo;
        while (true) {
            NoteEvent associatedNoteEvent;
            long startMicros, endMicros;
            // Keep every event except note events inside the chunk whose channel belongs to the note's lane
            for (Iterator iterator = existingNotes.iterator(); iterator.hasNext(); ) {
                associatedNoteEvent = (NoteEvent) iterator.next();
                startMicros = TimeConverter.startMicros(associatedNoteEvent, chunk);
                endMicros = TimeConverter.endMicros(associatedNoteEvent, chunk);
                int type = associatedNoteEvent.getType();
                if ((type == INoteEvent.NOTE_ON) || (type == INoteEvent.NOTE_OFF)) {
                    if (startMicros >= TimeConverter.toMicros((double) chunk.getStartPos()) && endMicros <= TimeConverter.toMicros((double) (chunk.getStartPos() + chunk.getLength()))) {
                        Lane lane = this.model.getScale().findLaneByMidiNote(associatedNoteEvent.getVal1());
                        if (lane == null) {
                            Log.w(TAG, "Synchronization failed: cannot find key model for note: " + associatedNoteEvent);
                            midiChunkInfo.addNote(associatedNoteEvent);
                            continue;
                        }
                        // Events whose channel is not among the lane's items are kept; events on
                        // the lane's channels are dropped and rebuilt from the model below.
                        if (!lane.getItems().contains(associatedNoteEvent.getChannel().getCh())) {
                            midiChunkInfo.addNote(associatedNoteEvent);
                        }
                    } else {
                        midiChunkInfo.addNote(associatedNoteEvent);
                    }
                } else {
                    midiChunkInfo.addNote(associatedNoteEvent);
                }
            }
            IChannel[] channels = this.midiSheet.getChannels();
            int channelNum;
            Iterator modelNotes = chunkModel.getPrimary().getNotes().iterator();
            while (true) {
                if (!modelNotes.hasNext()) {
                    // The method returns here after the last model note has been added.
                    return;
                }
                Note note = (Note) modelNotes.next();
                channelNum = note.getChannel();
                if (channelNum >= channels.length) {
                    Log.e(TAG, "Cannot find channel for note " + note);
                } else {
                    tempo = this.model.getMetronome().getTempo();
                    // Scale model times from the current tempo to 120 BPM
                    float scale = 120.0F / tempo;
                    IChannel channel = channels[channelNum];
                    // Example: at tempo 60 the scale is 2.0, so a note lasting 0.5 s in the model
                    // becomes a 1.0 s event and its start time is doubled the same way. The tempo
                    // is also stored on the event as an int.
                    float startSeconds = scale * (float) TimeConverter.noteStartTime(note, chunk);
                    float durationSeconds = scale * (float) TimeConverter.toSeconds(note.getEndNs() - note.getStartNs());
                    midiChunkInfo.addNote(new NoteEvent(channel, INoteEvent.NOTE_ON, startSeconds, durationSeconds, note.getMidiNote(), note.getVelocity(), null, (int) tempo));
                }
            }
        }
    }

    /**
     * Stores a clone rather than the live sheet chunk. If cloning fails nothing is stored, and any
     * earlier entry for the chunk stays.
     */
    private void saveSnapshot(Chunk chunk, IChunk iChunk) {
        try {
            IChunk iChunkCopy = (IChunk) iChunk.clone();
            this.snapshots.put(chunk, iChunkCopy);
        } catch (CloneNotSupportedException e) {
            Log.e(TAG, "Cannot clone chunk " + iChunk, e);
        }
    }

    /**
     * Returns a fresh clone of the stored snapshot on each call, so the stored object is never the
     * one passed to paste. It returns null when there is no entry or when cloning fails.
     */
    private IChunk getSnapshot(Chunk chunkModel) {
        IChunk iChunk = (IChunk) snapshots.get(chunkModel);
        if (iChunk == null) {
            Log.d(TAG, "Cannot find chunk snapshot for model: " + chunkModel);
            return null;
        }
        try {
            iChunk = (IChunk) iChunk.clone();
        } catch (CloneNotSupportedException e) {
            Log.e(TAG, "Cannot clone chunk " + iChunk, e);
            iChunk = null;
        }
        return iChunk;
    }

    /**
     * Called once a recorded note's length becomes known. Model notes in the placeholder are
     * searched on the event's channel and key over the note's span, and the first one whose start
     * is within 1,000,000 units and whose MIDI value is the same is replaced by a note with the
     * same start, velocity and channel and the new length. If nothing matches, an
     * IllegalStateException is thrown.
     */
    @Override
    public void onDurationChanged(INoteEvent note) {
        LockedChunk chunk = this.recordingChunk;
        if (chunk == null) {
            Log.e(TAG, "Recording chunk is empty. Perhaps recording was not started properly?");
            return;
        }
        // Notes starting before the recording start are ignored here, as they are in onNoteAdded
        // and onNoteRemoved.
        if (note.getStartPos() < 0.0F) {
            return;
        }
        long noteStartPos = TimeConverter.toMicros(note.getStartPos());
        long noteStartTime = noteStartPos + chunk.getStartNs();
        long noteDuration = TimeConverter.toMicros(note.getDuration());
        // Example: if the reported duration is shorter than ONE_SECOND, both the search span and
        // the rebuilt note use ONE_SECOND instead.
        if (noteDuration < TimeConverter.ONE_SECOND) {
            noteDuration = TimeConverter.ONE_SECOND;
        }
        long noteEndPos = TimeConverter.toMicros(note.getStartPos()) + noteDuration;
        long noteEndTime = noteEndPos + chunk.getStartNs();
        int noteVal = note.getVal1();
        int noteChannelNumber = note.getChannel().getCh();
        Lane lane = this.model.getScale().findLaneByMidiNote(noteVal);
        if (lane == null) {
            LogUtils.logLogicError(
                    TAG,
                    "Duration changed not handled properly: cannot find KeyModel for a MIDI note "
                            + noteVal + "!");
            return;
        }
        int keyIndex = lane.getIndex();
        TimedMagnitude timedMagnitude = new TimedMagnitude(keyIndex, noteStartTime, noteEndTime);
        Collection notes = chunk.getPrimary().getNotesInKeyRangeOnChannel(timedMagnitude, noteChannelNumber);
        Note modelNote = null;
        for (Iterator iterator = notes.iterator(); iterator.hasNext();) {
            Note currentNote = (Note) iterator.next();
            boolean startPosMatches = Math.abs(noteStartTime - currentNote.getStartNs()) < 1000000.0D;
            if (!startPosMatches || currentNote.getMidiNote() != note.getVal1()) {
                continue;
            }
            modelNote = currentNote;
            break;
        }
        if (modelNote == null) {
            throw new IllegalStateException("This note should exist.");
        }
        chunk.removeNote(modelNote);
        long newEndNs = noteDuration + modelNote.getStartNs();
        int velocity = modelNote.getVelocity();
        modelNote = new Note(modelNote.getStartNs(), newEndNs, velocity, noteVal, keyIndex,
                noteChannelNumber);
        chunk.addNote(modelNote);
        // Unregistered once the model note is updated; onNoteAdded registers it only for notes
        // whose length is unknown.
        note.setDurationListener(null);
    }

    /**
     * Converts a sheet note event into a model note in the placeholder, placing it at the event's
     * offset plus the placeholder's start.
     */
    @Override
    public void onNoteAdded(INoteEvent note) {
        Note noteModel;
        Log.d(TAG, "onNoteAdded: " + note);
        LockedChunk chunk = this.recordingChunk;
        if (chunk == null) {
            Log.e(TAG, "Recording chunk is empty. Perhaps recording was not started properly?");
            return;
        }
        float startPos = note.getStartPos();
        if (startPos < 0.0F) {
            return;
        }
        long noteStartPos = TimeConverter.toMicros(startPos);
        long noteStartTime = noteStartPos + chunk.getStartNs();
        long noteEndTime;
        if (note.getDuration() == -1.0F) {
            // Duration not known yet; it is updated in onDurationChanged
            noteEndTime = Long.MAX_VALUE;
            note.setDurationListener(this);
        } else {
            long noteEndPos = TimeConverter.toMicros(note.getStartPos() + note.getDuration());
            noteEndTime = noteEndPos + chunk.getStartNs();
        }
        noteModel = NoteModelFactory.createNoteModelForSpan(note, this.model.getScale(),
                noteStartTime, noteEndTime);
        // A null result is logged and the event is dropped.
        if (noteModel == null) {
            LogUtils.logLogicError(TAG, "Note added not handled properly: NoteModel not created");
        } else {
            chunk.addNote(noteModel);
        }
    }

    /**
     * Removes every model note in the placeholder on the event's channel and key whose start and
     * end both lie within 1,000,000 units of the event's. An event of unknown length gets the end
     * Long.MAX_VALUE, so it matches only notes whose end is that close to Long.MAX_VALUE.
     */
    @Override
    public void onNoteRemoved(INoteEvent note) {
        Log.d(TAG, "onNoteRemoved: " + note);
        LockedChunk chunk = this.recordingChunk;
        if (chunk == null) {
            Log.e(TAG, "Recording chunk is empty. Perhaps recording was not started properly?");
            return;
        }
        if (note.getStartPos() < 0.0F) {
            return;
        }
        long noteStartPos = TimeConverter.toMicros(note.getStartPos());
        long noteStartTime = noteStartPos + chunk.getStartNs();
        long noteEndTime;
        if (note.getDuration() == -1.0F) {
            noteEndTime = Long.MAX_VALUE;
        } else {
            long noteEndPos = TimeConverter.toMicros(note.getStartPos() + note.getDuration());
            noteEndTime = noteEndPos + chunk.getStartNs();
        }
        int noteChannelNumber = note.getChannel().getCh();
        int noteVal = note.getVal1();
        Lane lane = this.model.getScale().findLaneByMidiNote(noteVal);
        if (lane == null) {
            LogUtils.logLogicError(
                    TAG,
                    "Note removed not handled properly: cannot find KeyModel for a MIDI note "
                            + note + "!");
            return;
        }
        int noteKeyIndex = lane.getIndex();
        TimedMagnitude timedMagnitude = new TimedMagnitude(noteKeyIndex, noteStartTime, noteEndTime);
        Collection notes = chunk.getPrimary().getNotesInKeyRangeOnChannel(timedMagnitude, noteChannelNumber);
        Collection notesToRemove = new LinkedList();
        Iterator iterator = notes.iterator();
        while (iterator.hasNext()) {
            Note modelNote = (Note) iterator.next();
            boolean startPosCorresponds = Math.abs(noteStartTime - modelNote.getStartNs()) < 1000000.0D;
            boolean endPosCorresponds = Math.abs(noteEndTime - modelNote.getEndNs()) < 1000000.0D;
            if (startPosCorresponds && endPosCorresponds) {
                notesToRemove.add(modelNote);
            }
        }
        // Matches are collected into a separate list during the loop and removed only after it
        // finishes.
        chunk.removeNotes(notesToRemove);
        note.setDurationListener(null);
    }

    /**
     * An unfinished earlier recording blocks a new one. Otherwise every chunk is deactivated and a
     * zero-length placeholder is created at the start position.
     */
    @Override
    public void onRecordStart(long startPos) {
        Log.d(TAG, "onRecordStart()");
        if (recordingChunk != null) {
            Log.e(TAG, "Recording chunk is not empty. Perhaps previous recording was not finished properly?");
            return;
        }
        Iterator it = model.getChunks().iterator();
        while (it.hasNext()) {
            Chunk c = (Chunk) it.next();
            c.setActive(false);
        }
        long startNs = TimeConverter.toMicros((double) startPos);
        // recordingChunk is set before addChunk, so onChunkAdded sees the placeholder as the
        // recording chunk and neither attaches its listener nor snapshots it.
        recordingChunk = new LockedChunk(startNs, startNs, "");
        model.addChunk(recordingChunk);
        // Example: when recording is started during playback, the mode saved by play is kept, so
        // stopping returns to the editing mode rather than to PLAYING.
        if (model.getMode() != EditMode.PLAYING) {
            savedPlayState = model.getMode();
        }
        model.setMode(EditMode.RECORDING);
    }

    /**
     * The actual sync runs in RecordStopTask, posted to the task runner; until that task runs,
     * recordingChunk stays set.
     */
    @Override
    public void onRecordStop(IChunk chunk) {
        this.taskRunner.post(new RecordStopTask(this, chunk));
    }

    /**
     * Mirrors the rule in onRecordStart: the mode is not saved while RECORDING, so savedPlayState
     * keeps the mode from before recording.
     */
    public void play() {
        if (this.model.getMode() != EditMode.RECORDING) {
            this.savedPlayState = this.model.getMode();
        }
        this.model.setMode(EditMode.PLAYING);
    }

    /**
     * Leaves savedPlayState unchanged, so it can be applied again later.
     */
    public void restoreSavedPlayState() {
        this.model.setMode(this.savedPlayState);
    }

    public void resetPlayState() {
        this.model.setMode(this.savedPlayState);
    }

    @Override
    public void onEnabledChanged(Lane key, boolean enabled) {
    }

    /**
     * Sounds or silences the lane's MIDI note while a key is held: noteOn at a fixed velocity of
     * 100 when pressed and noteOff when released, on the channel chosen below.
     */
    @Override
    public void onPressedChanged(Lane key, boolean pressed) {
        Log.d(TAG, "onKeyPressed: key:" + key.getName() + ":" + pressed);
        IChannel[] channels = midiSheet.getChannels();
        IChannel channel = null;
        // With an active channel of -1, the first channel index in the lane's items is used. Otherwise
        // the lane sounds only if its items contain the active channel.
        if (model.getActiveChannel() == -1) {
            Collection items = key.getItems();
            boolean empty = items.isEmpty();
            if (!empty) {
                // Uses the first value yielded by the items' iterator as an index into channels.
                int channelIndex = ((Integer) items.iterator().next()).intValue();
                channel = channels[channelIndex];
            }
            if (channel == null) {
                Log.e(TAG, "Cannot find channel for key " + key);
                return;
            }
        } else {
            Collection items = key.getItems();
            int activeChannel = model.getActiveChannel();
            boolean contains = items.contains(activeChannel);
            if (!contains) {
                return;
            }
            // The active channel number is used directly as the index into channels.
            channel = channels[model.getActiveChannel()];
        }
        if (pressed) {
            int midiNote = key.getMidiNote();
            channel.noteOn(midiNote, 100);
        } else {
            int midiNote = key.getMidiNote();
            channel.noteOff(midiNote);
        }
    }

    @Override
    public void onNoteAction(Note note) {
        // The note length in seconds is passed as playNote's delay.
        playNote(note.getMidiNote(), note.getVelocity(), (float)note.getLengthSeconds(), note.getChannel());
    }

    /**
     * Finds the channel whose getCh equals channelNumber by linear search, starts the note at once
     * and posts the matching noteOff to the main-thread handler after the given delay.
     */
    @Override
    public void playNote(final int midiNote, int velocity, final float delay, int channelNumber) {
        IChannel[] channels = midiSheet.getChannels();
        IChannel channel = null;
        IChannel[] candidates = channels;
        int count = candidates.length;
        int index = 0;
        while (index < count) {
            IChannel candidate = candidates[index];
            if (candidate.getCh() == channelNumber) {
                channel = candidate;
                break;
            }
            index++;
        }

        // Fall back to the first channel when none matches
        if (channel == null) {
            channel = channels[0];
        }
        channel.noteOn(midiNote, velocity);
        // Final copy, so that the posted Runnable can capture the chosen channel.
        final IChannel offChannel = channel;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                offChannel.noteOff(midiNote);
            }
        }, (long)delay);
    }
}
