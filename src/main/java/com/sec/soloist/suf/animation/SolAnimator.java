package com.sec.soloist.suf.animation;

/**
 * Abstract Animator class
 * 
 * 
 */
interface SolAnimator {
	/**
	 * @brief start animation
	 */
	public void play();

	/**
	 * @brief pause animation
	 */
	public void pause();

	/**
	 * @brief resume animation
	 */
	public void resume();

	/**
	 * @brief stop animation
	 */
	public void stop();

	/**
	 * @brief get running animation state
	 * @return true is running, false is not running
	 */
	public boolean isRunning();
}
