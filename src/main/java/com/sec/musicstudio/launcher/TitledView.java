/*
 * Pairs a title fixed at construction with a view assigned later.
 */
package com.sec.musicstudio.launcher;

import android.view.View;

public class TitledView {

	public View view;
	final String title;

	public TitledView(String title) {

		this.title = title;
	}
}
