/*
 * One index entry: its text, target row, match flag and optional second row.
 */
package com.sec.musicstudio.common.index;

public class IndexResult {
	String text;
	boolean exists;
	int position;
	int secondaryPosition = -1;

	public String toString() {
		return "Exist=" + exists + " Pos=" + position + " str=" + text;
	}
}
