/*
 * Coordinates note edits on a piano-roll model and allows at most one interactive action at a
 * time. One-shot edits (quantize, erase, velocity changes) are posted as runnables to the
 * processing queue. Interactive edits (draw, move, copy, extend, stretch) become the current
 * action, with this manager registered as their listener. When such an action reports applied or
 * canceled, it is cleared and the ActionListener2 listeners are told. setModel must be called
 * before any edit, and it moves the mode, chunk-list and per-chunk listener registrations to the
 * new model. Mode changes, undo/redo and chunk deactivation either apply or cancel a pending
 * unapplied action.
 */
package com.sec.musicstudio.pianoroll.action;

import android.util.Log;
import android.util.Pair;

import com.sec.musicstudio.pianoroll.controller.PianoRollListener;
import com.sec.musicstudio.pianoroll.controller.ProcessingMonitor;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkListener;
import com.sec.musicstudio.pianoroll.model.ChunkListener2;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.Lane;
import com.sec.musicstudio.pianoroll.model.ModeListener;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.TimedMagnitude;
import com.sec.musicstudio.pianoroll.model.Region;
import com.sec.musicstudio.pianoroll.undo.ActionGroup;
import com.sec.musicstudio.pianoroll.undo.UndoListener;
import com.sec.musicstudio.pianoroll.undo.UndoManager;
import com.sec.musicstudio.pianoroll.undo.UndoableAction;
import com.sec.musicstudio.pianoroll.util.TimeConverter;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NoteActionManager implements ActionListener, ChunkListener, ChunkListener2, ModeListener, UndoListener {
    private static final String LOG_TAG = "sc:j:" + NoteActionManager.class.getSimpleName();

    private final UndoManager undoManager;
    private final ProcessingMonitor actionQueue;
    private final PianoRollListener noteListener;

    /**
     * Copy-on-write set, so iterating it during a notification is not disturbed when a listener
     * adds or removes itself; a listener added twice is stored once.
     */
    private final Set listeners = new CopyOnWriteArraySet();
    private PianoRollModel model;
    /**
     * Non-null while an interactive action is in progress; every start and post method refuses to
     * run while it is set.
     */
    private PianoRollAction currentAction;

    public NoteActionManager(ProcessingMonitor actionQueue, UndoManager undoManager, PianoRollListener noteListener) {
        this.actionQueue = actionQueue;
        this.undoManager = undoManager;
        this.noteListener = noteListener;
    }

    /**
     * Returns false when the listener was already registered, following Set.add.
     */
    public boolean addListener(ActionListener2 listener) {
        return this.listeners.add(listener);
    }

    public boolean removeListener(ActionListener2 listener) {
        return this.listeners.remove(listener);
    }

    /**
     * Passing the model already held does nothing, and null only detaches. The old model and each
     * of its chunks are unregistered before the new ones are registered, so chunks of a dropped
     * model stop calling back into this manager.
     */
    public void setModel(PianoRollModel model) {
        final PianoRollModel current = this.model;
        if (current != model) {
            if (current != null) {
                current.removeModeListener((ModeListener) this);
                current.removeChunkListener((ChunkListener2) this);
                for (final Chunk chunk : current.getChunks()) {
                    chunk.removeListener(this);
                }
            }
            if (model != null) {
                model.addModeListener((ModeListener) this);
                model.addChunkListener((ChunkListener2) this);
                for (final Chunk chunk : model.getChunks()) {
                    chunk.addListener(this);
                }
            }
            this.model = model;
        }
    }

    /**
     * Returns true once the quantize task is queued, not when it finishes; the task never becomes
     * currentAction, so it does not block later starts.
     */
    public synchronized boolean quantizeNotes() {
        final PianoRollModel model = this.model;
        if (model == null) {
            Log.e(LOG_TAG, "Cannot quantize notes! Model is null.");
            return false;
        } else if (this.hasPendingAction()) {
            Log.d(LOG_TAG, "Cannot quantize notes! Another action is already pending.");
            return false;
        }
        final QuantizeAction quantizeAction = new QuantizeAction(undoManager, model);
        actionQueue.post(quantizeAction);
        return true;
    }

    /**
     * Posts a task that erases on the whole model; like quantize, it is queued rather than tracked
     * as the current action.
     */
    public synchronized boolean eraseNotes() {
        final PianoRollModel model = this.model;
        if (model == null) {
            Log.e(LOG_TAG, "Cannot erase notes! Model is null.");
            return false;
        } else if (this.hasPendingAction()) {
            Log.d(LOG_TAG, "Cannot erase notes! Another action is already pending.");
            return false;
        }
        final EraseUnselectedTask eraseUnselectedTask = new EraseUnselectedTask(undoManager, model);
        actionQueue.post(eraseUnselectedTask);
        return true;
    }

    public synchronized boolean eraseNoteAt(Note note) {
        final PianoRollModel model = this.model;
        if (model == null) {
            Log.e(LOG_TAG, "Cannot erase notes! Model is null.");
            return false;
        } else if (this.hasPendingAction()) {
            Log.d(LOG_TAG, "Cannot erase notes! Another action is already pending.");
            return false;
        }
        // Erases at the note's midpoint on its key, which lies inside the note; e.g. start 1000
        // and end 3000 give 2000.
        final long timeNs = (note.getEndNs() + note.getStartNs()) / 2;
        final int keyId = note.getKeyId();
        final EraseTask eraseTask = new EraseTask(undoManager, model, keyId, timeNs);
        actionQueue.post(eraseTask);
        return true;
    }

    public synchronized PianoRollAction currentAction() {
        return this.currentAction;
    }

    /**
     * Checks run in this order: model, pending action, key range, lane enabled, chunk under the
     * cursor, chunk length, channel, collisions, then the first drawTo. The action is registered
     * and started only after every check passes.
     */
    public synchronized boolean startDrawing(long timeNs, int keyId) {
        final PianoRollModel model = this.model;
        if (model == null) {
            Log.e(LOG_TAG, "Cannot start draw action! Model is null.");
            return false;
        } else if (this.hasPendingAction()) {
            Log.d(LOG_TAG, "Cannot start draw action! Another action is already pending.");
            return false;
        }
        final int keyCount = this.model.getScale().getLaneCount();
        if (keyId < 0 || keyId >= keyCount) {
            Log.e(LOG_TAG, String.format("Cannot start draw action! Key id (%d) is beyond allowed limit (%d - %d)", keyId, 0, keyCount));
            return false;
        }
        if (!model.getScale().getLane(keyId).isEnabled()){
            return false;
        }
        Chunk cursorOverChunk = null;
        // Only the first chunk whose span contains timeNs (both ends inclusive) is used; if it is
        // inactive, drawing is refused even when another chunk also covers that time.
        for (final Chunk chunk : this.model.getChunks()) {
            if ((chunk.getStartNs() <= timeNs) && (chunk.getEndNs() >= timeNs)) {
                cursorOverChunk = chunk;
                break;
            }
        }
        if (cursorOverChunk == null || !cursorOverChunk.isActive()) {
            Log.d(LOG_TAG, String.format("Cannot start drawing note on %d nanosecond. There is no chunk there.", timeNs));
            return false;
        } else if (cursorOverChunk.getEndNs() - cursorOverChunk.getStartNs() < TimeConverter.ONE_SECOND) {
            Log.d(LOG_TAG, "Cannot draw note - chunk is shorter than minimum note length.");
            return false;
        }
        final Lane keyData = this.model.getScale().getLane(keyId);
        // An active channel of -1 means no channel is active; otherwise the key must list that
        // channel.
        int channelId = this.model.getActiveChannel();
        if (channelId != -1) {
            if (!keyData.getItems().contains(channelId)) {
                Log.d(LOG_TAG, String.format("Cannot start drawing note on %d key. Key does not support current active channel (%d)",
                        keyId, channelId));
                return false;
            }
        } else {
            // No active channel: use the key's first channel, or 0 if it has none.
            final Iterator iterator = keyData.getItems().iterator();
            channelId = iterator.hasNext() ? (Integer) iterator.next() : 0;
        }
        // A zero-length range at timeNs on this key, so any note on the chosen channel covering
        // that instant counts as a collision.
        final TimedMagnitude searchRange = new TimedMagnitude(keyId, timeNs, timeNs);
        final Collection collisions = cursorOverChunk.getPrimary().getNotesInKeyRangeOnChannel(searchRange, channelId);
        if (!collisions.isEmpty()) {
            Log.d(LOG_TAG, String.format("Cannot start drawing note on %d ns and %d key. Intersecting notes: %s",
                    timeNs, keyId, collisions.toString()));
            return false;
        }
        final DrawAction action = new DrawAction(this.undoManager, this.model, this.actionQueue, keyId, channelId, cursorOverChunk);
        // If the first drawTo fails, the action is dropped before a listener is added, so nothing
        // becomes current.
        if (!action.drawTo(timeNs)) {
            return false;
        }
        // The listener is added before startAction so that apply or cancel reaches onActionApplied
        // or onActionCanceled and clears currentAction.
        action.addListener(this);
        startAction(action);
        // The note listener gets the note as drawn so far, right after the action is announced to
        // ActionListener2 listeners.
        noteListener.onNoteAction(action.createNote());
        return true;
    }

    /**
     * Unlike drawing, no key, chunk or collision checks are made here; the MoveAction is started
     * for the given note.
     */
    public synchronized boolean startMove(Note note) {
        final PianoRollModel model = this.model;
        if (model == null) {
            Log.e(LOG_TAG, "Cannot start move action! Model is null.");
            return false;
        } else if (this.hasPendingAction()) {
            Log.d(LOG_TAG, "Cannot start move action! Another action is already pending.");
            return false;
        }
        final MoveAction action = new MoveAction(note, this.undoManager, model, this.actionQueue);
        action.addListener(this);
        startAction(action);
        return true;
    }

    /**
     * Same flow as startMove, but starts a CopyAction.
     */
    public synchronized boolean startCopy(Note note) {
        final PianoRollModel model = this.model;
        if (model == null) {
            Log.e(LOG_TAG, "Cannot start copy action! Model is null.");
            return false;
        } else if (this.hasPendingAction()) {
            Log.d(LOG_TAG, "Cannot start copy action! Another action is already pending.");
            return false;
        }
        final CopyAction action = new CopyAction(note, this.undoManager, model, this.actionQueue);
        action.addListener(this);
        startAction(action);
        return true;
    }

    /**
     * Starts an ExtendLeftAction on the note; startStretch is the ExtendRightAction counterpart.
     */
    public synchronized boolean startExtend(Note note) {
        final PianoRollModel model = this.model;
        if (model == null) {
            Log.e(LOG_TAG, "Cannot start extend action! Model is null.");
            return false;
        } else if (this.hasPendingAction()) {
            Log.d(LOG_TAG, "Cannot start extend action! Another action is already pending.");
            return false;
        }
        final ExtendLeftAction action = new ExtendLeftAction(note, this.undoManager, model, this.actionQueue);
        action.addListener(this);
        startAction(action);
        return true;
    }

    /**
     * Starts an ExtendRightAction; the log text is shared with startExtend.
     */
    public synchronized boolean startStretch(Note note) {
        final PianoRollModel model = this.model;
        if (model == null) {
            Log.e(LOG_TAG, "Cannot start extend action! Model is null.");
            return false;
        } else if (this.hasPendingAction()) {
            Log.d(LOG_TAG, "Cannot start extend action! Another action is already pending.");
            return false;
        }
        final ExtendRightAction action = new ExtendRightAction(note, this.undoManager, model, this.actionQueue);
        action.addListener(this);
        startAction(action);
        return true;
    }

    /**
     * With notifyListener false, the task gets a null listener and no note is played.
     */
    public synchronized boolean setVelocity(int velocity, boolean notifyListener) {
        if (this.model == null) {
            Log.e(LOG_TAG, "Cannot copy notes! Model is null.");
            return false;
        } else if (this.hasPendingAction()) {
            Log.d(LOG_TAG, "Cannot copy notes! Another action is already pending.");
            return false;
        }
        final PianoRollModel model = this.model;
        final PianoRollListener listener = notifyListener ? noteListener : null;
        final ConstantVelocityTask action = new ConstantVelocityTask(undoManager, model, listener, velocity);
        this.actionQueue.post(action);
        return true;
    }

    /**
     * The velocities map goes to MappedVelocityTask as given; with notifyListener false, the task
     * gets a null listener, as in setVelocity.
     */
    public synchronized boolean setVelocities(Map velocities, boolean notifyListener) {
        if (this.model == null) {
            Log.e(LOG_TAG, "Cannot copy notes! Model is null.");
            return false;
        } else if (this.hasPendingAction()) {
            Log.d(LOG_TAG, "Cannot copy notes! Another action is already pending.");
            return false;
        }
        final PianoRollModel model = this.model;
        final PianoRollListener listener = notifyListener ? noteListener : null;
        final MappedVelocityTask action = new MappedVelocityTask(undoManager, model, listener, velocities);
        this.actionQueue.post(action);
        return true;
    }

    /**
     * Returns the (min, max) velocity of selected notes in active chunks,
     * or null when none are selected. Starting at min 127 and max 0 means a single note of
     * velocity 64 gives (64, 64).
     */
    public Pair getVelocityRange() {
        // Sentinels are set so any real velocity in 0 to 127 replaces them; e.g. velocities 40 and
        // 90 give (40, 90).
        int min = 127;
        int max = 0;
        final Collection chunks = model.getChunks();
        for (final Chunk chunk : (Collection<Chunk>) chunks) {
            if (chunk.isActive()) {
                final List selected = chunk.getSelected().getNotes();
                for (final Note note : (List<Note>) selected) {
                    final int velocity = note.getVelocity();
                    min = Math.min(min, velocity);
                    max = Math.max(max, velocity);
                }
            }
        }
        // Untouched bounds mean no selected notes were found.
        if ((min == 127) && (max == 0)) {
            return null;
        }
        return new Pair(Integer.valueOf(min), Integer.valueOf(max));
    }

    /**
     * Returns the first colliding note from the first active chunk that overlaps the point, or
     * null when the model is missing, the key is out of range, or nothing is found.
     */
    public Note findNoteAt(long timeNs, int keyId) {
        final PianoRollModel model = this.model;
        if (model == null) {
            Log.e(LOG_TAG, "Cannot select notes! Model is null.");
            return null;
        }
        final int keyCount = model.getScale().getLaneCount();
        if (keyId < 0 || keyId >= keyCount) {
            return null;
        }
        final TimedMagnitude searchRegion = new TimedMagnitude(keyId, timeNs, timeNs);
        final Lane keyData = model.getScale().getLane(keyId);
        // With -1 (no active channel), notes on any channel of the key match; otherwise only notes
        // on the active channel do.
        int channelId = model.getActiveChannel();
        for (final Chunk chunk : model.getChunks()) {
            if (!chunk.isActive() || !chunk.overlaps(searchRegion)) {
                continue;
            }
            final List collisions = collectNotes(searchRegion, chunk, keyData, channelId);
            if (collisions.isEmpty()) {
                continue;
            }
            return (Note) collisions.get(0);
        }
        return null;
    }

    /**
     * Builds a fresh list every call; it stays empty when the key does not list the active
     * channel.
     */
    private List collectNotes(Region searchRegion, Chunk chunk, Lane keyData, int channelId) {
        final List<Note> collisions = new LinkedList<Note>();
        if (channelId != -1) {
            if (!keyData.getItems().contains(channelId)) {
                Log.d(LOG_TAG, String.format("Cannot select note on %d key. Key does not support current active channel (%d)",
                        keyData.getIndex(), channelId));
            } else {
                collisions.addAll(chunk.getPrimary().getNotesInKeyRangeOnChannel(searchRegion, channelId));
            }
        } else {
            collisions.addAll(chunk.getPrimary().getNotesInKeyRange(searchRegion));
        }
        return collisions;
    }

    /**
     * Repeats the pending check under the lock; if another action is current, the new one is only
     * logged and left unstarted. Listeners are notified while the lock is held.
     */
    private synchronized void startAction(PianoRollAction action) {
        if (hasPendingAction()) {
            Log.e(LOG_TAG, String.format("Cannot set action %s. Another action is currently being handled.", action.getType()));
        } else {
            Log.d(LOG_TAG, "Starting action " + action.getType());

            this.currentAction = action;
            for ( final ActionListener2 listener : (Iterable<ActionListener2>) this.listeners) {
                listener.onActionStarted(action);
            }
        }
    }

    private synchronized boolean hasPendingAction() {
        return currentAction != null;
    }

    @Override
    public void onActionApplied(PianoRollAction action) {
        Log.d(LOG_TAG, "Applied action " + action.getType());

        clearAction(action);
        for (final ActionListener2 listener : (Iterable<ActionListener2>) this.listeners) {
            listener.onActionApplied(action);
        }
    }

    @Override
    public void onActionCanceled(PianoRollAction action) {
        Log.d(LOG_TAG, "Canceled action " + action.getType());

        clearAction(action);
        for (final ActionListener2 listener : (Iterable<ActionListener2>) this.listeners) {
            listener.onActionCanceled(action);
        }
    }

    /**
     * Detaches this manager from the action and clears currentAction only when the same instance
     * is current, so a callback from another action leaves the current one in place.
     */
    private synchronized void clearAction(PianoRollAction action) {
        action.removeListener(this);
        if (action == currentAction) {
            currentAction = null;
        }
    }

    @Override
    public synchronized void onUndone(UndoableAction undoableAction) {
        resumeAction();
    }

    @Override
    public synchronized void onRedone(UndoableAction undoableAction) {
        resumeAction();
    }

    @Override
    public void onRegistered(UndoableAction undoableAction, ActionGroup group) {
    }

    /**
     * Commits the current action by calling apply, unless it already reports being applied.
     */
    private synchronized void pauseAction() {
        if (hasPendingAction()) {
            final PianoRollAction currentActionValue = currentAction();
            if (currentActionValue != null && !currentActionValue.isApplied()) {
                currentActionValue.apply();
            }
        }
    }

    /**
     * Calls cancel on the current action unless it already reports being applied.
     */
    private synchronized void resumeAction() {
        if (hasPendingAction()) {
            final PianoRollAction currentActionValue = currentAction();
            if (currentActionValue != null && !currentActionValue.isApplied()) {
                currentActionValue.cancel();
            }
        }
    }

    @Override
    public void onModeChanged(EditMode oldMode, EditMode newMode) {
        if (oldMode != EditMode.DRAWING_NOTES) {
            resumeAction();
        } else if (newMode != EditMode.ERASING_NOTES) {
            pauseAction();
        } else {
            resumeAction();
        }
        if (newMode == EditMode.ERASING_NOTES) {
            eraseNotes();
        }
    }

    @Override
    public void onActiveChanged(Chunk chunk, boolean active) {
        if (!active) {
            final PianoRollAction action = currentAction();
            if (action != null && action.getType() == ActionType.DRAW) {
                final DrawAction drawAction = (DrawAction)action;
                if (chunk.overlaps(drawAction.createNote())) {
                    drawAction.apply();
                }
            }
        }
    }

    @Override
    public void onPositionChanged(Chunk chunk, long oldStartNs, long oldEndNs) {
    }

    @Override
    public void onChunkAdded(Chunk chunk) {
        chunk.addListener(this);
    }

    @Override
    public void onChunkRemoved(Chunk chunk) {
        chunk.removeListener(this);
    }

    @Override
    public void onChunkReplaced(Chunk oldChunk, Chunk newChunk) {
        oldChunk.removeListener(this);
        newChunk.addListener(this);
    }
}
