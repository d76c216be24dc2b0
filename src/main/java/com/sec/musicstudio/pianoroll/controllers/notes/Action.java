/*
 * Base for one-shot note edits: a subclass supplies the work through createRunnable, and apply
 * passes it once to the executor. Listeners then hear either onActionApplied after the work has
 * run, or onActionCancelled if there was no runnable or cancel was called first. The applied flag
 * is the shared state. Once apply has been called, both a second apply and any cancel only log an
 * error.
 */
package com.sec.musicstudio.pianoroll.controllers.notes;

import android.util.Log;

import com.sec.musicstudio.pianoroll.canvas.NoteCanvas;
import com.sec.musicstudio.pianoroll.controllers.ActionExecutor;
import com.sec.musicstudio.pianoroll.models.ClipModel;
import com.sec.musicstudio.pianoroll.models.NoteModel;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class Action {
    private static final String LOG_TAG = "sc:j:" + Action.class.getSimpleName();

    public enum Type {
        COPY, MOVE, EXTEND_LEFT, EXTEND_RIGHT, DRAW
    };

    /**
     * A copy-on-write set lets listeners be added or removed while a notification loop runs, and
     * it ignores duplicates.
     */
    private final Set<ActionListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Volatile, so a flag set by the calling thread is seen on the executor's thread.
     */
    private volatile boolean applied = false;

    protected final NoteModel noteModel;
    protected final NoteCanvas canvas;
    protected final ClipModel clipModel;
    private final ActionExecutor executor;

    public Action(NoteModel noteModel, NoteCanvas canvas, ClipModel clipModel, ActionExecutor executor) {
        this.noteModel = noteModel;
        this.canvas = canvas;
        this.clipModel = clipModel;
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
            Log.e(LOG_TAG, String.format("Cannot apply already applied Action %s", getType()));
        } else {
            // Set before the runnable is built, so even a missing runnable marks the action as
            // used and it cannot be applied again.
            applied = true;

            final Runnable runnable = createRunnable();

            if (runnable == null) {
                Log.e(LOG_TAG, String.format("Cannot apply action %s. Runnable has not been provided.", getType()));
                notifyCancelled();
            } else {
                // Listeners are notified on the executor's thread, and only after the work
                // returns; if the work throws, no applied notice is sent.
                executor.execute(new Runnable() {
                    public void run() {
                        runnable.run();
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
            Log.e(LOG_TAG, String.format("Cannot cancel already applied Action %s", getType()));
        } else {
            onCancel();
            notifyCancelled();
        }
    }

    protected void onCancel() {
    }

    private void notifyApplied() {
        for (ActionListener listener : listeners) {
            listener.onActionApplied(this);
        }
    }

    private void notifyCancelled() {
        for (ActionListener listener : listeners) {
            listener.onActionCancelled(this);
        }
    }

    /**
     * Returning null makes apply notify cancellation instead of scheduling anything.
     */
    protected abstract Runnable createRunnable();

    public abstract Type getType();
}
