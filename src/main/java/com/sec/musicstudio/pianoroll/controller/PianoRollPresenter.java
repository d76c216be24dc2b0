/*
 * Creates and owns the piano roll's controllers, links the undo manager, action dispatcher,
 * selection tool and mode controller into one listener chain, and hands every controller the same
 * model. Events flow from the undo manager to the dispatcher and selection tool, from the
 * dispatcher to the mode controller and selection tool, and from the selection tool to the mode
 * controller. The host and the locked flag are plain state set from outside and not read within
 * this class.
 */
package com.sec.musicstudio.pianoroll.controller;

import com.sec.musicstudio.pianoroll.PianoRollController;
import com.sec.musicstudio.pianoroll.action.ActionType;
import com.sec.musicstudio.pianoroll.action.NoteActionManager;
import com.sec.musicstudio.pianoroll.action.PianoRollAction;
import com.sec.musicstudio.pianoroll.action.SelectionController;
import com.sec.musicstudio.pianoroll.model.PianoRollModel;
import com.sec.musicstudio.pianoroll.undo.UndoManager;

public class PianoRollPresenter {

    private final PianoRollListener listener;
    /**
     * Not final: stays null until setHost is called.
     */
    private PianoRollController host;
    private final UndoManager undoManager;
    private final ProcessingMonitor processingMonitor;
    private final NoteActionManager dispatcher;
    private final MetronomeController metronomeController;
    private final NoteHighlighter noteHighlighter;
    private final GridController gridController;
    private final ChunkSelectionController chunkSelectionController;
    private final ActiveChannelController activeChannelController;
    private final SelectionController selectionTool;
    private final ModeController modeController;
    private PianoRollModel model;
    private boolean locked;

    /**
     * The listener, undo manager and processing monitor go to the dispatcher, and the processing
     * monitor also goes to the selection tool.
     */
    public PianoRollPresenter(PianoRollListener listener, UndoManager undoManager, ProcessingMonitor processingMonitor) {
        this.listener = listener;
        this.undoManager = undoManager;
        this.processingMonitor = processingMonitor;

        // The dispatcher listens to the undo manager, and the mode controller listens to the dispatcher.
        dispatcher = new NoteActionManager(this.processingMonitor, this.undoManager, this.listener);
        this.undoManager.addListener(dispatcher);

        modeController = new ModeController();
        dispatcher.addListener(modeController);

        selectionTool = new SelectionController(this.processingMonitor);
        // The selection tool follows both undo manager and dispatcher events.
        undoManager.addListener(selectionTool);
        dispatcher.addListener(selectionTool);
        selectionTool.addListener(modeController);

        // These controllers take no part in the listener chain; GridController and
        // MetronomeController register themselves with StudioSettings in their own constructors.
        activeChannelController = new ActiveChannelController();
        chunkSelectionController = new ChunkSelectionController();
        gridController = new GridController();
        noteHighlighter = new NoteHighlighter();
        metronomeController = new MetronomeController();
    }

    public NoteActionManager getDispatcher() {
        return dispatcher;
    }

    public SelectionController getSelectionTool() {
        return selectionTool;
    }

    public ActiveChannelController getActiveChannelController() {
        return activeChannelController;
    }

    public ChunkSelectionController getChunkSelectionController() {
        return chunkSelectionController;
    }

    public GridController getGridController() {
        return gridController;
    }

    public NoteHighlighter getNoteHighlighter() {
        return noteHighlighter;
    }

    public ModeController getModeController() {
        return modeController;
    }

    public PianoRollModel getModel() {
        return model;
    }

    public ProcessingMonitor getProcessingMonitor() {
        return processingMonitor;
    }

    public PianoRollListener getListener() {
        return listener;
    }

    public PianoRollController getHost() {
        return host;
    }

    /**
     * Busy while a non-draw action is in progress or the selection tool is suspended; an ongoing
     * DRAW action alone does not count.
     */
    public boolean isBusy() {
        PianoRollAction action = getDispatcher().currentAction();
        return (action != null && action.getType() != ActionType.DRAW) || getSelectionTool().isSuspended();
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setHost(PianoRollController host) {
        this.host = host;
    }

    /**
     * Passes the model to each controller in turn, dispatcher first. This method has no same-model
     * check of its own, so a repeated call reaches every controller, and each controller's
     * setModel decides whether to act.
     */
    public void setModel(PianoRollModel model) {
        this.model = model;
        dispatcher.setModel(model);
        modeController.setModel(model);
        selectionTool.setModel(model);
        activeChannelController.setModel(model);
        chunkSelectionController.setModel(model);
        gridController.setModel(model);
        noteHighlighter.setModel(model);
        metronomeController.setModel(model);
    }
}
