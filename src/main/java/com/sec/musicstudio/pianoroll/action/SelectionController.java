package com.sec.musicstudio.pianoroll.action;

import android.util.Log;

import com.sec.musicstudio.pianoroll.controller.ProcessingMonitor;
import com.sec.musicstudio.pianoroll.model.Chunk;
import com.sec.musicstudio.pianoroll.model.ChunkListener;
import com.sec.musicstudio.pianoroll.model.ChunkListener2;
import com.sec.musicstudio.pianoroll.model.ChunkListenerAdapter;
import com.sec.musicstudio.pianoroll.model.ChunkSet;
import com.sec.musicstudio.pianoroll.model.ChunkUtils;
import com.sec.musicstudio.pianoroll.model.EditMode;
import com.sec.musicstudio.pianoroll.model.ModeListener;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.model.Region;
import com.sec.musicstudio.pianoroll.model.ResolutionListener;
import com.sec.musicstudio.pianoroll.model.TimeSpan;
import com.sec.musicstudio.pianoroll.undo.ActionGroup;
import com.sec.musicstudio.pianoroll.undo.UndoListener;
import com.sec.musicstudio.pianoroll.undo.UndoableAction;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the note selection inside each chunk in step with the edit mode, the active channel and the
 * selection cursor. Listeners are told after every change, and the selection bounds are cached
 * until the next change.
 */
