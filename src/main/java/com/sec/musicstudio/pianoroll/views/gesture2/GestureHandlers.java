/*
 * Builds one instance of each gesture tool at construction, all sharing the same editor, selection
 * animator and presenter, and exposes them through getters. Callers therefore switch between fixed
 * instances instead of creating a tool for each gesture. Any field a tool keeps lasts as long as
 * this object, so tools that hold gesture state clear it in their own stop.
 */
package com.sec.musicstudio.pianoroll.views.gesture2;

import com.sec.musicstudio.pianoroll.controller.PianoRollPresenter;

class GestureHandlers {

    private final GestureTool selectHandler;
    private final GestureTool baseHandler;
    private final GestureTool copyHandler;
    private final GestureTool moveHandler;
    private final GestureTool rangeHandler;
    private final GestureTool dragHandler;
    private final GestureTool drawHandler;
    private final GestureTool drawStartHandler;
    private final GestureTool drawEndHandler;
    private final GestureTool snapHandler;
    private final GestureTool resizeHandler;
    private final GestureTool defaultHandler;

    GestureHandlers(MultiSelectGesture handlerProvider, SelectionAnimator range, PianoRollPresenter manager) {
        selectHandler = new SelectHandler(handlerProvider, range, manager);
        // The field named baseHandler holds a NoteExtendModeTool, not a BaseGestureHandler;
        // getBaseHandler returns that tool.
        baseHandler = new NoteExtendModeTool(handlerProvider, range, manager);
        copyHandler = new NoteCopyHandler(handlerProvider, range, manager);
        moveHandler = new MoveNoteHandler(handlerProvider, range, manager);
        rangeHandler = new RangeSelectHandler(handlerProvider, range, manager);
        dragHandler = new NoteDragHandler(handlerProvider, range, manager);
        // drawHandler is a plain DrawState; the start and end variants built below also switch on
        // a corner handle and move one edge.
        drawHandler = new DrawState(handlerProvider, range, manager);
        drawStartHandler = new DrawStartHandler(handlerProvider, range, manager);
        drawEndHandler = new DrawEndHandler(handlerProvider, range, manager);
        // snapHandler holds the left-extend tool and resizeHandler holds the right-extend tool.
        snapHandler = new NoteExtendLeftTool(handlerProvider, range, manager);
        resizeHandler = new NoteExtendRightTool(handlerProvider, range, manager);
        defaultHandler = new DefaultGestureHandler(handlerProvider, range, manager);
    }

    public GestureTool getSelectHandler() {
        return selectHandler;
    }

    public GestureTool getBaseHandler() {
        return baseHandler;
    }

    public GestureTool getCopyHandler() {
        return copyHandler;
    }

    public GestureTool getMoveHandler() {
        return moveHandler;
    }

    public GestureTool getRangeHandler() {
        return rangeHandler;
    }

    public GestureTool getDragHandler() {
        return dragHandler;
    }

    public GestureTool getDrawHandler() {
        return drawHandler;
    }

    public GestureTool getDrawStartHandler() {
        return drawStartHandler;
    }

    public GestureTool getDrawEndHandler() {
        return drawEndHandler;
    }

    public GestureTool getSnapHandler() {
        return snapHandler;
    }

    public GestureTool getResizeHandler() {
        return resizeHandler;
    }

    public GestureTool getDefaultHandler() {
        return defaultHandler;
    }
}
