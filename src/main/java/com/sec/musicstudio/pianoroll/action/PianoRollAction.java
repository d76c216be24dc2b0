/*
 * Subclasses supply their work through createRunnable. apply marks the action as applied, then
 * either posts that runnable to the ProcessingMonitor and notifies listeners after it runs, or,
 * when there is no runnable, notifies them of a cancel. The applied flag makes apply one-shot and
 * makes cancel refuse from then on.
 */
package com.sec.musicstudio.pianoroll.action;

import android.util.Log;

import com.sec.musicstudio.pianoroll.controller.ProcessingMonitor;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.undo.UndoManager;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/*
 * Base class for piano roll edits. An action is applied once through the executor
 * and its listeners are told whether it was applied or canceled.
 */
public abstract class PianoRollAction {
    private static final String TAG = "sc:j:" + PianoRollAction.class.getSimpleName();

    /**
     * A copy-on-write set lets the notify loops iterate a snapshot while listeners are added or
     * removed. A listener added twice is stored once.
     */
    private final Set listeners = new CopyOnWriteArraySet();
    private final ProcessingMonitor executor;
    /**
     * volatile, so a write made on one thread is seen by isApplied on another.
     */
    private volatile boolean applied = false;
    protected final Note note;
    protected final UndoManager controller;
    protected final PianoRollModel sequence;

    public PianoRollAction(Note note, UndoManager controller, PianoRollModel sequence,
            ProcessingMonitor executor) {
        this.note = note;

        this.controller = controller;
        this.sequence = sequence;

        this.executor = executor;
    }

    public boolean addListener(ActionListener listener) {
        return listeners.add(listener);
    }

    public boolean removeListener(ActionListener listener) {
        return listeners.remove(listener);
    }

    public final void apply() {
        if (applied) {
            Log.e(TAG, String.format("Cannot apply already applied Action %s", getType()));
        } else {
            // The flag is set before the runnable is created or posted, so a second apply or a
            // later cancel is refused even while the task is still queued.
            applied = true;

            final Runnable runnable = createRunnable();
            if (runnable == null) {
                Log.e(TAG, String.format("Cannot apply action %s. Runnable has not been provided.",
                        getType()));
                // The flag stays set here, so a later cancel is refused as well.
                notifyCanceled();
            } else {
                executor.post(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                        // Listeners hear of the apply on the executor's thread, and only after the
                        // task has run; if run throws, this call is not reached.
                        notifyApplied();
                    }
                });
            }
        }
    }

    public boolean isApplied() {
        return applied;
    }

    public final void cancel() {
        if (applied) {
            Log.e(TAG, String.format("Cannot cancel already applied Action %s", getType()));
        } else {
            // onCancel runs first, so a subclass such as DrawAction can stop its pending timer
            // before listeners are told.
            onCancel();
            notifyCanceled();
        }
    }

    /*
     * Called when a not yet applied action is canceled, before listeners are notified.
     */
    protected void onCancel() {
    }

    private void notifyApplied() {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            ActionListener listener = (ActionListener)i.next();
            listener.onActionApplied(this);
        }
    }

    private void notifyCanceled() {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            ActionListener listener = (ActionListener)i.next();
            listener.onActionCanceled(this);
        }
    }

    protected abstract Runnable createRunnable();
    public abstract ActionType getType();
}
