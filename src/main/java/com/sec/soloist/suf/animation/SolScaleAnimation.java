package com.sec.soloist.suf.animation;

import android.animation.TimeInterpolator;

/**
 * ScaleAnimation class
 * 
 * 
 */
public class SolScaleAnimation extends SolAnimation {
	private final float mStartScale; /** @brief start scale */
	private final float mEndScale; /** @brief end scale */

	/**
	 * @param startScale
	 *            start scale
	 * @param endScale
	 *            end scale
	 * @param startDelay
	 *            animation start delay(ms)
	 * @param duration
	 *            animation running time(ms)
	 */
	public SolScaleAnimation(float startScale, float endScale, long startDelay, long duration) {
		super(startDelay, duration);
		mStartScale = startScale;
		mEndScale = endScale;

		// Same reversal as the other range animations, so the scale moves from start to end even
		// when it falls.
		if (mStartScale > mEndScale) {
			setInterpolator(new TimeInterpolator() {
				@Override
				public float getInterpolation(float input) {
					return (1 - input);
				}
			});
		}
	}

	/**
	 * @brief get the current scale value
	 * @return current scale
	 *         <li>{@link SolScaleAnimation#RET_ERROR_FLOAT} is error value
	 */
	public float getCurrentScale() {
		float input = getInterpolation();
		if (!isRunning()) {
			return RET_ERROR_FLOAT;
		}

		if (input < 0 || input >= 1) {
			return RET_ERROR_FLOAT;
		}

		// Start 2, end 1: half way gives input 0.5 and 1.5, a quarter through gives 1.75.
		if (mEndScale > mStartScale) {
			return ((mEndScale - mStartScale) * input + mStartScale);
		} else {
			return ((mStartScale - mEndScale) * input + mEndScale);
		}
	}
}
