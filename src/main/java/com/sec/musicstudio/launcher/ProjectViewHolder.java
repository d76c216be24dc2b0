/*
 * View references for one project grid row, plus per-row state: bound path, load flag, document
 * version and track count.
 */
package com.sec.musicstudio.launcher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ProjectViewHolder {
	View artworkLoadingView;
	TextView titleView;
	TextView dateView;
	ImageView artwork;
	TextView timeView;
	TextView tracksView;
	CheckBox checkBox;
	View progressView;

	String path;
	boolean loaded;
	float version;
	int trackCount;
}
