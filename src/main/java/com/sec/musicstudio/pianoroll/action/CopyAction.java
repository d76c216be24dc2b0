/*
 * A move/copy action whose type is COPY, so MoveCopyTask keeps the selected originals and adds the
 * shifted duplicates beside them. The given note is the reference whose start the grid snapping in
 * shift measures from.
 */
package com.sec.musicstudio.pianoroll.action;

import com.sec.musicstudio.pianoroll.controller.ProcessingMonitor;
import com.sec.musicstudio.pianoroll.model.Note;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.undo.UndoManager;

public class CopyAction extends MoveCopyAction {
    CopyAction(Note n, UndoManager callback, PianoRollModel model, ProcessingMonitor executor) {
        super(n, callback, model, executor);
    }

    @Override
    public ActionType getType() {
        return ActionType.COPY;
    }
}
