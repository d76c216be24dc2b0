package com.sec.soloist.suf.animation;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @brief Animation map class
 * @see SolAnimation
 *
 */
public class SolAnimationMap implements SolAnimator {
	private long mStartTime; /** @brief play start time */
	/**
	 * Keys are tags. Values are always SolAnimation, since add() is the only way in. Iteration
	 * order is unspecified.
	 */
	private Map mAnimations = new HashMap(); /** @brief animation map */

	/**
	 * @brief start all animations
	 */
	@Override
	public void play() {
		// Each child reads the clock itself in play(), so children may start slightly after
		// mStartTime.
		mStartTime = SystemClock.uptimeMillis();
		Iterator mapIter = mAnimations.values().iterator();
		while (mapIter.hasNext()) {
			SolAnimation animation = (SolAnimation) mapIter.next();
			animation.play();
		}
	}

	/**
	 * @brief pause all animations start 
	 */
	@Override
	public void pause() {
		Iterator mapIter = mAnimations.values().iterator();
		while (mapIter.hasNext()) {
			SolAnimation animation = (SolAnimation) mapIter.next();
			animation.pause();
		}
	}

	/**
	 * @brief resume all animations start 
	 */
	@Override
	public void resume() {
		Iterator mapIter = mAnimations.values().iterator();
		while (mapIter.hasNext()) {
			SolAnimation animation = (SolAnimation) mapIter.next();
			animation.resume();
		}
	}

	/**
	 * @brief stop all animations
	 */
	@Override
	public void stop() {
		Iterator mapIter = mAnimations.values().iterator();
		while (mapIter.hasNext()) {
			SolAnimation animation = (SolAnimation) mapIter.next();
			animation.stop();
		}
	}

	/**
	 * @brief get all animation running state
	 * @return true is one more animation running state, false is all animation not running state
	 */
	@Override
	public boolean isRunning() {
		// An empty map reports not running.
		Iterator mapIter = mAnimations.values().iterator();
		while (mapIter.hasNext()) {
			SolAnimation animation = (SolAnimation) mapIter.next();
			if (animation.isRunning()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @brief add animation into map
	 * @param tag 
	 * animation tag 
	 * @param animation
	 * animation instance
	 */
	public void add(String tag, SolAnimation animation) {
		// A second add() with the same tag replaces the earlier animation without stopping it.
		mAnimations.put(tag, animation);
	}

	/**
	 * @brief remove animation from map
	 * @param tag
	 * animation tag
	 */
	public void remove(String tag) {
		mAnimations.remove(tag);
	}

	/**
	 * @brief find animation from map
	 * @param tag
	 * animation tag
	 * @return animation instance
	 * - not null : tag-find animation instance
	 * - null: tag-find animation instance failed
	 */
	public SolAnimation find(String tag) {
		return (SolAnimation) mAnimations.get(tag);
	}

	/**
	 * @brief get map play position
	 * @return map from current play position
	 */
	public long getCurrentPos() {
		// Before the first play() the start time is zero, so this returns the whole uptime.
		return (SystemClock.uptimeMillis() - mStartTime);
	}
}
