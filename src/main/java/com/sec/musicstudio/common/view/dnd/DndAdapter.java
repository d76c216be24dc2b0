package com.sec.musicstudio.common.view.dnd;

/**
 * Adapter side of the drag-and-drop controller.
 */
public interface DndAdapter {
    /**
     * The adapter calls animateItem on this controller when it rebinds recycled item views.
     */
    void attachController(DndController controller);

    void setDragPositions(int from, int to);

    void clearDragPositions(int from, int to);
}