public class SelectionController
implements ActionListener2, ResolutionListener, ChunkListener2, ModeListener, UndoListener{
	
	static final String logTag = "sc:j:"+SelectionController.class.getSimpleName();
	final ProcessingMonitor host;
	PianoRollModel model;
	
	public SelectionController(ProcessingMonitor host){
		this.host = host;
	}
	
	@Override
	public void onUndone(UndoableAction action){
		scheduleRefresh();
	}
	
	@Override
	public void onRedone(UndoableAction action){
		scheduleRefresh();
	}
	
	@Override
	public void onRegistered(UndoableAction action, ActionGroup group){
		invalidateAndNotify();
	}
	
	@Override
	public void onActionStarted(PianoRollAction action){
		// unselect all when drawing
		if(action.getType() == ActionType.DRAW)
			unselectAll();
	}
	
	@Override
	public void onActionCanceled(PianoRollAction action){
	}
	
	@Override
	public void onActionApplied(PianoRollAction action){
	}
	
	
	/* SelectionController listeners */
	
	private final Set<SelectionListener> listeners = new CopyOnWriteArraySet<SelectionListener>();
	
	public boolean addListener(SelectionListener listener){
		return listeners.add(listener);
	}
	
	public boolean removeListener(SelectionListener listener){
		return listeners.remove(listener);
	}
	
	
	/* PianoRollModel stuff */
	
	public void setModel(PianoRollModel model){
		// Setting the same model again returns early, so no listener is registered twice on it.
		if(this.model == model)
			return;
		if(this.model != null){
			this.model.removeChunkListener(this);
			this.model.removeModeListener(this);
			this.model.removeResolutionListener(this);
			// Each chunk of the old model has its selected notes deactivated before the listener
			// is detached, so no selection remains in the old model.
			for(Chunk note : this.model.getChunks())
				unregisterNote(note);
		}
		this.model = model;
		if(model != null){
			model.addChunkListener(this);
			model.addModeListener(this);
			model.addResolutionListener(this);
			for(Chunk note : model.getChunks())
				registerNote(note);
		}
		invalidateAndNotify();
	}
	
	
	/* Selection info */
	
	private final SelectionBounds bounds = new SelectionBounds(this);
	
	public ChunkSet getBounds(){
		return bounds;
	}
	
	public int selectWithin(Region cursor){
		if(model == null){
			Log.e(logTag, "Cannot select notes! Model is null.");
			return 0;
		}
		
		// select notes in cursor, unselect others
		final int channel = model.getActiveChannel();
		int count = 0;
		// Inactive chunks lose their whole selection. In active chunks the selection becomes
		// exactly the notes inside the cursor. The returned total counts the changes from both
		// kinds of chunk.
		for(Chunk chunk : model.getChunks())
			count += !chunk.isActive() ? deselectAllNotes(chunk) :
				selectNotesInCursor(chunk, cursor, channel);
		
		// consume cursor and fix model
		setCursor(null);
		invalidateAndNotify();
		return count;
	}
	
	public void unselectAll() {
		if(model == null){
			Log.e(logTag, "Cannot select notes! Model is null.");
			return;
		}

		// consume cursor and fix model
		setCursor(null);
		int count = 0;
		for(Chunk chunk : model.getChunks())
			count += deselectAllNotes(chunk);
		// Listeners are told only when some note was actually deselected. The cursor is cleared
		// either way.
		if(count > 0)
			invalidateAndNotify();
	}
	
	public int deselectWithin(Region cursor){
		if(model == null){
			Log.e(logTag, "Cannot select notes! Model is null.");
			return 0;
		}
		
		// A channel of -1 takes every note in the region. Any other value uses the lookup
		// filtered by that channel.
		final int channel = model.getActiveChannel();
		int count = 0;
		for(Chunk chunk : model.getChunks())
			if(!chunk.isActive())
				continue;
			else if(channel == -1)
				count += chunk.deactivateNotes(chunk.getPrimary().getNotesInRange(cursor));
			else
				count += chunk.deactivateNotes(chunk.getPrimary().getNotesInRangeOnChannel(cursor, channel));
		
		// consume cursor and fix model
		setCursor(null);
		invalidateAndNotify();
		return count;
	}
	
	public int getSelectedCount(){
		if(model == null){
			Log.e(logTag, "Cannot receive notes! Model is null.");
			return 0;
		}
		return countSelected(model);
	}
	
	/**
	 * Counts across every chunk, active or not.
	 */
	public static int countSelected(PianoRollModel model){
		int count = 0;
		for(Chunk note : model.getChunks())
			count += note.getSelected().getCount();
		return count;
	}
	
	public boolean hasSelection(){
		if(model == null){
			Log.e(logTag, "Cannot check if anything is selected! Model is null.");
			return false;
		}
		return isPartlySelected(model);
	}
	
	/**
	 * Returns true as soon as any chunk holds a selection, active or not.
	 */
	public static boolean isPartlySelected(PianoRollModel model){
		for(Chunk chunk : model.getChunks())
			if(!chunk.getSelected().isEmpty())
				return true;
		return false;
	}

	/**
	 * Returns true only if at least one active chunk has notes and every such chunk is fully
	 * selected. Inactive and empty chunks are ignored. If no chunk qualifies, the result is false.
	 */
	public static boolean isAllSelected(PianoRollModel model){
		final int channel = model.getActiveChannel();
		boolean found = false;
		if (channel == -1) {
			for (Chunk chunk : model.getChunks()) {
				if (chunk.isActive() && chunk.getPrimary().getCount() != 0) {
					// With no channel filter, "fully selected" means the selected count equals
					// the primary count.
					if (chunk.getPrimary().getCount() == chunk.getSelected().getCount()) {
						found = true;
						continue;
					}
					return false;
				}
			}
		} else {
			for (Chunk chunk : model.getChunks()) {
				if (chunk.isActive() && chunk.getPrimary().getCount() != 0) {
					List<Note> primary = chunk.getPrimary().getNotesOnChannel(channel);
					List<Note> selected = chunk.getSelected().getNotes();
					if (primary.size() == selected.size() && selected.containsAll(primary)) {
						found = true;
						continue;
					}
					return false;
				}
			}
		}
		return found;
	}
	
	private static int selectAllNotes(Chunk chunk){
		return chunk.activateNotes(chunk.getPrimary().getNotes());
	}
	
	private static int deselectAllNotes(Chunk chunk){
		return chunk.deactivateNotes(chunk.getSelected().getNotes());
	}
	
	/**
	 * Leaves the selection equal to the chunk's primary notes on this channel. The returned
	 * count adds the deactivations to the activations.
	 */
	private static int selectChannelNotes(Chunk chunk, int channel){
		// Add pitches that don't already have selected
		List<Note> selected = chunk.getSelected().getNotes();
		List<Note> primary = chunk.getPrimary().getNotesOnChannel(channel);
		// After this, selected holds only the notes outside the channel, which are the ones to
		// deactivate.
		selected.removeAll(primary);
		int count = 0;
		count += chunk.deactivateNotes(selected);
		count += chunk.activateNotes(primary);
		return count;
	}
	
	/**
	 * Leaves the selection equal to the primary notes inside the cursor, using the same channel
	 * rule as deselectWithin.
	 */
	private static int selectNotesInCursor(Chunk chunk, Region cursor, int channel){
		// Add pitches that don't already have selected
		List<Note> selected = chunk.getSelected().getNotes();
		List<Note> primary = null;
		if(channel == -1)
			primary = chunk.getPrimary().getNotesInRange(cursor);
		else
			primary = chunk.getPrimary().getNotesInRangeOnChannel(cursor, channel);
		selected.removeAll(primary);
		int count = 0;
		count += chunk.deactivateNotes(selected);
		count += chunk.activateNotes(primary);
		return count;
	}

	/**
	 * Only deselects. Selected notes that don't match the channel are dropped, and nothing new
	 * is selected.
	 */
	private static int deselectOtherChannels(Chunk chunk, int channel){
		// Remove pitches we don't want selected
		List<Note> selected = chunk.getSelected().getNotes();
		List<Note> primary = chunk.getSelected().getNotesOnChannel(channel);
		selected.removeAll(primary);
		return chunk.deactivateNotes(selected);
	}
	
	
	/* Notify listeners and dispose of bounds rectangle */
	
	final void invalidateAndNotify(){
		// Bounds are invalidated before listeners run, so a listener reading getBounds sees the
		// new selection.
		bounds.invalidate();
		// The copy-on-write set lets a listener add or remove listeners during this loop.
		for(SelectionListener listener : listeners)
			listener.onSelectionChanged();
	}
	
	
	/* Register to receive callbacks from chunks */
	
	private final ChunkListener noteListener = new ChunkListenerAdapter(){
		@Override
		public void onActiveChanged(final Chunk event, boolean active) {
			if (model == null) {
				Log.e(logTag, "Cannot update selection! Model is null.");
				return;
			}
			final EditMode mode = model.getMode();
			final int channel = model.getActiveChannel();
			// large chunks are handled later on the host
			if(event.getPrimary().getCount() > 200)
				host.post(new Runnable() {
					@Override
					public void run() {
						// Both channel arguments are equal here, so SELECT_CUSTOM with no
						// cursor leaves the selection as it is.
						applyNoteSelection(event, mode, channel, channel);
						invalidateAndNotify();
					}
				});
			else{
				applyNoteSelection(event, mode, channel, channel);
				invalidateAndNotify();
			}
		}
	};
	
	@Override
	public void onChunkAdded(final Chunk event){
		registerNote(event);
	}
	
	@Override
	public void onChunkRemoved(Chunk event){
		unregisterNote(event);
		invalidateAndNotify();
	}
	
	@Override
	public void onChunkReplaced(Chunk oldChunk, Chunk newChunk){
		// Unregistering deselects the old chunk's notes before the new chunk's listener is
		// attached.
		unregisterNote(oldChunk);
		registerNote(newChunk);
		invalidateAndNotify();
	}
	
	
	/* Register to be notified when SELECT_ALL or DRAWING_NOTES modes are set */
	
	@Override
	public void onModeChanged(EditMode oldMode, EditMode newMode){
		// In SELECT_ALL the cursor becomes the current selection bounds. setCursor stores it as a
		// new TimeSpan.
		if(newMode == EditMode.SELECT_ALL)
			setCursor(getBounds());
		else if(newMode == EditMode.DRAWING_NOTES)
			setCursor(null);
		// The refresh is posted to the host, not run inline.
		scheduleRefresh();
	}
	
	
	/* Suspension state */
	
	private volatile boolean suspended;
	
	public void suspend() {
		suspended = true;
	}
	
	public boolean isSuspended() {
		return suspended;
	}
	
	public void resume() {
		suspended = false;
	}
	
	
	/* Cursor stuff */
	
	private volatile Region cursor;
	
	public void setCursor(Region cursor){
		// A null region, or one that ChunkUtils reports as a point, clears the cursor.
		if(cursor == null || ChunkUtils.isPoint(cursor))
			this.cursor = null;
		else
			this.cursor = new TimeSpan(cursor);
	}
	
	public Region getCursor(){
		return cursor;
	}

	
	/* Utility methods */
	
	private void registerNote(Chunk chunk){
		// The listener is attached even when there is no model. That case is only logged.
		chunk.addListener(noteListener);
		if(model == null)
			Log.e(logTag, "Cannot update selection! Model is null.");
	}
	
	private void unregisterNote(Chunk chunk){
		// The chunk's selected notes are deactivated before the listener is removed.
		deselectAllNotes(chunk);
		chunk.removeListener(noteListener);
	}
	
	private void scheduleRefresh(){
		if(model == null)
			Log.e(logTag, "Cannot select notes! Model is null.");
		else
			postRefresh();
	}
	
	private void postRefresh(){
		// The same Runnable instance is posted each time.
		host.post(refreshTask);
	}
	
	private final Runnable refreshTask = new Runnable(){
		@Override
		public void run(){
			applyModeSelection();
		}
	};
	
	/** Toggles note selection status based on current edit mode. */
	final void applyModeSelection(){
		if(model == null)
			Log.e(logTag, "Cannot select notes! Model is null.");
		else{
			final EditMode mode = model.getMode();
			final int channel = model.getActiveChannel();
			for(Chunk chunk : model.getChunks())
				applyNoteSelection(chunk, mode, channel, channel);
			if(mode == EditMode.SELECT_CUSTOM)
				setCursor(null);
			invalidateAndNotify();
		}
	}
	
	@Override
	public void onActiveChannelChanged(int prevChannel, int channel) {
		if(model == null)
			Log.e(logTag, "Cannot select notes! Model is null.");
		else{
			final EditMode mode = model.getMode();
			for(Chunk chunk : model.getChunks())
				applyNoteSelection(chunk, mode, channel, prevChannel);
			invalidateAndNotify();
			// Runs after invalidateAndNotify, so the new cursor comes from freshly recomputed
			// bounds.
			if (mode == EditMode.SELECT_ALL)
				setCursor(getBounds());
		}
	}
	
	/**
	 * An inactive chunk, or a mode that allows no edits other than PLAYING, clears the selection.
	 * SELECT_ALL selects all notes, or only those on the channel. SELECT_CUSTOM follows the
	 * cursor. Any other mode leaves the selection unchanged.
	 */
	final void applyNoteSelection(Chunk chunk, EditMode mode, int channel, int prevChannel){
		if(!chunk.isActive())
			deselectAllNotes(chunk);
		else if(!mode.allowsEdits() && mode != EditMode.PLAYING)
			deselectAllNotes(chunk);
		else if(mode == EditMode.SELECT_ALL){
			if(channel == -1)
				selectAllNotes(chunk);
			else
				selectChannelNotes(chunk, channel);
		}
		else if(mode == EditMode.SELECT_CUSTOM){
			Region cursor = getCursor();
			if (cursor != null)
				selectNotesInCursor(chunk, cursor, channel);
			else {
				if (channel != -1 && channel != prevChannel)
					deselectOtherChannels(chunk, channel);
			}
		}
	}
	
}
