package com.sec.musicstudio.common.view.dnd;

/**
 * Interface class containing DND grid state change callbacks.
 */
public interface DndDragListener {
    /**
     * Called from startDrag after the dragged view is hidden.
     */
    void onDragStarted();

    /**
     * Called from drop after the dragged view is shown again.
     */
    void onDragEnded();
}
