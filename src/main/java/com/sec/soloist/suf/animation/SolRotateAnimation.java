package com.sec.soloist.suf.animation;

import android.animation.TimeInterpolator;

/**
 * RotateAnimation class
 * 
 * 
 */
public class SolRotateAnimation extends SolAnimation {
	private final float mStart; /** @brief start degree */
	private final float mEnd; /** @brief end degree */

	/**
	 * @param start
	 *            start degree
	 * @param end
	 *            end degree
	 * @param startDelay
	 *            animation start delay(ms)
	 * @param duration
	 *            animation running time(ms)
	 */
	public SolRotateAnimation(float start, float end, long startDelay, long duration) {
		super(startDelay, duration);
		mStart = start;
		mEnd = end;

		// A falling range reverses the clock so getCurrentDegree() still interpolates upward from
		// the lower bound.
		if (mStart > mEnd) {
			setInterpolator(new TimeInterpolator() {
				@Override
				public float getInterpolation(float input) {
					return (1 - input);
				}
			});
		}
	}

	/**
	 * @brief get current degree
	 * @return current degree
	 *         <li> null : no degree value
	 */
	public Float getCurrentDegree() {
		// Boxed Float, so null can mean there is no degree to show.
		float input = getInterpolation();
		if (!isRunning()) {
			return null;
		}

		if (input < 0 || input >= 1) {
			return null;
		}

		// Start 90, end 0, a quarter through gives input 0.75 and 67.5 degrees.
		if (mEnd > mStart) {
			return ((mEnd - mStart) * input + mStart);
		} else {
			return ((mStart - mEnd) * input + mEnd);
		}
	}
}
