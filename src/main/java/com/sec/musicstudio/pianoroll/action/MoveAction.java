/*
 * Move action that takes all its behaviour from MoveCopyAction and only overrides getType to
 * report ActionType.MOVE.
 */
package com.sec.musicstudio.pianoroll.action;

import com.sec.musicstudio.pianoroll.controller.ProcessingMonitor;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.undo.UndoManager;

public class MoveAction extends MoveCopyAction {

    /**
     * Passes every argument straight to MoveCopyAction.
     */
    MoveAction(Note note, UndoManager controllerUndo, PianoRollModel model, ProcessingMonitor monitor) {
        super(note, controllerUndo, model, monitor);
    }


    @Override
    public ActionType getType() {
        return ActionType.MOVE;
    }

}
