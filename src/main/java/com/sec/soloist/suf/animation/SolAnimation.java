package com.sec.soloist.suf.animation;

import android.animation.TimeInterpolator;
import android.os.SystemClock;

/**
 * Abstract Animation class
 * 
 * 
 */
public abstract class SolAnimation implements SolAnimator {
	public static int RET_ERROR_INT = Integer.MIN_VALUE; /** @brief return error integer value */
	public static float RET_ERROR_FLOAT = -1f; /** @brief return error float value */

	private long mStartTime; /** @brief animation start time */
	
	private boolean mIsPlaying = false; /** @brief animation play flag */
	private boolean mIsPaused = false; /** @brief animation pause flag */
	private long mPauseTime; /** @brief time when animation was paused */
	private boolean mIsRepOn = false; /** @brief repeat mode flag */
	/**
	 * Any count not above zero repeats forever.
	 */
	private int mRepeatCnt = 0; /** @brief repeat count (0 = inifinite repeat) */

	private TimeInterpolator mInterpolator = new TimeInterpolator() {
		@Override
		public float getInterpolation(float input) {
			return input;
		}
	}; /** @brief time interpolator */

	private final long mStartDelay;
	private final long mDuration;

	/**
	 * @param startDelay
	 *            animation start delay(ms)
	 * @param duration
	 *            animation running time(ms)
	 */
	public SolAnimation(long startDelay, long duration) {
		mStartDelay = startDelay;
		mDuration = duration;
	}

	/**
	 * @brief start animation
	 */
	@Override
	public void play() {
		// Calling play() again restarts the clock from now.
		mStartTime = SystemClock.uptimeMillis();
		mPauseTime = mStartTime;
		mIsPlaying = true;
	}

	/**
	 * @brief pause animation start 
	 */
	@Override
	public void pause() {
		if (!mIsPlaying || mIsPaused) {
			return;
		}
		mPauseTime = SystemClock.uptimeMillis();
		mIsPaused = true;
	}

	/**
	 * @brief resume animation start (need pause)
	 */
	@Override
	public void resume() {
		if (!mIsPlaying || !mIsPaused) {
			return;
		}
		mStartTime += SystemClock.uptimeMillis() - mPauseTime;
		mIsPaused = false;
	}


	/**
	 * @brief stop animation
	 */
	@Override
	public void stop() {
		mIsPlaying = false;
	}

	/**
	 *@brief get animation running state
	 *@return true is running state, false is not running state
	 */
	@Override
	public boolean isRunning() {
		if (mIsPlaying && !mIsPaused) {
			long startedDur = (SystemClock.uptimeMillis() - mStartTime);
			// Repeat mode needs a positive duration, because cycles are found by dividing by it.
			// Cycles are counted from play(), delay included: delay 100, duration 400 and count 2
			// stop at 800 ms.
			if (mIsRepOn && startedDur >= mStartDelay) {
				return (mRepeatCnt > 0) ? (startedDur / mDuration < mRepeatCnt) : true; // infinite repeat
			} else if (startedDur >= mStartDelay && startedDur < mStartDelay + mDuration) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @brief set time interpolator
	 * @param interpolator
	 *            time interpolator
	 * @see TimeInterpolator
	 */
	public void setInterpolator(TimeInterpolator interpolator) {
		mInterpolator = interpolator;
	}

	/**
	 * @brief set repeat mode
	 * @param isRepOn
	 *            true is repeat mode on, false is repeat mode off
	 */
	public void setRepeatMode(boolean isRepOn) {
		mIsRepOn = isRepOn;
	}

	/**
	 * @brief set repeat count
	 * @param count
	 *            (0 is infinite repeat)
	 */
	public void setRepeatCnt(int count) {
		mRepeatCnt = count;
	}

	/**
	 * @brief get current interpolation value for time interpolation
	 * @return current interpolation value
	 */
	protected float getInterpolation() {
		// Negative while the start delay runs, in repeat mode too since Java's remainder keeps the
		// sign, so subclasses see a value below 0 and reject it.
		long startedDur = (SystemClock.uptimeMillis() - mStartTime) - mStartDelay;
		// Delay 200, duration 1000: 700 ms after play() gives 0.5, and in repeat mode 1700 ms also
		// gives 0.5. Without repeat the value keeps growing past 1 once the duration has elapsed.
		float curTime = (float) ((mIsRepOn) ? startedDur % mDuration : startedDur) / (float) mDuration;
		return mInterpolator.getInterpolation(curTime);
	}

	/**
	 * @brief get animation start time
	 * @return animation start time
	 */
	protected long getStartTime() {
		return mStartTime;
	}

	/**
	 * @brief get animation start delay time
	 * @return animation start delay time
	 */
	protected long getDelay() {
		return mStartDelay;
	}

	/**
	 * @brief get animation running time
	 * @return animation running time
	 */
	protected long getDuration() {
		return mDuration;
	}
}
