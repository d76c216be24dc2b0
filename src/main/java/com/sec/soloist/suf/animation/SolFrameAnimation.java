package com.sec.soloist.suf.animation;

import android.graphics.Bitmap;

import java.util.LinkedList;
import java.util.List;

/**
 * Frame Animation class
 * 
 * 
 */
public class SolFrameAnimation extends SolAnimation {
	/**
	 * Frames play in the order they were added; null entries are accepted.
	 */
	private List mFrames = new LinkedList();

	/**
	 * @param startDelay
	 *            animation start delay(ms)
	 * @param duration
	 *            animation running time(ms)
	 */
	public SolFrameAnimation(long startDelay, long duration) {
		super(startDelay, duration);
	}

	/**
	 * @brief add frame into list
	 * @param frame
	 *            frame instance
	 */
	public void addFrame(Bitmap frame) {
		mFrames.add(frame);
	}

	/**
	 * @brief add frames into list
	 * @param frames
	 *            array of frame instance
	 */
	public void addFrame(Bitmap[] frames) {
		for (Bitmap frame : frames) {
			mFrames.add(frame);
		}
	}

	/**
	 * @brief get frame from list
	 * @param idx
	 *            frame index from list
	 * @return frame instance
	 */
	public Bitmap getFrame(int idx) {
		// An index outside 0 to getFrameCnt()-1 throws IndexOutOfBoundsException.
		return (Bitmap) mFrames.get(idx);
	}

	/**
	 * @brief clear all frames from list
	 */
	public void clearFrame() {
		mFrames.clear();
	}

	/**
	 * @brief get count of frame
	 * @return count of frame
	 */
	public int getFrameCnt() {
		return mFrames.size();
	}

	/**
	 * @brief get current frame from list
	 * @return frame instance
	 *         <li> null : no frame
	 */
	public Bitmap getCurrentFrame() {
		float input = getInterpolation();
		if (!isRunning()) {
			return null;
		}

		if (input < 0 || input >= 1 || mFrames.isEmpty()) {
			return null;
		}

		// Input stays in [0, 1), so pos runs from 0 to size-1: 10 frames at 0.37 show frame 3.
		// With no frames the check above returns null before get() is reached.
		int pos = (int) (input * mFrames.size());
		return (Bitmap) mFrames.get(pos);
	}
}
