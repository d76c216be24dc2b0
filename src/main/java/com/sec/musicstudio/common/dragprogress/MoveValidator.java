/*
 * Callbacks for one drag on a DragProgressBar: start, each move and end.
 */
package com.sec.musicstudio.common.dragprogress;

public interface MoveValidator {
	void onMove(float moveX, float moveY, DragProgressBar dragView);

	void onMoveStart(float moveX, float moveY, DragProgressBar dragView);

	void onMoveEnd(float moveX, float moveY, DragProgressBar dragView);
}
