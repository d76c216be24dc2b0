/*
 * Holds one row's views plus the cursor position last bound to it, which that row's listeners read
 * when tapped.
 */
package com.sec.musicstudio.launcher;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MoreAppsViewHolder {
	ImageView appImage;
	ImageView downloadImage;
	TextView appName;
	TextView appCompany;
	TextView launchButton;
	TextView downloadButton;
	int position;
	RelativeLayout background;
	private String text = "";
}
