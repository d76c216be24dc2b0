package com.sec.soloist.suf.animation;

/**
 * TranslateAnimation class
 * 
 * 
 */
public class SolTranslateAnimation extends SolAnimation {
	private final int mStartPos; /** @brief start position */
	private final int mEndPos; /** @brief end position */

	/**
	 * @param startPos
	 *            start position
	 * @param endPos
	 *            end position
	 * @param startDelay
	 *            animation start delay(ms)
	 * @param duration
	 *            animation running time(ms)
	 */
	public SolTranslateAnimation(int startPos, int endPos, long startDelay, long duration) {
		// Unlike the alpha, rotate and scale animations, no reversed interpolator is set here.
		super(startDelay, duration);
		mStartPos = startPos;
		mEndPos = endPos;
	}

	/**
	 * @brief get the current position
	 * @return current position
	 *         <li>{@link SolTranslateAnimation#RET_ERROR_INT} is error value
	 */
	public int getCurrentPos() {
		// Returns RET_ERROR_INT during the delay, after the end, while paused or stopped.
		float input = getInterpolation();
		if (!isRunning()) {
			return RET_ERROR_INT;
		}

		if (input < 0 || input >= 1) {
			return RET_ERROR_INT;
		}

		if (mEndPos > mStartPos) {
			// The int cast truncates: 0 to 100, 37.5% through gives 37.
			return (int) (input * (mEndPos - mStartPos)) + mStartPos;
		} else {
			return mStartPos - (int) (input * (mStartPos - mEndPos));
		}
	}
}
