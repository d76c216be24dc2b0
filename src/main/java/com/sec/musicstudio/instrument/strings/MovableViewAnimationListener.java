/*
 * Told when a MovableView slide begins and when it reaches its target.
 */
package com.sec.musicstudio.instrument.strings;

public interface MovableViewAnimationListener {
	void onAnimationStart();
	void onAnimationEnd();
}
