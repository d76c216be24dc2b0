/*
 * Exercises an undo history capped at two edits. Each test edit logs its undo and redo, and each
 * undo also tries to register a further edit. The log therefore shows the replay order, and the
 * canUndo and canRedo checks show that nothing was recorded while an undo ran.
 */
package com.sec.musicstudio.pianoroll.undo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The piano roll's edit history: bounded undo, redo, and no recording while an edit replays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UndoManagerTest {
    private final List<String> log = new ArrayList<>();
    /**
     * With capacity 2, registering a, b and c drops a, so only c and b can be undone.
     */
    private final UndoManager history = new UndoManager(2);

    private UndoableAction edit(final String name) {
        return new UndoableAction(name) {
            @Override
            public void undo() {
                log.add("undo " + name);
                // an edit replayed by undo must not land in the history again
                history.registerAction(edit(name + "'"));
            }

            @Override
            public void redo() {
                log.add("redo " + name);
            }
        };
    }

    @Test
    public void oldestEditsFallOutAndANewEditDropsTheRedoSteps() {
        history.registerAction(edit("a"));
        history.registerAction(edit("b"));
        history.registerAction(edit("c"));

        history.undo();
        history.undo();
        // Had either undo recorded c' or b', canUndo would still be true here.
        assertFalse(history.canUndo());
        history.redo();
        assertTrue(history.canRedo());
        // Registering a new edit after the redo discards c, the one step that redo had left.
        history.registerAction(edit("d"));
        assertFalse(history.canRedo());

        history.undo();
        history.undo();
        assertFalse(history.canUndo());
        assertEquals(List.of("undo c", "undo b", "redo b", "undo d", "undo b"), log);
    }
}
