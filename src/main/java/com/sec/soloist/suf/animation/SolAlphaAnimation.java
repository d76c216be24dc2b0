package com.sec.soloist.suf.animation;

import android.animation.TimeInterpolator;

/**
 * AlphaAnimation class
 * 
 * 
 */
public class SolAlphaAnimation extends SolAnimation {
	private final int mStartAlpha; /** @brief start alpha */
	private final int mEndAlpha; /** @brief end alpha */

	/**
	 * @param startAlpha
	 *            start alpha
	 * @param endAlpha
	 *            end alpha
	 * @param startDelay
	 *            animation start delay(ms)
	 * @param duration
	 *            animation running time(ms)
	 */
	public SolAlphaAnimation(int startAlpha, int endAlpha, long startDelay, long duration) {
		super(startDelay, duration);
		mStartAlpha = startAlpha;
		mEndAlpha = endAlpha;

		// A falling range runs the clock backwards, so getCurrentAlpha() can always interpolate
		// upward from the lower bound and still move from start to end.
		if (mStartAlpha > mEndAlpha) {
			setInterpolator(new TimeInterpolator() {
				@Override
				public float getInterpolation(float input) {
					return (1 - input);
				}
			});
		}
	}

	/**
	 * @brief get the current alpha value
	 * @return current alpha
	 *         <li>{@link SolAlphaAnimation#RET_ERROR_INT} is error value
	 */
	public int getCurrentAlpha() {
		float input = getInterpolation();
		if (!isRunning()) {
			return RET_ERROR_INT;
		}

		if (input < 0 || input >= 1) {
			return RET_ERROR_INT;
		}

		// The int cast truncates: start 255, end 0, a quarter through gives input 0.75 and alpha
		// 191.
		if (mEndAlpha > mStartAlpha) {
			return (int) (input * (mEndAlpha - mStartAlpha)) + mStartAlpha;
		} else {
			return (int) (input * (mStartAlpha - mEndAlpha)) + mEndAlpha;
		}
	}
}
