/*
 * Pairs a row found by findPosition with whether that row starts with the prefix.
 */
package com.sec.musicstudio.common.index;

class PositionResult {
	int position;
	boolean exists;

	PositionResult(int start, boolean exists) {
		this.position = start;
		this.exists = exists;
	}

	PositionResult(int start) {
		this.position = start;
		this.exists = false;
	}

}
