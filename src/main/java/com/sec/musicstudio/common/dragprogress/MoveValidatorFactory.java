/*
 * Builds MoveValidator variants for DragProgressBar: pixel drag, stepped, rotary and snapping
 * rotary, each keeping its own drag state.
 */
package com.sec.musicstudio.common.dragprogress;

public abstract class MoveValidatorFactory {
	public abstract MoveValidator createDragValidator();

	public abstract MoveValidator createStepValidator(float stepSize);

	public abstract MoveValidator createRotateValidator(double rangeDose);

	public abstract MoveValidator createSnapValidator(double rangeDose, int keyNum);
}
