/*
 * Receives drag start, each translation change and drag end, each time with the DraggableImageView
 * that sent it.
 */
package com.sec.musicstudio.common.view;

public interface DragListener {
	void onDragStarted(DraggableImageView dragView);
	void onTranslationChanged(DraggableImageView dragView);
	void onDragEnded(DraggableImageView dragView);
}
