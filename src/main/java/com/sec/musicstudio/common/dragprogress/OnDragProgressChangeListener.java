package com.sec.musicstudio.common.dragprogress;

/**
 * Called by DragProgressBar. onDragStop comes before the validator's onMoveEnd.
 */
public interface OnDragProgressChangeListener {
	/**
	 * The progress value has changed
	 * 
	 * @param dragView the bar whose progress changed
	 * @param progress the new progress
	 * @param fromDrag whether a drag was in progress
	 */
	void onDragProgressChanged(DragProgressBar dragView, int progress, boolean fromDrag);

	/**
	 * Drag started
	 */
	void onDragStart(DragProgressBar dragView);

	/**
	 * Drag finished
	 */
	void onDragStop(DragProgressBar dragView);
}
