/*
 * Maps an input value to an output value; CurveSelector supplies three piecewise-linear versions.
 */
package com.sec.musicstudio.instrument.looper.effects2;

public interface Curve {
	public float apply(float i);
}
